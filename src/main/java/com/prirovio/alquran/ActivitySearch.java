/*
 * Runs the search screen: it lists past queries read from the history table, lets the user delete
 * one, picks a search scope from two radio buttons, and sends submitted queries to a single-thread
 * executor. onCreate builds the history list and the expandable result list over searchGroups.
 * onCreateOptionsMenu creates the SearchView later. onQueryTextSubmit normalizes the text and
 * calls startSearch only for queries of at least three characters. startSearch resets the search
 * state fields and clears searchGroups before queuing the task. Back presses and the toolbar home
 * button follow the same rules: relaunch when restartActivityOnBack is set, otherwise finish.
 */
package com.prirovio.alquran;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.prirovio.alquran.adapters.SearchAdapter;
import com.prirovio.alquran.data.QuerySearchHistory;
import com.prirovio.alquran.helpers.AnimCompat;
import com.prirovio.alquran.items.SearchGroup;
import com.prirovio.alquran.utils.ReaderFix;
import com.google.android.material.radiobutton.MaterialRadioButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdsConsentCallback;
import unnamed.GridItemClickListener;
import unnamed.KursiClickListener;
import unnamed.ResourcesLoaderHelper;
import unnamed.SearchScopeListener;
import unnamed.SearchTask;
import unnamed.SearchViewSetup;
import unnamed.ViewListenerDispatcher;

public class ActivitySearch extends ActivityBase implements SearchView.OnQueryTextListener {

	/**
	 * Set to this activity in onCreate; used as the context for the minimum-length toast.
	 */
	public ActivitySearch instance;

	/**
	 * Created anew by each startSearch call; back can cancel it, but touching outside cannot.
	 */
	public ProgressDialog progressDialog2;
	public GoogleMobileAdsConsentManager consentManager;

	public AppCompatImageView notFoundImage;
	public AppCompatTextView emptyText;
	public AppCompatTextView forceSearchText;
	/**
	 * Its dbHelper is opened and closed around each read or delete rather than kept open.
	 */
	public QuerySearchHistory historyData;
	public SearchView searchView;
	public SearchAdapter searchAdapter;

	public BaseAdapter adapter_history;
	/**
	 * In-memory copy of the history rows, newest first; each map has "id" and "name" keys, and
	 * only "name" is shown. A delete removes the entry both here and in the database.
	 */
	public ArrayList<HashMap<String, String>> itemList_History;
	public ListView historyList;
	public RelativeLayout historyContent;
	public ExpandableListView expandableList;
	public boolean pendingSearch = false;
	public String searchTitle = "";
	/**
	 * Always 0 or 1, set from the stored config in onCreate and handed to SearchAdapter when it is
	 * built.
	 */
	public int searchScope = 0;
	/**
	 * Latest text typed into the SearchView, updated on every change.
	 */
	public String queryText = "";

	/**
	 * Outcome flags and count of the current search. startSearch resets all four before queuing
	 * work, and onResume drops SearchView focus once a search is done or cancelled.
	 */
	public boolean searchDone = false;
	public boolean searchFailed = false;
	public int searchResultCount = 0;
	/**
	 * Single-thread executor, so searches queued by startSearch run one at a time in submission
	 * order.
	 */
	public ExecutorService executor;
	public final AtomicBoolean searching = new AtomicBoolean(false);
	public boolean searchCancelled = false;
	public ExecutorService backgroundExecutor;

	/**
	 * The same list instance is handed to searchAdapter, so clearing or filling it changes what
	 * the adapter holds.
	 */
	public final ArrayList<SearchGroup> searchGroups = new ArrayList<>();
	/**
	 * When true, back and the home button relaunch this activity instead of only finishing;
	 * startSearch sets it back to false.
	 */
	public boolean restartActivityOnBack = false;
	/**
	 * Read from the ActivityFromBar intent extra; when true, ads consent is skipped and the enter
	 * transition is suppressed on finish.
	 */
	public boolean isActivityFromBar = false;
	/**
	 * Stored scope value that selects the first radio button.
	 */
	public static final int DEFAULT_INDEX = 0;

