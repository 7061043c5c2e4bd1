package speech.sdk.core.asr.router;

import speech.asr.model.AsrResult;
import speech.asr.model.ResultCallback;

/**
 * Routes recognition results to the caller.
 */
public class AsrRouter {
    /** A hit (pending: an earlier hit of this session was already reported), a plain result, or the session's error (the client's code and message). */
    public interface ResultHandler extends ResultCallback {
        void onHit(AsrResult result, boolean pending);

        void onResult(AsrResult result);

        void onError(int errCode, String message);
    }
}
