package authcore;

import authapi.AuthUser;

/** A user of the app named {@code appName}. */
public class UserImpl extends AuthUser {
    public final String appName;

    /**
     * appName is kept as given; it is not checked for null or empty.
     */
    public UserImpl(String appName) {
        this.appName = appName;
    }
}
