package speech.sdk.core.asr.router;

import speech.asr.model.AsrResult;
import speech.asr.model.ResultCallback;

/**
 * Routes recognition results to the caller.
 */
public class AsrRouter {
    /** A hit (pending: an earlier hit of this session was already reported) or a plain result. */
    public interface ResultHandler extends ResultCallback {
        void onHit(AsrResult result, boolean pending);

        void onResult(AsrResult result);
    }
}
