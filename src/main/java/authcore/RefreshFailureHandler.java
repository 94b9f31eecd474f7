package authcore;

/** Reacts to a failed token refresh of its refresher. */
public class RefreshFailureHandler {
    public final TokenRefresher refresher;

    /**
     * The refresher is fixed for the life of this handler.
     */
    public RefreshFailureHandler(TokenRefresher refresher) {
        this.refresher = refresher;
    }
}
