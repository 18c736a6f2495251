/*
 * Shows the tajweed settings screen: for each of eight recitation rules it renders an HTML
 * explanation in a WebView, binds a switch to a preferences editor, colours an Arabic example and
 * attaches a RulePlayListener to a play button. onAttach must run first, because it captures the
 * host activity, loads app.config, sets darkMode and fetches the default SharedPreferences, all of
 * which onCreateView and loadRuleInfo read. Each rule's colour resource is used for both its
 * WebView text and its example span, so the two match. A single MediaPlayer field is shared by
 * playRule and onDestroy. The action bar title is set to the tajweed title on resume and restored
 * to the settings title on destroy.
 */
package com.prirovio.alquran;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.prirovio.alquran.helpers.FontHelper;
import com.google.android.material.switchmaterial.SwitchMaterial;

import unnamed.HtmlBuilder;
import unnamed.PreferenceCheckListener;
import unnamed.RulePlayListener;

public class FragmentSettingTajweed extends Fragment
{
	/**
	 * Host activity, set in onAttach only when the context is an ActivitySetting; used as the
	 * Context for colours, fonts, media and preferences and for the action bar title.
	 */
	public ActivitySetting activity;
	public App app;
	/**
	 * Starts true and is cleared in onAttach only when the config reports a light theme, so any
	 * other result keeps the dark text colour in loadRuleInfo.
	 */
	public boolean darkMode = true;
	/**
	 * Default shared preferences; onCreateView takes one editor from it and gives that editor to
	 * every switch listener.
	 */
	public SharedPreferences prefs;
	/**
	 * Stays null until playRule first creates a clip; playRule and onDestroy release whatever it
	 * holds.
	 */
	public MediaPlayer player = null;

	@Override
	public final void onAttach(@NonNull Context context)
	{
		super.onAttach(context);
		if(context instanceof ActivitySetting)
			activity = (ActivitySetting) context;
		app = App.instance;
		// Settings are loaded before isDarkMode is queried and before onCreateView reads the
		// tajweed flags from app.config.
		app.config.load(activity);
		if(app.config.isLightTheme(activity))
			darkMode = false;
		// Must be assigned here, because onCreateView calls prefs.edit() with no null check.
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}
	
	/**
	 * Builds a full HTML page around a rule's explanation and loads it into the WebView. Any
	 * six-digit colour in the text is rewritten to the rule's colour, and the body text colour
	 * follows darkMode.
	 */
	public final void loadRuleInfo(WebView webView, String html, int colorResource)
	{
		// Matches color= followed by an optional quote, a six-digit hex value and an optional
		// quote, and writes the rule colour unquoted. Masking with 0xFFFFFF drops the alpha byte
		// so %06X yields exactly six digits: 0xFF2E7D32 becomes 0x2E7D32, giving "#2E7D32".
		// Unmasked, the negative int would format as eight digits. For example, color='#123456'
		// becomes color=#2E7D32.
		String result = html.replaceAll("color=['\"]?#[0-9a-fA-F]{6}['\"]?", "color=" + String.format("#%06X", (ContextCompat.getColor(activity, colorResource) & 0xFFFFFF)));
		
		// The CSS declares the qalammajeed3 font from the app assets for the .arabic and .arabicRa
		// classes. The body text colour, chosen from darkMode, is placed between the two fixed CSS
		// pieces, just after "color:".
		String style = HtmlBuilder.concat(
				"<html><head><style type='text/css'>" +
				"@font-face {" +
					"font-family: qalammajeed3;" +
					"src: url('file:///android_asset/fonts/qalammajeed3-android.ttf')" +
				"}" +
				"body {" +
					"background: transparent;" +
					"text-align: left; " +
					"margin: 0.6em 1.2em 0.6em 1.2em; " +
					"line-height: 22px; " +
					"font-size: 12px; " +
					"color:",
				darkMode ? "#E0E0E0" : "#595959",
				"}" +
				"body .arabic{font-family: qalammajeed3; font-size: 16px;}" +
				"body i .arabic{font-style: normal;}" +
				"body .arabicRa{font-family: qalammajeed3; font-size: 18px;}" +
				"</style></head><body>");

		// The explanation text becomes the body of the page, so its markup is inserted unescaped.
		result = style + result + "</body></html>";
		
		// Scrolling is turned off on the WebView so that the parent layout, not the WebView,
		// handles scrolling of each short explanation.
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setScrollContainer(false);
		// Uses the asset folder as the base URL and loads the page as UTF-8 so the Arabic text and
		// the asset font reference can be resolved.
		webView.loadDataWithBaseURL("file:///android_asset/", result, "text/html", "UTF-8", null);
		// A transparent view background matches the CSS background: transparent, so the screen's
		// own background shows behind the text.
		webView.setBackgroundColor(Color.TRANSPARENT);
	}
	
