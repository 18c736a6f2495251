/*
 * Base activity that supplies the shared reading-navigation dialogs and helpers used by its
 * subclasses. showGoToDialog builds a three-tab jump dialog for sura and aya, juz, or page, with a
 * filterable sura search list (SuraSearchAdapter) and an OK button whose enabled state follows the
 * active tab's input. The tab choice is kept in SharedPreferences. importBookmarksAndOpen either
 * starts an online import, keeping its arguments in pendingFlags and showing progressDialog, or
 * falls through to openLastRead. openLastRead reads the stored position and routes through
 * showReadingModeDialog, which either opens the saved reading mode directly or asks the user.
 */
package com.prirovio.alquran;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.prirovio.alquran.bookmarkoffline.QueryBookmark;
import com.prirovio.alquran.bookmarkoffline.QueryLastRead;
import com.prirovio.alquran.bookmarkonline.AuthImport;
import com.prirovio.alquran.configs.MyConfigQuran;
import com.prirovio.alquran.utils.InputFilterMinMax;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AdsConsentCallback;
import unnamed.AyaCountFilterListener;
import unnamed.DismissClickListener;
import unnamed.ClearTextTouchListener;
import unnamed.DispatchingRunnable;
import unnamed.ErrorClearingFocusListener;
import unnamed.FocusRunnableListener;
import unnamed.JumpDialogClickListener;
import unnamed.QuranPagingLauncher;
import unnamed.SettingsDialogClickListener;
import unnamed.SwitchRunnable;
import unnamed.UiUpdateTask;

@SuppressLint("all")
public class ActivityBase extends AppCompatActivity {

    /**
     * Initial sura for the jump dialog; subclasses override it. The value must be between 1 and
     * the number of sura names, since showGoToDialog uses it minus one as an array index and
     * passes it to suraInfo.
     */
    public int getCurrentSura() {
        return 1;
    }

    /**
     * Builds and shows the jump dialog. Layout defaults, the stored last tab, and listeners that
     * re-validate on every edit or tab change decide what is visible and whether OK is enabled.
     */
    @SuppressLint("all")
    public final void showGoToDialog() {
        ViewGroup rootVg = findViewById(android.R.id.content);
        // Inflating against the content root with attachToRoot false lets the layout params
        // resolve without adding the view to the activity.
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_go_to, rootVg, false);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setView(dialogLayout);
        builder.setTitle(this.getResources().getString(R.string.dialog_title_go_to));

        TabLayout tabLayout = dialogLayout.findViewById(R.id.tab_goto);
        View groupSura = dialogLayout.findViewById(R.id.group_sura);
        View groupJuz = dialogLayout.findViewById(R.id.group_juz);
        View groupHal = dialogLayout.findViewById(R.id.group_halaman);

        // A one-element array is an effectively final holder whose element can still change, so
        // the listeners built below all share the same current-sura slot.
        final int[] currentSura = {getCurrentSura()};


        String[] strSuras = App.getSuraNames(this);
        AppCompatAutoCompleteTextView inputSura = dialogLayout.findViewById(R.id.input_sura);

        SuraSearchAdapter adapter = new SuraSearchAdapter(this, strSuras);
        inputSura.setAdapter(adapter);
        inputSura.setThreshold(1);
        // Names are 0-based, so sura 1 is strSuras[0]. Passing false sets the text without running
        // the filter, so the dropdown does not pop open on the prefilled value.
        inputSura.setText(strSuras[currentSura[0] - 1], false);

        Drawable clearX = ContextCompat.getDrawable(this, R.drawable.ic_clear_x);
        if (clearX != null) {
            // mutate() gives this dialog its own drawable state, so the tint does not leak to
            // other users of the same resource.
            clearX = clearX.mutate();
            clearX.setTint(ContextCompat.getColor(this, R.color.textSecondary));
            // Converts 16dp to pixels; at a density of 2.0 this is 32 px.
            int size = Math.round(16 * getResources().getDisplayMetrics().density);
            clearX.setBounds(0, 0, size, size);
        }
        inputSura.setCompoundDrawablePadding(Math.round(4 * getResources().getDisplayMetrics().density));

