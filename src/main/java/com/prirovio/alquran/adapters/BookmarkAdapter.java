/*
 * Flattens bookmark folders and their items into one list for a ListView. Each folder takes one
 * position for its header, followed by one position for each of its items, and getItem walks the
 * folders to map a position back to a folder or an item. Two view types keep folder and item rows
 * from being recycled into each other. The data comes only from addFolders.
 */
package com.prirovio.alquran.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.bookmarkoffline.models.BookmarkFolder;
import com.prirovio.alquran.bookmarkoffline.models.BookmarkItem;
import com.prirovio.alquran.helpers.CalendarHelper;

import java.util.ArrayList;

/**
 * The bookmark tab as one flat list: each folder row is followed by the rows of its verses.
 */
public class BookmarkAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<BookmarkFolder> folders = new ArrayList<>();

    public BookmarkAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the existing list without clearing it or notifying the list view.
     */
    public final void addFolders(ArrayList<BookmarkFolder> list) {
        folders.addAll(list);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (BookmarkFolder folder : folders) {
            // Each folder adds one header row plus its items, e.g. folders with 2 and 0 items give
            // 3 + 1 = 4 rows.
            count += 1 + folder.getItemCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Takes one row off for each header and skips each folder's items; e.g. with folders A(2)
        // and B(0), position 3 becomes 2 after A's header, which is not below 2, then 0 after
        // skipping A's items, so B is returned.
        for (BookmarkFolder folder : folders) {
            if (position == 0) return folder;
            position--;
            if (position < folder.getItemCount()) return folder.getItem(position);
            position -= folder.getItemCount();
        }
        // Reached only when the position is past the last row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 0 (folder) and 1 (item) must stay below getViewTypeCount; ListView then only
        // passes back a convertView of the same type, which makes the casts in getView hold.
        return getItem(position) instanceof BookmarkFolder ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object object = getItem(position);
        if (object instanceof BookmarkFolder) {
            View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.row_bookmark_folder, parent, false);
            ((TextView) view.findViewById(R.id.folder_name)).setText(((BookmarkFolder) object).getName());
            return view;
        }
        BookmarkItem item = (BookmarkItem) object;
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.row_bookmark_item, parent, false);
        ((TextView) view.findViewById(R.id.sura_name)).setText(App.instance.getSuraAyaTitle(context, item.getSura(), item.getAya()));
        ((TextView) view.findViewById(R.id.date)).setText(CalendarHelper.formatDateTime(item.getTimestamp()));
        return view;
    }
}
