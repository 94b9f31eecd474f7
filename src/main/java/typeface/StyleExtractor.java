package typeface;

/** Reads the style of a font. */
public interface StyleExtractor {
    /**
     * font is untyped; each implementation decides which objects it accepts.
     */
    int getWeight(Object font);

    boolean isItalic(Object font);
}
