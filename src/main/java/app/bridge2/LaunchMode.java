/*
 * A single-constant enum; DEFAULT is its only value, with ordinal 0.
 */
package app.bridge2;

public enum LaunchMode {
    DEFAULT
}
