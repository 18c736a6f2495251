/*
 * Hosts the Quran reader: a ViewPager2 whose pages run in reverse order shows either one
 * FragmentQuranList per sura, juz or page (ViewerAdapter) or one FragmentQuranMushaf per page
 * (MushafAdapter), chosen by config.readingMode. rebuildPager swaps between the two while keeping
 * the reading position. The fields pagingMode, currentSura and currentAya hold that position;
 * applyPagePosition sets them and moves the pager, while pagerIndexOf and reversePagerIndex
 * convert between pager items and 1-based units. The audio position and repeater range live in the
 * murattalPrefs file, and two broadcast receivers, registered in onResume and removed in onPause,
 * follow playback. Single-sura downloads go from a server check to SingleDownloadService, which is
 * bound in onStart, and its progress callbacks drive the download and extract dialogs.
 */
package com.prirovio.alquran;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.prirovio.alquran.adapters.ArrayWithIconAdapter;
import com.prirovio.alquran.bookmarkoffline.QueryBookmark;
import com.prirovio.alquran.bookmarkoffline.QueryLastRead;
import com.prirovio.alquran.bookmarkoffline.models.BookmarkFolder;
import com.prirovio.alquran.bookmarkonline.AuthExport;
import com.prirovio.alquran.data.MetaData;
import com.prirovio.alquran.interfaces.CheckServerInterface;
import com.prirovio.alquran.interfaces.MsgDownloadInterface;
import com.prirovio.alquran.items.dm.CurrentProgressItem;
import com.prirovio.alquran.items.dm.ErrorOccurredItem;
import com.prirovio.alquran.items.dm.GenericItem;
import com.prirovio.alquran.items.dm.ToDownloadItem;
import com.prirovio.alquran.services.MurattalService;
import com.prirovio.alquran.services.SingleDownloadService;
import com.prirovio.alquran.tasks.CheckServerIsOn;
import com.prirovio.alquran.utils.DLUtils;
import com.prirovio.alquran.utils.ReaderFix;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.ApiCompat;
import unnamed.BookmarkDialogListener;
import unnamed.BottomSheetShowListener;
import unnamed.DismissClickListener;
import unnamed.DialogConfirmListener;
import unnamed.ListScrollRunnable;
import unnamed.QuranCallbacks;
import unnamed.QuranPageRunnable;
import unnamed.QuranRunnable;
import unnamed.RepeaterDismissListener;
import unnamed.ResourcesLoaderHelper;
import unnamed.ScrollToAyaRunnable;
import unnamed.ServerCheckRunnable;
import unnamed.UiActionRunnable;
import unnamed.ActivityActionListener;
import unnamed.MarkOptionsClickListener;
import unnamed.SingleDownloadCancelListener;
import unnamed.ViewListenerDispatcher;

public class ActivityQuran extends ActivityBase implements CheckServerInterface, MsgDownloadInterface
{
	/**
	 * Serves both as a zero index and as a base value: NO_INDEX + 1 is the fallback sura 1, and
	 * indexOf(...) >= NO_INDEX tests list membership.
	 */
	public static final int NO_INDEX = 0;
	// Variabel state fragment khusus mode mushaf
	public MushafAdapter mushafAdapter;
	/**
	 * Set to this in onCreate. The download and server callbacks use it as their context and for
	 * their isFinishing check, so they must not run before onCreate.
	 */
	public ActivityQuran activityInstance;
	/**
	 * downloadDialog is created in onCheckServerIsDone and updated by update(). extractDialog
	 * replaces it in successDownload and is closed by successExtract or error().
	 */
	public ProgressDialog downloadDialog, extractDialog;
	public LinearLayout playerArea, autoScrollArea;
	/**
	 * Across this class, murattalPrefs holds "jdskj" (paging mode), "uwnsl" and "mskdj" (audio
	 * sura and aya), the repeater start "nldsk"/"bisdd" and end "klsdf"/"nsdkj", the flag "uidfk"
	 * and the scroll speed "spausc". remoteConfigPrefs holds "cloudNeedChange".
	 */
	public SharedPreferences murattalPrefs, remoteConfigPrefs;
	public SharedPreferences.Editor murattalPrefsEditor;
	public AppCompatImageButton playButton, scrollPauseButton, scrollMinusButton, scrollPlusButton;
	public ProgressDialog loadingDialog;
	public AppCompatTextView titleBar;
	public AppCompatTextView infoPlayerText;
	public TabLayoutMediator tabMediator;
	public TabLayout tabLayout;
	public ViewPager2 viewPager;
	public ViewerAdapter viewerAdapter;
	/**
	 * pagingMode is 1 for sura, 2 for juz and 3 for page units, which is the same code passed as
	 * the first argument to metaData.positionOf and startMarkOf. lastSura is the sura of the last
	 * page selected and is the fallback of getCurrentSura.
	 */
	public int pagingMode, currentSura, currentAya, lastSura;
	/**
	 * The readingMode the pager was last built for. onResume compares it with the freshly loaded
	 * config to decide whether rebuildPager must run.
	 */
	public int lastPagerMode;
	public QueryLastRead lastReadQuery;
	public QueryBookmark bookmarkQuery;
	/**
	 * Bound to the main looper, so idleFlagRunnable posted from onUserInteraction runs on the UI
	 * thread.
	 */
	public final Handler uiHandler = new Handler(Looper.getMainLooper());
	public MetaData.Mark pendingMark;
	/**
	 * Comes only from the FLASH_AYA intent extra. When it is true, onCreate schedules a highlight
	 * of the opening aya.
	 */
	public boolean flashAyaOnOpen = false;
	/**
	 * True between onServiceConnected and onStop or a disconnect. onStop unbinds only when it is
	 * set.
	 */
	public boolean serviceBound = false;
	/**
	 * Registered in onCreate. ViewPager2 also calls it when applyPagePosition changes the item
	 * through setCurrentItem, not only when the user swipes.
	 */
	public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback()
	{
		@Override
		public void onPageSelected(int position)
		{
			// 1. Mode mushaf: segarkan area player, halaman dan judul
			if (App.instance.config.readingMode == 1)
			{
				updatePlayerArea();

				// QuranRunnable code 2 is posted to the pager's queue, so it runs after this
				// callback has returned.
				if (App.instance.config.readingMode == 1 && mushafAdapter != null)
				{
					viewPager.post(new QuranRunnable(ActivityQuran.this, 2));
				}

				updateTitle();
				return;
			}

			// flg is null in mushaf mode or while no list fragment is attached.
			// reversePagerIndex(position - 1) works out to count - position, the 1-based unit
			// number: with 114 suras, position 0 gives unit 114 and position 113 gives unit 1.
			FragmentQuranList flg = findViewerFragment();
			// Pager positions are reversed, so the page index is mapped back through
			// reversePagerIndex before use; the unit's first aya gives the sura of a juz or page.
			MetaData.Mark unitStart = App.instance.metaData.startMarkOf(pagingMode, ActivityQuran.this.reversePagerIndex(position - 1));
			int suraNumber = unitStart.sura;

			// 2. Posisi audio murattal
			if (MurattalService.isRunning)
			{
				// While audio runs, only currentSura follows the page and the list is redrawn.
				// Otherwise the unit's first aya and the paging mode are written to murattalPrefs,
				// which is the position togglePlayback later reads.
				currentSura = suraNumber;
				if (flg != null) flg.refreshList();
			}
			else
			{
				murattalPrefsEditor.putInt("jdskj", ActivityQuran.this.pagingMode);
				murattalPrefsEditor.putInt("uwnsl", suraNumber);
				murattalPrefsEditor.putInt("mskdj", unitStart.aya);
				murattalPrefsEditor.apply();
			}

			// 3. Update State Dasar
			if (ActivityQuran.this.pagingMode == 1)
			{
				// Only sura paging moves currentSura here. lastSura follows the page in every
				// mode.
				currentSura = suraNumber;
			}
			lastSura = suraNumber;
			ActivityQuran.this.updatePlayerArea();

			// 4. Manajemen UI Fragment
			if (flg != null)
			{
				// A running auto-scroll is stopped on every page change, and the auto-scroll bar
				// is then shown or hidden to match.
				if (flg.autoScrolling) flg.stopAutoScroll();
				ActivityQuran.this.updateAutoScrollArea();
			}

			// 5. Update judul dari fragment yang sedang tampil
			if (flg != null)
			{
				if (flg.layoutManager != null && flg.quranAdapter != null)
				{
					// findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) before
					// the list has laid out rows. In that case ListScrollRunnable code 2 is posted
					// to set the title later.
					int mvp = flg.layoutManager.findFirstVisibleItemPosition();
					if (mvp >= 0 && mvp < flg.quranAdapter.getItemCount())
					{
						flg.updateTitle(mvp);
					}
					else
					{
						// Posisi belum valid, coba lagi lewat post
						if (flg.recyclerView != null)
						{
							flg.recyclerView.post(new ListScrollRunnable(flg, 2));
						}
					}
				}
			}
			else
			{
				// Tanpa fragment, pakai updateTitle global agar judul atas tetap sinkron
				ActivityQuran.this.updateTitle();
			}
		}
	};

	/** Nomor ayat untuk teks arab: glyph khusus (font jenis 0) atau angka arab. */
	public static String formatAyaNumber(int number)
	{
		// Font jenis 0 memakai glyph nomor ayat di area Private Use (U+E000 dst.)
		if (App.instance.config.arabicScript == 0) return String.valueOf((char) (number + 57344));
		// Example for 12: the characters '1' (49) and '2' (50) become 1633 and 1634, the
		// Arabic-Indic one and two.
		StringBuilder digits = new StringBuilder(Integer.toString(number));
		// Geser digit ASCII ke digit Arab-Indic
		for (int i = 0; i < digits.length(); i++)
			digits.setCharAt(i, (char) (digits.charAt(i) + 1584));
		// On SDK 32 and below, the digit string is reversed, so 12 comes out as two followed by
		// one.
		if (Build.VERSION.SDK_INT <= 32) digits.reverse();
		return "\u202f" + digits + "\u202f";
	}

	/**
	 * In mushaf mode, returns the sura where the current page starts, with the page number given
	 * by count - currentItem. In list mode, returns the first visible row's sura. An exception, or
	 * a list mark whose sura is not positive, falls back to lastSura, and to 1 when lastSura is
	 * not positive either.
	 */
	@Override
	public final int getCurrentSura()
	{
		try
		{
			if (App.instance.config.readingMode == 1 && mushafAdapter != null && viewPager != null)
			{
				int idx = mushafAdapter.getItemCount() - viewPager.getCurrentItem();
				MetaData.Mark mark = App.instance.metaData.startMarkOf(3, idx);
				return mark.sura;
			}
			else
			{
				FragmentQuranList flg = findViewerFragment();
				if (flg != null)
				{
					MetaData.Mark mark = flg.getFirstVisibleMark();
					if (mark.sura > 0) return mark.sura;
				}
			}
		}
		catch (Exception ignored) { }
		return lastSura > 0 ? lastSura : ActivityQuran.NO_INDEX + 1;
	}

