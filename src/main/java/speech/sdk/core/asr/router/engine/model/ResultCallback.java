package speech.sdk.core.asr.router.engine.model;

/**
 * What an engine session holds as its result receiver.
 */
public interface ResultCallback {
}
