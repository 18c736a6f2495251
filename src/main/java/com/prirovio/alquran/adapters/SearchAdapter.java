/*
 * Shows search results in an expandable list: each group is one sura with its match count, and
 * each child is a matching aya. Child rows show "sura:aya" and the aya text, with every
 * case-insensitive match of the query coloured. Group and child ids are plain positions, so they
 * are not stable across data changes.
 */
package com.prirovio.alquran.adapters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prirovio.alquran.ActivitySearch;
import com.prirovio.alquran.R;
import com.prirovio.alquran.items.QuranItem;
import com.prirovio.alquran.items.SearchGroup;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Search results grouped by sura; the query is coloured inside each verse text.
 */
public class SearchAdapter extends BaseExpandableListAdapter {
    public final ActivitySearch activity;
    /**
     * Supplied by the caller and displayed as is; the adapter never changes it.
     */
    public final ArrayList<SearchGroup> groups;
    public final String query;
    public final int scope;

    public SearchAdapter(ActivitySearch activity, ArrayList<SearchGroup> groups, String query, int scope) {
        this.activity = activity;
        this.groups = groups;
        this.query = query;
        this.scope = scope;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unique only within a group, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so the list must not use them to keep state across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets a click on a result row reach the list's child click listener.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.search_row_group, parent, false);
        SearchGroup group = groups.get(groupPosition);
        ((TextView) view.findViewById(R.id.suraGroupName)).setText(group.name);
        ((TextView) view.findViewById(R.id.countGroupName)).setText(group.countText);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.search_row_item, parent, false);
        QuranItem item = groups.get(groupPosition).items.get(childPosition);
        ((TextView) view.findViewById(R.id.numberSearch)).setText(item.sura + ":" + item.aya);
        ((TextView) view.findViewById(R.id.textSearch)).setText(highlight(item.text));
        return view;
    }

    public final CharSequence highlight(String text) {
        SpannableString spannable = new SpannableString(text);
        // A null or empty query returns the text without spans, which also keeps the loop below
        // from calling indexOf with an empty string, a search that would never end.
        if (query == null || query.isEmpty()) return spannable;
        // Both strings are lowercased with Locale.ROOT, so matching ignores case the same way on
        // every device locale.
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        int color = ContextCompat.getColor(activity, R.color.textSearchSpan);
        int start = lowerText.indexOf(lowerQuery);
        while (start >= 0) {
            int end = start + lowerQuery.length();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts at the end of the previous match, so matches never overlap:
            // "aa" in "aaa" colours only 0 to 2.
            start = lowerText.indexOf(lowerQuery, end);
        }
        return spannable;
    }
}
