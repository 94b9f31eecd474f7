package flowinternal;

/** Markers stored in state cells. */
public class FlowSymbols {
    /** Stands for null in a cell. */
    public static final Object NULL_VALUE = new Object();
}
