/*
 * Stateless static helpers, so the constructor is private and no instance is ever made.
 */
package unnamed;

/**
 * String concatenation helpers the bindings, queries and pages call, and the two ways a binding
 * reports a view it could not find.
 */
public final class HtmlBuilder {
    private HtmlBuilder() {}

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** prefix, the value, suffix. */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Same result as the int overload of concat: wrap(5, "<b>", "</b>") gives "<b>5</b>".
     */
    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Returns the builder still open for more appends: begin(1, "a", "-", 2, ")") holds "a1-2)".
     */
    public static StringBuilder begin(int first, String prefix, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    /**
     * Always throws; fail and throwNullPointer behave identically.
     */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
