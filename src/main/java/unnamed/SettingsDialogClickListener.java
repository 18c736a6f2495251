/*
 * Handles a button press in one of two dialogs, chosen by kind. Kind 0 stores the reading mode
 * picked in a radio group, plus an optional don't-ask flag, in the app config and opens the
 * matching view through a callback. Any other kind stores one prayer's chosen notification type
 * under a preference key. It then checks notification permission and channel state to reschedule
 * alarms, request permission or show a settings dialog, updates the alarm indicator and closes the
 * dialog. The three Object fields are cast differently per kind, so constructor arguments must
 * match the kind.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.prirovio.alquran.ActivityBase;
import com.prirovio.alquran.ActivityPTime;
import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.helpers.CreateAlarm;
import com.prirovio.alquran.items.Prayer;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Object target;

    public final Object option;

    public final Object extra;
    public final AppCompatActivity activity;

    public SettingsDialogClickListener(AppCompatActivity appCompatActivity, Object target, Object option, Object extra, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
        this.target = target;
        this.option = option;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int id;
        switch (this.kind) {
            case 0:
                ActivityBase activityBase = (ActivityBase) this.activity;
                RadioGroup radioGroup = (RadioGroup) this.target;
                CompoundButton checkBox = (AppCompatCheckBox) this.option;
                ActivityBase.ReadingModeCallback readingModeCallback = (ActivityBase.ReadingModeCallback) this.extra;
                int baseIndex = ActivityBase.defaultIndex;
                // Selecting Mushaf gives reading mode 1; anything else, including no selection,
                // gives 0.
                if (radioGroup.getCheckedRadioButtonId() == R.id.radioMushaf) {
                    id = 1;
                } else {
                    id = 0;
                }
                App.instance.config.readingMode = id;
                if (checkBox.isChecked()) {
                    // The flag is only set here and never cleared, so a later unchecked box leaves
                    // an earlier true in place.
                    App.instance.config.dontAskReadingMode = true;
                }
                App.instance.config.save(activityBase);
                if (id == 1) {
                    readingModeCallback.openMushaf();
                    return;
                } else {
                    readingModeCallback.openList();
                    return;
                }
            default:
                ActivityPTime activityPTime = (ActivityPTime) this.activity;
                Prayer prayer = (Prayer) this.target;
                String prefKey = (String) this.option;
                String prayerName = (String) this.extra;
                int prayerTimeIndex = ActivityPTime.DEFAULT_STATE;
                int offset = prayer.offset;
                // For prayers with offset 1 or 3 the list position is shifted up by one before
                // storing, e.g. position 0 is stored as 1; the which == 4 check below also sees
                // the shifted value.
                if (offset == 1 || offset == 3) {
                    which++;
                }
                SharedPreferences.Editor edit = activityPTime.preferences.edit();
                edit.putInt(prefKey, which);
                edit.apply();
                try {
                    activityPTime.adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                boolean notificationsAllowed = true;
                if (Build.VERSION.SDK_INT >= 33) {
                    // From API 33 notifications need the POST_NOTIFICATIONS runtime permission,
                    // and 0 is PERMISSION_GRANTED. Below that the app-wide enabled switch decides,
                    // and if reading it throws, the default true stays.
                    if (ContextCompat.checkSelfPermission(activityPTime, "android.permission.POST_NOTIFICATIONS") != 0) {
                        notificationsAllowed = false;
                    }
                } else {
                    try {
                        notificationsAllowed = NotificationManagerCompat.from(activityPTime).areNotificationsEnabled();
                    } catch (Exception e) {
                    }
                }
                if (notificationsAllowed) {
                    if (activityPTime.isPrayerChannelEnabled()) {
                        // setAlarms runs here only from API 26, where the prayer channel can be
                        // turned off; the block below calls setAlarms on API 25 and lower whatever
                        // the channel check returned.
                        if (Build.VERSION.SDK_INT >= 26) {
                            activityPTime.setAlarms();
                        }
                        if (which == 4) {
                            App.showMessage(activityPTime.rootView, activityPTime.getResources().getString(R.string.msg_alarm_set_to_off, prayerName));
                        }
                    } else {
                        activityPTime.showNotificationSettingsDialog(activityPTime.getString(R.string.dlg_notification_permission_desc_sholat_channel));
                    }
                    if (Build.VERSION.SDK_INT <= 25) {
                        activityPTime.setAlarms();
                    }
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // Without permission on API 33 and above, the system request is launched;
                    // earlier versions have no runtime request for it, so a dialog pointing to
                    // settings is shown instead.
                    activityPTime.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                } else {
                    activityPTime.showNotificationSettingsDialog(activityPTime.getString(R.string.dlg_notification_permission_desc_sholat));
                }
                if (CreateAlarm.hasActiveAlarm(activityPTime)) {
                    // 0 is View.VISIBLE and 8 View.GONE, so the indicator shows whether any alarm
                    // is active after this change.
                    activityPTime.alarmActiveView.setVisibility(0);
                } else {
                    activityPTime.alarmActiveView.setVisibility(8);
                }
                dialogInterface.dismiss();
                return;
        }
    }
}
