/*
 * A single-constant enum; EXCLUDE is its only value, with ordinal 0.
 */
package app.bridge2;

public enum ExcludeMode {
    EXCLUDE
}
