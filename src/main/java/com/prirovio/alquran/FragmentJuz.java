/*
 * Shows the juz list tab of the list activity, one row per start mark of type 2 from the app's
 * metadata. The rows lead into the Quran reader. The fragment builds its list into a FrameLayout
 * that it owns, so a configuration change can clear that container and rebuild the list for phone
 * or tablet resources. Tapping a row asks the host activity for a reading mode. The chosen mode is
 * saved in the shared config, and then ActivityQuran is started at the juz's first sura and aya.
 */
package com.prirovio.alquran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirovio.alquran.configs.MyConfigQuran;
import com.prirovio.alquran.customviews.MyMarginGridRecylerView;
import com.prirovio.alquran.customviews.MyRecyclerView;
import com.prirovio.alquran.data.MetaData;

public class FragmentJuz extends Fragment {

    public ActivityList activity;
    public App app;
    public boolean isTablet = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(context instanceof ActivityList) {
            activity = (ActivityList) context;
        }

        app = App.instance;
        app.config.load(activity);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Rebuilds only once a view exists and a host is attached, so tablet detection and
            // layout resources match the new configuration.
            if (getView() != null && activity != null) {
                setupList(LayoutInflater.from(activity), (ViewGroup) getView());
            }
        }catch (Exception e){}
    }

    public final void setupList(LayoutInflater inflater, ViewGroup root){
        isTablet = getResources().getBoolean(R.bool.isTablet);
        // The layout is inflated with attachToRoot true, so old children must be removed first or
        // a rebuild would stack a second list on the first.
        if(root!=null) root.removeAllViewsInLayout();
        // Because root is attached, inflate returns root itself; findViewById then searches the
        // freshly added layout.
        View v = inflater.inflate(R.layout.fragment_juz, root, true);
        MyRecyclerView juzList = v.findViewById(R.id.recyclerJuz);
        juzList.setNestedScrollingEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Tablets get a two-column grid with margin spacing and hidden scrollbar colours, while
        // phones keep a vertical list with drawn dividers.
        if(isTablet){
            // GridLayoutManager extends LinearLayoutManager, so the same variable can hold either
            // one.
            layoutManager = new GridLayoutManager(activity, 2);
            juzList.addItemDecoration(new MyMarginGridRecylerView(getResources().getInteger(R.integer.spacingTabletSuraJuzRow)));

            juzList.setThumbActiveColor(ContextCompat.getColor(activity, R.color.transparent));
            juzList.setTrackInactiveColor(ContextCompat.getColor(activity, R.color.transparent));
        }else {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, layoutManager.getOrientation());
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_list_divider));
            juzList.addItemDecoration(dividerItemDecoration);
        }
        juzList.setAdapter(new JuzAdapter());
        juzList.setLayoutManager(layoutManager);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This wrapper is what getView returns later, which lets setupList clear and refill the
        // same container.
        FrameLayout root = new FrameLayout(activity);
        setupList(inflater, root);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each tab sets the host's toolbar buttons when it becomes visible; this one hides
        // bookmark sorting and import reload.
        activity.sortBookmarkButton.setVisibility(View.GONE);
        activity.reloadImportButton.setVisibility(View.GONE);
        activity.searchButton.setVisibility(View.VISIBLE);
        activity.surahButton.setVisibility(View.VISIBLE);
        activity.menuButton.setVisibility(View.VISIBLE);
    }

    public class JuzAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public int getItemCount() {
            // mark type 2 holds the juz start marks
            return app.metaData.countOf(2);
        }

        public Object getItem(int position){
            // Adapter positions are zero-based and juz numbers start at one, so position 0 asks
            // for mark 1.
            return app.metaData.startMarkOf(2, position + 1);
        }

        @SuppressLint({})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            JuzRowHolder vholder = (JuzRowHolder) holder;

            MetaData.Mark rowMark;
            MetaData.Sura rowSura;


            if(isTablet){
                vholder.rootJuzLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_tablet_item_row));
            }

            // The mark gives the starting sura and aya, and the sura number is then resolved into
            // its sura info for the displayed name.
            rowMark = (MetaData.Mark) getItem(position);
            rowSura = app.metaData.suraInfo(rowMark.sura);

            vholder.juzNumber.setText(String.valueOf(position+1));
            vholder.juzName.setText(getString(R.string.tab_juz) + " " + (position + 1));

            // For example, at position 0 the row shows juz 1 with the sura name of mark 1 and its
            // aya as text.
            String s1 = getString(R.string.juz_start_from_sura, App.getSuraName(activity, rowSura.index), rowMark.aya+"");
            vholder.suraNameAndStart.setText(s1);

            // The lambda keeps the position from bind time, and openJuz looks the mark up again
            // from that position.
            vholder.itemView.setOnClickListener(v -> openJuz(position, v));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.root_juz_row, parent, false);

            return new JuzRowHolder(view);
        }
    }

    public static class JuzRowHolder extends RecyclerView.ViewHolder {
        /**
         * The row views are looked up once per inflated row and reused on every bind.
         */
        AppCompatTextView juzNumber, juzName, suraNameAndStart;
        RelativeLayout rootJuzLayout;

        public JuzRowHolder(@NonNull View itemView) {
            super(itemView);
            rootJuzLayout = itemView.findViewById(R.id.rootJuzLayout);
            juzNumber = itemView.findViewById(R.id.juz_number);
            juzName = itemView.findViewById(R.id.juz_name);
            suraNameAndStart = itemView.findViewById(R.id.sura_name_and_aya);
        }
    }

    private void openJuz(int position, View view){
        // The mark is fetched before the dialog opens; openList uses this copy, while openMushaf
        // fetches the same mark again.
        MetaData.Mark startFromMark = app.metaData.startMarkOf(2, position+1);
        activity.showReadingModeDialog(new ActivityBase.ReadingModeCallback() {
            @Override
            public void openMushaf() {
                MyConfigQuran conf = App.instance.config;
                // The chosen reading mode (1 for mushaf, 0 for list) is saved before ActivityQuran
                // starts.
                conf.readingMode = 1;
                conf.save(activity);
                Intent intent = new Intent(activity, ActivityQuran.class);
                // Both branches send the same PAGING value, SURA and AYA, so they differ only in
                // the saved reading mode.
                intent.putExtra("PAGING", 2);
                intent.putExtra("SURA", App.instance.metaData.startMarkOf(2, position+1).sura);
                intent.putExtra("AYA", App.instance.metaData.startMarkOf(2, position+1).aya);
                startActivity(intent);
            }

            @Override
            public void openList() {
                MyConfigQuran conf = App.instance.config;
                conf.readingMode = 0;
                conf.save(activity);
                Intent intent = new Intent(activity, ActivityQuran.class);
                intent.putExtra("PAGING", 2);
                intent.putExtra("SURA", startFromMark.sura);
                intent.putExtra("AYA", startFromMark.aya);
                startActivity(intent);
            }
        });
    }
}
