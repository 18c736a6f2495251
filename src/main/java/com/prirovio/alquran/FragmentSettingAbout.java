/*
 * Shows an about preference screen loaded from an XML resource and routes clicks on four of its
 * entries to actions: a share chooser, a store search, and two in-app info screens. onAttach keeps
 * the host when it is an ActivitySetting. That reference then sets the action bar title while this
 * screen is resumed and restores the settings title on destroy, and it serves as the context for
 * intents and messages. The entries are looked up once in onCreatePreferences and matched by
 * identity in onPreferenceClick.
 */
package com.prirovio.alquran;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

public class FragmentSettingAbout
         extends PreferenceFragmentCompat
         implements Preference.OnPreferenceClickListener {

   /**
    * Each field stays null when the XML has no entry with that key, so a listener is attached only
    * to entries that were found; a null field never equals a clicked preference.
    */
   public Preference
         otherAppPreference,
         shareAppPreference,
         privacyPolicyPreference,
         infoUsPreference;
   public ActivitySetting activity;

   @Override
   public final void onAttach(@NonNull Context context) {
      super.onAttach(context);
      // activity stays null for any other host; the title updates below then throw a
      // NullPointerException, which their catch swallows.
      if (context instanceof ActivitySetting) {
         this.activity=(ActivitySetting) context;
      }
   }

   @Override
   public final void onCreatePreferences(Bundle savedInstanceState,
                                         String rootKey) {
      setPreferencesFromResource(R.xml.settings_about,
                                 rootKey);

      this.otherAppPreference=findPreference("otherApp");
      if (this.otherAppPreference!=null) {
         this.otherAppPreference.setOnPreferenceClickListener(this);
      }
      this.shareAppPreference=findPreference("shareApp");
      if (this.shareAppPreference!=null) {
         this.shareAppPreference.setOnPreferenceClickListener(this);
      }
      this.privacyPolicyPreference=findPreference("privacyPolicy");
      if (this.privacyPolicyPreference!=null) {
         this.privacyPolicyPreference.setOnPreferenceClickListener(this);
      }
      this.infoUsPreference=findPreference("infoUs");
      if (this.infoUsPreference!=null) {
         this.infoUsPreference.setOnPreferenceClickListener(this);
      }
   }

   @Override
   public final void onDestroy() {
      // Restores the settings title as this screen goes away; any failure is ignored so that
      // super.onDestroy still runs.
      try {
         AppCompatActivity activity=this.activity;
         String title=getString(R.string.setting);
         if (activity.getSupportActionBar()!=null) {
            activity.getSupportActionBar().setTitle(title);
         }
      } catch (Exception ignore) {
      }

      super.onDestroy();
   }

   @Override
   public final boolean onPreferenceClick(@NonNull Preference preference) {
      // Preferences are compared by reference to the instances found in onCreatePreferences;
      // returning true marks the click as handled.
      if (preference==this.shareAppPreference) {
         var share=new Intent(Intent.ACTION_SEND);
         share.setType("text/plain");
         var shareBody=getString(R.string.msg_share_app_desc);
         share.putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.msg_share_app_title));
         share.putExtra(Intent.EXTRA_TEXT,
                        shareBody);
         // createChooser shows the app picker every time instead of using a remembered default.
         startActivity(Intent.createChooser(share,
                                            getString(R.string.share_with)));
         return true;
      }


      else if (preference==this.otherAppPreference) {
         // With no app that handles the market scheme, startActivity throws
         // ActivityNotFoundException, which is shown as a message instead of crashing.
         try {
            var intent1=new Intent(Intent.ACTION_VIEW);
            intent1.setData(Uri.parse("market://search?q=pub:Sample Studio"));
            startActivity(intent1);
         } catch (ActivityNotFoundException anfe) {
            App.showMessage(this.activity,
                  getString(R.string.msg_gp_not_found));
         }
         return true;
      }


      else if (preference==this.infoUsPreference) {
         var coolInfoApp=new Intent(this.activity,
                                    ActivityInfoApp.class);
         startActivity(coolInfoApp);
         return true;
      }

      else if (preference==this.privacyPolicyPreference) {
         var coolInfoPolicy=new Intent(this.activity,
                                       ActivityInfoPrivacyPolicy.class);
         startActivity(coolInfoPolicy);
         return true;
      }


      // Any other preference falls back to default click handling.
      return false;
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Runs on every resume, so the about title comes back after returning from the screens
      // started here.
      try {
         AppCompatActivity activity=this.activity;
         String title=getString(R.string.aboutus);
         if (activity.getSupportActionBar()!=null) {
            activity.getSupportActionBar().setTitle(title);
         }
      } catch (Exception ignore) {
      }
   }
}
