package input;

/** A text field's editing state: its text and composing region (none when start < 0 or end <= start). */
public class CredentialInfo {
    public final String text;
    public final int regionStart;
    public final int regionEnd;

    /**
     * Bounds are kept as given. For example, start 2 with end 2 means there is no composing
     * region.
     */
    public CredentialInfo(String text, int regionStart, int regionEnd) {
        this.text = text;
        this.regionStart = regionStart;
        this.regionEnd = regionEnd;
    }
}
