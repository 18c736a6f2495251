/*
 * Returns the builder unfinished, so callers can keep appending before calling toString.
 */
package unnamed;

/**
 * Starts a builder with two pieces of HTML text joined.
 */
public final class HtmlTextBuilder {
    public static StringBuilder joinHtml(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
