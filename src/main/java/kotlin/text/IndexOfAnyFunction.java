/*
 * Finds the first delimiter in a character sequence at or after a start index and returns a Pair
 * of its position and matched length, or null when none occurs. The kind field picks the delimiter
 * form: kind 0 holds a char array, and every other kind holds a List of strings. A list with
 * exactly one string takes a dedicated search. Otherwise every position is tried in turn, with
 * candidates tested in list order, so at a given position the earliest listed match wins, not the
 * longest. Every path matches case-sensitively.
 */
package kotlin.text;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import unnamed.EmptyCollectionError;
import unnamed.TooManyElementsError;

public final class IndexOfAnyFunction implements Function2 {

    /**
     * 0 selects char-array delimiters and any other value a List of String; delimiters must have
     * the matching type or the casts in invoke fail.
     */
    public final int kind;

    public final Object delimiters;

    public IndexOfAnyFunction(Object delimiters, int kind) {
        this.kind = kind;
        this.delimiters = delimiters;
    }

    // Returns the index and length of the first delimiter found at or after the start index, or null.
    @Override
    public final Object invoke(Object obj, Object start) {
        switch (this.kind) {
            case 0: {
                char[] chars = (char[]) this.delimiters;
                int index = StringsKt__StringsKt.indexOfAny((CharSequence) obj, chars, ((Number) start).intValue(), false);
                if (index >= 0) {
                    // A single char covers exactly one character, so the reported length is fixed
                    // at 1.
                    return new Pair(Integer.valueOf(index), Integer.valueOf(1));
                }
                return null;
            }
            default: {
                Collection strings = (List) this.delimiters;
                CharSequence charSequence = (CharSequence) obj;
                int startIndex = ((Number) start).intValue();
                Pair match = null;
                // With exactly one delimiter, the search for that string goes to StringsKt.r from
                // the unclamped start index, and a non-negative result is taken as its position.
                if (strings.size() == 1) {
                    Object single;
                    if (strings instanceof List) {
                        List list = (List) strings;
                        int size = list.size();
                        if (size == 0) {
                            EmptyCollectionError.raise("List is empty.");
                            return null;
                        }
                        if (size != 1) {
                            TooManyElementsError.raise("List has more than one element.");
                            return null;
                        }
                        single = list.get(0);
                    } else {
                        Iterator iterator = strings.iterator();
                        if (!iterator.hasNext()) {
                            EmptyCollectionError.raise("Collection is empty.");
                            return null;
                        }
                        single = iterator.next();
                        if (iterator.hasNext()) {
                            TooManyElementsError.raise("Collection has more than one element.");
                            return null;
                        }
                    }
                    String str = (String) single;
                    int index = StringsKt.r(charSequence, str, startIndex, false, 4);
                    if (index >= 0) {
                        match = new Pair(Integer.valueOf(index), str);
                    }
                } else {
                    // Negative starts are clamped so that both the scan and the region comparisons
                    // begin inside the sequence.
                    if (startIndex < 0) {
                        startIndex = 0;
                    }
                    // The range runs through charSequence.length() inclusive, so the last position
                    // tested is the end, where only an empty delimiter can match.
                    IntProgression indices = new IntRange(startIndex, charSequence.length(), 1);
                    boolean isString = charSequence instanceof String;
                    int step = indices.c;
                    int last = indices.b;
                    if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                        while (true) {
                            String found = null;
                            for (Object candidate : strings) {
                                String str = (String) candidate;
                                // Example: delimiters ["ab", "b"] in "xab" from 0: position 0
                                // matches neither, and position 1 matches "ab" first, giving (1,
                                // 2).
                                boolean matches = isString
                                        ? str.regionMatches(0, (String) charSequence, startIndex, str.length())
                                        : StringsKt__StringsKt.regionMatchesImpl(str, 0, charSequence, startIndex, str.length(), false);
                                if (matches) {
                                    found = str;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new Pair(Integer.valueOf(startIndex), found);
                                break;
                            }
                            // Ends after the last position, so a search with no match leaves match
                            // null.
                            if (startIndex == last) {
                                break;
                            }
                            startIndex += step;
                        }
                    }
                }
                // Both branches meet here; the matched string is replaced by its length, giving
                // callers the same index-and-length shape as kind 0.
                if (match != null) {
                    return new Pair(match.a, Integer.valueOf(((String) match.b).length()));
                }
                return null;
            }
        }
    }
}
