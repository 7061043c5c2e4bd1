package speech.asr.model;

/**
 * A recognition session an engine runs.
 */
public interface SessionController {
    boolean startSession(SessionParams param);

    void stopSession();

    void destroySession();
}
