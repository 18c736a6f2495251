/*
 * Immutable pair returned by CharacterUtil.charInfoAt and letterInfoAt: the char code and its
 * index in the text.
 */
package com.prirovio.alquran.tajweed.util;

/**
 * A character of the text and its position; index -1 means before the text's start, -2 past its end
 * (code 0 then).
 */
public class CharacterInfo {
    public final int code;
    public final int index;

    public CharacterInfo(int code, int index) {
        this.code = code;
        this.index = index;
    }
}
