/*
 * Handles two kinds of click chosen at construction. Kind 0 applies to ActivityQuran and acts only
 * while MurattalService is running. It pauses playback if it is playing, then builds a repeater
 * settings dialog whose spinners start from values in murattalPrefs. The spinners and the values
 * read at open time go to RepeaterSaveListener, and no preference is written here. Any other kind
 * treats target as a FragmentQuranList.AyaRowHolder and shows its action sheet for the clicked
 * view.
 */
package com.prirovio.alquran;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import com.prirovio.alquran.services.MurattalService;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import unnamed.DismissClickListener;
import unnamed.RepeaterDismissListener;
import unnamed.RepeaterSaveListener;

public final class QuranClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public QuranClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0: {
                ActivityQuran quran = (ActivityQuran) obj;
                // When the service is not running, the click does nothing.
                if (MurattalService.isRunning) {
                    // Pause playback while the repeater settings are edited
                    if (MurattalService.state.equals("PLAYING")) {
                        MediaPlayer player = MurattalService.mediaPlayer;
                        if (player != null) {
                            player.pause();
                        }
                        // state and isRunning are static fields of MurattalService. isRunning
                        // stays true so a paused session still counts as running, then the
                        // notification and the play button are refreshed.
                        MurattalService.state = "PAUSE";
                        MurattalService.isRunning = true;
                        MurattalService.updateNotification(quran);
                        quran.updatePlayButton();
                    }
                    // Inflating against the content view with attachToRoot false resolves the
                    // layout's params, while the dialog does the attaching.
                    ViewGroup root = (ViewGroup) quran.findViewById(android.R.id.content);
                    View dialogView = quran.getLayoutInflater().inflate(R.layout.dialog_setting_repeater, root, false);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(quran);
                    builder.setView(dialogView);
                    builder.setTitle(quran.getResources().getString(R.string.repeater_title));
                    // Each key falls back to its default when missing. currentSura and currentAya
                    // are captured as they stand when the dialog opens.
                    int currentSura = quran.murattalPrefs.getInt("uwnsl", 1);
                    int currentAya = quran.murattalPrefs.getInt("mskdj", 1);
                    int suraStart = quran.murattalPrefs.getInt("nldsk", 1);
                    int ayaStart = quran.murattalPrefs.getInt("bisdd", 1);
                    int suraEnd = quran.murattalPrefs.getInt("klsdf", 114);
                    int ayaEnd = quran.murattalPrefs.getInt("nsdkj", 6);
                    int repeatEachAya = quran.murattalPrefs.getInt("ldifj", 1);
                    int repeatAll = quran.murattalPrefs.getInt("dfjnj", 10000);
                    int speedIndex = quran.murattalPrefs.getInt("smrmko", 2);
                    AppCompatSpinner suraStartSpinner = (AppCompatSpinner) dialogView.findViewById(R.id.spinner_sura_start);
                    ArrayAdapter suraStartAdapter = new ArrayAdapter<>(quran, R.layout.custom_spinner_item_left,
                            App.getSuraNames(quran));
                    suraStartAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
                    suraStartSpinner.setAdapter(suraStartAdapter);
                    // Stored values are 1-based and spinner positions 0-based, so a stored start
                    // sura of 2 selects position 1.
                    suraStartSpinner.setSelection(suraStart - 1);
                    AppCompatSpinner ayaStartSpinner = (AppCompatSpinner) dialogView.findViewById(R.id.spinner_aya_start);
                    // The aya start spinner gets no adapter here; AyaStartSpinnerListener receives
                    // it together with the stored start sura and aya.
                    suraStartSpinner.setOnItemSelectedListener(new AyaStartSpinnerListener(quran, ayaStartSpinner, suraStart, ayaStart));
                    AppCompatSpinner suraEndSpinner = (AppCompatSpinner) dialogView.findViewById(R.id.spinner_sura_end);
                    ArrayAdapter suraEndAdapter = new ArrayAdapter<>(quran, R.layout.custom_spinner_item_left,
                            App.getSuraNames(quran));
                    suraEndAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
                    suraEndSpinner.setAdapter(suraEndAdapter);
                    suraEndSpinner.setSelection(suraEnd - 1);
                    AppCompatSpinner ayaEndSpinner = (AppCompatSpinner) dialogView.findViewById(R.id.spinner_aya_end);
                    // Likewise, the aya end spinner is handed to AyaEndSpinnerListener with the
                    // stored end values.
                    suraEndSpinner.setOnItemSelectedListener(new AyaEndSpinnerListener(quran, ayaEndSpinner, suraEnd, ayaEnd));
                    AppCompatSpinner repeatEachAyaSpinner = (AppCompatSpinner) dialogView.findViewById(R.id.spinner_repeat_each_aya);
                    String[] repeatEachAyaItems = quran.getResources().getStringArray(R.array.arrRepeatEachAya);
                    ArrayAdapter repeatEachAyaAdapter = new ArrayAdapter<>(quran, R.layout.custom_spinner_item_right,
                            repeatEachAyaItems);
                    repeatEachAyaAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
                    repeatEachAyaSpinner.setAdapter(repeatEachAyaAdapter);
                    // Same 1-based mapping: a stored count of 3 selects position 2.
                    repeatEachAyaSpinner.setSelection(repeatEachAya - 1);
                    AppCompatSpinner repeatAllSpinner = (AppCompatSpinner) dialogView.findViewById(R.id.spinner_repeat_all);
                    String[] repeatAllItems = quran.getResources().getStringArray(R.array.arrRepeatAll);
                    ArrayAdapter repeatAllAdapter = new ArrayAdapter<>(quran, R.layout.custom_spinner_item_right,
                            repeatAllItems);
                    repeatAllAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
                    repeatAllSpinner.setAdapter(repeatAllAdapter);
                    // 10000 stands for endless repetition, shown as the last entry
                    repeatAllSpinner.setSelection(repeatAll == 10000 ? 5 : repeatAll - 1);
                    LinearLayout speedLayout = (LinearLayout) dialogView.findViewById(R.id.layoutSpeedMurattal);
                    AppCompatSpinner speedSpinner = (AppCompatSpinner) dialogView.findViewById(R.id.spinner_speed_murattal);
                    String[] speedItems = quran.getResources().getStringArray(R.array.arrSpeedMurattal);
                    ArrayAdapter speedAdapter = new ArrayAdapter<>(quran, R.layout.custom_spinner_item_right,
                            speedItems);
                    speedAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
                    speedSpinner.setAdapter(speedAdapter);
                    // Unlike the other spinners, the stored speed is already a position, so the
                    // default 2 selects the third entry without subtracting one.
                    speedSpinner.setSelection(speedIndex);
                    // The save listener gets every spinner plus the values read above and the
                    // current sura and aya, so it has both the new selections and the values
                    // before editing.
                    builder.setPositiveButton(quran.getResources().getString(R.string.ok),
                            new RepeaterSaveListener(quran, suraStartSpinner, ayaStartSpinner, suraEndSpinner,
                                    ayaEndSpinner, repeatEachAyaSpinner, repeatAllSpinner, speedSpinner,
                                    repeatEachAya, repeatAll, suraStart, ayaStart, suraEnd, ayaEnd,
                                    currentSura, currentAya));
                    builder.setNegativeButton(quran.getResources().getString(R.string.cancel), new DismissClickListener(10));
                    // A dismiss listener runs however the dialog closes: after OK, after Cancel,
                    // or when cancelled.
                    builder.setOnDismissListener(new RepeaterDismissListener(quran, 0));
                    builder.show();
                }
                return;
            }
            // Reached by any kind other than 0. target must then be an AyaRowHolder, and v is
            // passed on as the clicked view.
            default:
                ((FragmentQuranList.AyaRowHolder) obj).showActionSheet(v);
                return;
        }
    }
}
