/*
 * Handles the buttons of the dialogs shown by ActivityPTime, with kind choosing the action. The
 * branches pick a location (detection or the map chooser, only when online), open system settings
 * for exact alarms, notifications, app details or location sources, reset all seven notification
 * types to 4, broadcast a stop action to the app's own package, request location permissions, or
 * leave the screen. Several branches finish the activity when no location is stored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.prirovio.alquran.ActivityPTime;
import com.prirovio.alquran.ActivityPTimeMapChooseCity;
import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.helpers.CreateAlarm;

public final class PrayerTimeDialogListener implements DialogInterface.OnClickListener {
   public final ActivityPTime activity;
   public final int kind;

   public PrayerTimeDialogListener(ActivityPTime activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ActivityPTime activity = this.activity;
      Intent intent;
      SharedPreferences.Editor editor;
      switch(this.kind) {
      case 0:
         // Both location choices need a network; when offline, neither runs and only a toast
         // appears.
         if (App.isOnline(activity.context)) {
            // Item 0 starts location detection, and any other index opens the map city chooser.
            if (which == 0) {
               activity.detectLocation(true);
            } else {
               activity.startActivity(new Intent(activity, ActivityPTimeMapChooseCity.class));
            }
         } else {
            App.showToast(activity.context, activity.getResources().getString(R.string.msg_no_internet_refresh_location));
         }
         break;
      case 1:
         try {
            // The first attempt targets this app's package URI; if that fails, the bare settings
            // action is tried, and a second failure is ignored.
            activity.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", Uri.parse("package:com.prirovio.alquran.id")));
         } catch (Exception e) {
            try {
               activity.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"));
            } catch (Exception ignored) {
            }
         }

         // Cleared so the activity no longer records the alarm dialog as showing.
         activity.alarmDialogShowing = false;
         dialog.dismiss();
         break;
      case 2:
         editor = activity.preferences.edit();
         // The same value 4 is written to all seven keys in one editor, and apply() saves them
         // together asynchronously.
         editor.putInt("typeNotificationImsak", 4);
         editor.putInt("typeNotificationSubuh", 4);
         editor.putInt("typeNotificationTerbit", 4);
         editor.putInt("typeNotificationDzuhur", 4);
         editor.putInt("typeNotificationAshar", 4);
         editor.putInt("typeNotificationMaghrib", 4);
         editor.putInt("typeNotificationIsya", 4);
         editor.apply();

         try {
            // Refreshes the list so it shows the new types; an exception here is swallowed, so the
            // alarms are still rescheduled.
            activity.adapter.notifyDataSetChanged();
         } catch (Exception ignored) {
         }

         try {
            // scheduleAlarms runs before scheduleNextAlarm; an exception from either skips the
            // rest of this block, but the dialog still closes.
            CreateAlarm.scheduleAlarms(activity);
            CreateAlarm.scheduleNextAlarm(activity);
         } catch (Exception ignored) {
         }

         activity.alarmDialogShowing = false;
         dialog.dismiss();
         break;
      case 3:
         intent = new Intent();
         // setPackage limits delivery to receivers in the app's own package.
         intent.setAction("com.prirovio.alquran.id_SRV_ACT_ADZ_STP");
         intent.setPackage("com.prirovio.alquran.id");
         intent.putExtras(new Bundle());
         activity.sendBroadcast(intent);
         break;
      case 4:
         // Requests fine and coarse location together; the result goes to the activity's launcher
         // callback.
         activity.permissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
         break;
      case 5:
         activity.finish();
         break;
      case 6:
         intent = new Intent();
         // From API 26 the notification settings screen reads the package from EXTRA_APP_PACKAGE;
         // older releases read the app_package and app_uid extras instead.
         if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", "com.prirovio.alquran.id");
         } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", "com.prirovio.alquran.id");
            intent.putExtra("app_uid", activity.context.getApplicationInfo().uid);
         }

         activity.startActivity(intent);
         dialog.dismiss();
         break;
      case 7:
         editor = activity.preferences.edit();
         // Same reset as kind 2, but the alarms are not rescheduled and alarmDialogShowing is left
         // as it is.
         editor.putInt("typeNotificationImsak", 4);
         editor.putInt("typeNotificationSubuh", 4);
         editor.putInt("typeNotificationTerbit", 4);
         editor.putInt("typeNotificationDzuhur", 4);
         editor.putInt("typeNotificationAshar", 4);
         editor.putInt("typeNotificationMaghrib", 4);
         editor.putInt("typeNotificationIsya", 4);
         editor.apply();

         try {
            activity.adapter.notifyDataSetChanged();
         } catch (Exception ignored) {
         }

         dialog.dismiss();
         break;
      case 8:
         intent = new Intent();
         intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
         intent.setData(Uri.parse("package:com.prirovio.alquran.id"));
         // These values are Intent.FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_NO_HISTORY and
         // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS.
         intent.setFlags(268435456);
         intent.addFlags(1073741824);
         intent.addFlags(8388608);
         activity.startActivity(intent);
         // No location known yet: leave the screen
         if (activity.latitude == 0.0D && activity.longitude == 0.0D && activity.locationName.isEmpty()) {
            activity.finish();
         }
         break;
      case 9:
         activity.startActivity(new Intent(activity, ActivityPTimeMapChooseCity.class));
         // The chooser starts first, so it is already open when this activity finishes.
         if (activity.latitude == 0.0D && activity.longitude == 0.0D && activity.locationName.isEmpty()) {
            activity.finish();
         }
         break;
      case 10:
         // Closing this dialog with no stored location ends the activity; when a location is
         // stored, only the dialog goes away.
         if (activity.latitude == 0.0D && activity.longitude == 0.0D && activity.locationName.isEmpty()) {
            activity.finish();
         } else {
            dialog.dismiss();
         }
         break;
      default:
         // Any kind above 10 opens the system location source settings.
         activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
         dialog.dismiss();
      }

   }
}
