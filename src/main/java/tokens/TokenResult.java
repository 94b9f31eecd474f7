package tokens;

/** The outcome of a token fetch: the token itself. */
public class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}