	@SuppressLint("UseSupportActionBar")
	@Override
	public final void onCreate(Bundle icicle) {
		// Config is loaded before anything else so that searchScope and other values read later in
		// onCreate are current.
		App.instance.config.load(this);
		super.onCreate(icicle);
		instance = this;
		setContentView(R.layout.activity_search);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(getString(R.string.button_pencarian));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_launcher_back);
		}

		// Handle window insets
		ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootView), new ViewListenerDispatcher(22));

		isActivityFromBar = getIntent().getBooleanExtra("ActivityFromBar", false);

		Thread splash = new Thread(new SearchViewSetup(this, 4));
		splash.start();

		// Init search executor
		executor = Executors.newSingleThreadExecutor();
		// Second single-thread executor, shut down together with the first in onDestroy.
		backgroundExecutor = Executors.newSingleThreadExecutor();

		// Ads consent only when ads are enabled and not opened from the bar
		if (!App.isPremium(this) && !isActivityFromBar) {
			consentManager = GoogleMobileAdsConsentManager.getInstance(this);
			consentManager.gatherConsent(this,
					new AdsConsentCallback(this, 4));
		}

		RelativeLayout radioSearchLayout = findViewById(R.id.layoutRadio);
		RadioGroup radioScopeGroup = findViewById(R.id.radioScopeGroup);
		final MaterialRadioButton radioScopeFirst = findViewById(R.id.radioScopeFirst);
		final MaterialRadioButton radioScopeSecond = findViewById(R.id.radioScopeSecond);

		// Back handling through OnBackPressedCallback
		getOnBackPressedDispatcher().addCallback(this, backCallback);

		// Any stored scope other than DEFAULT_INDEX selects the second radio button, so
		// searchScope is always 0 or 1.
		if (App.instance.config.searchScope == DEFAULT_INDEX) {
			searchScope = 0;
			radioScopeFirst.setChecked(true);
			radioScopeSecond.setChecked(false);
		} else {
			searchScope = 1;
			radioScopeFirst.setChecked(false);
			radioScopeSecond.setChecked(true);
		}
		radioScopeGroup.setOnCheckedChangeListener(new SearchScopeListener(this));

		notFoundImage = findViewById(R.id.imgNotFound);
		emptyText = findViewById(R.id.txtEmptyElement);
		forceSearchText = findViewById(R.id.txtForceSearchTranslation);
		historyContent = findViewById(R.id.historyContent);

		// Initialize Search History
		historyData = new QuerySearchHistory(ActivitySearch.this);
		// History is read once here. Cursor and database are closed right after copying, so later
		// changes go through itemList_History and adapter_history.
		SQLiteDatabase db = historyData.dbHelper.getReadableDatabase();

		ArrayList<HashMap<String, String>> itemList = new ArrayList<>();
		// Descending _id puts the most recently added queries first.
		final Cursor mCursor = db.rawQuery("SELECT  _id,name FROM history ORDER BY _id DESC", null);
		if (mCursor.moveToFirst()) {
			do {
				HashMap<String, String> map = new HashMap<>();
				map.put("id", mCursor.getString(mCursor.getColumnIndex("_id")));
				map.put("name", mCursor.getString(mCursor.getColumnIndex("name")));
				itemList.add(map);
			} while (mCursor.moveToNext());
		}
		mCursor.close();
		db.close();

		itemList_History = itemList;
		historyList = findViewById(R.id.listHistory);

		// Binds each map's "name" value to history_name; getView is overridden only to attach the
		// delete handler to each row.
		adapter_history = new SimpleAdapter(ActivitySearch.this, itemList_History,
				R.layout.search_row_history,
				new String[]{"name"}, new int[]{R.id.history_name}) {
			@SuppressLint("SetTextI18n")
			@Override
			public View getView(final int position, View cnvtView, ViewGroup prnt) {
				View view = super.getView(position, cnvtView, prnt);
				final AppCompatTextView mHistoryName = view.findViewById(R.id.history_name);
				AppCompatImageButton mDelete = view.findViewById(R.id.btn_delete_history);
				// Captures this row's position and displayed name at bind time. Example: deleting
				// "rahmat" shown at position 2 removes every history row named "rahmat" from the
				// database and element 2 from the list, then shows emptyText if nothing remains.
				mDelete.setOnClickListener(v -> {
            String str = mHistoryName.getText().toString();
            // Empty text means there is nothing to match, so no database call is made.
            if (str.isEmpty()) return;

            SQLiteDatabase writableDb = historyData.dbHelper.getWritableDatabase();
            // sqlEscapeString wraps the text in quotes and doubles any single quote inside it, so
            // a name containing an apostrophe still forms a valid WHERE clause.
            writableDb.delete("history", "name=" + DatabaseUtils.sqlEscapeString(str), null);
            writableDb.close();
            itemList_History.remove(position);
            adapter_history.notifyDataSetChanged();
            if (itemList_History.size() <= 0) {
              historyContent.setVisibility(View.GONE);
              emptyText.setVisibility(View.VISIBLE);
            } else {
              historyContent.setVisibility(View.VISIBLE);
              emptyText.setVisibility(View.GONE);
            }
        });

				return view;
			}
		};
		historyList.setAdapter(adapter_history);
		try {
			adapter_history.notifyDataSetChanged();
		} catch (Exception ignored) {}

		// Same visibility rule as after a delete; fast scroll is enabled only when there is
		// history.
		if (itemList_History.size() <= 0) {
			historyContent.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
		} else {
			historyContent.setVisibility(View.VISIBLE);
			historyList.setFastScrollEnabled(true);
			emptyText.setVisibility(View.GONE);
		}

		historyList.setOnItemClickListener(new GridItemClickListener(this, 2));

		AppCompatTextView mClearAll = findViewById(R.id.clearAllHistory);
		mClearAll.setOnClickListener(new KursiClickListener(this, 2));

		expandableList = findViewById(R.id.expandableSearch);
		expandableList.setFastScrollEnabled(true);
		// Starts with the still-empty searchGroups list, an empty query string and the scope
		// chosen above.
		searchAdapter = new SearchAdapter(ActivitySearch.this, searchGroups, "", searchScope);
		expandableList.setAdapter(searchAdapter);
		expandableList.setOnChildClickListener(new SearchChildClickListener(this));
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search, menu);
		SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
		MenuItem item = menu.findItem(R.id.action_search);
		// searchView is assigned only here, after the menu exists, so earlier code must null-check
		// it, as onQueryTextSubmit and onResume do.
		searchView = (SearchView) item.getActionView();
		if (searchManager != null) {
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		}
		// Integer.MAX_VALUE lets the expanded SearchView take the full toolbar width.
		searchView.setMaxWidth(Integer.MAX_VALUE);
		searchView.post(new SearchViewSetup(this, 5));
		// listening to search query text change
		searchView.setOnQueryTextListener(this);
		searchView.setOnCloseListener(new ViewListenerDispatcher(23));
		return true;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// shutdown lets already queued tasks finish but accepts no new ones.
		if (executor != null) {
			executor.shutdown();
		}
		if (backgroundExecutor != null) {
			backgroundExecutor.shutdown();
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// menangani klik pada action bar items
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// Same three cases as backCallback. Relaunching reuses this activity's own intent with
			// no animation and suppressed transitions around finish and start, so the screen
			// resets in place.
			if (restartActivityOnBack) {
				Intent intent = getIntent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				finish();
				AnimCompat.suppressEnterTransition(ActivitySearch.this);
				startActivity(intent);
				AnimCompat.suppressExitTransition(ActivitySearch.this);
				return true;
			} else {
				if (isActivityFromBar) {
					finish();
					AnimCompat.suppressEnterTransition(ActivitySearch.this);
				} else {
					finish();
				}
				return true;
			}
		}
		else if (id == R.id.action_search) {
			// The search item is served by its SearchView action view, so the click is only
			// consumed here.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onPause() {
		// Saving on every pause keeps settings changed here, and onCreate and onResume load them
		// again.
		App.instance.config.save(this);
		super.onPause();
	}

	@Override
	public final boolean onQueryTextChange(String str) {
		// Only records the text; returning false leaves the default SearchView handling in place.
		queryText = str;
		return false;
	}

	@Override
	public final boolean onQueryTextSubmit(String search) {
    int length = 0;

    if (search != null) {
        // Null input keeps length 0 and falls through to the toast. Otherwise the normalized,
        // trimmed text is written back into the view without submitting again, because the second
        // argument is false.
        search = ReaderFix.normalizeQuranName(search).trim();
        length = search.length();

        if (searchView != null) {
            searchView.setQuery(search, false);
        }
    }

    // Check minimum length
    if (length >= 3) {
        startSearch(search);
        return false;
    }

    App.showToast(instance, getString(R.string.search_minimum_text));

    if (searchView != null) {
        searchView.post(new SearchViewSetup(this,0));
    }

    return false;
}

	@Override
	public final void onResume() {
		super.onResume();
		App.instance.config.load(this);
		App.instance.refresh(this);

		final Window window = getWindow();
		final int targetSDK = 30;

		// API 30 and above hide or show both status and navigation bars through
		// WindowInsetsController. Older versions toggle FLAG_FULLSCREEN, which affects only the
		// status bar.
		if (Build.VERSION.SDK_INT >= targetSDK) {
			final WindowInsetsController insetsController = window.getInsetsController();
			if (insetsController != null) {
				if (App.instance.config.fullscreen) {
					insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
					ResourcesLoaderHelper.setSystemBarsBehavior(insetsController);
				} else {
					insetsController.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
				}
			}
		} else {
			// Fullscreen flag for API levels below 30
			final WindowManager.LayoutParams attrs = window.getAttributes();
			if (App.instance.config.fullscreen) {
				attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			} else {
				// Clearing with AND NOT leaves every other window flag untouched.
				attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			window.setAttributes(attrs);
		}

		// Drops SearchView focus on return once a search finished or was cancelled; any exception
		// from clearFocus is ignored.
		if ((searchDone || searchCancelled) && searchView != null) {
			try {
				searchView.clearFocus();
			} catch (Exception ignored) {}
		}
	}

	/**
	 * Opens ActivityQuran at the given sura and aya with extras for flashing that aya and marking
	 * the launch as coming from search; no range check is made here.
	 */
	public final void openVerse(int sura, int aya) {
		Intent quran = new Intent(this, ActivityQuran.class);
		quran.putExtra("PAGING", 1);
		quran.putExtra("SURA", sura);
		quran.putExtra("AYA", aya);
		quran.putExtra("FLASH_AYA", true);
		quran.putExtra("fromSearch", true);
		startActivity(quran);
	}

	public final void startSearch(String search) {
		// All result state is reset before the dialog appears, so flags from a previous search
		// never carry over.
		searchCancelled = false;
		searchDone      = false;
		searchFailed    = false;
		searchResultCount = 0;

		progressDialog2 = new ProgressDialog(this, R.style.AndiDialogProgress);
		progressDialog2.setMessage(getResources().getString(R.string.search_progress));
		progressDialog2.setIndeterminate(false);
		progressDialog2.setCanceledOnTouchOutside(false);
		progressDialog2.setCancelable(true);
		progressDialog2.show();

		// Cleared on the UI thread before the task is queued, so the task starts from an empty
		// list.
		searchGroups.clear();
		restartActivityOnBack = false;

		// If an earlier search is still running, this task waits behind it on the single thread.
		executor.execute(new SearchTask(this, search, 0));
	}
	
	// OnBackPressedCallback
	public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (restartActivityOnBack) {
                Intent intent = getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                AnimCompat.suppressEnterTransition(ActivitySearch.this);
                startActivity(intent);
                AnimCompat.suppressExitTransition(ActivitySearch.this);
            } else if (isActivityFromBar) {
                finish();
                AnimCompat.suppressEnterTransition(ActivitySearch.this);
            } else {
                finish();
            }
        }
    };
}