	/**
	 * type 2 forces mushaf mode with page paging. The config is saved, and rebuildPager runs while
	 * lastPagerMode still names the old mode, so the position is read from the old layout. In
	 * mushaf mode every type stays on pages and highlights the aya with 16 retries. In list mode,
	 * type 1 selects juz paging and any other type selects sura paging.
	 */
	@Override
	public final void onPositionSelected(int sura, int aya, int type)
	{
		boolean isMushafMode = App.instance.config.readingMode == 1;

		if (type == 2)
		{
			if (!isMushafMode)
			{
				App.instance.config.readingMode = 1;
				App.instance.config.save(ActivityQuran.this);
				pagingMode = 3;
				rebuildPager();
			}
			applyPagePosition(3, sura, aya);
			highlightAya(sura, aya, 16);
			return;
		}

		if (isMushafMode)
		{
			applyPagePosition(pagingMode, sura, aya);
			highlightAya(sura, aya, 16);
			return;
		}

		final int reqPaging = type == 1 ? 2 : 1;

		if (reqPaging != pagingMode)
		{
			if (viewPager != null)
			{
				pagingMode = reqPaging;
				currentSura = sura;
				currentAya = aya;

				// ViewerAdapter.getItemCount depends on pagingMode, so a new adapter is set. The
				// old tab mediator is detached first so it stops tracking the pager, and a new one
				// is attached for the new count.
				viewerAdapter = new ViewerAdapter(ActivityQuran.this);
				viewPager.setAdapter(viewerAdapter);

				if (tabMediator != null)
				{
					tabMediator.detach();
					tabMediator = null;
				}
				// Tabs are a third of the screen width, e.g. 360 px on a 1080 px wide display.
				int tabWidth = getResources().getDisplayMetrics().widthPixels / 3;
				tabMediator = new TabLayoutMediator(tabLayout, viewPager, new QuranTabConfigurator(this, tabWidth, 2));
				tabMediator.attach();

				applyPagePosition(reqPaging, sura, aya);
				updateTitle();
			}
		}
		else
		{
			applyPagePosition(pagingMode, sura, aya);
		}
		// If the list fragment is not visible yet, scrollToAya re-posts itself through the pager
		// up to 16 times.
		scrollToAya(sura, aya, 16);
	}

	/**
	 * Lets background callers run QuranRunnable code 4 on the main thread.
	 */
	@Override
	public final void refreshOnUiThread()
	{
		runOnUiThread(new QuranRunnable(ActivityQuran.this, 4));
	}

	/**
	 * Receives the chosen server number after the server check. Numbers 1, 2 and 3 pick their own
	 * URL, and any other value falls back to server one. The package URL is the server URL plus
	 * the audio sura from "uwnsl", padded to three digits: sura 7 gives "007.zip".
	 */
	@Override
	public final void onCheckServerIsDone(int serverNumber)
	{
		// Showing a dialog for a finishing activity would fail for lack of a live window, so
		// nothing happens then.
		if (!activityInstance.isFinishing())
		{
			int sura = murattalPrefs.getInt("uwnsl", 1);
			String urlServer;
			if (serverNumber == 1 ||
				serverNumber == 2 ||
				serverNumber == 3)
			{
				urlServer = serverNumber == 1 ? App.serverUrlOne(activityInstance) :
								serverNumber == 2 ? App.serverUrlTwo(activityInstance) :
								App.serverUrlThree(activityInstance);
			}
			else
			{
				urlServer = App.serverUrlOne(activityInstance);
			}
			String suraName = App.getSuraName(activityInstance, sura);
			// Locale.ENGLISH keeps ASCII digits in the folder name whatever the device locale is.
			String folderName = String.format(Locale.ENGLISH, "%03d", sura);
			String packageUrl = urlServer + folderName + ".zip";
			String titleDesc = activityInstance.getResources().getString(R.string.msg_loading_download, App.qariName(activityInstance, App.instance.config.qari), suraName);
			downloadDialog = new ProgressDialog(activityInstance, R.style.AndiDialogProgress);
			downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			downloadDialog.setMessage(titleDesc);
			// Back press cancels and runs SingleDownloadCancelListener with the folder, name and
			// URL. A touch outside the dialog does not cancel it.
			downloadDialog.setCancelable(true);
			downloadDialog.setCanceledOnTouchOutside(false);
			downloadDialog.setProgress(ActivityQuran.NO_INDEX);
			// Progress is shown in percent
			downloadDialog.setMax(100);
			// Mode determinate
			downloadDialog.setIndeterminate(false);
			// Matikan teks angka bawaan (biar nggak ada teks "0/100")
			downloadDialog.setProgressNumberFormat(null);
			// Pasang fitur onCancel
			downloadDialog.setOnCancelListener(new SingleDownloadCancelListener(this, folderName, suraName, packageUrl));
			// Tampilkan Dialog
			if (!downloadDialog.isShowing()) downloadDialog.show();
			// Jalankan service download
			ToDownloadItem itemToDownload = new ToDownloadItem(folderName, suraName);
			// The item travels in the intent under "key_single_download". If starting the service
			// throws, the error is ignored and the progress dialog stays open.
			itemToDownload.url = packageUrl;
			try
			{
				Intent intent = new Intent(activityInstance, SingleDownloadService.class);
				intent.putExtra("key_single_download", itemToDownload);
				activityInstance.startService(intent);
			} catch (Exception ignored) {}
		}
	}

	// Penerima info status pemutaran murattal
	public final BroadcastReceiver playbackReceiver = new BroadcastReceiver()
	{
		// Intents without extras are ignored. In list mode the visible fragment is redrawn, the
		// pager moves to the audio position in murattalPrefs, and the list scrolls to
		// scrollOffsetOf that aya. In mushaf mode the pager moves to the page holding that aya. In
		// either mode, missing audio for the aya opens the corrupt dialog when the sura folder
		// exists, and the download dialog when it does not.
		@Override
		public void onReceive(Context context, Intent intent)
		{
			Bundle data = intent.getExtras();
			if (data != null)
			{
				// Registered on this activity only; the activity itself is checked, as the context
				// handed in may be its base context.
				if (!ActivityQuran.this.isFinishing())
				{
					ActivityQuran.this.updatePlayerArea();
					ActivityQuran.this.updatePlayButton();
					// Update fragment (untuk mode viewer)
					FragmentQuranList flg = ActivityQuran.this.findViewerFragment();
					if (flg != null && flg.isVisible())
					{
						flg.refreshList();
						int targetSura = ActivityQuran.this.murattalPrefs.getInt("uwnsl", 1);
						int targetAya = ActivityQuran.this.murattalPrefs.getInt("mskdj", 1);
						ActivityQuran.this.applyPagePosition(ActivityQuran.this.pagingMode, targetSura, targetAya);
						// The fragment is looked up again because applyPagePosition may have moved
						// the pager to another item.
						flg = ActivityQuran.this.findViewerFragment();
						if (flg != null && flg.isVisible())
						{
							int offset = ActivityQuran.this.scrollOffsetOf(targetSura, targetAya);
							// The row from scrollOffsetOf is placed at the top edge with no pixel
							// offset. ListScrollRunnable code 0 then runs after that scroll is
							// queued.
							flg.layoutManager.scrollToPositionWithOffset(offset, ActivityQuran.NO_INDEX);
							if (flg.recyclerView != null) flg.recyclerView.post(new ListScrollRunnable(flg, ActivityQuran.NO_INDEX));
						}
						String keyDownload = App.audioKey(targetSura, targetAya);
						if (App.isSuraFolderPresent(ActivityQuran.this, targetSura) && !App.isAudioAvailable(ActivityQuran.this, keyDownload))
						{
							ActivityQuran.this.showSuraCorruptDialog(targetAya);
						}
						else if (!App.isSuraFolderPresent(ActivityQuran.this, targetSura) && !App.isAudioAvailable(ActivityQuran.this, keyDownload))
						{
							ActivityQuran.this.showSuraDownloadDialog();
						}
					}
					// Update mode mushaf
					if (App.instance.config.readingMode == 1 && ActivityQuran.this.mushafAdapter != null)
					{
						int surahFromService = ActivityQuran.this.murattalPrefs.getInt("uwnsl", 1);
						int ayaFromService = ActivityQuran.this.murattalPrefs.getInt("mskdj", 1);
						// Konversi surah + aya → halaman absolut → posisi pager
						int targetPosition = ActivityQuran.this.pagerIndexOf(surahFromService, ayaFromService);
						ActivityQuran.this.currentSura = surahFromService;
						ActivityQuran.this.currentAya  = ayaFromService;
						// The pager moves without animation, and only when the target item differs
						// from the current one.
						if (ActivityQuran.this.viewPager.getCurrentItem() != targetPosition) ActivityQuran.this.viewPager.setCurrentItem(targetPosition, false);
						// Cek file audio
						String keyDownload = App.audioKey(surahFromService, ayaFromService);
						if (App.isSuraFolderPresent(ActivityQuran.this, surahFromService) && !App.isAudioAvailable(ActivityQuran.this, keyDownload))
						{
							ActivityQuran.this.showSuraCorruptDialog(ayaFromService);
						}
						else if (!App.isSuraFolderPresent(ActivityQuran.this, surahFromService) && !App.isAudioAvailable(ActivityQuran.this, keyDownload))
						{
							ActivityQuran.this.showSuraDownloadDialog();
						}
						if (App.instance.config.readingMode == 1 && ActivityQuran.this.mushafAdapter != null)
						{
							ActivityQuran.this.viewPager.post(new QuranRunnable(ActivityQuran.this, 2));
						}
					}
				}
			}
		}
	};