	/**
	 * Plays the bundled clip whose rule name matches exactly; the switch compares strings
	 * case-sensitively. A name not listed plays nothing.
	 */
	public final void playRule(String rule)
	{
		// Any exception from reset, release, create or start is swallowed, so a failed play leaves
		// the screen silent instead of crashing. A null result from MediaPlayer.create also ends
		// here, when start is called on it.
		try
		{
			// Frees the previous clip before a new one is created, so repeated taps do not pile up
			// native players.
			if(player != null)
			{
				player.reset();
				player.release();
			}
			
			// Each case replaces the player field with a newly created player and starts it at
			// once; create has already prepared it, so no prepare call is needed.
			switch(rule)
			{
				case "Ghunna":
					player = MediaPlayer.create(activity, R.raw.tjw_ghunna);
					player.start();
					break;
				
				case "IdghamWithGhunna":
					player = MediaPlayer.create(activity, R.raw.tjw_idgham_bighunna);
					player.start();
					break;
				
				case "IdghamWithoutGhunna":
					player = MediaPlayer.create(activity, R.raw.tjw_idgham_billaghunna);
					player.start();
					break;
				
				case "IdghamMimi":
					player = MediaPlayer.create(activity, R.raw.tjw_idgham_mimi);
					player.start();
					break;
					
				case "Iqlab":
					player = MediaPlayer.create(activity, R.raw.tjw_iqlab);
					player.start();
					break;
					
				case "Ikhfa":
					player = MediaPlayer.create(activity, R.raw.tjw_ikhfa);
					player.start();
					break;
					
				case "IkhfaSyafawi":
					player = MediaPlayer.create(activity, R.raw.tjw_ikhfa_syafawi);
					player.start();
					break;
					
				case "Qalqalah":
					player = MediaPlayer.create(activity, R.raw.tjw_qalqalah);
					player.start();
					break;
			}
		}
		catch(Exception ignored) {}
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_setting_tajweed, container, false);

		// The eight explanation WebViews each get their string resource and the colour resource
		// that the matching example span below also uses.
		loadRuleInfo((WebView) v.findViewById(R.id.infoGhunna), getString(R.string.tjw_info_ghunna), R.color.tajwidGhunna);
		loadRuleInfo((WebView) v.findViewById(R.id.infoIdghamWithGhunna), getString(R.string.tjw_info_idgham_with_ghunna), R.color.tajwidIdghamWithGhunna);
		loadRuleInfo((WebView) v.findViewById(R.id.infoIdghamWithoutGhunna), getString(R.string.tjw_info_idgham_without_ghunna), R.color.tajwidIdghamWithoutGhunna);
		loadRuleInfo((WebView) v.findViewById(R.id.infoIdghamMimi), getString(R.string.tjw_info_idgham_mimi), R.color.tajwidIdghamMimi);
		loadRuleInfo((WebView) v.findViewById(R.id.infoIqlab), getString(R.string.tjw_info_iqlab), R.color.tajwidIqlab);
		loadRuleInfo((WebView) v.findViewById(R.id.infoIkhfa), getString(R.string.tjw_info_ikhfa), R.color.tajwidIkhfa);
		loadRuleInfo((WebView) v.findViewById(R.id.infoIkhfaSyafawi), getString(R.string.tjw_info_ikhfa_syafawi), R.color.tajwidIkhfaSyafawi);
		loadRuleInfo((WebView) v.findViewById(R.id.infoQalqalah), getString(R.string.tjw_info_qalqalah), R.color.tajwidQalqalah);

		// One editor is shared by all eight listeners, so they all write into the same pending
		// edit.
		final SharedPreferences.Editor editor = prefs.edit();

		// Each switch shows the value loaded into app.config in onAttach, then gets a listener
		// built on the shared editor and its own integer, 0 to 7. setChecked runs before the
		// listener is attached, so setting the initial value does not trigger a write.
		SwitchMaterial switchGhunna = v.findViewById(R.id.switchGhunna);
		switchGhunna.setChecked(app.config.tajweedGhunna);
		switchGhunna.setOnCheckedChangeListener(new PreferenceCheckListener(editor, 0));

		SwitchMaterial switchIdghamWithGhunna = v.findViewById(R.id.switchIdghamWithGhunna);
		switchIdghamWithGhunna.setChecked(app.config.tajweedIdghamWithGhunna);
		switchIdghamWithGhunna.setOnCheckedChangeListener(new PreferenceCheckListener(editor, 5));

