/*
 * Lists up to the 100 most recent last-read positions, each a sura and aya with a timestamp, and
 * keeps the scroll position across pauses. onCreate applies the theme, toolbar, insets listener
 * and fullscreen handling and configures the list, but loads no data. Each onResume rebuilds the
 * adapter from the lastread table. onPause records the first visible row and its pixel offset so
 * the next onResume can scroll back to the same spot. Row taps go to a LastReadItemClickListener
 * built with this activity.
 */
package com.prirovio.alquran;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.prirovio.alquran.adapters.LastReadHistoryAdapter;
import com.prirovio.alquran.bookmarkoffline.QueryLastRead;
import com.prirovio.alquran.bookmarkoffline.models.LastReadItem;
import com.prirovio.alquran.helpers.AnimCompat;

import java.util.ArrayList;

import unnamed.ResourcesLoaderHelper;
import unnamed.ViewListenerDispatcher;

public class ActivityLastReadHistory extends ActivityBase {
	
	public static final int NO_FLAGS = 0;
	
	/**
	 * Written by onPause and read by onResume; both start at 0, so the first showing opens at the
	 * top.
	 */
	public int scrollPosition = 0;
	public int scrollOffset = 0;
	
	public ListView listView;
	public LastReadHistoryAdapter adapter;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
    
        App.instance.config.applyTheme(this);
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lastread_history);
		setSupportActionBar(findViewById(R.id.toolbar));
        // Make standard actionBar
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(getString(R.string.activity_title_lastread_history));
			actionBar.setDisplayHomeAsUpEnabled(true); //show back button
		}
		
		View rootView = findViewById(R.id.rootView);
		ViewCompat.setOnApplyWindowInsetsListener(rootView, new ViewListenerDispatcher(13));
		
		Window window = getWindow();
		if (Build.VERSION.SDK_INT >= 30) {
			WindowInsetsController windowInsetsController = window.getInsetsController();
			if (windowInsetsController != null) {
				if (App.instance.config.fullscreen) {
					windowInsetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
					ResourcesLoaderHelper.setSystemBarsBehavior(windowInsetsController);
				} else {
					windowInsetsController.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
				}
			}
		} else {
			WindowManager.LayoutParams attributes = window.getAttributes();
			if (App.instance.config.fullscreen) {
				attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			} else {
				attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			}
			window.setAttributes(attributes);
		}
        
        listView = findViewById(R.id.list);
        // Fast scrolling helps move through a list that can hold up to 100 rows.
        listView.setFastScrollEnabled(true);
        listView.setVerticalScrollbarPosition(ListView.SCROLLBAR_POSITION_RIGHT);
		
		// Dividers are 1 pixel tall in the bgListDivider colour, and the cache colour hint uses
		// the same colour.
		ColorDrawable sage = new ColorDrawable(ContextCompat.getColor(this, R.color.bgListDivider));
		listView.setCacheColorHint(ContextCompat.getColor(this, R.color.bgListDivider));
		listView.setDivider(sage);
		listView.setDividerHeight(1);
		
        listView.setOnItemClickListener(new LastReadItemClickListener(this));
        
    }
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			AnimCompat.suppressEnterTransition(this);
			finish();
		    AnimCompat.suppressEnterTransition(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public final void onPause() {
		super.onPause();
        try {
            // If no row is laid out, the offset falls back to 0.
            scrollPosition = listView.getFirstVisiblePosition();
            View v = listView.getChildAt(0);
            // The offset is the first row's top measured from the padding edge. With no padding, a
            // row scrolled 30 px above the top gives -30, which setSelectionFromTop later
            // reproduces exactly.
            scrollOffset = (v == null) ? 0 : v.getTop() - listView.getPaddingTop();
        } catch (Exception ignored) {
            
        }
	}
	
	@Override
	public final void onResume() {
		super.onResume();
        
        // A new adapter on every resume means rows are never appended to a list from an earlier
        // visit, so the content is reloaded each time the screen returns.
        QueryLastRead db = new QueryLastRead(this);
	    adapter = new LastReadHistoryAdapter(this);
        
        SQLiteDatabase dbh = db.dbHelper.getReadableDatabase();
        ArrayList<LastReadItem> entries = new ArrayList<>();
        // Rows come newest first by timestamp and are capped at 100.
        Cursor cs = dbh.rawQuery("SELECT * FROM lastread ORDER BY date_timestamp DESC LIMIT 100", null);
        if (cs != null) {
            if (cs.moveToFirst()) {
                do {
                    // Column indexes are looked up by name, so the query relies on the table
                    // having _id, sura, aya and date_timestamp columns.
                    int id = cs.getInt(cs.getColumnIndex("_id"));
                    int sura = cs.getInt(cs.getColumnIndex("sura"));
                    int aya = cs.getInt(cs.getColumnIndex("aya"));
                    long timestamp = cs.getLong(cs.getColumnIndex("date_timestamp"));
                    entries.add(new LastReadItem(id, sura, aya, timestamp));
                } while (cs.moveToNext());
            }
            cs.close();
        }
        // The database is closed once the rows are copied into entries, before the adapter is
        // filled.
        dbh.close();
	    for (LastReadItem entry : entries) {
	        adapter.items.add(entry);
	    }
	    listView.setAdapter(adapter);
	    // Force data sama set posisi
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // ignore
        }
        // The saved position is restored only when rows exist; an empty list keeps its default top
        // position.
        if (!entries.isEmpty()) {
            try {
                listView.setSelectionFromTop(scrollPosition, scrollOffset);
            } catch (Exception e) {
                // ignore
            }
        }
	}
}
