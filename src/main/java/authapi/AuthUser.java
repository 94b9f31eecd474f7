package authapi;

/** A signed-in user. */
public abstract class AuthUser {
}
