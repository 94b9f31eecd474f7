package fontprovider;

/** A font returned by a fonts provider: its weight and whether it is italic. */
public class FontInfo {
    public final int weight;
    public final boolean italic;

    /**
     * Both values are kept as given; weight is not checked against any range.
     */
    public FontInfo(int weight, boolean italic) {
        this.weight = weight;
        this.italic = italic;
    }
}
