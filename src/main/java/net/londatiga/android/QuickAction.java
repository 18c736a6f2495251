/*
 * Builds the quick-action popup's views. The constructor inflates the root layout and looks up its
 * arrows, scroller and item track, and a(ActionItem) appends one row per item in call order. A tap
 * on a row reports the item's id to j and then dismisses a.
 */
package net.londatiga.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirovio.alquran.R;

/**
 * Popup menu with an arrow pointing at its anchor. QuickActionClickListener kind 0 shows it and
 * reads these fields: a the window, b its content, c the window manager, d the root view, e and f
 * the up and down arrows, i the scroller, n the animation style, o the measured root width.
 */
public class QuickAction {

    public interface OnActionItemClickListener {
        void onItemClick(int actionId);
    }

    public final PopupWindow a;
    public View b;
    public final WindowManager c;
    public final View d;
    public final ImageView e;
    public final ImageView f;
    public final ScrollView i;
    public OnActionItemClickListener j;
    public int n = 5;
    public int o = 0;
    public final ViewGroup track;
    public final LayoutInflater inflater;

    public QuickAction(Context context) {
        a = new PopupWindow(context);
        c = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root keeps no layout params of its own; the next line
        // supplies wrap-content.
        d = inflater.inflate(R.layout.popup_quick_action, null);
        d.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        track = d.findViewById(R.id.tracks);
        e = d.findViewById(R.id.arrow_up);
        f = d.findViewById(R.id.arrow_down);
        i = d.findViewById(R.id.scroller);
        // The content starts out as the root view.
        b = d;
    }

    public void a(ActionItem item) {
        // Inflating against track with attachToRoot false gives the row track's layout params
        // without adding it; addView below does that.
        View row = inflater.inflate(R.layout.popup_action_item, track, false);
        ((ImageView) row.findViewById(R.id.iv_icon)).setImageDrawable(item.icon);
        ((TextView) row.findViewById(R.id.tv_title)).setText(item.title);
        row.setOnClickListener(v -> {
            // With no listener set, the tap only closes the popup.
            if (j != null) j.onItemClick(item.id);
            a.dismiss();
        });
        track.addView(row);
    }
}
