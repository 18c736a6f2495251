/*
 * Immutable holder of one popup entry; QuickAction.a inflates a row from it and reports id when
 * the row is tapped.
 */
package net.londatiga.android;

import android.graphics.drawable.Drawable;

/**
 * One entry of the quick-action popup: its id, title and icon.
 */
public class ActionItem {
    public final int id;
    public final String title;
    public final Drawable icon;

    public ActionItem(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }
}
