/*
 * Callers append path parts to the returned builder. A null root throws NullPointerException.
 */
package unnamed;

/**
 * Starts a builder for a storage path.
 */
public final class StoragePathBuilder {
    public static StringBuilder startWith(String root) {
        return new StringBuilder(root);
    }
}
