/*
 * A settings row that, on each bind, inflates a contact layout next to the row's summary text and
 * wires its four icons. Instagram and Facebook icons are shown only when flags in a private
 * preferences file are set, each with its stored account; email and web icons are always shown.
 * Every constructor also loads the app's shared config with the given context.
 */
package com.prirovio.alquran.customviews;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.prirovio.alquran.App;
import com.prirovio.alquran.R;

import unnamed.ContactClickListener;
import unnamed.SocialLinkClickListener;

public class MyContactPreference extends Preference {

    /**
     * Kept for reading the preferences file at bind time.
     */
    public final Context context;

    public MyContactPreference(Context context) {
        super(context);
        this.context = context;
        App.instance.config.load(context);
    }

    public MyContactPreference(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, so no theme attribute supplies a default style
        // for the row.
        super(context, attrs, 0);
        this.context = context;
        App.instance.config.load(context);
    }

    public MyContactPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        App.instance.config.load(context);
    }

    public MyContactPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        App.instance.config.load(context);
    }



    @Override
    public final void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        View summaryView = holder.itemView.findViewById(android.R.id.summary);

        // Without a summary view, or when its parent is not a ViewGroup, the row binds with no
        // contact icons.
        if (summaryView != null) {
            ViewParent summaryViewParent = summaryView.getParent();
            if (summaryViewParent instanceof ViewGroup) {
                LayoutInflater linfla = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                ViewGroup summaryContainerGroup = (ViewGroup) summaryViewParent;
                // Inflates into the summary's parent only when a recycled holder does not
                // already contain the contact row.
                if (summaryContainerGroup.findViewById(R.id.ig) == null) {
                    linfla.inflate(R.layout.pref_contact, summaryContainerGroup);
                }
                // Looked up after the conditional inflate, so both freshly inflated and reused
                // rows resolve the same views.
                View insta = summaryContainerGroup.findViewById(R.id.ig);
                View fb = summaryContainerGroup.findViewById(R.id.fb);
                View email = summaryContainerGroup.findViewById(R.id.email);
                View web = summaryContainerGroup.findViewById(R.id.web);

                SharedPreferences sp = context.getSharedPreferences(
                        "remote_config_by_dev", Context.MODE_PRIVATE
                );
                // Both flags default to false, so a missing key hides that icon.
                boolean showIg = sp.getBoolean("showInstagram", false);
                boolean showFb = sp.getBoolean("showFacebook", false);
                if(showIg){
                    // The default account is used only when the flag is set but no account was
                    // stored.
                    String accountIg = sp.getString("accountInstagram", "example.account");
                    insta.setVisibility(View.VISIBLE);
                    insta.setClickable(true);
                    insta.setOnClickListener(new SocialLinkClickListener(MyContactPreference.this, accountIg, 0));
                }
                else{
                    // An explicit GONE matters on reused holders, where an earlier bind may have
                    // made the icon visible.
                    insta.setVisibility(View.GONE);
                }

                if(showFb){
                    String accountFb = sp.getString("accountFacebook", "000000000000000");
                    fb.setVisibility(View.VISIBLE);
                    fb.setClickable(true);
                    fb.setOnClickListener(new SocialLinkClickListener(MyContactPreference.this, accountFb, 1));
                }
                else{
                    fb.setVisibility(View.GONE);
                }

                // Email and web ignore the preference flags; new listeners are attached on every
                // bind, replacing any earlier ones.
                email.setVisibility(View.VISIBLE);
                email.setClickable(true);
                email.setOnClickListener(new ContactClickListener(MyContactPreference.this, 0));

                web.setVisibility(View.VISIBLE);
                web.setClickable(true);
                web.setOnClickListener(new ContactClickListener(MyContactPreference.this, 1));
            }
        }

    }

}
