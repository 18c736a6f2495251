/*
 * Runs a Quran search for one query in two passes that share state through the ActivitySearch
 * fields. With kind 0 it first tries to resolve the whole query as a sura name. Only if that fails
 * does it search every sura's text in the primary or secondary translation, chosen by searchScope,
 * and collect the hits into searchGroups; it then posts a kind-1 copy of itself with
 * runOnUiThread. The UI pass hides all result views and tries its interpretations in a fixed
 * order: juz, page, sura number, sura with ayah, free sura name with ayah, Ayat al-Kursi phrases,
 * the sura-name hit, then the grouped text results. The first that applies fills emptyText or the
 * list and stops, so the flags written by the kind-0 pass must be final before the UI pass runs.
 */
package unnamed;

import android.app.Dialog;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.prirovio.alquran.ActivitySearch;
import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.adapters.SearchAdapter;
import com.prirovio.alquran.items.QuranItem;
import com.prirovio.alquran.items.SearchGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SearchTask implements Runnable
{
   /**
    * Activity whose fields carry all state between the two passes; both passes read and write them
    * directly, with no locking in this code.
    */
   public final ActivitySearch search;
   public final int kind;
   /**
    * Raw query as typed; each UI pattern check lowercases and trims its own copy, while the sura
    * finder, text search, history and force-search steps use it unchanged.
    */
   public final String query;

   /**
    * The kind-0 pass ends by building a kind-1 copy from the same activity and query, so both
    * passes see the same query string.
    */
   public SearchTask(final ActivitySearch search, final String query, final int kind)
   {
      this.kind = kind;
      this.search = search;
      this.query = query;
   }

   @Override
   public final void run()
   {
      // 0: searches in the background, otherwise: shows the result on the UI thread
      switch (kind) {
         case 0: {
            final int defaultIndex = ActivitySearch.DEFAULT_INDEX;

            try {
               // pendingSearch survives only when the query equals searchTitle ignoring case,
               // which the force-search offer below sets; any other query clears it so the
               // sura-name lookup runs again.
               if (!query.equalsIgnoreCase(search.searchTitle)) search.pendingSearch = false;
               // When pendingSearch survives, the sura-name lookup is skipped, so this pass does
               // not set searchDone and the text search below can run.
               if (!search.pendingSearch) {
                  int sura = App.instance.suraFinder.findSura(query);

                  // Any findSura result outside 1..114 is treated as no sura match, and the query
                  // goes on to the text search.
                  if ((sura > 0) && (sura <= 114)) {
                     search.searchDone = true;
                     // searchResultCount holds the matched sura number here, not a count; the UI pass
                     // uses it as a sura index.
                     search.searchResultCount = sura;

                     // Probes every sura's text only to learn whether any text hit exists:
                     // searchFailed ends true if at least one sura returned items, and the items
                     // themselves are discarded.
                     for (int s = 1; s <= 114; s++) {
                        final ArrayList<QuranItem> quranResult = search.searchScope == 0
                              ? App.instance.translationPrimary.searchSura(s, search.searchScope, query)
                              : App.instance.translationSecondary.searchSura(s, search.searchScope, query);

                        if (quranResult.isEmpty()) continue;
                        search.searchFailed = true;
                     }
                  }
               }

               // A sura-name hit in this pass suppresses the grouped text search, so the UI pass
               // then shows the sura link instead of a result list.
               if (!search.searchDone) {
                  // Builds one SearchGroup per sura with hits, in sura order 1 to 114; a sura with
                  // no hits adds no group.
                  for (int s = 1; s <= 114; s++) {
                     final ArrayList<QuranItem> newList = new ArrayList<>();
                     final ArrayList<QuranItem> quranResult = search.searchScope == 0
                           ? App.instance.translationPrimary.searchSura(s, search.searchScope, query)
                           : App.instance.translationSecondary.searchSura(s, search.searchScope, query);

                     if (quranResult.isEmpty()) continue;

                     // Copies each hit with its text trimmed; searchCancelled becomes true on the
                     // first copied hit and tells the UI pass to show the list.
                     for (int a = 0; a < quranResult.size(); a++) {
                        final String qI0 = quranResult.get(a).sura;
                        final String qI1 = quranResult.get(a).aya;
                        final String qI2 = quranResult.get(a).text.trim();
                        newList.add(new QuranItem(qI0, qI1, qI2));
                        search.searchCancelled = true;
                     }

                     final String name = App.getSuraName(search.instance, s);
                     // The count text is formatted with this sura's number of hits, e.g. 3 hits
                     // give the search_count_aya string filled with 3.
                     final String count = search.getResources().getString(R.string.search_count_aya, quranResult.size());
                     final SearchGroup foundGroup = new SearchGroup(0);
                     foundGroup.name = name;
                     foundGroup.countText = count;
                     foundGroup.items = newList;
                     search.searchGroups.add(foundGroup);
                  }
               }
            } catch (final Exception ignored) {}

            // Reached even when the search threw, because any exception above is swallowed; the UI
            // pass still runs and shows whatever groups and flags were set before the failure, and
            // pendingSearch is cleared until the UI pass sets it again.
            search.restartActivityOnBack = true;
            search.pendingSearch = false;
            // The UI pass reads the flags written above, so it is posted only after they are
            // final.
            search.runOnUiThread(new SearchTask(search, query, 1));

            break;
         }
         default: {
            // If the activity is finishing, no view is touched and no history is saved.
            if (search.instance.isFinishing()) break;

            try {
               // The progress dialog is dismissed first, ignoring any error, so it does not stay
               // over the result.
               final Dialog progressDialog = search.progressDialog2;
               if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            } catch (final Exception ignored) {}

            // All result views start hidden; each branch below shows only its own, and the first
            // branch that applies ends the case with break, so the order of the checks is their
            // priority.
            search.notFoundImage.setVisibility(View.GONE);
            search.emptyText.setVisibility(View.GONE);
            search.emptyText.setGravity(Gravity.CENTER);
            search.forceSearchText.setVisibility(View.GONE);
            search.historyContent.setVisibility(View.GONE);
            search.historyList.setVisibility(View.GONE);
            search.expandableList.setVisibility(View.GONE);

            // juz
            String queryLower = query.toLowerCase().trim();
            String regex = "";
            String msg = "", m = "";
            SpannableString spannableString;
            SpannableStringBuilder ssb;
            Pattern pattern = null;
            Matcher matcher = null;
            boolean amma = false;
            int number = -1;

            queryLower = query.toLowerCase().trim();
            // Matches jus, juz or juzuk, an optional connector word, then either a number 1–30
            // captured in group 1 or a spelling of amma that leaves group 1 null. For 'juz 30' the
            // alternation first tries '3', fails at the end anchor and backtracks to '30'; 'juz
            // 31' does not match and falls through to the later checks.
            regex = "^(?:jus|juz|juzuk)\\s*(?:(?:ke|to|nomor|number|no|num|nombre)\\s*)?(?:([1-9]|[1-2][0-9]|30)|'?amma|'?ama|'?ammaa|'?amaa|a'?mma|a'?ma|ng'?amma|ng'?ama|nga'?mma|nga'?ma|ng'?mma|ng'?ma|ang'?mma|ang'?ma)$";
            pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(queryLower);

            if (matcher.matches()) {
               if (matcher.group(1) != null) {
                  try {
                     number = Integer.parseInt(matcher.group(1));
                  } catch (final Exception ignored) {}
               } else {
                  // Juz Amma is the 30th juz
                  number = 30;
                  amma = true;
               }

               if (number != -1) {
                  if (amma) {
                     search.emptyText.setVisibility(View.VISIBLE);
                     search.emptyText.setClickable(true);
                     m = search.getResources().getString(R.string.search_click_here);
                     msg = search.getResources().getString(R.string.tab_juz) + " Amma";
                     msg = search.getResources().getString(R.string.search_sura_go, msg);

                     // Only a query starting with juz keeps the direct go-to wording; 'jus 3' gets
                     // the suggestion wording, while 'juzuk 3' still counts as starting with juz.
                     // The numbered branch below applies the same rule.
                     if (!queryLower.startsWith("juz")) {
                        msg = search.getResources().getString(R.string.search_sura_suggest, search.getResources().getString(R.string.tab_juz) + " Amma");
                     }

                     spannableString = new SpannableString(msg);

                     try {
                        // If the click-here text is absent from the formatted message, indexOf
                        // gives -1, setSpan throws, and the message shows without color or
                        // underline.
                        final int begin = msg.indexOf(m);
                        final int end = begin + m.length();
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(search.instance, R.color.textSearchSpan)), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new UnderlineSpan(), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                     } catch (final Exception ignored) {}

                     ssb = new SpannableStringBuilder();
                     // The marker is appended before the span string, and the builder moves the
                     // spans along with the text.
                     ssb.append("» ");
                     ssb.append(spannableString);
                     search.emptyText.setText(ssb);
                     search.emptyText.setGravity(Gravity.START);
                     // Mode 0 of this listener carries a juz number; the page branch passes mode 1
                     // and the sura-number branch mode 2.
                     search.emptyText.setOnClickListener(new SearchResultClickListener(search, number, 0));
                     // History is saved only for queries that produced a shortcut or a result
                     // list; a failing save is ignored and the shortcut still shows.
                     try {search.historyData.save(query);} catch (final Exception ignored) {}
                  } else {
                     search.emptyText.setVisibility(View.VISIBLE);
                     search.emptyText.setClickable(true);
                     m = search.getResources().getString(R.string.search_click_here);
                     msg = search.getResources().getString(R.string.tab_juz) + " " + number;
                     msg = search.getResources().getString(R.string.search_sura_go, msg);
                     if (!queryLower.startsWith("juz")) msg = search.getResources().getString(R.string.search_sura_suggest, search.getResources().getString(R.string.tab_juz) + " " + number);
                     spannableString = new SpannableString(msg);

                     try {
                        final int begin = msg.indexOf(m);
                        final int end = begin + m.length();
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(search.instance, R.color.textSearchSpan)), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new UnderlineSpan(), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                     } catch (final Exception ignored) {}

                     ssb = new SpannableStringBuilder();
                     ssb.append("» ");
                     ssb.append(spannableString);
                     search.emptyText.setText(ssb);
                     search.emptyText.setGravity(Gravity.START);
                     search.emptyText.setOnClickListener(new SearchResultClickListener(search, number, 0));
                     try {search.historyData.save(query);} catch (final Exception ignored) {}
                  }

                  // Ends the UI pass; no later pattern is tried once a juz was recognized.
                  break;
               }
            }

            // page
            queryLower = query.toLowerCase().trim();
            // Page keywords, an optional connector, then one to three digits, e.g. 'page 12' gives
            // group 1 '12'; the number's range is checked afterwards, not by the pattern.
            regex  = "^(?:halaman|hal|hlm|page|pg|pagina|seite|muka surat|ms)\\s*(?:(?:ke|to|nomor|number|no|num|nombre)\\s*)?(\\d{1,3})$";
            pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(queryLower);
            boolean pageFound = false;
            number = -1;

            if (matcher.matches()) {
               if (matcher.group(1) != null) try {number = Integer.parseInt(matcher.group(1));} catch (final Exception ignored) {}
               // totalPages comes from metaData.countOf(3); a number below 1 or above that count
               // leaves pageFound false, so 'page 0' falls through to the sura checks.
               final int totalPages = App.instance.metaData.countOf(3);
               if ((number >= 1) && (number <= totalPages)) pageFound = true;
            }

            if (pageFound) {
               search.emptyText.setVisibility(View.VISIBLE);
               search.emptyText.setClickable(true);
               m = search.getResources().getString(R.string.search_click_here);
               msg = search.getResources().getString(R.string.tab_page) + " " + number;
               msg = search.getResources().getString(R.string.search_sura_go, msg);
               // Only queries starting with halaman or page keep the direct wording; short forms
               // such as hal, pg or ms get the suggestion wording.
               if (!queryLower.startsWith("halaman") && !queryLower.startsWith("page")) msg = search.getResources().getString(R.string.search_sura_suggest, search.getResources().getString(R.string.tab_page) + " " + number);
               spannableString = new SpannableString(msg);

               try {
                  final int begin = msg.indexOf(m);
                  final int end = begin + m.length();
                  spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(search.instance, R.color.textSearchSpan)), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                  spannableString.setSpan(new UnderlineSpan(), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               } catch (final Exception ignored) {}

               ssb = new SpannableStringBuilder();
               ssb.append("» ");
               ssb.append(spannableString);
               search.emptyText.setText(ssb);
               search.emptyText.setGravity(Gravity.START);
               search.emptyText.setOnClickListener(new SearchResultClickListener(search, number, 1));
               try {search.historyData.save(query);} catch (final Exception ignored) {}

               break;
            }

            // sura number
            queryLower = query.toLowerCase().trim();
            // Needs whitespace after the sura keyword and a number 1–114 without a leading zero.
            // For 'surah 114' the alternation backtracks past '1' and '11' to the 11[0-4] branch,
            // while 'surah 115' and 'surah 007' do not match.
            regex = "^(?:surah|sura|surat|chapter|sourate)\\s+(?:ke|to|nomor|number|no|num|nombre)?\\s*([1-9]|[1-9][0-9]|10[0-9]|11[0-4])$";
            pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(queryLower);
            boolean ok = false;
            number = -1;

            if (matcher.matches()) {
               if (matcher.group(1) != null) try {number = Integer.parseInt(matcher.group(1));} catch (final Exception ignored) {}
               if (number > 0 && number <= 114) ok = true;
            }

            if (ok) {
               search.emptyText.setVisibility(View.VISIBLE);
               search.emptyText.setClickable(true);
               m = search.getResources().getString(R.string.search_click_here);
               msg = search.getResources().getString(R.string.tab_sura) + " " + App.getSuraName(search.instance, number);
               msg = search.getResources().getString(R.string.search_sura_go, msg);
               spannableString = new SpannableString(msg);

               try {
                  final int begin = msg.indexOf(m);
                  final int end = begin + m.length();
                  spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(search.instance, R.color.textSearchSpan)), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                  spannableString.setSpan(new UnderlineSpan(), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               } catch (final Exception ignored) {}

               ssb = new SpannableStringBuilder();
               ssb.append("» ");
               ssb.append(spannableString);
               search.emptyText.setText(ssb);
               search.emptyText.setGravity(Gravity.START);
               search.emptyText.setOnClickListener(new SearchResultClickListener(search, number, 2));
               try {search.historyData.save(query);} catch (final Exception ignored) {}

               break;
            }

            // surah or ayat
            queryLower = query.toLowerCase().trim();
            // Sura 1–114 in group 1 and an ayah of 1 or more in group 2, separated either by an
            // ayah keyword plus whitespace or by a colon: 'surah 2:255' gives 2 and 255, while
            // 'surah 2 255' with only a space does not match here.
            regex = "^(?:surah|sura|surat|chapter|sourate)\\s+(?:ke|to|nomor|number|no|num|nombre)?\\s*([1-9]|[1-9][0-9]|10[0-9]|11[0-4])\\s*(?:(?:ayat|aya|ayah|verse|verses|nomor|number|no|num|nombre)\\s+(?:ke|to|nomor|number|no|num|nombre)?\\s*|:\\s*)([1-9]\\d*)$";
            pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(queryLower);
            int ayat = -1;
            int ayas = 0;
            number = -1;
            ok = false;
            boolean alert = false;

            if (matcher.matches()) {
               if (matcher.group(1) != null) try {number = Integer.parseInt(matcher.group(1));} catch (final Exception ignored) {}
               // An ayah string too long for an int throws on parsing; the error is ignored, ayat
               // stays -1 and the branch does not apply.
               if (matcher.group(2) != null) try {ayat = Integer.parseInt(matcher.group(2));} catch (final Exception ignored) {}
               if (number > 0 && number <= 114 && ayat > 0) ok = true;
            }

            if (ok) {
               // The ayah is checked against the sura's ayah count from metaData: a sura with 7
               // ayas and a query for ayah 8 turns into the alert case instead of a link.
               ayas = App.instance.metaData.suraInfo(number).ayas;

               if (ayat > ayas) {
                  ok = false;
                  alert = true;
               }
            }

            if (ok) {
               search.emptyText.setVisibility(View.VISIBLE);
               search.emptyText.setClickable(true);
               m = search.getResources().getString(R.string.search_click_here);
               msg = search.getResources().getString(R.string.tab_sura) + " " + App.getSuraName(search.instance, number) + " " + search.getResources().getString(R.string.ayat_name) + " " + ayat;
               msg = search.getResources().getString(R.string.search_sura_go, msg);
               spannableString = new SpannableString(msg);

               try {
                  final int begin = msg.indexOf(m);
                  final int end = begin + m.length();
                  spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(search.instance, R.color.textSearchSpan)), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                  spannableString.setSpan(new UnderlineSpan(), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               } catch (final Exception ignored) {}

               ssb = new SpannableStringBuilder();
               ssb.append("» ");
               ssb.append(spannableString);
               search.emptyText.setText(ssb);
               search.emptyText.setGravity(Gravity.START);
               // Mode 0 marks the numbered-sura form; the free-name form below passes mode 1.
               search.emptyText.setOnClickListener(new AyaClickListener(search, number, ayat, 0));
               try {search.historyData.save(query);} catch (final Exception ignored) {}

               break;
            }

            // The alert names the sura and its ayah count, is not clickable, and ends the UI pass
            // before weaker patterns could reinterpret the query.
            if (alert) {
               search.emptyText.setVisibility(View.VISIBLE);
               search.emptyText.setClickable(false);
               msg = App.getSuraName(search.instance, number);
               search.emptyText.setText(search.getResources().getString(R.string.search_max_aya_not_found, msg, ayas));
               search.notFoundImage.setVisibility(View.VISIBLE);

               // Posted to the search view rather than run now; the mode passed differs per
               // failure branch, 2 here, 3 for the free-name alert and 1 for the empty result.
               if (search.searchView != null) {
                  search.searchView.post(new SearchViewSetup(search, 2));
               }

               break;
            }

            // chapter or verse
            queryLower = query.toLowerCase().trim();
            // Lazy group 1 takes the shortest leading text that still lets the end match: an ayah
            // keyword with whitespace, a colon, or plain whitespace, then a number. 'yasin 12'
            // gives 'yasin' and 12; 'al baqarah ayat 5' gives 'al baqarah' and 5, because the
            // greedy \s* takes the space before the keyword.
            regex = "^(.+?)\\s*(?:(?:ayat|aya|ayah|verse|verses|nomor|number|no|num|nombre)\\s+|:\\s*|\\s+)([1-9]\\d*)$";
            pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(queryLower);
            int s = -1;
            String sn = "";
            ayat = -1;
            ayas = 0;
            ok = false;
            alert = false;

            if (matcher.matches()) {
               sn = matcher.group(1);
               sn = sn.trim();

               try {
                  ayat = Integer.parseInt(matcher.group(2));
               } catch (final Exception ignored) {}

               // The name part goes to the same finder the background pass uses; a result outside
               // 1..114, or an ayah that failed to parse, leaves ok false.
               s = App.instance.suraFinder.findSura(sn);
               if (s > 0 && s <= 114 && ayat > 0) ok = true;
            }

            if (ok) {
               ayas = App.instance.metaData.suraInfo(s).ayas;

               if (ayat > ayas) {
                  ok = false;
                  alert = true;
               }
            }

            if (ok) {
               search.emptyText.setVisibility(View.VISIBLE);
               search.emptyText.setClickable(true);
               m = search.getResources().getString(R.string.search_click_here);
               msg = search.getResources().getString(R.string.tab_sura) + " " + App.getSuraName(search.instance, s) + " " + search.getResources().getString(R.string.ayat_name) + " " + ayat;
               msg = search.getResources().getString(R.string.search_sura_go, msg);
               spannableString = new SpannableString(msg);

               try {
                  final int begin = msg.indexOf(m);
                  final int end = begin + m.length();
                  spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(search.instance, R.color.textSearchSpan)), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                  spannableString.setSpan(new UnderlineSpan(), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               } catch (final Exception ignored) {}

               ssb = new SpannableStringBuilder();
               ssb.append("» ");
               ssb.append(spannableString);
               search.emptyText.setText(ssb);
               search.emptyText.setGravity(Gravity.START);
               search.emptyText.setOnClickListener(new AyaClickListener(search, s, ayat, 1));
               try {search.historyData.save(query);} catch (final Exception ignored) {}

               break;
            }

            if (alert) {
               search.emptyText.setVisibility(View.VISIBLE);
               search.emptyText.setClickable(false);
               msg = App.getSuraName(search.instance, s);
               search.emptyText.setText(search.getResources().getString(R.string.search_max_aya_not_found, msg, ayas));
               search.notFoundImage.setVisibility(View.VISIBLE);

               if (search.searchView != null) {
                  search.searchView.post(new SearchViewSetup(search, 3));
               }

               break;
            }

            // kursi
            boolean hasKursi = false;
            queryLower = query.toLowerCase().trim();
            // Matching is by substring, so the list order does not matter and any query containing
            // 'kursi' anywhere hits this branch once the earlier checks have passed.
            List<String> ayatKursiList = Arrays.asList(
                  "aya kursi", "ayakursi",
                  "ayat kursi", "ayatkursi",
                  "ayah kursi", "ayatul kursi",
                  "ayatulkursi", "ayat al-kursi",
                  "ayatal-kursi", "ayat alkursi",
                  "ayatalkursi", "the throne verse",
                  "throne verse", "verse throne",
                  "kursi", "al-kursi",
                  "alkursi", "ayat alkursî",
                  "ayat al-kursî", "ayah al-kursî",
                  "aya al-kursî", "ayat kursî",
                  "ayah kursî", "aya kursî",
                  "al-kursî", "alkursî",
                  "le verset du trône", "verset trône",
                  "surah kursi", "sura kursi",
                  "surat kursi", "sourate kursi"
            );

            for (String frase : ayatKursiList) {
               if (queryLower.contains(frase)) {
                  hasKursi = true;
                  break;
               }
            }

            if (hasKursi) {
               search.emptyText.setVisibility(View.VISIBLE);
               search.emptyText.setClickable(true);
               m = search.getResources().getString(R.string.search_click_here);
               final String qq = search.getResources().getString(R.string.search_aya_kursi_name);
               msg = search.getResources().getString(R.string.search_sura_go, qq);
               // The direct wording is kept only when the query equals the localized name ignoring
               // case; every other matching phrase gets the suggestion wording.
               if (!query.equalsIgnoreCase(qq)) msg = search.getResources().getString(R.string.search_sura_suggest, qq);
               spannableString = new SpannableString(msg);

               try {
                  final int begin = msg.indexOf(m);
                  final int end = msg.indexOf(m) + m.length();
                  spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(search.instance, R.color.textSearchSpan)), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                  spannableString.setSpan(new UnderlineSpan(), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               } catch (final Exception ignored) {}

               ssb = new SpannableStringBuilder();
               ssb.append("» ");
               ssb.append(spannableString);
               search.emptyText.setText(ssb);
               search.emptyText.setGravity(Gravity.START);
               search.emptyText.setOnClickListener(new KursiClickListener(search, 0));
               try {search.historyData.save(query);} catch (final Exception ignored) {}

               break;
            }

            // sura name
            if (search.searchDone) {
               search.emptyText.setVisibility(View.VISIBLE);
               search.emptyText.setClickable(true);
               m = search.getResources().getString(R.string.search_click_here);
               final String suraTitle = search.getResources().getString(R.string.tab_sura) + " " + App.getSuraName(search.instance, search.searchResultCount);
               msg = search.getResources().getString(R.string.search_sura_go, suraTitle);

               // Wrapping both strings in a leading space and a trailing comma tests whether the
               // query is a word-aligned ending of the title. With a title 'Surah Yasin', the
               // query 'yasin' gives ' yasin,' inside ' surah yasin,' and keeps the direct
               // wording; 'yas' gives ' yas,', which is absent, so the suggestion wording is used.
               if (!(" " + suraTitle + ",").toLowerCase().contains((" " + query + ",").toLowerCase())) {
                  msg = search.getResources().getString(R.string.search_sura_suggest, suraTitle);
               }

               spannableString = new SpannableString(msg);

               try {
                  final int begin = msg.indexOf(m);
                  final int end = msg.indexOf(m) + m.length();
                  spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(search.instance, R.color.textSearchSpan)), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                  spannableString.setSpan(new UnderlineSpan(), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               } catch (final Exception ignored) {}

               ssb = new SpannableStringBuilder();
               ssb.append("» ");
               ssb.append(spannableString);
               search.emptyText.setText(ssb);
               search.emptyText.setGravity(Gravity.START);
               // Mode 1 on this listener opens the sura held in searchResultCount; mode 0 above opens
               // Ayat al-Kursi.
               search.emptyText.setOnClickListener(new KursiClickListener(search, 1));
               try {search.historyData.save(query);} catch (final Exception ignored) {}

               // for these suras, offer to search the text of the query instead
               if (search.searchResultCount == 2 || search.searchResultCount == 3 || search.searchResultCount == 4 || search.searchResultCount == 5 || search.searchResultCount == 9 || search.searchResultCount == 10 || search.searchResultCount == 11 || search.searchResultCount == 12 || search.searchResultCount == 14 || search.searchResultCount == 17 || search.searchResultCount == 18 || search.searchResultCount == 19 || search.searchResultCount == 22 || search.searchResultCount == 24 || search.searchResultCount == 29 || search.searchResultCount == 31 || search.searchResultCount == 33 || search.searchResultCount == 36 || search.searchResultCount == 38 || search.searchResultCount == 47 || search.searchResultCount == 48 || search.searchResultCount == 51 || search.searchResultCount == 54 || search.searchResultCount == 55 || search.searchResultCount == 58 || search.searchResultCount == 60 || search.searchResultCount == 62 || search.searchResultCount == 63 || search.searchResultCount == 65 || search.searchResultCount == 68 || search.searchResultCount == 69 || search.searchResultCount == 71 || search.searchResultCount == 72 || search.searchResultCount == 73 || search.searchResultCount == 74 || search.searchResultCount == 77 || search.searchResultCount == 86 || search.searchResultCount == 89 || search.searchResultCount == 90 || search.searchResultCount == 93 || search.searchResultCount == 98 || search.searchResultCount == 99 || search.searchResultCount == 102 || search.searchResultCount == 106 || search.searchResultCount == 107 || search.searchResultCount == 112 || search.searchResultCount == 109) {
                  // The offer appears only when the probe loop found text hits and the query has
                  // at most 8 characters. Setting pendingSearch and searchTitle makes a repeat of
                  // this same query skip the sura-name lookup in the next background pass.
                  if (search.searchFailed && query.length() <= 8) {
                     search.pendingSearch = true;
                     search.searchTitle = query;
                     search.forceSearchText.setVisibility(View.VISIBLE);
                     msg = search.getResources().getString(R.string.search_force_sura, query);
                     spannableString = new SpannableString(msg);

                     try {
                        // m still holds the click-here string from above, so that phrase is
                        // highlighted inside the force-search message if it appears there.
                        final int begin = msg.indexOf(m);
                        final int end = msg.indexOf(m) + m.length();
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(search.instance, R.color.textSearchSpan)), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new UnderlineSpan(), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                     } catch (final Exception ignored) {}

                     ssb = new SpannableStringBuilder();
                     ssb.append("» ");
                     ssb.append(spannableString);
                     search.forceSearchText.setText(ssb);
                     search.forceSearchText.setGravity(Gravity.START);
                     search.forceSearchText.setClickable(true);
                     search.forceSearchText.setOnClickListener(new ForceSuraClickListener(0, search, query));

                     // Leaves the UI pass with both the sura link and the force-search offer
                     // visible.
                     break;
                  }
               }

               break;
            }

            // search quran
            if (search.searchCancelled) {
               search.expandableList.setVisibility(View.VISIBLE);
               // A new adapter is built over searchGroups on each UI pass, and only the first
               // group is expanded, when any group exists.
               search.searchAdapter = new SearchAdapter(search, search.searchGroups, query, search.searchScope);
               search.expandableList.setAdapter(search.searchAdapter);

               try {search.searchAdapter.notifyDataSetChanged();} catch (final Exception ignored) {}

               if (search.searchAdapter.groups.size() > 0) {
                  search.expandableList.expandGroup(0);
               }

               try {search.historyData.save(query);} catch (final Exception ignored) {}
               break;
            }

            // Fallback when no pattern, sura name or text hit applied: a plain, unclickable
            // message naming the query, and no history entry is saved.
            search.emptyText.setVisibility(View.VISIBLE);
            search.emptyText.setClickable(false);
            search.emptyText.setText(search.getResources().getString(R.string.search_empty_data, query));
            search.notFoundImage.setVisibility(View.VISIBLE);

            if (search.searchView != null) {
               search.searchView.post(new SearchViewSetup(search, 1));
            }

            break;
         }
      }
   }
}
