package qlib.android.util;

/**
 * Per-thread scratch buffer handed out by ByteBufferThreadLocal.
 */
public class ByteBuffer {
}
