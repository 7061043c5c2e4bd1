package app.bridge.api.interaction;

/**
 * The layer the interaction APIs show loading, toasts and dialogs on (FeedbackOverlay).
 */
public interface OverlayHost {
}
