/*
 * Shows the last-read history list, one row per entry with its row number, sura and aya title, and
 * date. The caller fills the public items list directly, and getView reads it by position.
 */
package com.prirovio.alquran.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirovio.alquran.ActivityLastReadHistory;
import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.bookmarkoffline.models.LastReadItem;
import com.prirovio.alquran.helpers.CalendarHelper;

import java.util.ArrayList;

/**
 * Rows of the last-read history: number, sura and aya, date.
 */
public class LastReadHistoryAdapter extends BaseAdapter {
    public final ActivityLastReadHistory activity;
    /**
     * Filled by the caller; the adapter neither sorts nor changes it.
     */
    public final ArrayList<LastReadItem> items = new ArrayList<>();

    public LastReadHistoryAdapter(ActivityLastReadHistory activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.row_lastread_history, parent, false);
        LastReadItem item = items.get(position);
        ((TextView) view.findViewById(R.id.number)).setText(String.valueOf(position + 1));
        ((TextView) view.findViewById(R.id.sura_name)).setText(App.instance.getSuraAyaTitle(activity, item.getSura(), item.getAya()));
        ((TextView) view.findViewById(R.id.date)).setText(CalendarHelper.formatDateTime(item.getDateTimestamp()));
        return view;
    }
}
