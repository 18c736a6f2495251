/*
 * Shows one list row per sura on the sura tab of ActivityList, with its number, name and aya
 * count; a tap hands the sura to the activity's position handler. The fragment shares toolbar
 * buttons with the other tabs, so it sets their visibility each time it resumes. The adapter reads
 * counts and sura details from the App instance's metaData, so that data must be loaded before the
 * list is shown.
 */
package com.prirovio.alquran;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirovio.alquran.customviews.MyRecyclerView;

/**
 * The sura tab of the list screen: one row per sura; a tap asks for the reading mode and opens the
 * reader at the sura's first aya.
 */
public class FragmentSurah extends Fragment {

    /**
     * Set only when the host is an ActivityList; onCreateView and onResume use it without a null
     * check, so this fragment must be hosted by ActivityList.
     */
    public ActivityList activity;
    public App app;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ActivityList) {
            activity = (ActivityList) context;
        }
        app = App.instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(activity);
        // With attachToRoot true the layout is added into root and root is returned, so the
        // fragment's view is the FrameLayout wrapper.
        View v = inflater.inflate(R.layout.fragment_surah, root, true);
        MyRecyclerView suraList = v.findViewById(R.id.recyclerSura);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, layoutManager.getOrientation());
        // Replaces the default divider drawable with the app's own bg_list_divider.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_list_divider));
        suraList.addItemDecoration(dividerItemDecoration);
        suraList.setAdapter(new SuraAdapter());
        suraList.setLayoutManager(layoutManager);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tabs share one toolbar, so each resume hides the bookmark sort and import reload
        // buttons and shows search, sura and menu for this tab.
        activity.sortBookmarkButton.setVisibility(View.GONE);
        activity.reloadImportButton.setVisibility(View.GONE);
        activity.searchButton.setVisibility(View.VISIBLE);
        activity.surahButton.setVisibility(View.VISIBLE);
        activity.menuButton.setVisibility(View.VISIBLE);
    }

    public class SuraAdapter extends RecyclerView.Adapter<SuraRowHolder> {

        @Override
        public int getItemCount() {
            // The row count comes from metaData.countOf(1), and each row is treated as one sura.
            return app.metaData.countOf(1);
        }

        @Override
        public void onBindViewHolder(@NonNull SuraRowHolder holder, int position) {
            // Adapter positions start at 0 and sura numbers at 1, so position 0 is sura 1.
            int sura = position + 1;
            holder.suraNumber.setText(String.valueOf(sura));
            holder.suraName.setText(App.getSuraName(activity, sura));
            holder.suraInfo.setText(getString(R.string.sura_aya_count, app.metaData.suraInfo(sura).ayas));
            // The sura number is captured per bind, so a recycled row opens the sura it is
            // currently showing.
            holder.itemView.setOnClickListener(v -> activity.onPositionSelected(sura, 1, 0));
        }

        @NonNull
        @Override
        public SuraRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SuraRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.root_sura_row, parent, false));
        }
    }

    public static class SuraRowHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per row in the constructor, so binding does not repeat
         * findViewById.
         */
        AppCompatTextView suraNumber, suraName, suraInfo;

        public SuraRowHolder(@NonNull View itemView) {
            super(itemView);
            suraNumber = itemView.findViewById(R.id.sura_number);
            suraName = itemView.findViewById(R.id.sura_name);
            suraInfo = itemView.findViewById(R.id.sura_info);
        }
    }
}
