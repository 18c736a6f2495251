/*
 * Maps a text to its prepared Layout in a WeakHashMap, with one shared StaticLayout cache in
 * INSTANCE. get returns null when nothing is stored for the text. Keys compare by the
 * CharSequence's equals and hashCode, and the map is not synchronized.
 */
package com.prirovio.alquran.arabic.layout;

import android.text.Layout;
import android.text.StaticLayout;

import java.util.WeakHashMap;

public class LayoutCache<T extends Layout> {
    public static final LayoutCache<StaticLayout> INSTANCE = new LayoutCache<>();

    /**
     * Weak keys let an entry disappear once its key has no other strong reference.
     */
    public final WeakHashMap cache;

    public LayoutCache() {
        this.cache = new WeakHashMap();
    }

    @SuppressWarnings("unchecked")
    public T get(CharSequence text) {
        return (T) cache.get(text);
    }

    @SuppressWarnings("unchecked")
    public void put(CharSequence text, T layout) {
        cache.put(text, layout);
    }

    public void remove(CharSequence text) {
        cache.remove(text);
    }

}
