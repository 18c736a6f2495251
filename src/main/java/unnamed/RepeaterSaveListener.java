/*
 * Reads the repeater dialog's spinners, checks the range, writes every setting in one
 * SharedPreferences edit and, when the current position falls outside the new range, moves it
 * there. The old values captured when the dialog opened decide whether the two counter keys are
 * reset. The current sura and aya decide whether the position moves. When the range is refused,
 * nothing at all is written.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.widget.AppCompatSpinner;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.services.MurattalService;

/**
 * OK of the repeater dialog: stores the range, the times each aya plays, the rounds ("repeat
 * all" entry 5 is endless, stored as 10000) and the speed index. A start after the end is
 * refused. A new range or count restarts the counters, and a playing position outside the new
 * range jumps to its start.
 */
public final class RepeaterSaveListener implements DialogInterface.OnClickListener {
    public final ActivityQuran activity;
    public final AppCompatSpinner suraStart, ayaStart, suraEnd, ayaEnd, repeatEachAya, repeatAll, speed;
    public final int oldRepeatEachAya, oldRepeatAll, oldSuraStart, oldAyaStart, oldSuraEnd, oldAyaEnd, currentSura, currentAya;

    public RepeaterSaveListener(ActivityQuran activity, AppCompatSpinner suraStart, AppCompatSpinner ayaStart,
                                AppCompatSpinner suraEnd, AppCompatSpinner ayaEnd, AppCompatSpinner repeatEachAya,
                                AppCompatSpinner repeatAll, AppCompatSpinner speed, int oldRepeatEachAya, int oldRepeatAll,
                                int oldSuraStart, int oldAyaStart, int oldSuraEnd, int oldAyaEnd, int currentSura, int currentAya) {
        this.activity = activity;
        this.suraStart = suraStart;
        this.ayaStart = ayaStart;
        this.suraEnd = suraEnd;
        this.ayaEnd = ayaEnd;
        this.repeatEachAya = repeatEachAya;
        this.repeatAll = repeatAll;
        this.speed = speed;
        this.oldRepeatEachAya = oldRepeatEachAya;
        this.oldRepeatAll = oldRepeatAll;
        this.oldSuraStart = oldSuraStart;
        this.oldAyaStart = oldAyaStart;
        this.oldSuraEnd = oldSuraEnd;
        this.oldAyaEnd = oldAyaEnd;
        this.currentSura = currentSura;
        this.currentAya = currentAya;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Spinner positions are zero-based while sura and aya numbers start at 1, hence the +1:
        // position 0 of the start-sura spinner means sura 1.
        int s1 = suraStart.getSelectedItemPosition() + 1;
        int a1 = ayaStart.getSelectedItemPosition() + 1;
        int s2 = suraEnd.getSelectedItemPosition() + 1;
        int a2 = ayaEnd.getSelectedItemPosition() + 1;
        // Sura is compared first and aya only within the same sura. So 2:10 to 3:1 passes, 3:5 to
        // 3:2 is refused with a toast and a return, and a one-aya range such as 2:255 to 2:255 is
        // allowed.
        if (s1 > s2 || (s1 == s2 && a1 > a2)) {
            App.showToast(activity, activity.getString(R.string.msg_repeater_start_after_end));
            return;
        }
        int each = repeatEachAya.getSelectedItemPosition() + 1;
        // Entries 0 to 4 map to 1 to 5 rounds and entry 5 to 10000. Picking the fourth entry
        // (position 3), for example, stores 4.
        int all = repeatAll.getSelectedItemPosition() == 5 ? 10000 : repeatAll.getSelectedItemPosition() + 1;
        SharedPreferences.Editor editor = activity.murattalPrefs.edit();
        editor.putInt("nldsk", s1).putInt("bisdd", a1).putInt("klsdf", s2).putInt("nsdkj", a2)
                .putInt("ldifj", each).putInt("dfjnj", all).putInt("smrmko", speed.getSelectedItemPosition());
        // Only the six values the dialog opened with are compared, so a change to the speed alone
        // leaves "ojddl" and "idnfl" untouched.
        if (s1 != oldSuraStart || a1 != oldAyaStart || s2 != oldSuraEnd || a2 != oldAyaEnd
                || each != oldRepeatEachAya || all != oldRepeatAll) {
            editor.putInt("ojddl", 1).putInt("idnfl", 1);
        }
        // With the range 2:10 to 2:20, position 2:5 lies before it and 2:25 and 3:1 lie after it,
        // so all three move to 2:10. Position 2:15 is inside and stays.
        boolean outside = currentSura < s1 || (currentSura == s1 && currentAya < a1)
                || currentSura > s2 || (currentSura == s2 && currentAya > a2);
        if (outside) editor.putInt("uwnsl", s1).putInt("mskdj", a1);
        // apply() updates the in-memory preferences at once and writes to disk later, so reads of
        // these preferences after this line already see the new values.
        editor.apply();
        // Only a running service is restarted at the new start; when it is stopped, the moved
        // position simply waits for the next play.
        if (outside && MurattalService.isRunning) MurattalService.play(activity);
        activity.updateRepeaterInfo();
    }
}
