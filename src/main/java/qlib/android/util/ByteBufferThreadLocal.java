/*
 * Gives each thread its own ByteBuffer, created on that thread's first getByteBuffer call and
 * reused afterwards.
 */
package qlib.android.util;

public final class ByteBufferThreadLocal extends ThreadLocal<ByteBuffer>
{
    private static final ThreadLocal<ByteBuffer> instance = new ByteBufferThreadLocal();

    public static ByteBuffer getByteBuffer() {
        return instance.get();
    }

    @Override
    protected ByteBuffer initialValue() {
        return new ByteBuffer();
    }
}