		SwitchMaterial switchIdghamWithoutGhunna = v.findViewById(R.id.switchIdghamWithoutGhunna);
		switchIdghamWithoutGhunna.setChecked(app.config.tajweedIdghamWithoutGhunna);
		switchIdghamWithoutGhunna.setOnCheckedChangeListener(new PreferenceCheckListener(editor, 6));

		SwitchMaterial switchIdghamMimi = v.findViewById(R.id.switchIdghamMimi);
		switchIdghamMimi.setChecked(app.config.tajweedIdghamMimi);
		switchIdghamMimi.setOnCheckedChangeListener(new PreferenceCheckListener(editor, 7));

		SwitchMaterial switchIqlab = v.findViewById(R.id.switchIqlab);
		switchIqlab.setChecked(app.config.tajweedIqlab);
		switchIqlab.setOnCheckedChangeListener(new PreferenceCheckListener(editor, 1));

		SwitchMaterial switchIkhfa = v.findViewById(R.id.switchIkhfa);
		switchIkhfa.setChecked(app.config.tajweedIkhfa);
		switchIkhfa.setOnCheckedChangeListener(new PreferenceCheckListener(editor, 2));

		SwitchMaterial switchIkhfaSyafawi = v.findViewById(R.id.switchIkhfaSyafawi);
		switchIkhfaSyafawi.setChecked(app.config.tajweedIkhfaSyafawi);
		switchIkhfaSyafawi.setOnCheckedChangeListener(new PreferenceCheckListener(editor, 3));

		SwitchMaterial switchQalqalah = v.findViewById(R.id.switchQalqalah);
		switchQalqalah.setChecked(app.config.tajweedQalqalah);
		switchQalqalah.setOnCheckedChangeListener(new PreferenceCheckListener(editor, 4));

