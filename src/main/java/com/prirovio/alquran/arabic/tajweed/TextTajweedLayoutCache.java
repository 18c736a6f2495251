package com.prirovio.alquran.arabic.tajweed;

import android.text.Layout;
import android.text.StaticLayout;

import java.util.WeakHashMap;

public class TextTajweedLayoutCache<T extends Layout> {
    public static final TextTajweedLayoutCache<StaticLayout> STATIC_CACHE = new TextTajweedLayoutCache<>();

    /**
     * Weak keys let an entry disappear once its key has no other strong reference.
     */
    public final WeakHashMap cache;

    public TextTajweedLayoutCache() {
        this.cache = new WeakHashMap();
    }

}
