package authcore;

import authapi.AuthUser;

/** Holds the user a second sign-in step is for. */
public class UserHolder {
    public final AuthUser user;

    /**
     * The user is fixed here and is not checked for null.
     */
    public UserHolder(AuthUser user) {
        this.user = user;
    }
}
