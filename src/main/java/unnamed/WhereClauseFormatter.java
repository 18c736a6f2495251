/*
 * format puts the prefix before the number, so format(5, "id=") gives "id=5". appendValues writes
 * first, separator, second and suffix, in that order, onto the caller's builder.
 */
package unnamed;

/**
 * String helpers that build the WHERE parts of the bookmark queries.
 */
public final class WhereClauseFormatter {

    public static String format(int value, String prefix) {
        return prefix + value;
    }

    public static void appendValues(StringBuilder builder, int first, String separator, int second, String suffix) {
        builder.append(first).append(separator).append(second).append(suffix);
    }
}