        // Shows or hides the clear icon of the sura input
        DispatchingRunnable updateClearX = new DispatchingRunnable(3, clearX, inputSura);

        // Runs once so the icon matches the prefilled text before any edit happens.
        updateClearX.run();

        inputSura.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { updateClearX.run(); }
        });

        // Focus changes also re-evaluate the icon, not just text edits.
        inputSura.setOnFocusChangeListener(new FocusRunnableListener(updateClearX, 0));


        inputSura.setOnTouchListener(new ClearTextTouchListener(this, inputSura));


        AppCompatEditText e6 = dialogLayout.findViewById(R.id.edit_aya);
        // The aya limit starts from the initial sura. If suraInfo reports 7 ayas, the hint reads
        // "1-7" and the same count goes to InputFilterMinMax.
        int totalAyas = App.instance.metaData.suraInfo(currentSura[0]).ayas;
        e6.setHint("1-" + totalAyas);
        e6.setHintTextColor(ContextCompat.getColor(this, R.color.textDisable));
        e6.setFilters(new InputFilter[]{new InputFilterMinMax(totalAyas)});
        // The listener gets the same names, holder and aya field, so a chosen suggestion is
        // handled against the shared state.
        inputSura.setOnItemClickListener(new AyaCountFilterListener(this, strSuras, currentSura, e6));

        // The value from countOf(2) is used as the juz total for the label, the hint and the input
        // filter.
        int totalJuz = App.instance.metaData.countOf(2);
        AppCompatTextView i5 = dialogLayout.findViewById(R.id.info_juz_goto);
        AppCompatEditText e5 = dialogLayout.findViewById(R.id.edit_juz);
        i5.setText(this.getResources().getString(R.string.tab_juz) + " 1-" + totalJuz);
        e5.setHint("1-" + totalJuz);
        e5.setHintTextColor(ContextCompat.getColor(this, R.color.textDisable));
        e5.setFilters(new InputFilter[]{new InputFilterMinMax(totalJuz)});

        // The value from countOf(3) is used the same way as the page total.
        int totalPage = App.instance.metaData.countOf(3);
        AppCompatTextView i6 = dialogLayout.findViewById(R.id.info_halaman_goto);
        AppCompatEditText e7 = dialogLayout.findViewById(R.id.edit_halaman);
        i6.setText(this.getResources().getString(R.string.tab_page) + " 1-" + totalPage);
        e7.setHint("1-" + totalPage);
        e7.setHintTextColor(ContextCompat.getColor(this, R.color.textDisable));
        e7.setFilters(new InputFilter[]{new InputFilterMinMax(totalPage)});

        final SharedPreferences sharedPref = this.getSharedPreferences("murattal_audio_by_dev", MODE_PRIVATE);
        // Each selection shows only the matching input group and stores the position, so the next
        // dialog opens on the same tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                groupSura.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
                groupJuz.setVisibility(pos == 1 ? View.VISIBLE : View.GONE);
                groupHal.setVisibility(pos == 2 ? View.VISIBLE : View.GONE);
                sharedPref.edit().putInt("gotoLastTab", pos).apply();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        // Only positions 1 and above are selected here, because tab 0 is already selected by
        // default. A stored value outside the tab count is ignored. When lastTab is 0, no
        // selection event fires and group visibility stays as the layout defines it.
        int lastTab = sharedPref.getInt("gotoLastTab", 0);
        if (lastTab > 0 && lastTab < tabLayout.getTabCount()) {
            TabLayout.Tab tab = tabLayout.getTabAt(lastTab);
            if (tab != null) tab.select();
        }



        // The null listener is replaced after show() with a custom click handler, so a press does
        // not auto-dismiss the dialog and invalid input can keep it open.
        builder.setPositiveButton(this.getResources().getString(R.string.ok), null);
        builder.setNegativeButton(this.getResources().getString(R.string.cancel), new DismissClickListener(2));
        AlertDialog dialog = builder.create();
        dialog.show();
        // Focus and the always-visible keyboard mode are applied after show(), when the dialog
        // window exists.
        e6.requestFocus();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        e5.setOnFocusChangeListener(new ErrorClearingFocusListener(e5, 0));
        e7.setOnFocusChangeListener(new ErrorClearingFocusListener(e7, 1));
        // getButton returns the button only once the dialog has been shown, which is why this
        // follows dialog.show().
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        // Enables the OK button only when the active tab has a valid input
        UiUpdateTask updateJumpOkState = new UiUpdateTask(tabLayout, e5, e7, inputSura, e6, positiveButton);
        Runnable customUpdateJumpOkState = updateJumpOkState;

        // One watcher serves all four inputs, so any edit re-checks the OK state for the current
        // tab.
        TextWatcher watcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { customUpdateJumpOkState.run(); }
        };

        inputSura.addTextChangedListener(watcher);
        e6.addTextChangedListener(watcher);
        e5.addTextChangedListener(watcher);
        e7.addTextChangedListener(watcher);

        // A tab switch changes which input counts, so OK is re-checked there too.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) { updateJumpOkState.run(); }
            @Override public void onTabUnselected(TabLayout.Tab tab) {}
            @Override public void onTabReselected(TabLayout.Tab tab) {}
        });

        // Sets the OK state for the prefilled sura and restored tab before the user types
        // anything.
        updateJumpOkState.run();
        positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new JumpDialogClickListener(this, tabLayout, e5, totalJuz, e7, totalPage, inputSura, strSuras, currentSura, e6, dialog));
    }

    /**
     * Adapter that matches sura names by letters anywhere in the name or by a prefix of the sura
     * number. The base ArrayAdapter is built with no items, so getCount and getItem below are what
     * supply rows, taken from filtered.
     */
    public static class SuraSearchAdapter extends ArrayAdapter<String> {
        /**
         * all, norm and nums are index-aligned: entry i of each describes the same input name.
         */
        private final List<String> all;
        private final List<String> norm;
        private final List<String> nums;
        /**
         * The rows currently shown. It starts as every name and is replaced on each
         * publishResults.
         */
        private List<String> filtered;
        private final Filter filter;

        public SuraSearchAdapter(Context ctx, String[] items) {
            super(ctx, R.layout.custom_spinner_dropdown_item);
            all = new ArrayList<>();
            norm = new ArrayList<>();
            nums = new ArrayList<>();
            for (String s : items) {
                all.add(s);
                // For "2. Al-Baqarah", num is "2" and norm is "albaqarah". A name with no dot, or
                // a dot at index 0, gets an empty number that never matches a digit query, and its
                // whole text is normalized. Letters outside a-z are dropped, so such names can
                // only match by number.
                int dotIdx = s.indexOf('.');
                String num = (dotIdx > 0) ? s.substring(0, dotIdx) : "";
                String nameOnly = (dotIdx > 0) ? s.substring(dotIdx + 1) : s;
                nums.add(num.replaceAll("[^0-9]", ""));
                norm.add(nameOnly.toLowerCase().replaceAll("[^a-z]", ""));
            }
            filtered = new ArrayList<>(all);

            filter = new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    List<String> result = new ArrayList<>();
                    String query = constraint == null ? "" : constraint.toString().toLowerCase().trim();
                    if (query.isEmpty()) {

                        result.addAll(all);
                    } else {
                        String lettersQuery = query.replaceAll("[^a-z]", "");
                        String digitsQuery = query.replaceAll("[^0-9]", "");

                        for (int i = 0; i < all.size(); i++) {
                            if (!lettersQuery.isEmpty() && norm.get(i).contains(lettersQuery)) {
                                result.add(all.get(i));
                                continue;
                            }
                            if (!digitsQuery.isEmpty() && nums.get(i).startsWith(digitsQuery)) {
                                result.add(all.get(i));
                            }
                        }
                    }
                    FilterResults fr = new FilterResults();
                    fr.values = result;
                    fr.count = result.size();
                    return fr;
                }
                @Override public void publishResults(CharSequence constraint, FilterResults results) {
                    // Results arrive on the UI thread; null values become an empty list so
                    // getCount never sees null.
                    filtered = (results.values == null) ? new ArrayList<>() : (List<String>) results.values;
                    notifyDataSetChanged();
                }
            };
        }

        @Override public int getCount() { return filtered.size(); }
        @Override public String getItem(int position) { return filtered.get(position); }
        @Override public Filter getFilter() { return filter; }
    }

    /**
     * showReadingModeDialog calls one of these directly when a saved choice applies; otherwise it
     * hands the callback to the dialog's OK handler.
     */
    public interface ReadingModeCallback {
        void openList();

        void openMushaf();

    }

    /**
     * Set by importBookmarksAndOpen to [pselectTranslation, false] before the import starts, so
     * the arguments are available after the asynchronous import.
     */
    public ArrayList<Boolean> pendingFlags;
    /**
     * Created lazily on the first import and reused on later imports.
     */
    public ProgressDialog progressDialog;
    public static final int defaultIndex = 0;

    /**
     * Returns 1 when the text is null, blank, not a number (e.g. "abc") or too large for an int
     * (e.g. "99999999999").
     */
    public static int parseEditInt(AppCompatEditText ed) {
        try {
            if (ed.getText() != null) {
                String t = ed.getText().toString().trim();
                if (!t.isEmpty()) return Integer.parseInt(t);
            }
        } catch (Exception ignore) {}
        return 1;
    }

    /**
     * A leading number of up to three digits wins if it lies within 1 to suraNames.length, so "2.
     * Al-Baqarah" gives 2. Otherwise the first name containing the text, case-insensitively, gives
     * its 1-based position. Null, blank or unmatched input returns fallbackSura. A number out of
     * range, such as "0", falls through to the name search.
     */
    public static int findSuraNumber(String input, int fallbackSura, String[] suraNames) {
        if (input == null) return fallbackSura;
        String s = input.trim();
        if (s.isEmpty()) return fallbackSura;

        Matcher m = Pattern.compile("^\\s*(\\d{1,3})").matcher(s);
        if (m.find()) {
            int n = Integer.parseInt(m.group(1));
            if (n >= 1 && n <= suraNames.length) return n;
        }
        String qLower = s.toLowerCase();
        for (int i = 0; i < suraNames.length; i++) {
            String itemLower = suraNames[i].toLowerCase();

            if (itemLower.contains(qLower)) return i + 1;
        }
        return fallbackSura;
    }

    public interface ListPagingCallback {
        void onSelected(int sura);
    }


    public ActivityResultLauncher<Intent> resultLauncher;

    public interface ReaderPagingLauncher {
        void launch(int index);
    }

    /**
     * Empty hook for subclasses.
     */
    public void onPositionSelected(int posS, int posA, int posJ) {}

    public void refreshOnUiThread() {
        // Posting through runOnUiThread lets callers on other threads request the refresh.
        runOnUiThread(new SwitchRunnable(this, 0));
    }

    /**
     * The last-read list holds the sura at index 0 and the aya at index 1; both must parse as
     * integers or parseInt throws. A position of 1:1 shows an info dialog whose OK goes to
     * BaseDialogClickListener, while cancel just closes it. Any other position goes through the
     * reading-mode choice.
     */
    public final void openLastRead(boolean pselectTranslation, boolean pselectMode) {
        ArrayList<String> data = new QueryLastRead(this).getLastRead();
        int pSura = Integer.parseInt(data.get(0));
        int pAya = Integer.parseInt(data.get(1));
        if (pSura == 1 && pAya == 1) {
            DialogInterface.OnClickListener dialogClickListener = new BaseDialogClickListener(this, pselectTranslation, pselectMode, pSura, pAya);

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setCancelable(true).setTitle(getResources().getString(R.string.info_dialog)).setMessage(getResources().getString(R.string.msg_from_sura_alfatihah))
                    .setPositiveButton(getResources().getString(R.string.ok), dialogClickListener)
                    .setNegativeButton(getResources().getString(R.string.cancel), null).show();
            return;
        }
        QuranPagingLauncher launcher = new QuranPagingLauncher(this, pselectTranslation, pselectMode, pSura, pAya);
        showReadingModeDialog(new ViewAsCallback(this, pSura, pAya, launcher));
    }

    /**
     * The import path runs only when App reports sign-in and sync availability and Firebase also
     * has a current user. It then returns, leaving what happens after the import to
     * AdsConsentCallback. Every other case opens the last read directly with pselectMode false.
     */
    public final void importBookmarksAndOpen(boolean pselectTranslation) {
        ArrayList<Boolean> flags = new ArrayList<>();
        flags.add(pselectTranslation);
        flags.add(false);
        pendingFlags = flags;
        QueryBookmark dataBookmark = new QueryBookmark(this);
        QueryLastRead dataLastRead = new QueryLastRead(this);
        boolean canImport = App.isSignedIn(this) && App.isSyncAvailable(this);
        if (canImport) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {

                // A failure to create or show the progress dialog is swallowed, so the import
                // still starts.
                try {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(ActivityBase.this, R.style.AndiDialogProgress);
                        progressDialog.setMessage(ActivityBase.this.getString(R.string.any_loading));
                        progressDialog.setIndeterminate(true);
                    }
                    progressDialog.show();
                } catch (Exception ignore) {}
                new AuthImport().importData(ActivityBase.this, user, dataBookmark, dataLastRead, false, true, 0, new AdsConsentCallback(this, 1));
                return;
            }
        }
        openLastRead(pselectTranslation, false);
    }

    /**
     * Config is reloaded on each call so a choice saved through the dialog applies next time.
     * readingMode 1 means the mushaf path; any other value means the list path. The dialog's radio
     * buttons are preset from the same value, and OK passes the group, the checkbox and the
     * callback to SettingsDialogClickListener.
     */
    public final void showReadingModeDialog(ReadingModeCallback callback) {
        App.instance.config.load(this);
        MyConfigQuran config = App.instance.config;
        boolean dontAskVal = config.dontAskReadingMode;
        int readingModeVal = config.readingMode;
        if (dontAskVal) {
            if (readingModeVal == 1) callback.openMushaf();
            else callback.openList();
            return;
        }
        ViewGroup rootVg = findViewById(android.R.id.content);
        View v = getLayoutInflater().inflate(R.layout.dialog_reading_mode, rootVg, false);
        RadioGroup rg = v.findViewById(R.id.radioGroupReadingMode);
        AppCompatRadioButton radioMushaf = v.findViewById(R.id.radioMushaf);
        AppCompatRadioButton radioList = v.findViewById(R.id.radioList);
        AppCompatCheckBox checkDontAsk = v.findViewById(R.id.checkDontAsk);

        if (readingModeVal == 1) {
            radioMushaf.setChecked(true);
        } else {
            radioList.setChecked(true);
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(getString(R.string.msg_dialog_reading_mode_title));
        builder.setView(v);
        builder.setNegativeButton(getString(R.string.cancel), new DismissClickListener(1));
        builder.setPositiveButton(getString(R.string.ok), new SettingsDialogClickListener(this, rg, checkDontAsk, callback, 0));
        builder.show();
    }
}
