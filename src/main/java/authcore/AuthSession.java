package authcore;

import authapi.AuthUser;

/** A second sign-in step's session: the user's ID token and the user. */
public class AuthSession {
    /**
     * Both fields stay null until they are assigned.
     */
    public String token;
    public AuthUser user;
}
