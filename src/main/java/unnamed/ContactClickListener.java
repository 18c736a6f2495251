/*
 * Handles the two contact links by kind. The preference's stored context serves the email helper,
 * the website string and the toast.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.customviews.MyContactPreference;

/**
 * Contact row of the about screen: kind 0 writes an email, any other kind opens the website.
 */
public final class ContactClickListener implements View.OnClickListener {
    public final MyContactPreference preference;
    public final int kind;

    public ContactClickListener(MyContactPreference preference, int kind) {
        this.preference = preference;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            App.sendEmail(preference.context);
            return;
        }
        try {
            // The address comes from a string resource and opens in whichever app handles
            // ACTION_VIEW for it.
            preference.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(preference.context.getString(R.string.contact_website))));
        } catch (ActivityNotFoundException e) {
            App.showToast(preference.context, preference.context.getString(R.string.msg_browser_not_found));
        }
    }
}