	// Penerima sinyal untuk menyegarkan area player
	public final BroadcastReceiver uiRefreshReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (!ActivityQuran.this.isFinishing())
			{
				ActivityQuran.this.updatePlayerArea();
			}
		}
	};

	/**
	 * Stores the mode, sura and aya, asks fragments that already exist to redraw with that state,
	 * then jumps without animation to pagerIndexOf(sura, aya). viewPager must already be set. The
	 * toolbar title is not touched here, so callers that need it call updateTitle themselves.
	 */
	public final void applyPagePosition(int mode, int sura, int aya)
	{
		pagingMode = mode;
		currentSura = sura;
		currentAya = aya;
		// Segarkan konten fragment yang sudah ada sebelum setCurrentItem
		try
		{
			if (App.instance.config.readingMode != 1)
			{
				if (viewerAdapter != null) viewerAdapter.notifyDataSetChanged();
			}
			else if (mushafAdapter != null)
			{
				// getFragment returns null for pages not created yet, so only live mushaf pages
				// re-render. Any exception in this refresh is swallowed, so the jump below still
				// happens.
				for (int p = 0, n = mushafAdapter.getItemCount(); p < n; p++)
				{
					FragmentQuranMushaf fm = mushafAdapter.getFragment(p);
					if (fm != null) fm.renderContent();
				}
				mushafAdapter.notifyDataSetChanged();
			}
		} catch (Exception ignored) {}
		int position = pagerIndexOf(sura, aya);
		viewPager.setCurrentItem(position, false);
		// In list mode, UiActionRunnable code 1 is posted to tabLayout with the new item, to sync
		// the tab strip once the pager has moved.
		if (App.instance.config.readingMode != 1 && viewPager != null && tabLayout != null)
			tabLayout.post(new UiActionRunnable(ActivityQuran.this, viewPager.getCurrentItem(), 1));
		updatePlayerArea();
	}

	/**
	 * Stops the service twice over: through its own stop call when it reports running, and through
	 * stopService in every case. The play icon is then refreshed from MurattalService.state.
	 */
	public final void stopMurattal()
	{
		if (MurattalService.isRunning)
		{
			MurattalService.stop(this);
		}
		Intent svc = new Intent(this, MurattalService.class);
		stopService(svc);
		updatePlayButton();
	}

	/**
	 * Swaps the pager between viewer and mushaf mode according to config.readingMode while keeping
	 * the reading position. The position is read from the old layout, so lastPagerMode must still
	 * describe it when this runs.
	 */
	public final void rebuildPager()
	{
		// Before onCreate has created the pager there is nothing to rebuild.
		if (viewPager == null) return;
		// Simpan posisi surat + aya sebelum pager di-rebuild
		int savedSura = currentSura;
		int savedAya  = currentAya;
		// Nilai mode mushaf
		if (lastPagerMode == 1)
		{
			if (mushafAdapter != null)
			{
				// With n pages, pager item 0 is page n and item n - 1 is page 1, so n -
				// currentItem is the page number whose start mark is saved.
				int n = mushafAdapter.getItemCount();
				int logicalPosition = n - viewPager.getCurrentItem();
				com.prirovio.alquran.data.MetaData.Mark suraMark = App.instance.metaData.startMarkOf(
					3, logicalPosition);
				savedSura = suraMark.sura;
				savedAya  = suraMark.aya;
			}
		}
		else
		{
			// In list layout, the first visible row of the current fragment replaces the saved
			// position only when its sura is positive. Otherwise currentSura and currentAya stay
			// as they were.
			try {
				// FragmentStateAdapter tags each fragment "f" plus its item id, and the default
				// item id equals the position.
				String tag = "f" + viewPager.getCurrentItem();
				Fragment fg = getSupportFragmentManager().findFragmentByTag(tag);
				if (fg instanceof FragmentQuranList)
				{
					com.prirovio.alquran.data.MetaData.Mark fmark = ((FragmentQuranList) fg).getFirstVisibleMark();
					if (fmark.sura > 0)
					{
						savedSura = fmark.sura;
						savedAya  = fmark.aya;
					}
				}
			} catch (Exception ignored) {}
		}
		// Decided from config, which onPositionSelected or another screen may already have
		// changed.
		boolean toMushaf = App.instance.config.readingMode == 1;
		// Update tombol toggle di toolbar dan posisi tombol Auto Scroll
		AppCompatImageButton btnToggle = findViewById(R.id.buttonToggleMushaf);
		View btnAutoScroll = findViewById(R.id.buttonAutoScroll);
		if (btnToggle != null) btnToggle.setImageResource(toMushaf ? R.drawable.ic_menu_qc_toogle_list : R.drawable.ic_menu_qc_toogle_mushaf);
		if (btnAutoScroll != null) btnAutoScroll.setVisibility(toMushaf ? View.GONE : View.VISIBLE);
		// Header mode mushaf
		View mushafHeader = findViewById(R.id.mushafHeader);
		// Update UI visibility: sembunyikan tab di mode mushaf, tampilkan header sebagai gantinya
		if (toMushaf)
		{
			tabLayout.setVisibility(View.GONE);
			if (mushafHeader != null) mushafHeader.setVisibility(View.VISIBLE);
		}
		else
		{
			if (mushafHeader != null) mushafHeader.setVisibility(View.GONE);
			tabLayout.setVisibility(View.VISIBLE);
		}
		// Pasang adapter & mediator yang sesuai mode
		if (toMushaf)
		{
			// Each adapter is created once and then reused across switches. Only the one matching
			// the new mode is attached.
			if (mushafAdapter == null) mushafAdapter = new MushafAdapter(ActivityQuran.this);
			viewPager.setAdapter(mushafAdapter);
		}
		else
		{
			if (viewerAdapter == null) viewerAdapter = new ViewerAdapter(ActivityQuran.this);
			viewPager.setAdapter(viewerAdapter);
		}
		// Lepas mediator tab lama
		if (tabMediator != null) { tabMediator.detach(); tabMediator = null; }
		// Pasang TabLayoutMediator untuk mode viewer
		if (!toMushaf)
		{
			// Only list mode gets a tab mediator. In mushaf mode it stays null and the header
			// views replace the tabs.
			int tabWidth = getResources().getDisplayMetrics().widthPixels / 3;
			tabMediator = new TabLayoutMediator(tabLayout, viewPager,
								new QuranTabConfigurator(this, tabWidth, 1));
			tabMediator.attach();
		}
		// Keluar dari mushaf: paging halaman (3) dikembalikan ke paging surat (1)
		if (!toMushaf && pagingMode == 3)
			pagingMode = 1;
		// Terapkan posisi dengan surat + aya yang tersimpan dari sebelum rebuild
		applyPagePosition(pagingMode, savedSura, savedAya);
		// Perbarui judul toolbar dan subtitle (updateTitle tidak dipanggil oleh applyPagePosition)
		updateTitle();
		// Sinkronisasi lastPagerMode agar onResume tidak rebuild dua kali
		lastPagerMode = App.instance.config.readingMode;
	}

	/**
	 * In mushaf mode, the title shows the page number and the header views show the sura and juz.
	 * In list mode, the title and subtitle are chosen by pagingMode. Any exception is swallowed
	 * and leaves the previous text in place.
	 */
	public final void updateTitle()
	{
		if (App.instance.config.readingMode == 1)
		{
			try
			{
				if (titleBar == null) titleBar = findViewById(R.id.titleBar);
				if (titleBar != null && mushafAdapter != null)
				{
					// Header texts are 12 sp times the factor returned for 1.5f, while the title
					// itself stays at 16 sp.
					float scaleFactor = FragmentQuranMushaf.scaleFactor(ActivityQuran.this, 1.5f);
					titleBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					int n = mushafAdapter.getItemCount();
					// pg is the 1-based page number, so pageStarts is read at pg - 1. Entries 0
					// and 1 of that row are the page's first sura and aya, used to find its juz.
					int pg = n - viewPager.getCurrentItem();
					int rawFirstSura = App.instance.metaData.pageStarts[pg - 1][0];
					int rawFirstAya  = App.instance.metaData.pageStarts[pg - 1][1];
					int juz = App.instance.metaData.positionOf(2, rawFirstSura, rawFirstAya);
					com.prirovio.alquran.data.MetaData.Mark suraMark =
						App.instance.metaData.startMarkOf(3, pg);
					int sura = suraMark.sura;
					// sura_name is indexed from 0, hence sura - 1 below.
					String[] suraNames = getResources().getStringArray(R.array.sura_name);
					titleBar.setText(getString(R.string.tab_page) + " " + pg);
					AppCompatTextView tvSurahName = findViewById(R.id.tvSurahName);
					AppCompatTextView tvJuzName   = findViewById(R.id.tvJuzName);
					if (tvSurahName != null)
					{
						tvSurahName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * scaleFactor);
						tvSurahName.setText(getString(R.string.tab_sura) + " " + suraNames[sura - 1]);
					}
					if (tvJuzName != null)
					{
						tvJuzName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * scaleFactor);
						tvJuzName.setText(getString(R.string.tab_juz) + " " + juz);
					}
				}
			}
			catch (Exception ignored) {}
			// Sembunyikan subtitle di mode mushaf
			hideSubtitle();
			return;
		}
		try
		{
			int arrayPosition = NO_INDEX;
			ViewPager2 pager = viewPager;
			if (pager != null)
			{
				// This works out to count - currentItem, the 1-based unit number. A result of 0 or
				// less is clamped to 1.
				arrayPosition = reversePagerIndex(pager.getCurrentItem() - 1);
			}
			if (arrayPosition <= NO_INDEX) arrayPosition = NO_INDEX + 1;
			if (titleBar == null) titleBar = findViewById(R.id.titleBar);
			AppCompatTextView view = titleBar;
			if (view != null)
			{
				view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
				// Hitung juz & sura untuk subtitle teks
				String titleMain, titleSub;
				// For a juz, the title shows the page of its first aya and the subtitle the name
				// of the sura it starts in.
				if (pagingMode == 2)
				{
					// Record = juz — ambil sura & aya pertama di juz ini
					com.prirovio.alquran.data.MetaData.Mark pgMark = App.instance.metaData.startMarkOf(2, arrayPosition);
					int pgNum = App.instance.metaData.positionOf(3, pgMark.sura, pgMark.aya);
					titleMain = getString(R.string.tab_page) + " " + pgNum;
					titleSub  = getString(R.string.tab_sura) + " " + App.getSuraName(this, pgMark.sura);
				}
				else if (pagingMode == 3)
				{
					// Record = halaman - tampilkan halaman + juz di judul
					com.prirovio.alquran.data.MetaData.Mark pgMark = App.instance.metaData.startMarkOf(3, arrayPosition);
					int juzNum = App.instance.metaData.positionOf(2, pgMark.sura, pgMark.aya);
					titleMain = getString(R.string.tab_page) + " " + arrayPosition
								+ ", " + getString(R.string.tab_juz) + " " + juzNum;
					titleSub  = "";
				}
				else
				{
					// Record = surat - tampilkan halaman dan juz dari ayat pertamanya
					int firstSuraOfJuz = App.instance.metaData.positionOf(2, arrayPosition, 1);
					int firstPageOfJuz = App.instance.metaData.positionOf(3, arrayPosition, 1);
					titleMain = getString(R.string.tab_page) + " " + firstPageOfJuz;
					titleSub  = getString(R.string.tab_juz)  + " " + firstSuraOfJuz;
				}
				view.setText(titleMain);
				// Page paging leaves titleSub empty, which hides the subtitle view instead of
				// showing a blank line.
				if (titleSub.isEmpty()) hideSubtitle();
				else showSubtitle(titleSub);
			}
		} catch (Exception ignored) {}
	}
	/**
	 * The order of steps matters here. The config is loaded before super.onCreate. Prefs and views
	 * are fetched before updatePlayerArea. The adapter is chosen from readingMode before any tab
	 * mediator is attached. applyPagePosition runs only after viewPager, the adapter and
	 * pageChangeCallback all exist.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		App.instance.config.load(ActivityQuran.this);
		super.onCreate(savedInstanceState);
		activityInstance = this;
		setContentView(R.layout.activity_quran);
		// Mengikuti margin statusbar
		RelativeLayout rootLayout = findViewById(R.id.rootView);
		ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new ViewListenerDispatcher(21));
		// Inisialisasi di thread terpisah
		new Thread(new QuranRunnable(ActivityQuran.this, 0)).start();
		// Toolbar paling atas
		Toolbar toolbarCustom = findViewById(R.id.toolbarCustom);
		toolbarCustom.setNavigationOnClickListener(new ActivityActionListener(ActivityQuran.this, 2));
		titleBar = findViewById(R.id.titleBar);
		tabLayout = findViewById(R.id.tabLayout);
		// Both preference files are opened before any method that reads them, such as
		// updatePlayerArea and normalizeRepeater, can run.
		murattalPrefs = getSharedPreferences("murattal_audio_by_dev", Context.MODE_PRIVATE);
		murattalPrefsEditor = murattalPrefs.edit();
		bookmarkQuery = new QueryBookmark(this);
		lastReadQuery = new QueryLastRead(this);
		remoteConfigPrefs = getSharedPreferences("remote_config_by_dev", Context.MODE_PRIVATE);
		// Area player (bar audio)
		playerArea = findViewById(R.id.playerArea);
		// Both bars start hidden. updatePlayerArea shows the player bar only while
		// MurattalService.isRunning.
		playerArea.setVisibility(View.GONE);
		infoPlayerText = findViewById(R.id.infoPlayer);
		autoScrollArea = findViewById(R.id.autosSrollArea);
		autoScrollArea.setVisibility(View.GONE);
		// Ambil posisi halaman Quran saat rotasi layar
		int startAction = 0;
		// A saved instance state wins over the intent. Intent defaults are paging 1, sura 1, aya 1
		// and action 0.
		if (savedInstanceState != null)
		{
			// Mode paging tersimpan saat layar berputar
			pagingMode = savedInstanceState.getInt("PAGING");
			currentSura = savedInstanceState.getInt("SURA");
			currentAya = savedInstanceState.getInt("AYA");
			// onSaveInstanceState writes no "SURA_ACTION", so after a recreation getInt returns 0
			// and the start action is not repeated.
			startAction = savedInstanceState.getInt("SURA_ACTION");
		}
		else
		{
			// Inisialisasi!
			Intent intent = getIntent();
			// Dari milih akhir, baca Alquran atau aksi lain
			pagingMode = intent.getIntExtra("PAGING", 1);
			currentSura = intent.getIntExtra("SURA", 1);
			currentAya = intent.getIntExtra("AYA", 1);
			startAction = intent.getIntExtra("SURA_ACTION", 0);
			// Flag highlight ayat saat dibuka
			flashAyaOnOpen = intent.getBooleanExtra("FLASH_AYA", false);
		}
		// Kalau audio lagi nyala, baca posisi terakhirnya
		if (MurattalService.isRunning)
		{
			// A running audio service overrides both sources with the position stored under
			// "jdskj", "uwnsl" and "mskdj".
			int savedPagingMode = murattalPrefs.getInt("jdskj", 1);
			int savedCurrentSura = murattalPrefs.getInt("uwnsl", 1);
			int savedCurrentAya = murattalPrefs.getInt("mskdj", 1);
			pagingMode = savedPagingMode;
			currentSura = savedCurrentSura;
			currentAya = savedCurrentAya;
		}
		// Tombol-tombol di toolbar atas
		AppCompatImageButton buttonSetting = findViewById(R.id.buttonSetting);
		buttonSetting.setOnClickListener(new ActivityActionListener(ActivityQuran.this, 3));
		View buttonAutoScroll = findViewById(R.id.buttonAutoScroll);
		buttonAutoScroll.setOnClickListener(new ActivityActionListener(ActivityQuran.this, 4));
		View buttonGoToSura = findViewById(R.id.buttonGoToSura);
		buttonGoToSura.setOnClickListener(new ActivityActionListener(ActivityQuran.this, 5));
		AppCompatImageButton buttonToggleMushaf = findViewById(R.id.buttonToggleMushaf);
		// In mushaf mode the toggle shows the list icon and auto-scroll is hidden. In list mode it
		// shows the mushaf icon.
		boolean toMushaf = App.instance.config.readingMode == 1;
		if (toMushaf)
		{
			buttonToggleMushaf.setImageResource(R.drawable.ic_menu_qc_toogle_list);
			buttonAutoScroll.setVisibility(View.GONE);
			buttonGoToSura.setVisibility(View.VISIBLE);
		}
		else
		{
			buttonToggleMushaf.setImageResource(R.drawable.ic_menu_qc_toogle_mushaf);
			buttonAutoScroll.setVisibility(View.VISIBLE);
		}
		buttonToggleMushaf.setOnClickListener(new ActivityActionListener(ActivityQuran.this, 6));
		updatePlayerArea();
		// Surat terakhir yang dibuka
		lastSura = currentSura;
		// Inisialisasi ViewPager dan load Adapter sesuai mode
		viewPager = findViewById(R.id.pagerQuran);
		viewPager.setOffscreenPageLimit(1); // preload 1 fragment kiri-kanan
		viewPager.setClipChildren(false); // fragment tidak di-clip saat animasi geser
		if (App.instance.config.readingMode == 1)
		{
			mushafAdapter = new MushafAdapter(ActivityQuran.this);
			viewPager.setAdapter(mushafAdapter);
		}
		else
		{
			viewerAdapter = new ViewerAdapter(ActivityQuran.this);
			viewPager.setAdapter(viewerAdapter);
		}
		// With this recorded here, onResume rebuilds only when another screen has changed
		// readingMode since the pager was built.
		lastPagerMode = App.instance.config.readingMode; // lacak awal mode
		viewPager.registerOnPageChangeCallback(pageChangeCallback);
		// Tab layout (Halaman, Juz, Surat) — header gabungan hanya ada di mode mushaf
		View mushafHeader = findViewById(R.id.mushafHeader);
		if (App.instance.config.readingMode == 1)
		{
			tabLayout.setVisibility(View.GONE);
			if (mushafHeader != null) mushafHeader.setVisibility(View.VISIBLE);
		}
		else
		{
			// Sembunyikan header gabungan, tampilkan tab layout
			if (mushafHeader != null) mushafHeader.setVisibility(View.GONE);
			tabLayout.setVisibility(View.VISIBLE);
			// Mode normal: pasang tab layout langsung di sini
			int tabWidth = getResources().getDisplayMetrics().widthPixels / 3;
			tabMediator = new TabLayoutMediator(tabLayout, viewPager,
								new QuranTabConfigurator(this, tabWidth, 0));
			tabMediator.attach();
		}
		updatePlayerArea();
		// Area player bar murattal (tombol ganti surat, play, stop, dll.)
		ImageButton prevButton = findViewById(R.id.prevButton);
		prevButton.setOnClickListener(new ActivityActionListener(ActivityQuran.this, 7));
		playButton = findViewById(R.id.playButton);
		playButton.setOnClickListener(new ActivityActionListener(ActivityQuran.this, 8));
		ImageButton nextButton = findViewById(R.id.nextButton);
		nextButton.setOnClickListener(new ActivityActionListener(ActivityQuran.this, 9));
		ImageButton stopButton = findViewById(R.id.stopButton);
		stopButton.setOnClickListener(new ActivityActionListener(ActivityQuran.this, 10));
		updatePlayButton(); // set correct ic on start
		ImageButton repeaterButton = findViewById(R.id.repeaterButton);
		repeaterButton.setOnClickListener(new QuranClickListener(ActivityQuran.this, 0));
		scrollPauseButton = findViewById(R.id.btnScrollPause);
		scrollPauseButton.setOnClickListener(new ActivityActionListener(ActivityQuran.this, 11));
		scrollMinusButton = findViewById(R.id.btnScrollMinus);
		scrollMinusButton.setOnClickListener(new ActivityActionListener(ActivityQuran.this, 12));
		scrollPlusButton = findViewById(R.id.btnScrollPlus);
		scrollPlusButton.setOnClickListener(new ActivityActionListener(ActivityQuran.this, 0));
		ImageButton scrollStopButton = findViewById(R.id.btnScrollStop);
		scrollStopButton.setOnClickListener(new ActivityActionListener(ActivityQuran.this, 1));
		// First positioning of the pager. pageChangeCallback is already registered, so it also
		// fires if the item moves.
		applyPagePosition(pagingMode, currentSura, currentAya);
		// Flash ayat yang ditarget
		if (flashAyaOnOpen)
		{
			int targetSura = currentSura, targetAya = currentAya;
			// Delay 350ms sebelum highlight
			viewPager.postDelayed(new QuranPageRunnable(ActivityQuran.this, targetSura, targetAya), 350);
		}
		// Action 1 starts playback when notifications are allowed and the channel is on; otherwise
		// it asks for the missing permission. Action 2 shows the running-download notice when
		// "uidfk" is true, and the download offer otherwise.
		if (startAction == 1)
		{
			if (isNotificationEnabled())
			{
				if (isNotificationChannelEnabled())
				{
					normalizeRepeater();
					togglePlayback();
					updatePlayerArea();
				}
				else showNotificationPermissionDialog(getString(R.string.dlg_notification_permission_desc_murattal_channel));
			}
			else requestNotificationPermission();
		}
		else if (startAction == 2)
		{
			boolean isRunning = murattalPrefs.getBoolean("uidfk", false);
			if (isRunning) showDownloadRunningDialog();
			else showSuraDownloadDialog();
		}
		// "uidfk" is cleared after every creation, so its value is read only once.
		murattalPrefsEditor.putBoolean("uidfk", false);
		murattalPrefsEditor.apply();
	}
	@Override
	public final void onDestroy()
	{
		// syncBookmarksToCloud does nothing unless "cloudNeedChange" is set.
		if (App.instance.config.keepScreenOn) getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		syncBookmarksToCloud();
		super.onDestroy();
	}
	@Override
	public final void onPause()
	{
		// Lepas receiver selama activity tidak aktif
		try
		{
			// Both receivers are registered in onResume. Unregistering one that is not registered
			// throws IllegalArgumentException, which is ignored here. The config is saved on every
			// pause.
			unregisterReceiver(playbackReceiver);
			unregisterReceiver(uiRefreshReceiver);
		} catch (IllegalArgumentException ignored) {}
		App.instance.config.save(ActivityQuran.this);
		super.onPause();
	}
	@Override
	public final void onResume()
	{
		// The config is reloaded because another screen may have changed it. When readingMode no
		// longer matches lastPagerMode, the pager is rebuilt for it.
		super.onResume();
		App.instance.config.load(ActivityQuran.this);
		// Sinkronisasi mode tampilan jika user ubah setting di layar lain
		if (viewPager != null && App.instance.config.readingMode != lastPagerMode) rebuildPager();
		// Atur mode layar penuh
		Window window = getWindow();
		// From API 30 the system bars are hidden or shown through WindowInsetsController. Older
		// versions toggle FLAG_FULLSCREEN on the window attributes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
		{
			WindowInsetsController controller = window.getInsetsController();
			if (controller != null)
			{
				if (App.instance.config.fullscreen) 
				{// Sembunyikan bilah status & bawah
					controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
					ResourcesLoaderHelper.setSystemBarsBehavior(controller);
				}
				else controller.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
			}
		}
		else
		{
	        WindowManager.LayoutParams winParams = window.getAttributes();
	        if (App.instance.config.fullscreen) winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN; // full screen
			else winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN; // show status bar
	        window.setAttributes(winParams);
		}
		// Pastikan file konfigurasi murattal siap dipakai
		if (murattalPrefs == null) murattalPrefs = getSharedPreferences("murattal_audio_by_dev", Context.MODE_PRIVATE);
		// Nyalakan kembali antena penerima info audio
		if (playbackReceiver != null)
		{
			// These registrations are undone in onPause, so the receivers only run between resume
			// and pause.
			IntentFilter filter = new IntentFilter("abPcom.andi.alquran.id");
			ContextCompat.registerReceiver(this, playbackReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
		}
		if (uiRefreshReceiver != null)
		{
			IntentFilter refreshFilter = new IntentFilter("cDScom.andi.alquran.id");
			ContextCompat.registerReceiver(this, uiRefreshReceiver, refreshFilter, ContextCompat.RECEIVER_EXPORTED);
		}
		// Atur layar agar tidak mati saat membaca
		if (App.instance.config.keepScreenOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Sinkronkan posisi dengan halaman yang sedang tampil
		if (App.instance.config.readingMode == 1 && mushafAdapter != null && viewPager != null)
		{
			// Re-applies the position on screen, either the current page's first aya or the list's
			// first visible row. This keeps currentSura, currentAya and the pager item in step
			// with the view.
			int n = mushafAdapter.getItemCount();
			int logicalPosition = n - viewPager.getCurrentItem();
			com.prirovio.alquran.data.MetaData.Mark fa = App.instance.metaData.startMarkOf(3, logicalPosition);
			applyPagePosition(pagingMode, fa.sura, fa.aya);
		}
		else
		{
			FragmentQuranList fl = findViewerFragment();
			if (fl != null && fl.isVisible())
			{
				MetaData.Mark fa = fl.getFirstVisibleMark();
				if (fa.sura > 0) applyPagePosition(pagingMode, fa.sura, fa.aya);
			}
		}
	}
	// Simpan posisi terakhir saat aplikasi ditutup atau layar diputar
	@Override
	public final void onSaveInstanceState(@NonNull Bundle savedInstanceState)
	{
		// Saves the paging mode and the on-screen position, read the same way onResume reads it.
		// onCreate restores PAGING, SURA and AYA from these keys.
		super.onSaveInstanceState(savedInstanceState);
		// Cari tahu surat dan aya yang paling atas terlihat di layar
		int s1, s2, s3;
		s1 = pagingMode;
		s2 = currentSura;
		s3 = currentAya;
		if (App.instance.config.readingMode == 1 && mushafAdapter != null && viewPager != null)
		{
			int n = mushafAdapter.getItemCount();
			int logicalPosition = n - viewPager.getCurrentItem();
			com.prirovio.alquran.data.MetaData.Mark fa = App.instance.metaData.startMarkOf(3, logicalPosition);
			s2 = fa.sura;
			s3 = fa.aya;
		}
		else
		{
			FragmentQuranList fl = findViewerFragment();
			if (fl != null && fl.isVisible())
			{
				MetaData.Mark fa = fl.getFirstVisibleMark();
				s2 = fa.sura;
				s3 = fa.aya;
			}
		}
		// Simpan data agar bisa dikembalikan saat aplikasi dibuka lagi
		savedInstanceState.putInt("PAGING", s1);
		savedInstanceState.putInt("SURA", s2);
		savedInstanceState.putInt("AYA", s3);
	}
	// Memastikan aplikasi terhubung ke layanan download di latar belakang
	@Override
	public final void onStart()
	{
		super.onStart();
		// BIND_AUTO_CREATE creates the service when needed. onServiceConnected then sets
		// downloadService and adds this activity to its listeners.
		Intent intent = new Intent(this, SingleDownloadService.class);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}
	// Memutuskan koneksi dengan layanan download saat aplikasi tidak aktif
	@Override
	public final void onStop()
	{
		// Unbinds only if the connection came up, and removes this activity from the service's
		// listeners at the same time.
		if (serviceBound)
		{
			unbindService(serviceConnection);
			serviceBound = false;
			removeFromDownloadListeners();
		}
		super.onStop();
	}
	// Fitur agar layar tidak mati otomatis saat sedang membaca
	@Override
	public final void onUserInteraction()
	{
		super.onUserInteraction();
		// Reset timer matikan layar setiap kali disentuh
		if (App.instance.config.keepScreenOn)
		{
			// Each touch cancels the pending idleFlagRunnable, schedules it again 600000 ms (10
			// minutes) later, and sets FLAG_KEEP_SCREEN_ON again.
			uiHandler.removeCallbacks(idleFlagRunnable);
			uiHandler.postDelayed(idleFlagRunnable, 600000L);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	/**
	 * Field initializers run in textual order during construction, so this exists before any
	 * lifecycle method uses it.
	 */
	public final QuranRunnable idleFlagRunnable = new QuranRunnable(ActivityQuran.this, 1);
	// Simpan ayat ke folder bookmark
	public final void addBookmark(int folderId, String chapterName, MetaData.Mark bookmarkItem)
	{
		// Adds sura:aya to folder folderId unless a non-deleted row with the same folder, sura and
		// aya already exists. A new row gets sort 0, id_online 0 and folder_id_online 0. Only a
		// new row sets "cloudNeedChange" and starts syncBookmarksToCloud. Either way a toast names
		// the aya and chapterName.
		QueryBookmark queryBookmark = bookmarkQuery;
		int hasFound = 0;
		int sura = bookmarkItem.sura;
		int aya = bookmarkItem.aya;
		SQLiteDatabase db = queryBookmark.dbHelper.getWritableDatabase();
		// Only the three int values are concatenated into the SQL. A count of 0 means no live
		// duplicate exists.
		long count = DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM item WHERE folder_id=" + folderId + " AND sura=" + sura + " AND aya=" + aya + " AND deleted=0",null);
		if (count <= 0)
		{
			ContentValues values = new ContentValues();
			values.put("folder_id", folderId);
			values.put("sura", sura);
			values.put("aya", aya);
			values.put("timestamp", String.valueOf(System.currentTimeMillis()));
			values.put("sort", 0);
			values.put("id_online", 0);
			values.put("folder_id_online", 0);
			values.put("deleted", 0);
			db.insert("item", null, values);
		}
		else hasFound = 1;
		// The database is closed before the sync and toast, which do not use it.
		db.close();
		String nameSurat = App.instance.getSuraAyaTitle(this, bookmarkItem.sura, bookmarkItem.aya);
		if (hasFound == 0)
		{
			SharedPreferences.Editor editor = remoteConfigPrefs.edit();
			editor.putBoolean("cloudNeedChange", true);
			editor.apply();
			syncBookmarksToCloud();
			App.showToast(this, getString(R.string.msg_added_to_bookmark, nameSurat, chapterName));
		}
		else App.showToast(this, getString(R.string.msg_added_to_bookmark_exist, nameSurat, chapterName));
	}
	/** Kirim bookmark ke cloud jika ada perubahan lokal. */
	public final void syncBookmarksToCloud()
	{
		// Runs AuthExport.exportData only when "cloudNeedChange" is true, the user is signed in
		// and online, and FirebaseAuth has a current user. The flag is not cleared here, and
		// exceptions from starting the export are ignored.
		SharedPreferences prefs = getSharedPreferences("remote_config_by_dev", Context.MODE_PRIVATE);
		if (!prefs.getBoolean("cloudNeedChange", false)) return;
		if (App.isSignedIn(ActivityQuran.this) && App.isOnline(ActivityQuran.this))
		{
			try
			{
				FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
				if (currentUser != null)
				{
					new AuthExport().exportData(this, currentUser, false, true, new QuranCallbacks(this));
				}
			} catch (Exception ignored) {}
		}
	}
	/**
	 * Download failure: closes whichever of the two dialogs is showing and shows the item's
	 * message as a toast. Items other than ErrorOccurredItem are ignored.
	 */
	@Override
	public final void error(GenericItem item)
	{
		if (item instanceof ErrorOccurredItem && !activityInstance.isFinishing())
		{
			try
			{
				if (downloadDialog != null && downloadDialog.isShowing()) downloadDialog.dismiss();
				if (extractDialog != null && extractDialog.isShowing()) extractDialog.dismiss();
			} catch (Exception ignored) {}
			ErrorOccurredItem eoi = (ErrorOccurredItem) item;
			App.showToast(activityInstance, eoi.message);
		}
	}
	/**
	 * Download done: closes the progress dialog and opens a non-cancelable spinner for extraction.
	 * An item that is not a CurrentProgressItem throws inside the try, so no extract dialog
	 * appears.
	 */
	@Override
	public final void successDownload(GenericItem item)
	{
		if (!activityInstance.isFinishing())
		{
			try
			{
				if (downloadDialog != null && downloadDialog.isShowing()) downloadDialog.dismiss();
				CurrentProgressItem cpi = (CurrentProgressItem) item;
				String message = getResources().getString(R.string.msg_download_single_progress_extracting,
																cpi.name);
				extractDialog = new ProgressDialog(activityInstance, R.style.AndiDialogProgress);
				extractDialog.setCancelable(false);
				extractDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				extractDialog.setMessage(message);
				extractDialog.show();
			} catch (Exception ignored) {}
		}
	}
	/**
	 * Extraction done: closes the spinner, then goes through the same notification checks as start
	 * action 1 in onCreate before normalizing the repeater and starting playback.
	 */
	@Override
	public final void successExtract(GenericItem item)
	{
		if (!activityInstance.isFinishing())
		{
			try
			{
				if (extractDialog != null && extractDialog.isShowing()) extractDialog.dismiss();
			} catch (Exception ignored) {}
			// Play audio setelah download selesai
			if (isNotificationEnabled())
			{
				if (isNotificationChannelEnabled())
				{
					// Normalisasi rentang repeater sebelum audio diputar
					normalizeRepeater();
					updatePlayerArea();
					togglePlayback();
				}
				else
					showNotificationPermissionDialog(this.getString(R.string.dlg_notification_permission_desc_murattal_channel));
			}
			else
				requestNotificationPermission();
		}
	}
	/**
	 * Not cancelable by back press; the Close button only dismisses it.
	 */
	public final void showDownloadRunningDialog()
	{
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
		builder.setTitle(getResources().getString(R.string.info_dialog))
		.setMessage(getResources().getString(R.string.msg_download_single_alert_multi_is_running))
		.setCancelable(false).setNegativeButton(getResources().getString(R.string.close), null).show();
	}
	/**
	 * If the audio position from "uwnsl"/"mskdj" lies outside the repeater range, the start moves
	 * to it, "ojddl" and "idnfl" reset to 1, and the end becomes the last aya of the sura two
	 * after, or 114:6 when the audio sura is 113 or 114. Example: audio 10:5 with range 1:1–5:7
	 * gives start 10:5 and end 12:n, n being sura 12's aya count. Audio at 5:3 against a start of
	 * 5:4 also counts as outside. A position inside the range is left alone.
	 */
	public final void normalizeRepeater()
	{
		int rptSuraStart = murattalPrefs.getInt("nldsk", 1);
		int rptAyaStart  = murattalPrefs.getInt("bisdd", 1);
		int rptSuraEnd   = murattalPrefs.getInt("klsdf", 114);
		int rptAyaEnd    = murattalPrefs.getInt("nsdkj", 6);
		int audioSura = murattalPrefs.getInt("uwnsl", 1);
		int audioAya = murattalPrefs.getInt("mskdj", 1);
		// Cek apakah posisi audio di luar rentang repeater
		boolean belowStart = audioSura < rptSuraStart ||
							 (audioSura == rptSuraStart && audioAya < rptAyaStart);
		boolean aboveEnd = audioSura > rptSuraEnd ||
						   (audioSura == rptSuraEnd && audioAya > rptAyaEnd);
		if (belowStart || aboveEnd)
		{
			// Reset penghitung pengulangan ke 1
			murattalPrefsEditor.putInt("ojddl", 1);
			murattalPrefsEditor.putInt("idnfl", 1);
			// Set mulai = posisi audio saat ini
			murattalPrefsEditor.putInt("nldsk", audioSura);
			murattalPrefsEditor.putInt("bisdd", audioAya);
			if (audioSura > rptSuraEnd || rptSuraEnd == audioSura && audioAya > rptAyaEnd)
			{
				murattalPrefsEditor.putInt("klsdf", 114);
				murattalPrefsEditor.putInt("nsdkj", 6);
			}
			// Set akhir = akhir surat dua nomor setelah posisi audio
			if (audioSura < 113)
			{
				murattalPrefsEditor.putInt("klsdf", audioSura + 2);
				int nextSuraAyas = App.instance.metaData.suraInfo(audioSura + 2).ayas;
				murattalPrefsEditor.putInt("nsdkj", nextSuraAyas);
			}
			else
			{
				murattalPrefsEditor.putInt("klsdf", 114);
				murattalPrefsEditor.putInt("nsdkj", 6);
			}
			murattalPrefsEditor.apply();
		}
		// Update teks info rentang repeater di UI
		updateRepeaterInfo();
	}
	/**
	 * On SDK 33 and up, POST_NOTIFICATIONS is requested through permissionLauncher, whose result
	 * goes to QuranCallbacks. Below that there is no runtime notification permission, so a dialog
	 * explains it instead.
	 */
	public final void requestNotificationPermission()
	{
		if (Build.VERSION.SDK_INT >= 33)
			permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
		else
		{
			String whatPermission = getString(R.string.dlg_notification_permission_desc_murattal);
			showNotificationPermissionDialog(whatPermission);
		}
	}
	/**
	 * On SDK 33 and up this is the POST_NOTIFICATIONS grant; below, it is areNotificationsEnabled.
	 * An exception there counts as enabled.
	 */
	public final boolean isNotificationEnabled()
	{
		if (Build.VERSION.SDK_INT >= 33)
		{
			int status = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
			return (status == PackageManager.PERMISSION_GRANTED);
		}
		else
		{
			try { return NotificationManagerCompat.from(this).areNotificationsEnabled(); }
			catch (Exception ignored) {}
		}
		return true;
	}
	/**
	 * Below SDK 26 there are no channels, so the result is true. Otherwise only IMPORTANCE_NONE on
	 * the channel from ApiCompat.getChannel counts as off. Any exception, a null channel included,
	 * counts as on.
	 */
	public final boolean isNotificationChannelEnabled()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			try
			{
				NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				int importance = ApiCompat.getChannel(nm).getImportance();
				if (importance == NotificationManager.IMPORTANCE_NONE) return false;
			}
			catch (Exception ignored) {}
		}
		return true;
	}
	/**
	 * Needs a network connection and external storage mounted, read-only included.
	 * App.prepareDownload then runs, and a CheckServerIsOn for the audio sura's "NNN.zip" is
	 * submitted to its own executor, with this activity passed as the callback.
	 */
	public final void checkServerAndDownload()
	{
		if (App.isOnline(activityInstance))
		{
			String sdstate = android.os.Environment.getExternalStorageState();
			if (!sdstate.equals(android.os.Environment.MEDIA_MOUNTED) &&
				!sdstate.equals(android.os.Environment.MEDIA_MOUNTED_READ_ONLY))
			{
				String message = getResources().getString(R.string.msg_sdcard_not_mounted_download);
				App.showToast(activityInstance, message);
			}
			else
			{
				App.prepareDownload(this);
				String sura = String.format(Locale.ENGLISH, "%03d", murattalPrefs.getInt("uwnsl", 1));
				String parts = sura + ".zip";
				CheckServerIsOn csio = new CheckServerIsOn(activityInstance, parts, this);
				ServerCheckRunnable runnable = new ServerCheckRunnable(csio, 0);
				csio.executor.submit(runnable);
			}
		}
		else
		{
			String message = getResources().getString(R.string.msg_not_online);
			App.showToast(activityInstance, message);
		}
	}
	/**
	 * A null mark or an aya of 0 or less shows nothing. Folders are listed by "bookmarkSort": 1 id
	 * ascending, 2 name ascending, 3 name descending, any other value id descending. Deleted
	 * folders are left out.
	 */
	public final void showBookmarkFolderDialog(MetaData.Mark mark)
	{
		if (mark != null && mark.aya > 0)
		{
			// Ambil daftar folder langsung dari database bookmark
			QueryBookmark queryBookmark = bookmarkQuery;
			final int sort = queryBookmark.preferences.getInt("bookmarkSort", 0);
			final String orderBy = sort == 1 ? "_id ASC" :
								   sort == 2 ? "name ASC" :
								   sort == 3 ? "name DESC" : "_id DESC";
			SQLiteDatabase db = queryBookmark.dbHelper.getReadableDatabase();
			final ArrayList<BookmarkFolder> list = new ArrayList<>();
			Cursor cursor = db.rawQuery("SELECT * FROM folder WHERE deleted=0 ORDER BY ".concat(orderBy), null);
			if (cursor != null)
			{
				if (cursor.moveToFirst())
				{
					do
					{
						int id = cursor.getInt(cursor.getColumnIndex("_id"));
						String name = cursor.getString(cursor.getColumnIndex("name"));
						int idOnline = cursor.getInt(cursor.getColumnIndex("id_online"));
						int deleted = cursor.getInt(cursor.getColumnIndex("deleted"));
						list.add(new BookmarkFolder(id, name, idOnline, deleted));
					} while (cursor.moveToNext());
				}
				cursor.close();
			}
			db.close();
			// Siapkan daftar label dan ikon untuk dialog pilih folder
			String[] labels = new String[list.size() + 1];
			// Both arrays are one longer than the folder list: entry 0 is the create-new item, so
			// folder i appears at entry i + 1.
			Integer[] icons = new Integer[list.size() + 1];
			labels[0] = getString(R.string.create_new);
			icons[0] = R.drawable.ic_bookmark_add;
			if (!list.isEmpty())
			{
				for (int i = 0; i < list.size(); i++)
				{
					labels[i + 1] = list.get(i).getName();
					icons[i + 1] = R.drawable.ic_bookmark_folder;
				}
			}
			ArrayWithIconAdapter adapter = new ArrayWithIconAdapter(this, labels, icons);
			MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
			builder.setTitle(getString(R.string.select_folder))
			.setAdapter(adapter, new BookmarkDialogListener(ActivityQuran.this, mark, list, 1))
			.show();
		}
	}
	/**
	 * Uses the same defaults as normalizeRepeater, 1:1 for the start and 114:6 for the end, when
	 * the keys are missing.
	 */
	public final void updateRepeaterInfo()
	{
		String msg;
		int s1 = murattalPrefs.getInt("nldsk", 1);
		int a1 = murattalPrefs.getInt("bisdd", 1);
		int s2 = murattalPrefs.getInt("klsdf", 114);
		int a2 = murattalPrefs.getInt("nsdkj", 6);
		String config = "QS. " + App.getSuraName(this, s1) + ":" + a1;
		String strto = "QS. " + App.getSuraName(this, s2) + ":" + a2;
		msg = getResources().getString(R.string.repeater_info, config, strto);
		infoPlayerText.setText(msg);
	}
	/**
	 * Plays only when the audio for the stored "uwnsl":"mskdj" aya is available: the service is
	 * started, as a foreground service from SDK 26, and then told to play. When audio is missing,
	 * the corrupt dialog is shown if the sura folder exists, the download offer if not, and the
	 * service is stopped in both cases.
	 */
	public final void togglePlayback()
	{
		int surahInMushaf = murattalPrefs.getInt("uwnsl", 1);
		int ayaFromActionBar = murattalPrefs.getInt("mskdj", 1);
		String path = App.audioKey(surahInMushaf, ayaFromActionBar);
		if (App.isAudioAvailable(ActivityQuran.this, path))
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				ApiCompat.startForegroundService(this, new Intent(ActivityQuran.this, MurattalService.class));
			else startService(new Intent(ActivityQuran.this, MurattalService.class));
			MurattalService.play(ActivityQuran.this);
			// remember to change play button
			updatePlayButton();
			AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
			float cvolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxvolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Music-stream volume as a percentage: 0 of 15 is 0% and triggers the low-volume
			// toast, while 1 of 15 is about 6.7% and does not.
			float percent = (cvolume / maxvolume) * 100;
			if (percent < 5)
			{
				App.showToast(activityInstance, getString(R.string.msg_volume_too_low));
			}
		}
		else
		{
			if (App.isSuraFolderPresent(ActivityQuran.this, surahInMushaf) && !App.isAudioAvailable(ActivityQuran.this, path))
			{
				showSuraCorruptDialog(ayaFromActionBar);
				stopService(new Intent(this, MurattalService.class));
			}
			else
			{
				showSuraDownloadDialog();
				stopService(new Intent(this, MurattalService.class));
			}
		}
	}
	/**
	 * While the download dialog is showing, sets its bar to progressPercent and rewrites the
	 * message with the item name plus DLUtils.formatProgress of the percent and bytes. Other item
	 * types are ignored.
	 */
	@Override
	public final void update(GenericItem item)
	{
		if (item instanceof CurrentProgressItem && !activityInstance.isFinishing())
		{
			try
			{
				if (downloadDialog != null && downloadDialog.isShowing())
				{
					CurrentProgressItem cpi = (CurrentProgressItem) item;
					downloadDialog.setProgress(cpi.progressPercent);
					String message = activityInstance.getResources().getString(
						R.string.msg_loading_download,
						App.qariName(activityInstance, App.instance.config.qari),
						cpi.name + ".\n(" + DLUtils.formatProgress(cpi.progressPercent, cpi.progressBytes) + ")"
					);
					downloadDialog.setMessage(message);
				}
			} catch (Exception ignored) {}
		}
	}
	/**
	 * Counts the list row from the unit that holds the target. The unit's start aya d is
	 * subtracted when d is not 1. Each earlier sura adds its aya count + 1 - d, after which d is
	 * 0, and aya 1 maps one row lower. Example: a unit starting at 5:10, target 5:15, gives row 5.
	 * If sura 5 has 20 ayas, target 6:1 gives 11. For a unit starting at 5:1, 5:1 maps to 0 and
	 * 5:3 to 3. Without a visible list, it retries after 100 ms while retry > 0.
	 */
	public final void scrollToAya(int targetSura, int targetAya, int retry)
	{
		FragmentQuranList flg = findViewerFragment();
		if (flg != null && flg.isVisible())
		{
			LinearLayoutManager lm = flg.layoutManager;
			int logicalPos = App.instance.metaData.positionOf(pagingMode, targetSura, targetAya);
			com.prirovio.alquran.data.MetaData.Mark dataAwal = App.instance.metaData.startMarkOf(pagingMode, logicalPos);
			int durasiHuruf = dataAwal.aya != 1 ? dataAwal.aya : NO_INDEX;
			int totalDurasi = 0;
			for (int s = dataAwal.sura; s < targetSura; s++)
			{
				int totalAya = App.instance.metaData.suraInfo(s).ayas;
				int hijauAya = totalAya + 1 - durasiHuruf;
				totalDurasi = totalDurasi + hijauAya;
				durasiHuruf = 0;
			}
			int targetOfset = targetAya - durasiHuruf - (targetAya != 1 ? 0 : 1) + totalDurasi;
			lm.scrollToPositionWithOffset(targetOfset, NO_INDEX);
			return;
		}
		if (retry > 0) viewPager.postDelayed(new ScrollToAyaRunnable(ActivityQuran.this, targetSura, targetAya, retry, 1), 100L);
	}
	/**
	 * In mushaf mode the item is count - page, so with n pages page 1 is item n - 1. In list mode
	 * the unit number minus 1 is passed through reversePagerIndex, giving count - unit: sura 1 of
	 * 114 is item 113 and sura 114 is item 0. Mushaf mode without an adapter, or a paging mode
	 * outside 1–3, falls through to index 0.
	 */
	public final int pagerIndexOf(int sura, int aya)
	{
		// Mode mushaf: cari halaman absolut, konversi ke posisi pager
		if (App.instance.config.readingMode == 1)
		{
			int absPage = App.instance.metaData.positionOf(3, sura, aya);
			if (mushafAdapter != null) return mushafAdapter.getItemCount() - absPage;
		}
		int systemIndex = 0;
		if (pagingMode == 1)
		{
			systemIndex = sura - 1;
		}
		else if (pagingMode == 2)
		{
			int realJuz = App.instance.metaData.positionOf(2, sura, aya);
			systemIndex = realJuz - 1;
		}
		else if (pagingMode == 3)
		{
			int realPage = App.instance.metaData.positionOf(3, sura, aya);
			systemIndex = realPage - 1;
		}
		return reversePagerIndex(systemIndex);
	}
	/** Tampilkan subtitle dengan teks tertentu, pastikan TextView ter-init. */
	public final void showSubtitle(String text)
	{
		try
		{
			AppCompatTextView sub = findViewById(R.id.titleSubtitle);
			if (sub != null)
			{
				if (!text.isEmpty()) { sub.setText(text); sub.setVisibility(View.VISIBLE); }
				else sub.setVisibility(View.GONE);
			}
		} catch (Exception ignored) {}
	}

	/** Sembunyikan subtitle. */
	public final void hideSubtitle()
	{
		try
		{
			AppCompatTextView sub = findViewById(R.id.titleSubtitle);
			if (sub != null) sub.setVisibility(View.GONE);
		} catch (Exception ignored) {}
	}
	/**
	 * Returns null in mushaf mode, or when the viewer adapter is missing or empty. The fragment it
	 * finds may exist without being visible yet, which is why callers that scroll also check
	 * isVisible().
	 */
	@Nullable
	public final FragmentQuranList findViewerFragment()
	{
		if (App.instance.config.readingMode == 1) return null;
		if (viewerAdapter == null || viewerAdapter.getItemCount() == NO_INDEX) return null;
		try
		{
			Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
			return fragment instanceof FragmentQuranList ? (FragmentQuranList) fragment : null;
		} catch (Exception ignored) { return null; }
	}
	/** Ambil fragment halaman mushaf yang sedang aktif, atau null.
	 *  Mengikuti pola yang sama dengan findViewerFragment(). */
	@Nullable
	public final FragmentQuranMushaf findMushafFragment()
	{
		if (App.instance.config.readingMode != 1) return null;
		if (mushafAdapter == null || mushafAdapter.getItemCount() == NO_INDEX) return null;
		try
		{
			Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
			return fragment instanceof FragmentQuranMushaf ? (FragmentQuranMushaf) fragment : null;
		} catch (Exception ignored) { return null; }
	}
	/** Konversi posisi pager → posisi viewer (halaman/juz/surat). */
	public final int reversePagerIndex(int pagerPosition)
	{
		// Mode mushaf: getItemCount() dari mushafAdapter mengembalikan jumlah halaman
		if (App.instance.config.readingMode == 1 && mushafAdapter != null)
			return mushafAdapter.getItemCount() - pagerPosition - 1;
		// Mode biasa: pakai viewerAdapter
		if (viewerAdapter == null) return NO_INDEX;
		// Maps position p to count - p - 1, which is its own inverse: with 114 items, 0 maps to
		// 113 and 113 maps to 0. Without a viewer adapter the result is 0.
		int totalNoData = viewerAdapter.getItemCount();
		return totalNoData - pagerPosition - 1;
	}
	public final int scrollOffsetOf(int targetSura, int targetAya)
	{
		int currSura = murattalPrefs.getInt("uwnsl", 1);
		int currAya = murattalPrefs.getInt("mskdj", 1);
		int logicalPos = App.instance.metaData.positionOf(pagingMode, currSura, currAya);
		com.prirovio.alquran.data.MetaData.Mark dataAwal = App.instance.metaData.startMarkOf(pagingMode, logicalPos);
		int durasiHuruf = dataAwal.aya != 1 ? dataAwal.aya : NO_INDEX;
		int totalDurasi = 0;
		for (int s = dataAwal.sura; s < targetSura; s++)
		{
			int totalAya = App.instance.metaData.suraInfo(s).ayas;
			int highlightAya = totalAya + 1 - durasiHuruf;
			totalDurasi = totalDurasi + highlightAya;
			durasiHuruf = 0;
		}
		return targetAya - durasiHuruf - (targetAya != 1 ? 0 : 1) + totalDurasi;
	}

	/**
	 * Sorot ayat di halaman Mushaf yang aktif (blink, delegate ke fragment).
	 * Jika fragment belum siap, coba lagi setelah 100 ms selama retry > 0.
	 *
	 * @param sura  nomor surat
	 * @param aya   nomor ayat
	 * @param retry sisa percobaan
	 */
	public final void highlightAya(int sura, int aya, int retry)
	{
		FragmentQuranMushaf fm = findMushafFragment();
		if (fm != null && fm.contentLayout != null)
		{
			// The aya counts as present when any AyaClickableSpan in the page's text views carries
			// the same sura and aya. A page that is loaded but shows other ayas takes the retry
			// path.
			boolean found = false;
			for (int i = 0; i < fm.contentLayout.getChildCount(); i++)
			{
				View child = fm.contentLayout.getChildAt(i);
				if (!(child instanceof AppCompatTextView)) continue;
				CharSequence txt = ((AppCompatTextView) child).getText();
				if (!(txt instanceof Spannable)) continue;
				Spannable sp = (Spannable) txt;
				for (FragmentQuranMushaf.AyaClickableSpan span :
					 sp.getSpans(0, sp.length(), FragmentQuranMushaf.AyaClickableSpan.class))
				{
					if (span.sura == sura && span.aya == aya) { found = true; break; }
				}
				if (found) break;
			}
			if (found) {
				// Pemicu highlight (blink)
				Runnable br = fm.blinkRunnable;
				Handler h   = fm.handler;
				if (fm.contentLayout == null) return;

				fm.highlightSura = sura;
				fm.highlightAya  = aya;
				fm.blinkStep     = 0;
				// Removing before posting keeps a single blink sequence running, restarted at step
				// 0 for the new aya.
				h.removeCallbacks(br);
				h.post(br);
				return;
			}
		}
		if (retry > 0)
			viewPager.postDelayed(new ScrollToAyaRunnable(ActivityQuran.this, sura, aya, retry, 0), 100L);
	}

	/**
	 * Visibility depends only on MurattalService.isRunning, not on whether audio is playing or
	 * paused.
	 */
	public final void updatePlayerArea()
	{
		if (MurattalService.isRunning) playerArea.setVisibility(View.VISIBLE);
		else playerArea.setVisibility(View.GONE);
	}
	/**
	 * setPackage limits delivery to that package. The intent carries an empty extras bundle.
	 */
	public final void sendPlayerBroadcast()
	{
		Intent intent = new Intent();
		intent.setAction("abNcom.andi.alquran.id");
		intent.setPackage("com.prirovio.alquran.id");
		Bundle values = new Bundle();
		intent.putExtras(values);
		sendBroadcast(intent);
	}
	/**
	 * The speed comes from "spausc", default 10000. At 3000 or less plus is disabled; at 66000 or
	 * more minus is disabled; anything in between enables both. For example, 2500 leaves only
	 * minus active.
	 */
	public final void updateScrollButtons()
	{
		float speed = murattalPrefs.getFloat("spausc", 10000);
		if (speed <= 3000) { scrollPlusButton.setEnabled(false); scrollMinusButton.setEnabled(true); }
		else if (speed >= 66000) { scrollPlusButton.setEnabled(true); scrollMinusButton.setEnabled(false); }
		else { scrollPlusButton.setEnabled(true); scrollMinusButton.setEnabled(true); }
	}

	/**
	 * In mushaf mode there is no list fragment, so the icon is left unchanged.
	 */
	public final void updateAutoScrollButton()
	{
		FragmentQuranList viewerFragment = findViewerFragment();
		if (viewerFragment != null)
		{
			if (viewerFragment.autoScrollPaused) scrollPauseButton.setImageResource(R.drawable.ic_menu_autoscroll);
			else scrollPauseButton.setImageResource(R.drawable.ic_action_autoscroll_pause);
		}
	}
	/**
	 * Opens a bottom sheet for one aya whose title carries the sura, aya and juz. Play, copy,
	 * bookmark and last read each use MarkOptionsClickListener with codes 0, 2, 3 and 4. Share
	 * uses the constructor that also takes sourceBubble, and translation uses
	 * TranslationSheetOpener. Every listener receives the dialog.
	 */
	@SuppressLint("InflateParams")
	public final void showAyaActionSheet(View sourceBubble, MetaData.Mark mark, Runnable onDismiss)
	{
		// Inflate layout
		View sheetView = getLayoutInflater().inflate(R.layout.bottom_action_aya, null);
		BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AndiBottomSheetDialog);
		// BottomSheetBehavior.from needs the sheet's parent container, which exists only after
		// setContentView, so the order here matters.
		dialog.setContentView(sheetView);
		// Atur perilaku bottom sheet saat ditampilkan
		BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) sheetView.getParent());
		dialog.setOnShowListener(new BottomSheetShowListener(behavior, sheetView));
		// Beri tahu pemanggil saat dialog ditutup
		if (onDismiss != null) dialog.setOnDismissListener(new RepeaterDismissListener(onDismiss, 1));
		dialog.show();
		// Setup judul
		AppCompatTextView actTitle = sheetView.findViewById(R.id.actTitle);
		int rawSura = mark.sura;
		int rawAya = mark.aya;
		int juz = App.instance.metaData.positionOf(2, rawSura, rawAya);
		actTitle.setText(App.instance.getSuraAyaTitle(this, rawSura, rawAya, juz));
		// Setup aksi
		LinearLayout actPlay = sheetView.findViewById(R.id.actPlay);
		actPlay.setOnClickListener(new MarkOptionsClickListener(ActivityQuran.this, mark, dialog, 0));
		LinearLayout actTafsir = sheetView.findViewById(R.id.actTafsir);
		actTafsir.setOnClickListener(new TranslationSheetOpener(ActivityQuran.this, mark, dialog));
		LinearLayout actShare = sheetView.findViewById(R.id.actShare);
		actShare.setOnClickListener(new MarkOptionsClickListener(ActivityQuran.this, sourceBubble, mark, dialog));
		LinearLayout actCopy = sheetView.findViewById(R.id.actCopy);
		actCopy.setOnClickListener(new MarkOptionsClickListener(ActivityQuran.this, mark, dialog, 2));
		LinearLayout actBookmark = sheetView.findViewById(R.id.actBookmark);
		actBookmark.setOnClickListener(new MarkOptionsClickListener(ActivityQuran.this, mark, dialog, 3));
		LinearLayout actLastRead = sheetView.findViewById(R.id.actLastRead);
		actLastRead.setOnClickListener(new MarkOptionsClickListener(ActivityQuran.this, mark, dialog, 4));
	}
	/** Susun teks bagikan ayat: teks arab, latin (opsional), terjemahan dan rujukan. */
	public final String buildShareText(MetaData.Mark mark)
	{
		// arabicScript 0 reads the primary Arabic text; any other value reads the secondary one.
		App app = App.instance;
		String arabic = app.config.arabicScript == 0 ? app.arabicTextPrimary.getText(mark.sura, mark.aya)
													: app.arabicTextSecondary.getText(mark.sura, mark.aya);
		String fixedArabic = ReaderFix.fixArabicText(App.instance.config.arabicScript, arabic);
		// After ReaderFix, a fixed set of characters is removed or swapped one replace at a time.
		// The text is then trimmed, and at most two trailing characters from the listed set are
		// cut.
		String cleaned = fixedArabic.replace("\u066a", "").replace("\u06d0", " \u06dc").replace("\u065f", "")
			.replace("\u0662", "").replace("\u06ff", "").replace("\u0663", "").replace("\u066d", "\u0671")
			.replace("\u06e9", "").replace("\u06de", "");
		if (!cleaned.isEmpty())
		{
			cleaned = cleaned.trim();
			// Buang paling banyak dua tanda di ujung teks
			for (int i = 0; i < 2 && !cleaned.isEmpty()
				&& "\u202f\u06d9\u06da\u061e\u06db\u06d6\u06d7\u06d8\u0617\u0616\u06e8\u06dc\u0604\u06e0"
					.indexOf(cleaned.charAt(cleaned.length() - 1)) >= 0; i++)
			{
				cleaned = cleaned.substring(0, cleaned.length() - 1);
			}
		}
		String arabicFinal = cleaned.trim();
		String latin;
		// The replacements run in sequence on each result, e.g. "@" becomes "z" and "S" becomes
		// "sy". Without showLatin the Latin part is empty and left out.
		if (App.instance.config.showLatin)
		{
			latin = ReaderFix.fixTransliteration(App.instance.latinPrimary.getText(mark.sura, mark.aya)).replace("@", "z")
				.replace("!", "s").replace(")", "ee").replace("S", "sy").replace("H", "h").replace("v", "g").trim();
		}
		else latin = "";
		// translationType 1 picks the primary translation; any other value picks the secondary
		// one.
		String translation = (App.instance.config.translationType == 1
								? App.instance.translationPrimary.getText(mark.sura, mark.aya)
								: App.instance.translationSecondary.getText(mark.sura, mark.aya)).trim();
		String say = getString(R.string.msg_share_say);
		String reference = "(" + App.instance.metaData.getMarkTitle(this, mark) + ")";
		String appendLink = getString(R.string.msg_copy_share_appendlink);
		// Order of parts: the say line, a blank line, the Arabic, the Latin framed by newlines
		// when present, the translation in double quotes, the reference in parentheses, a blank
		// line, then the link text.
		StringBuilder builder = new StringBuilder();
		builder.append(say);
		builder.append("\n\n");
		builder.append(arabicFinal);
		builder.append(!latin.isEmpty() ? "\n" + latin + "\n" : "").append("\n\"").append(translation).append("\"\n");
		builder.append(reference).append("\n\n").append(appendLink);
		return builder.toString();
	}
	/**
	 * OK goes to DialogConfirmListener code 0 and Cancel to DismissClickListener code 9.
	 */
	public final void showNotificationPermissionDialog(String whatPermission)
	{
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(ActivityQuran.this);
		builder.setTitle(getResources().getString(R.string.dlg_notification_permission_title));
		builder.setMessage(whatPermission);
		builder.setPositiveButton(getResources().getString(R.string.ok), new DialogConfirmListener(ActivityQuran.this, 0));
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DismissClickListener(9));
		builder.show();
	}
	/**
	 * Shown only while no audio service runs; otherwise a toast appears instead. The message names
	 * currentAya and the sura stored under "uwnsl". OK goes to DialogConfirmListener code 2.
	 */
	public final void showSuraCorruptDialog(int currentAya)
	{
		if (!MurattalService.isRunning)
		{
			String titleDesc = getResources().getString(R.string.msg_sura_yet_downloaded_corrupt_dialog,
																currentAya,
																App.getSuraName(this, murattalPrefs.getInt("uwnsl", 1)));
			DialogConfirmListener listener = new DialogConfirmListener(ActivityQuran.this, 2);
			new MaterialAlertDialogBuilder(ActivityQuran.this).setTitle(getResources().getString(R.string.info_dialog))
			.setMessage(titleDesc).setCancelable(true).setPositiveButton(getResources().getString(R.string.ok), listener)
			.setNegativeButton(getResources().getString(R.string.no), null).show();
		}
		else
		{
			String message = getResources().getString(R.string.msg_sura_yet_downloaded_toast_audio_running);
			App.showToast(ActivityQuran.this, message);
		}
	}
	/**
	 * Shown only while no audio service runs; otherwise the same toast as the corrupt case
	 * appears. The message names the qari and the "uwnsl" sura. Yes goes to DialogConfirmListener
	 * code 1.
	 */
	public final void showSuraDownloadDialog()
	{
		if (!MurattalService.isRunning)
		{
			String titleDesc = getResources().getString(R.string.msg_sura_yet_downloaded_dialog,
																App.qariName(activityInstance, App.instance.config.qari),
																App.getSuraName(activityInstance, murattalPrefs.getInt("uwnsl", 1)));
			DialogConfirmListener listener = new DialogConfirmListener(ActivityQuran.this, 1);
			new MaterialAlertDialogBuilder(activityInstance).setTitle(getResources().getString(R.string.info_dialog))
			.setMessage(titleDesc).setCancelable(true).setPositiveButton(getResources().getString(R.string.yes), listener)
			.setNegativeButton(getResources().getString(R.string.cancel), null).show();
		}
		else
		{
			String message = getResources().getString(R.string.msg_sura_yet_downloaded_toast_audio_running);
			App.showToast(ActivityQuran.this, message);
		}
	}
	/**
	 * MurattalService.state must not be null. "PLAYING" shows the pause icon; any other state
	 * shows play.
	 */
	public final void updatePlayButton()
	{
		if (MurattalService.state.equals("PLAYING"))
			playButton.setImageResource(R.drawable.ic_action_pause);
		else playButton.setImageResource(R.drawable.ic_action_play);
	}
	/**
	 * The bar is visible only while a list fragment is auto-scrolling, so it is always hidden in
	 * mushaf mode.
	 */
	public final void updateAutoScrollArea()
	{
		FragmentQuranList viewerFragment = findViewerFragment();
		if (viewerFragment != null)
		{
			if (viewerFragment.autoScrolling) autoScrollArea.setVisibility(View.VISIBLE);
			else autoScrollArea.setVisibility(View.GONE);
		}
		else autoScrollArea.setVisibility(View.GONE);
	}
	/**
	 * indexOf returns -1 when absent, so removal runs only for a registered listener.
	 * downloadService must already have been set by onServiceConnected.
	 */
	public final void removeFromDownloadListeners()
	{
		if (downloadService.listeners.indexOf(ActivityQuran.this) >= NO_INDEX)
			downloadService.listeners.remove(ActivityQuran.this);
	}
	/**
	 * registerForActivityResult must be called before the activity is started. As a field
	 * initializer, it runs during construction.
	 */
	public final ActivityResultLauncher<String> permissionLauncher =
		registerForActivityResult(new ActivityResultContracts.RequestPermission(), new QuranCallbacks(this));
	/**
	 * The binder is cast to SingleDownloadService.LocalBinder, so this connection only works with
	 * the in-process service bound in onStart.
	 */
	public final ServiceConnection serviceConnection = new ServiceConnection()
	{
		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			SingleDownloadService.LocalBinder binder = (SingleDownloadService.LocalBinder) service;
			downloadService = binder.getService();
			serviceBound = true;
			downloadService.listeners.add(ActivityQuran.this);
		}
		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			// The listener is removed here too, so a lost connection leaves no stale callback
			// target in the service.
			serviceBound = false;
			removeFromDownloadListeners();
		}
	};
	/**
	 * Null until the first onServiceConnected.
	 */
	public SingleDownloadService downloadService;
	/**
	 * Builds the list-mode pages, one FragmentQuranList per unit of the current pagingMode, in
	 * reverse order. Its count changes with pagingMode, which is why onPositionSelected installs a
	 * fresh adapter after changing it.
	 */
	public class ViewerAdapter extends FragmentStateAdapter
	{
		/**
		 * The unit number is reversePagerIndex(position) + 1. Sura paging starts at aya 1 of that
		 * sura; juz and page paging use startMarkOf. Any other pagingMode returns null.
		 */
		@Nullable
		private MetaData.Mark getStartMark(int position)
		{
			int index = NO_INDEX;
			MetaData.Mark mark = null;
			// Pastikan posisi tepat, kembalikan posisi sebenarnya
			index = ActivityQuran.this.reversePagerIndex(position);
			switch (ActivityQuran.this.pagingMode)
			{
				case 1:
				{
					mark = new MetaData.Mark(index + 1, 1);
					break;
				}
				case 2:
				{
					mark = App.instance.metaData.startMarkOf(2, index + 1);
					break;
				}
				case 3:
				{
					mark = App.instance.metaData.startMarkOf(3, index + 1);
					break;
				}
			}
			return mark;
		}
		private ViewerAdapter(FragmentActivity activity) { super(activity); }
		/**
		 * A null start mark throws inside the try and yields a fragment with no arguments. The
		 * page that pagerIndexOf(currentSura, currentAya) points to opens at that sura:aya instead
		 * of its unit start. Every fragment gets PAGING, SURA and AYA arguments.
		 */
		@Override
		@NonNull
		public Fragment createFragment(int position)
		{
			try
			{
				// Kirim posisi awal yang ditampilkan fragment ini
				Fragment fragment = new FragmentQuranList();
				Bundle bundle = new Bundle();
				MetaData.Mark mark = getStartMark(position);
				if (position == pagerIndexOf(currentSura, currentAya))
				{
					mark.sura = currentSura;
					mark.aya = currentAya;
				}
				bundle.putInt("PAGING", pagingMode);
				bundle.putInt("SURA", mark.sura);
				bundle.putInt("AYA", mark.aya);
				fragment.setArguments(bundle);
				return fragment;
			} catch (NullPointerException exception) { return new FragmentQuranList(); }
		}
		/**
		 * A paging mode outside 1–3 falls back to the sura count.
		 */
		@Override
		public int getItemCount()
		{
			switch (pagingMode)
			{
				case 1:
					return App.instance.metaData.suras.length;
				case 2:
					return App.instance.metaData.countOf(2);
				case 3:
					return App.instance.metaData.countOf(3);
			}
			return App.instance.metaData.suras.length;
		}
		/**
		 * Not a FragmentStateAdapter override; it builds tab text. With 114 suras, position 0
		 * becomes "114. " plus that sura's name. Positions at or past the count get an empty
		 * title.
		 */
		public CharSequence getPageTitle(int position)
		{
			String title = "";
			if (position < getItemCount())
			{
				int realPos = ActivityQuran.this.reversePagerIndex(position);
				if (ActivityQuran.this.pagingMode == 1)
				{
					// Surat: "nomor. nama surat"
					int page = realPos + 1;
					String surah = App.getSuraName(activityInstance, page);
					title = page + ". " + surah;
				}
				else if (ActivityQuran.this.pagingMode == 2)
				{
					// Juz: "Juz nomor"
					int juz = realPos + 1;
					title = getResources().getString(R.string.tab_juz) + " " + juz;
				}
				else if (ActivityQuran.this.pagingMode == 3)
				{
					// Halaman: "Halaman nomor"
					title = getResources().getString(R.string.tab_page) + " " + (realPos + 1);
				}
			}
			return title;
		}
	}

	/** Adapter untuk mode Mushaf — satu fragment per halaman mushaf. */
	public class MushafAdapter extends FragmentStateAdapter
	{
		public MushafAdapter(FragmentActivity activity) { super(activity); }

		/**
		 * pageNumber is count - position: with n pages, item 0 is page n and item n - 1 is page 1.
		 * The number reaches the fragment as the "page" argument.
		 */
		@Override
		@NonNull
		public Fragment createFragment(int position)
		{
			// Posisi pager dibalik: halaman terakhir ada di posisi 0
			int pageNumber = getItemCount() - position;
			Fragment fragment = new FragmentQuranMushaf();
			Bundle args = new Bundle();
			args.putInt("page", pageNumber);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getItemCount()
		{
			return App.instance.metaData.countOf(3);
		}

		/**
		 * Looks up "f" plus getItemId(position), the tag FragmentStateAdapter gives its fragments.
		 * Returns null when the position is out of range or that page has not been created.
		 */
		public FragmentQuranMushaf getFragment(int position)
		{
			if (position < 0 || position >= getItemCount()) return null;
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(
								"f" + getItemId(position));
			return fragment instanceof FragmentQuranMushaf ? (FragmentQuranMushaf) fragment : null;
		}
	}
}
