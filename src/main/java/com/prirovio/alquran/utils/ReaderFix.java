/*
 * Rewrites text for display through chains of string replacements, each pass running over the
 * whole string, so every later step sees the output of the earlier ones and the order of steps is
 * part of the logic. fixArabicText picks one of two rule sets by its mode argument. Each set
 * reshapes sequences of Arabic-block code points and pads pause marks with narrow no-break and
 * thin spaces. fixTransliteration expands one-character ASCII codes in a Latin transliteration,
 * then rewrites vowels, nasals and hyphens. normalizeQuranName unifies spacing, apostrophes and
 * spellings of one name. The class keeps no state, so the three methods are independent of one
 * another and of call order.
 */
package com.prirovio.alquran.utils;

import androidx.annotation.NonNull;

@SuppressWarnings("UnnecessaryUnicodeEscape")
public class ReaderFix {

    /**
     * Returns a new string built from the input. The replace() steps match literally, while the
     * replaceAll() steps take a Java regex and fill $1 to $5 from capture groups. A second call on
     * the result pads each mark again, turning U+202F U+06DA U+2009 into U+202F U+202F U+06DA
     * U+2009 U+2009, so each string should pass through once.
     */
    @NonNull
    public static String fixArabicText(int mode, @NonNull String text) {
        // Mode 0 selects the first rule set, and every other value, negative ones included, takes
        // the second. In the first set the regexes look for U+06E2 ahead of U+0627. Only after
        // them does U+0671 become U+066D, U+06E2 U+0627 swap to U+0627 U+06E2 and U+06E0 become
        // U+06E1. Nine pause marks then get a narrow no-break space before and a thin space after,
        // while U+06DE only gets a narrow no-break space after it. The second set pads just six of
        // those marks, leaving U+06D9, U+0617 and U+0616 as they are.
        if (mode == 0) {
            // Order matters. Three two-character sequences fold into U+0626, then U+0649 before
            // any of ten marks becomes U+064A and keeps the mark, so U+0649 U+064E gives U+064A
            // U+064E. U+06E4 U+0624 becomes U+0653 U+00A0 U+0624, and the next two rules depend on
            // that output: after U+0647 U+0670 they restore U+06E4, and after U+0643 U+0670 they
            // replace the space with U+0640. Later regexes put U+00A0 after a U+0627 lying between
            // a marked letter X and a letter Y, so X U+064E U+0627 Y gives X U+064E U+0627 U+00A0
            // Y. Matches don't overlap, so a consumed Y can't start another match in that pass.
            return text
                    .replace(
                            "\u066E\u0655",
                            "\u0626"
                    ).replace(
                            "\u0640\u0655",
                            "\u0626"
                    ).replace(
                            "\u0640\u0654",
                            "\u0626"
                    ).replace(
                            "\u0649\u0652",
                            "\u064A\u0652"
                    ).replace(
                            "\u0649\u0651",
                            "\u064A\u0651"
                    ).replace(
                            "\u0649\u0650",
                            "\u064A\u0650"
                    ).replace(
                            "\u0649\u064F",
                            "\u064A\u064F"
                    ).replace(
                            "\u0649\u064E",
                            "\u064A\u064E"
                    ).replace(
                            "\u0649\u064D",
                            "\u064A\u064D"
                    ).replace(
                            "\u0649\u064C",
                            "\u064A\u064C"
                    ).replace(
                            "\u0649\u064B",
                            "\u064A\u064B"
                    ).replace(
                            "\u0649\u0656",
                            "\u064A\u0656"
                    ).replace(
                            "\u0649\u0670",
                            "\u064A\u0670"
                    ).replace(
                            "\u0627\u064E\u0644\u064E\u0627",
                            "\u0627\u064E\u00A0\u0644\u064E\u0627"
                    ).replace(
                            "\u06E4\u0624",
                            "\u0653\u00A0\u0624"
                    ).replace(
                            "\u0647\u0670\u0653\u00A0\u0624\u064F",
                            "\u0647\u0670\u06E4\u0624\u064F"
                    ).replace(
                            "\u0643\u0670\u0653\u00A0\u0624\u064F",
                            "\u0643\u0670\u0653\u0640\u0624\u064F"
                    ).replace(
                            "\u06E4\u0621",
                            "\u0653\u0621"
                    ).replace(
                            "\u06E4\u0627\u0621",
                            "\u0627\u0653\u0621"
                    ).replace(
                            "\u06E4\u0626",
                            "\u0653\u0626"
                    ).replaceAll(
                            "\u0644\u064E\u0627\u0653\u0621",
                            "\u0644\u064E\u0627\u0653\u00A0\u0621"
                    ).replaceAll(
                            "\u06E4([\u0628-\u063A]|[\u0641-\u064A]|$)\u0651",
                            "\u0653$1\u0651"
                    ).replaceAll(
                            "\u06E4 ([\u0628-\u063A]|[\u0641-\u064A]|$)\u0651",
                            "\u0653 $1\u0651"
                    ).replaceAll(
                            "([\u0628-\u064A])([\u064B-\u0650]|\u0653|\u0659|\u0670)\u0627([\u064B-\u0650]|\u0653|\u0659|\u0670)([\u0641-\u0646]|\u0637|\u0638|\u06A9|\u0628|\u062A|\u062B)",
                            "$1$2\u0627$3\u00A0$4"
                    ).replaceAll(
                            "([\u0628-\u064A])([\u064B-\u065F]|\u0670)\u0627([\u0628-\u0646])",
                            "$1$2\u0627\u00A0$3"
                    ).replaceAll(
                            "([\u0628-\u064A])\u0651([\u064B-\u065F]|\u0670)\u0627([\u0628-\u0646])",
                            "$1\u0651$2\u0627\u00A0$3"
                    ).replaceAll(
                            "([\u0628-\u064A])([\u064B-\u065F]|\u0670)\u0627([\u064B-\u065F]|\u0670)([\u0628-\u064A])",
                            "$1$2\u0627$3\u00A0$4"
                    ).replaceAll(
                            "([\u0628-\u064A])\u06E2([\u064B-\u065F]|\u0670)\u0627([\u0628-\u064A])",
                            "$1\u06E2$2\u0627\u00A0$3"
                    ).replaceAll(
                            "([\u0628-\u064A])\u0670\u06E4\u0627([\u064B-\u065F])([\u0628-\u064A])",
                            "$1\u0670\u06E4\u0627$2\u00A0$3"
                    ).replaceAll(
                            "([\u0628-\u064A])\u06E2([\u064B-\u0650]|\u0653|\u0659|\u0670)\u0627([\u0641-\u0646]|\u0637|\u0638|\u06A9|\u0628|\u062A|\u062B)",
                            "$1\u06E2$2\u0627\u00A0$3"
                    ).replace("\u0671", "\u066D"
                    ).replace("\u06E2\u0627", "\u0627\u06E2"
                    ).replace("\u06E0", "\u06E1"
                    ).replace("\u06DE",
                            "\u06DE" + "\u202F"
                    ).replace("\u06DA",
                            "\u202F"
                                    + "\u06DA" + "\u2009"
                    ).replace("\u06D9",
                            "\u202F"
                                    + "\u06D9" + "\u2009"
                    ).replace("\u06D6",
                            "\u202F"
                                    + "\u06D6" + "\u2009"
                    ).replace("\u06D7",
                            "\u202F"
                                    + "\u06D7" + "\u2009"
                    ).replace("\u06D8",
                            "\u202F"
                                    + "\u06D8" + "\u2009"
                    ).replace("\u0617",
                            "\u202F"
                                    + "\u0617" + "\u2009"
                    ).replace("\u0616",
                            "\u202F"
                                    + "\u0616" + "\u2009"
                    ).replace("\u0604",
                            "\u202F"
                                    + "\u0604" + "\u2009"
                    ).replace("\u06DB",
                            "\u202F"
                                    + "\u06DB" + "\u2009"
                    // a pause mark at the very end keeps no trailing thin space
                    ).replaceAll("\u202F([\u06DA\u06D9\u06D6\u06D7\u06D8\u0617\u0616\u0604\u06DB])\u2009$", "\u202F$1");
        } else {
            // U+0656 and U+0657 first become U+064D and U+064B. Six regexes insert U+0640 between
            // U+0643 and U+0644 when U+0643 carries one or two marks, U+0644 carries up to two,
            // and U+0627, U+0622, U+0623 or U+0671 follows. So U+0643 U+064E U+0644 U+0627 gives
            // U+0643 U+064E U+0640 U+0644 U+0627, while a bare U+0643 U+0644 is untouched. U+0640
            // U+0654 folds into U+0626 just before the long literal step, which turns one sequence
            // containing that result back. Each U+06ED becomes U+06E2 early, so the final step
            // restores U+06ED only for a U+06E2 that ends the text, optionally followed by spaces.
            return text
                    .replace(
                            "\u0656",
                            "\u064D"
                    ).replace(
                            "\u0657",
                            "\u064B"
                    ).replaceAll(
                            "\u0643([\u064B-\u065F]|\u0670)\u0644([\u0627]|[\u0622]|[\u0623]|[\u0671])",
                            "\u0643$1\u0640\u0644$2"
                    ).replaceAll(
                            "\u0643([\u064B-\u065F]|\u0670)\u0644([\u064B-\u065F]|\u0670)([\u0627]|[\u0622]|[\u0623]|[\u0671])",
                            "\u0643$1\u0640\u0644$2$3"
                    ).replaceAll(
                            "\u0643([\u064B-\u065F]|\u0670)\u0644([\u064B-\u065F]|\u0670)([\u064B-\u065F]|\u0670)([\u0627]|[\u0622]|[\u0623]|[\u0671])",
                            "\u0643$1\u0640\u0644$2$3$4"
                    ).replaceAll(
                            "\u0643([\u064B-\u065F]|\u0670)([\u064B-\u065F]|\u0670)\u0644([\u0627]|[\u0622]|[\u0623]|[\u0671])",
                            "\u0643$1$2\u0640\u0644$3"
                    ).replaceAll(
                            "\u0643([\u064B-\u065F]|\u0670)([\u064B-\u065F]|\u0670)\u0644([\u064B-\u065F]|\u0670)([\u0627]|[\u0622]|[\u0623]|[\u0671])",
                            "\u0643$1$2\u0640\u0644$3$4"
                    ).replaceAll(
                            "\u0643([\u064B-\u065F]|\u0670)([\u064B-\u065F]|\u0670)\u0644([\u064B-\u065F]|\u0670)([\u064B-\u065F]|\u0670)([\u0627]|[\u0622]|[\u0623]|[\u0671])",
                            "\u0643$1$2\u0640\u0644$3$4$5"
                    ).replace(
                            "\u06ED",
                            "\u06E2"
                    ).replaceAll(
                            "([\u0621-\u0626\u0628-\u064A])\u064E\u0648\u0670",
                            "$1\u064E\u0670\u0648"
                    ).replace(
                            "\u0655\u0650",
                            "\uFD5A"
                    ).replace(
                            "\u0655\u064D",
                            "\uFD5B"
                    ).replace(
                            "\u0640\u0654",
                            "\u0626"
                    ).replace(
                            "\u0644\u0650\u064A\u064E\u0633\u064F\u0626\u064F\u0648",
                            "\u0644\u0650\u064A\u064E\u0633\u064F\u0640\u0654\u064F\u0648"
                    ).replace("\u06DE",
                            "\u06DE" + "\u202F"
                    ).replace("\u06DA",
                            "\u202F"
                                    + "\u06DA" + "\u2009"
                    ).replace("\u06D6",
                            "\u202F"
                                    + "\u06D6" + "\u2009"
                    ).replace("\u06D7",
                            "\u202F"
                                    + "\u06D7" + "\u2009"
                    ).replace("\u06D8",
                            "\u202F"
                                    + "\u06D8" + "\u2009"
                    ).replace("\u0604",
                            "\u202F"
                                    + "\u0604" + "\u2009"
                    ).replace("\u06DB",
                            "\u202F"
                                    + "\u06DB" + "\u2009"
                    ).replaceAll("\u202F([\u06DA\u06D6\u06D7\u06D8\u0604\u06DB])\u2009$", "\u202F$1"
                    ).replaceAll("\u06E2([\u00A0\u202F\u2009]*)$", "\u202F\u06ED$1");
        }
    }

