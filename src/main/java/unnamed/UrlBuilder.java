/*
 * Plain concatenation with no slash added or removed, so join("a/", "/b") gives "a//b" and a null
 * argument becomes the text "null".
 */
package unnamed;

/**
 * Joins a base URL and a path.
 */
public final class UrlBuilder {
    public static String join(String base, String path) {
        return base + path;
    }
}
