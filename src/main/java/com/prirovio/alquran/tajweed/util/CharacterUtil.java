/*
 * Works on plain char codes of Arabic text. lettersAt and precedingLetters copy a window of ten
 * chars forward or backward from a position. The other helpers classify chars by Unicode range and
 * scan those windows. A zero slot marks the edge of the text, and the loops stop there.
 */
package com.prirovio.alquran.tajweed.util;

/**
 * Character tests and look-ups for the tajweed rules. A "letters" array holds the chars from a
 * position on (index 0 is the char at the position), 0 past the end of the text.
 */
public class CharacterUtil {
    private static final int SPAN = 10;

    /** The chars at pos, pos + 1, ... (SPAN of them). */
    public static int[] lettersAt(int pos, String text) {
        int[] letters = new int[SPAN];
        // Slots for negative positions stay 0: lettersAt(-2, text) puts text[0] in letters[2].
        for (int i = 0; i < SPAN && pos + i < text.length(); i++) {
            if (pos + i >= 0) letters[i] = text.charAt(pos + i);
        }
        return letters;
    }

    /** The chars at pos, pos - 1, ... (SPAN of them), 0 before the start of the text. */
    public static int[] precedingLetters(int pos, String text) {
        int[] letters = new int[SPAN];
        // Slots past the end of the text stay 0, as do those before its start.
        for (int i = 0; i < SPAN && pos - i >= 0; i++) {
            if (pos - i < text.length()) letters[i] = text.charAt(pos - i);
        }
        return letters;
    }

    /** The letter that carries the char at pos: pos itself unless it is a mark on a letter before it. */
    public static CharacterInfo charInfoAt(int pos, String text) {
        if (pos < 0) return new CharacterInfo(0, -1);
        if (pos >= text.length()) return new CharacterInfo(0, -2);
        int i = pos;
        while (i > 0 && isDiacritic(text.charAt(i))) i--;
        return new CharacterInfo(text.charAt(i), i);
    }

    /** The char at pos as it is. */
    public static CharacterInfo letterInfoAt(int pos, String text) {
        if (pos < 0) return new CharacterInfo(0, -1);
        if (pos >= text.length()) return new CharacterInfo(0, -2);
        return new CharacterInfo(text.charAt(pos), pos);
    }

    /**
     * Index of the letter the rule looks at after letters[0], 0 if none is in the array. A silent alif
     * or alif maqsura written after a tanwin (or a vowel with the small mim of iqlab) is passed over.
     */
    public static int nextLetterIndex(int[] letters) {
        boolean tanwin = isTanwin(letters[0]) || letters[1] == 0x06E2;
        // the last slot is left out: the rules also read the char after the letter
        for (int i = 1; i < letters.length - 1 && letters[i] != 0; i++) {
            if (!isLetter(letters[i])) continue;
            // Example: {fathatan, alif, space, ba, ...} gives tanwin true. The alif at 1 is
            // skipped because a space follows, the space is passed over, and 3 is returned. Only
            // the first such alif is skipped.
            if (tanwin && (letters[i] == 0x0627 || letters[i] == 0x0649)
                    && (letters[i + 1] == ' ' || isDiacritic(letters[i + 1]))) {
                tanwin = false;
                continue;
            }
            return i;
        }
        return 0;
    }

    /** The letter at letters[0] with the marks (and tatweel) that follow it. */
    public static int letterLength(int[] letters) {
        // Counts letters[0] and every mark or tatweel after it, at most the window size: {ba,
        // shadda, fatha, alif} gives 3.
        int n = 1;
        while (n < letters.length && (isDiacritic(letters[n]) || letters[n] == 0x0640)) n++;
        return n;
    }

    /** How far back from a mark its letter is (from precedingLetters), 0 if no letter is found. */
    public static int startOffset(int[] preceding) {
        // Starts at 1 because slot 0 is the mark itself; a zero slot means the start of the text
        // was reached.
        for (int i = 1; i < preceding.length && preceding[i] != 0; i++) {
            if (isLetter(preceding[i])) return i;
        }
        return 0;
    }

    public static boolean isAlif(int c) {
        return c == 0x0627 || c == 0x0622 || c == 0x0623 || c == 0x0625 || c == 0x0671;
    }

    public static boolean isLetter(int c) {
        // Tatweel (U+0640) and the codes from U+063B up to it fall outside these ranges, so they
        // never count as letters.
        return (c >= 0x0621 && c <= 0x063A) || (c >= 0x0641 && c <= 0x064A) || (c >= 0x0671 && c <= 0x06D3) || c == 0x06D5;
    }

    /** Pause marks, where a reciter may stop, so no rule joins the letters around them. */
    public static boolean isStopSign(int c) {
        return (c >= 0x06D6 && c <= 0x06DB) || c == 0x0616 || c == 0x0617 || c == 0x0604;
    }

    /** Fathatan, dammatan, kasratan, also in the open forms of the Uthmani text (U+0656, U+0657, U+065E). */
    public static boolean isTanwin(int c) {
        return (c >= 0x064B && c <= 0x064D) || c == 0x0656 || c == 0x0657 || c == 0x065E;
    }

    public static boolean isDiacritic(int c) {
        // Overlaps isTanwin and most pause marks of isStopSign, so those are skipped wherever
        // marks are skipped.
        return (c >= 0x0610 && c <= 0x061A) || (c >= 0x064B && c <= 0x065F) || c == 0x0670
                || (c >= 0x06D6 && c <= 0x06DC) || (c >= 0x06DF && c <= 0x06E8) || (c >= 0x06EA && c <= 0x06ED);
    }

    private static boolean isSukun(int c) {
        return c == 0x0652 || c == 0x06E1;
    }

    /** A nun with a sukun, or with no vowel before a space, a letter or the small mim of iqlab. */
    public static boolean isNunSakinah(int[] letters) {
        // A nun followed directly by a letter also counts as sakinah, since no vowel mark stands
        // between them.
        return letters[0] == 0x0646 && (isSukun(letters[1]) || letters[1] == ' ' || letters[1] == 0x06E2 || isLetter(letters[1]));
    }

    /** A mim with a sukun, or with no vowel before a space or a letter. */
    public static boolean isMimSakinah(int[] letters) {
        return letters[0] == 0x0645 && (isSukun(letters[1]) || letters[1] == ' ' || isLetter(letters[1]));
    }

    /**
     * A saktah (U+06DC) or a pause mark (after the silent alif of a tanwin) before the next letter:
     * the reciter may pause there, so nothing merges or is hidden.
     */
    public static boolean isExcluded(int[] letters) {
        int next = nextLetterIndex(letters);
        // Looks only between the current char and the next letter; with no next letter (0) the
        // loop does not run and false is returned.
        for (int i = 1; i < next; i++) {
            if (letters[i] == 0x06DC || isStopSign(letters[i])) return true;
        }
        return false;
    }
}