		// Each example uses textPrimary for the plain text and the qalammajeed3 asset font, then
		// colours parts of the text with the rule's colour.
		AppCompatTextView exampleGhunna = v.findViewById(R.id.exampleGhunna);
		exampleGhunna.setTextColor(ContextCompat.getColor(activity, R.color.textPrimary));
		FontHelper.applyCustomFont(exampleGhunna, "qalammajeed3-android.ttf", activity);
		SpannableString ghunna = new SpannableString("\u062b\u064f\u0645\u0651\u064e \u0644\u064e\u062a\u064e\u0631\u064e\u0648\u064f\u0646\u0651\u064e\u0647\u064e\u0627 \u0639\u064e\u064a\u0652\u0646\u064e \u0627\u0644\u0652\u064a\u064e\u0642\u0650\u064a\u0652\u0646\u0650");
		// Span offsets are UTF-16 char indices that include the combining diacritic marks, with
		// the end excluded; (2, 5) colours the chars at indices 2, 3 and 4. Editing an example
		// string shifts these offsets, so they must be recounted.
		ghunna.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.tajwidGhunna)), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ghunna.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.tajwidGhunna)), 14, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		exampleGhunna.setText(ghunna);
		
		AppCompatTextView exampleIdghamWithGhunna = v.findViewById(R.id.exampleIdghamWithGhunna);
		exampleIdghamWithGhunna.setTextColor(ContextCompat.getColor(activity, R.color.textPrimary));
		FontHelper.applyCustomFont(exampleIdghamWithGhunna, "qalammajeed3-android.ttf", activity);
		SpannableString idgham_with_ghunna = new SpannableString("\u0641\u064e\u0645\u064e\u0646\u0652 \u064a\u0651\u064e\u0639\u0652\u0645\u064e\u0644\u0652 \u0645\u0650\u062b\u0652\u0642\u064e\u0627\u0644\u064e \u0630\u064e\u0631\u0651\u064e\u0629\u064d \u062e\u064e\u064a\u0652\u0631\u064b\u0627 \u064a\u0651\u064e\u0631\u064e\u0647\u0657");
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing over text inserted at its edges; the
		// text here is fixed, so it only marks the exact range.
		idgham_with_ghunna.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.tajwidIdghamWithGhunna)), 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		idgham_with_ghunna.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.tajwidIdghamWithGhunna)), 39, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		exampleIdghamWithGhunna.setText(idgham_with_ghunna);

		AppCompatTextView exampleIdghamWithoutGhunna = v.findViewById(R.id.exampleIdghamWithoutGhunna);
		exampleIdghamWithoutGhunna.setTextColor(ContextCompat.getColor(activity,R.color.textPrimary));
		FontHelper.applyCustomFont(exampleIdghamWithoutGhunna, "qalammajeed3-android.ttf", activity);
		SpannableString idgham_without_ghunna = new SpannableString("\u0648\u064e\u064a\u0652\u0644\u064c \u0644\u0651\u0650\u0640\u0643\u064f\u0644\u0651\u0650 \u0647\u064f\u0645\u064e\u0632\u064e\u0629\u064d \u0644\u0651\u064f\u0645\u064e\u0632\u064e\u0629\u064d");
		idgham_without_ghunna.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.tajwidIdghamWithoutGhunna)), 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		idgham_without_ghunna.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.tajwidIdghamWithoutGhunna)), 23, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		exampleIdghamWithoutGhunna.setText(idgham_without_ghunna);

		AppCompatTextView exampleIdghamMimi = v.findViewById(R.id.exampleIdghamMimi);
		exampleIdghamMimi.setTextColor(ContextCompat.getColor(activity,R.color.textPrimary));
		FontHelper.applyCustomFont(exampleIdghamMimi, "qalammajeed3-android.ttf", activity);
		SpannableString idgham_mimi = new SpannableString("\u0631\u064e\u0627\u0646\u064e \u0639\u064e\u0644\u0670\u0649 \u0642\u064f\u0644\u064f\u0648\u0652\u0628\u0650\u0647\u0650\u0645\u0652 \u0645\u0651\u064e\u0627 \u0643\u064e\u0627\u0646\u064f\u0648\u0652\u0627 \u064a\u064e\u0643\u0652\u0633\u0650\u0628\u064f\u0648\u0652\u0646\u064e");
		// This example and the two that follow colour a single range, while the others colour two.
		idgham_mimi.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.tajwidIdghamMimi)), 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		exampleIdghamMimi.setText(idgham_mimi);

		AppCompatTextView exampleIqlab = v.findViewById(R.id.exampleIqlab);
		exampleIqlab.setTextColor(ContextCompat.getColor(activity,R.color.textPrimary));
		FontHelper.applyCustomFont(exampleIqlab, "qalammajeed3-android.ttf", activity);
		SpannableString iqlab = new SpannableString("\u0627\u064e\u0644\u0650\u064a\u0652\u0645\u064c\u2005\u0628\u06e2\u0650\u0645\u064e\u0627 \u0643\u064e\u0627 \u0646\u064f\u0648\u0652\u0627 \u064a\u064e\u0643\u0652\u0630\u0650\u0628\u064f\u0648\u0652\u0646\u064e");
		iqlab.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.tajwidIqlab)), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		exampleIqlab.setText(iqlab);
		
		AppCompatTextView exampleIkhfa = v.findViewById(R.id.exampleIkhfa);
		exampleIkhfa.setTextColor(ContextCompat.getColor(activity,R.color.textPrimary));
		FontHelper.applyCustomFont(exampleIkhfa, "qalammajeed3-android.ttf", activity);
		SpannableString ikhfa = new SpannableString("\u0648\u064e\u0643\u064f\u0646\u0652\u062a\u064f\u0645\u0652 \u0627\u064e\u0645\u0652\u0648\u064e\u0627 \u062a\u064b\u0627 \u0641\u064e\u0627\u064e \u062d\u0652\u064a\u064e\u0627 \u06a9\u064f\u0645\u0652");
		ikhfa.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.tajwidIkhfa)), 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ikhfa.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.tajwidIkhfa)), 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		exampleIkhfa.setText(ikhfa);
		
		AppCompatTextView exampleIkhfaSyafawi = v.findViewById(R.id.exampleIkhfaSyafawi);
		exampleIkhfaSyafawi.setTextColor(ContextCompat.getColor(activity,R.color.textPrimary));
		FontHelper.applyCustomFont(exampleIkhfaSyafawi, "qalammajeed3-android.ttf", activity);
		SpannableString ikhfa_syafawi = new SpannableString("\u0644\u064e\u0640\u0633\u0652\u062a\u064e \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652 \u0628\u0650\u0645\u064f\u0635\u064e\u064a\u0652\u0637\u0650\u0631\u0652");
		ikhfa_syafawi.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.tajwidIkhfaSyafawi)), 16, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		exampleIkhfaSyafawi.setText(ikhfa_syafawi);
		
		AppCompatTextView exampleQalqalah = v.findViewById(R.id.exampleQalqalah);
		exampleQalqalah.setTextColor(ContextCompat.getColor(activity,R.color.textPrimary));
		FontHelper.applyCustomFont(exampleQalqalah, "qalammajeed3-android.ttf", activity);
		SpannableString qalqalah = new SpannableString("\u0627\u0650\u0642\u0652\u0631\u064e\u0623\u0652 \u0628\u0650\u0627\u0633\u0652\u0645\u0650 \u0631\u064e\u0628\u0651\u0650\u0643\u064e \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0652 \u062e\u064e\u0644\u064e\u0642\u064e\u06da");
		qalqalah.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.tajwidQalqalah)), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		qalqalah.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.tajwidQalqalah)), 38, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		exampleQalqalah.setText(qalqalah);

		// Each play button gets a RulePlayListener holding this fragment and an index from 0 to 7,
		// in the same order as the explanation sections above.
		AppCompatImageButton playGhunna = v.findViewById(R.id.playGhunna);
		playGhunna.setOnClickListener(new RulePlayListener(this, 0));
		// SRC_ATOP tints only the icon's opaque pixels with textPrimary, so the button matches the
		// text colour in both themes.
		playGhunna.setColorFilter(ContextCompat.getColor(activity, R.color.textPrimary), PorterDuff.Mode.SRC_ATOP);

		AppCompatImageButton playIdghamWithGhunna = v.findViewById(R.id.playIdghamWithGhunna);
		playIdghamWithGhunna.setOnClickListener(new RulePlayListener(this, 1));
		playIdghamWithGhunna.setColorFilter(ContextCompat.getColor(activity, R.color.textPrimary), PorterDuff.Mode.SRC_ATOP);

		AppCompatImageButton playIdghamWithoutGhunna = v.findViewById(R.id.playIdghamWithoutGhunna);
		playIdghamWithoutGhunna.setOnClickListener(new RulePlayListener(this, 2));
		playIdghamWithoutGhunna.setColorFilter(ContextCompat.getColor(activity, R.color.textPrimary), PorterDuff.Mode.SRC_ATOP);

		AppCompatImageButton playIdghamMimi = v.findViewById(R.id.playIdghamMimi);
		playIdghamMimi.setOnClickListener(new RulePlayListener(this, 3));
		playIdghamMimi.setColorFilter(ContextCompat.getColor(activity, R.color.textPrimary), PorterDuff.Mode.SRC_ATOP);

		AppCompatImageButton playIqlab = v.findViewById(R.id.playIqlab);
		playIqlab.setOnClickListener(new RulePlayListener(this, 4));
		playIqlab.setColorFilter(ContextCompat.getColor(activity, R.color.textPrimary), PorterDuff.Mode.SRC_ATOP);

		AppCompatImageButton playIkhfa = v.findViewById(R.id.playIkhfa);
		playIkhfa.setOnClickListener(new RulePlayListener(this, 5));
		playIkhfa.setColorFilter(ContextCompat.getColor(activity, R.color.textPrimary), PorterDuff.Mode.SRC_ATOP);

		AppCompatImageButton playIkhfaSyafawi = v.findViewById(R.id.playIkhfaSyafawi);
		playIkhfaSyafawi.setOnClickListener(new RulePlayListener(this, 6));
		playIkhfaSyafawi.setColorFilter(ContextCompat.getColor(activity, R.color.textPrimary), PorterDuff.Mode.SRC_ATOP);

		AppCompatImageButton playQalqalah = v.findViewById(R.id.playQalqalah);
		playQalqalah.setOnClickListener(new RulePlayListener(this, 7));
		playQalqalah.setColorFilter(ContextCompat.getColor(activity, R.color.textPrimary), PorterDuff.Mode.SRC_ATOP);

		return v;
	}

	/**
	 * Sets the title on every resume, so it is restored after the screen returns from the
	 * background.
	 */
	@Override
	public final void onResume()
	{
		super.onResume();
		String title = getString(R.string.tjw_title_bar);
		// The action bar may be absent; the title is set only when it exists.
		if(activity.getSupportActionBar() != null)
			activity.getSupportActionBar().setTitle(title);
	}
	
	/**
	 * Releases any player left by playRule and puts back the settings title that the host screen
	 * shows once this fragment is gone.
	 */
	@Override
	public final void onDestroy()
	{
		try
		{
			// A player already released by playRule for an unknown rule name would be released
			// again here; any exception is ignored.
			if(player != null)
				player.release();
		}
		catch(Exception ignored) {}
		
		// getString still works here because the fragment is not detached until after onDestroy.
		String title = getString(R.string.setting);
		if(activity.getSupportActionBar() != null)
			activity.getSupportActionBar().setTitle(title);
		// super.onDestroy is called last, after the player and title work above.
		super.onDestroy();
	}
}
