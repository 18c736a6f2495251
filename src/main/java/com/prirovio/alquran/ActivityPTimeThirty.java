/*
 * Builds a table of thirty days of prayer times, starting today, for the saved coordinates.
 * refreshItems reads which of the eight columns are on and writes a header row. It then computes
 * each day with PrayTime, using the saved method, juristic and high-latitude settings, and formats
 * the times with the saved format. showColumnPicker edits a local copy of the column flags in a
 * dialog, and the OK button hands it to MultiDialogClickListener.
 */
package com.prirovio.alquran;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.prirovio.alquran.items.Prayer;
import com.prirovio.alquran.utils.HijriConverter;
import com.prirovio.alquran.utils.PrayTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.MultiDialogClickListener;
import unnamed.ViewListenerDispatcher;

/** Thirty days of prayer times from today for the saved place; the shown columns are picked by the user. */
public class ActivityPTimeThirty extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * The order must match the ptime_columns string array and refreshItems: index 0 is the Hijri
     * column, and indexes 1 to 7 read prayer list positions 0 to 6.
     */
    public static final String[] COLUMN_KEYS = {"showItemHijr", "showItemImsak", "showItemSubuh", "showItemTerbit",
            "showItemDzuhur", "showItemAshar", "showItemMaghrib", "showItemIsya"};
    public SharedPreferences prefs;
    public TableLayout table;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.instance.config.load(this);
        App.instance.config.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptime_thirty);
        prefs = getSharedPreferences("prayer_time_by_sample", Context.MODE_PRIVATE);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootView), new ViewListenerDispatcher(19));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is the saved city name, empty when none has been saved.
        getSupportActionBar().setTitle(prefs.getString("cityName", ""));
        toolbar.setNavigationIcon(R.drawable.ic_launcher_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        table = findViewById(R.id.tableThirty);
        findViewById(R.id.buttonColumns).setOnClickListener(v -> showColumnPicker());
        refreshItems();
    }

    public void showColumnPicker() {
        String[] names = getResources().getStringArray(R.array.ptime_columns);
        boolean[] checked = new boolean[COLUMN_KEYS.length];
        for (int i = 0; i < COLUMN_KEYS.length; i++) {
            // Each column defaults to shown when its key was never saved.
            checked[i] = prefs.getBoolean(COLUMN_KEYS[i], true);
        }
        // Ticking boxes only changes the local array; nothing is stored unless OK is pressed, and
        // Close discards the changes.
        new MaterialAlertDialogBuilder(this).setTitle(getString(R.string.ptime_columns_title))
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(getString(R.string.ok), new MultiDialogClickListener(0, this, checked))
                .setNegativeButton(getString(R.string.close), null).show();
    }

    /** Rebuilds the table: the date, then the Hijri date and the prayers whose columns are shown. */
    public void refreshItems() {
        // Clearing first lets this run again after the columns change without duplicating rows.
        table.removeAllViews();
        String[] names = getResources().getStringArray(R.array.ptime_columns);
        boolean[] show = new boolean[COLUMN_KEYS.length];
        TableRow header = new TableRow(this);
        header.addView(cell(getString(R.string.ptime_column_date)));
        for (int i = 0; i < COLUMN_KEYS.length; i++) {
            show[i] = prefs.getBoolean(COLUMN_KEYS[i], true);
            if (show[i]) {
                header.addView(cell(names[i]));
            }
        }
        table.addView(header);
        SharedPreferences remotePrefs = getSharedPreferences("remote_config_by_dev", Context.MODE_PRIVATE);
        double latitude = App.getDoublePref(prefs, "latitude", 0.0);
        double longitude = App.getDoublePref(prefs, "longitude", 0.0);
        int timeFormat = App.readIntPreference(prefs, "typeTimeFormat", 0);
        // Unset settings default to method 0, juristic 0 and high-latitude adjustment 3.
        PrayTime prayTime = new PrayTime(App.readIntPreference(prefs, "typeCalcNew", 0),
                App.readIntPreference(prefs, "typeJuristic", 0), App.readIntPreference(prefs, "typeAdjustHighLat", 3));
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        for (int day = 0; day < 30; day++) {
            // A fresh Calendar each day keeps offsets from piling up: day 0 is today and day 29 is
            // the last row.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, day);
            // Times come from the saved coordinates, which are 0.0 when no place has been saved.
            ArrayList<Prayer> prayers = prayTime.getPrayerTimes(this, prefs, calendar, latitude, longitude);
            TableRow row = new TableRow(this);
            row.addView(cell(dateFormat.format(calendar.getTime())));
            if (show[0]) {
                row.addView(cell(HijriConverter.getHijriDate(prefs, remotePrefs, calendar, 0)));
            }
            for (int i = 1; i < COLUMN_KEYS.length; i++) {
                if (show[i]) {
                    // Column i reads prayers.get(i - 1), so the Subuh column at index 2 reads
                    // prayer 1; the list must hold at least seven entries.
                    row.addView(cell(prayers.get(i - 1).formatDate(timeFormat)));
                }
            }
            table.addView(row);
        }
    }

    private View cell(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        // The padding values are raw pixels, not density-scaled units.
        view.setPadding(16, 12, 16, 12);
        return view;
    }
}
