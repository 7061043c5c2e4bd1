package speech.asr.model;

/**
 * Receiver of a session's results, given in SessionParams.handler.
 */
public interface ResultCallback extends speech.sdk.core.asr.router.engine.model.ResultCallback {
}