    /**
     * Expands one-character ASCII codes into Latin letters and then applies spelling rules, all
     * through literal replace(), so $, [, ( and ^ carry no regex meaning. K, #, D, T, Z and G
     * become kh, sh, dh, th, zh and gh, so those characters in the input are always treated as
     * codes. After each of these digraphs and after r and q, a run of one to three a turns into o,
     * longest run first. The reverse order would turn khaaa into khoaa, and the rules also hit
     * plain input text, so bra becomes bro.
     */
    @NonNull
    public static String fixTransliteration(@NonNull String text) {
        // Worked example: K$ becomes Kaa, then khaa, then khoo, and allaah, ullaah and ollaah
        // shorten to alloh, ulloh and olloh. The nasal rules turn n into ng before t, !, j, d, @,
        // z, s, S, f or k, either directly or across one space. After that, ngkh goes back to nkh,
        // and finally every ng, including any already in the input, becomes nv, so nt ends as nvt
        // while nkh stays. Backticks become hyphens, which are dropped before a comma, period or
        // space and after a space, and one trailing hyphen is removed, so bi`smi` gives bi-smi.
        // Three hyphens in a row only shrink to two, because replace() does not rescan its own
        // output.
        return text
                .replace(
                        "$",
                        "aa"
                ).replace(
                        "[",
                        "aaa"
                ).replace(
                        "&",
                        "aaa"
                ).replace(
                        "%",
                        "ii"
                ).replace(
                        "*",
                        "iii"
                ).replace(
                        "^",
                        "uu"
                ).replace(
                        "(",
                        "uuu"
                ).replace(
                        "K",
                        "kh"
                ).replace(
                        "khaaa",
                        "khooo"
                ).replace(
                        "khaa",
                        "khoo"
                ).replace(
                        "kha",
                        "kho"
                ).replace(
                        "raaa",
                        "rooo"
                ).replace(
                        "raa",
                        "roo"
                ).replace(
                        "ra",
                        "ro"
                ).replace(
                        "#",
                        "sh"
                ).replace(
                        "shaaa",
                        "shooo"
                ).replace(
                        "shaa",
                        "shoo"
                ).replace(
                        "sha",
                        "sho"
                ).replace(
                        "D",
                        "dh"
                ).replace(
                        "dhaaa",
                        "dhooo"
                ).replace(
                        "dhaa",
                        "dhoo"
                ).replace(
                        "dha",
                        "dho"
                ).replace(
                        "T",
                        "th"
                ).replace(
                        "thaaa",
                        "thooo"
                ).replace(
                        "thaa",
                        "thoo"
                ).replace(
                        "tha",
                        "tho"
                ).replace(
                        "Z",
                        "zh"
                ).replace(
                        "zhaaa",
                        "zhooo"
                ).replace(
                        "zhaa",
                        "zhoo"
                ).replace(
                        "zha",
                        "zho"
                ).replace(
                        "G",
                        "gh"
                ).replace(
                        "ghaaa",
                        "ghooo"
                ).replace(
                        "ghaa",
                        "ghoo"
                ).replace(
                        "gha",
                        "gho"
                ).replace(
                        "qaaa",
                        "qooo"
                ).replace(
                        "qaa",
                        "qoo"
                ).replace(
                        "qa",
                        "qo"
                ).replace(
                        "allaah",
                        "alloh"
                ).replace(
                        "ullaah",
                        "ulloh"
                ).replace(
                        "ollaah",
                        "olloh"
                ).replace(
                        "nt",
                        "ngt"
                ).replace(
                        "n t",
                        "ng t"
                ).replace(
                        "n!",
                        "ng!"
                ).replace(
                        "n !",
                        "ng !"
                ).replace(
                        "nj",
                        "ngj"
                ).replace(
                        "n j",
                        "ng j"
                ).replace(
                        "nd",
                        "ngd"
                ).replace(
                        "n d",
                        "ng d"
                ).replace(
                        "n@",
                        "ng@"
                ).replace(
                        "n @",
                        "ng @"
                ).replace(
                        "nz",
                        "ngz"
                ).replace(
                        "n z",
                        "ng z"
                ).replace(
                        "ns",
                        "ngs"
                ).replace(
                        "n s",
                        "ng s"
                ).replace(
                        "nS",
                        "ngS"
                ).replace(
                        "n S",
                        "ng S"
                ).replace(
                        "nf",
                        "ngf"
                ).replace(
                        "n f",
                        "ng f"
                ).replace(
                        "nk",
                        "ngk"
                ).replace(
                        "n k",
                        "ng k"
                ).replace(
                        "ngkh",
                        "nkh"
                ).replace(
                        "ng kh",
                        "n kh"
                ).replace(
                        "ng",
                        "nv"
                ).replace(
                        "`",
                        "-"
                ).replace(
                        "-,",
                        ","
                ).replace(
                        "-.",
                        "."
                ).replace(
                        "--",
                        "-"
                ).replace(
                        "- ",
                        " "
                ).replace(
                        " -",
                        " "
                ).replaceAll(
                        "-$",
                        ""
                );
    }

    /**
     * Unifies how the name is written. Whitespace runs collapse to one space first, so each spaced
     * variant needs only one pattern. U+2019 and U+2018 become an ASCII apostrophe before the
     * patterns containing one are tried. Every pattern is case-insensitive and unanchored, so it
     * also matches inside longer words.
     */
    @NonNull
    public static String normalizeQuranName(@NonNull String input) {
        // Example: AL   QURAN collapses to AL QURAN, then matches (?i)al quran and becomes
        // Al-Qur'an. The final rule turns any remaining quran into Qur'an, and it cannot hit
        // earlier output because Al-Qur'an has an apostrophe between r and a. Patterns with both a
        // space and a hyphen, such as al- quran, match only once the collapse has reduced the gap
        // to one space.
        return input.replaceAll(
                "\\s+",
                " "
        ).replaceAll(
                "\u2019",
                "'"
        ).replaceAll(
                "\u2018",
                "'"
        ).replaceAll(
                "(?i)alquran",
                "Al-Qur'an"
        ).replaceAll(
                "(?i)al quran",
                "Al-Qur'an"
        ).replaceAll(
                "(?i)alqur'an",
                "Al-Qur'an"
        ).replaceAll(
                "(?i)al qur'an",
                "Al-Qur'an"
        ).replaceAll(
                "(?i)al-quran",
                "Al-Qur'an"
        ).replaceAll(
                "(?i)al_quran",
                "Al-Qur'an"
        ).replaceAll(
                "(?i)al- quran",
                "Al-Qur'an"
        ).replaceAll(
                "(?i)al -quran",
                "Al-Qur'an"
        ).replaceAll(
                "(?i)alkuran",
                "Al-Qur'an"
        ).replaceAll(
                "(?i)al kuran",
                "Al-Qur'an"
        ).replaceAll(
                "(?i)al-kuran",
                "Al-Qur'an"
        ).replaceAll(
                "(?i)al_kuran",
                "Al-Qur'an"
        ).replaceAll(
                "(?i)al- kuran",
                "Al-Qur'an"
        ).replaceAll(
                "(?i)al -kuran",
                "Al-Qur'an"
        ).replaceAll(
                "(?i)quran",
                "Qur'an"
        );
    }

}
