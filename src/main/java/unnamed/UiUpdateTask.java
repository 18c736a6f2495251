/*
 * Runnable that refreshes on-screen state in one of two modes, chosen by which constructor is
 * used. The fields are shared slots that each constructor fills with different objects. Mode 0
 * stores the tab layout, the input fields and the search button. Mode 1 stores the Quran activity,
 * a sura/aya buffer, the header views and the list adapter. run switches on mode and casts each
 * slot back to the type that the matching constructor stored there.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.App;
import com.google.android.material.tabs.TabLayout;

public final class UiUpdateTask implements Runnable
{
    public final int mode; // 0 = search button state, 1 = Quran header and list update
    /**
     * Typed as KeyEvent.Callback because both a TabLayout (a View) and an ActivityQuran (an
     * Activity) implement it, so one field can hold either owner.
     */
    public final KeyEvent.Callback owner;
    public final Object payload;
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;
    public final Object target;

    /** Updates the search button state from the selected tab's inputs */
    public UiUpdateTask(TabLayout owner, AppCompatEditText juzEt, AppCompatEditText pageEt, AppCompatAutoCompleteTextView suraAutoComplete
            , AppCompatEditText verseEt, Button searchBtn)
    {
        // The sura field goes into thirdView and the verse field into secondView, and run reads
        // them back from those same slots, so the two must stay in step.
        this.mode = 0;
        this.owner = owner;
        this.payload = juzEt;
        this.firstView = pageEt;
        this.thirdView = suraAutoComplete;
        this.secondView = verseEt;
        this.target = searchBtn;
    }

    /** Updates the header title, the navigation buttons and the adapter */
    public UiUpdateTask(ActivityQuran owner, int[] swBuffer
            , AppCompatTextView swTitleTv, AppCompatTextView headerPrevBtn, AppCompatTextView headerNextBtn
            , RecyclerView.Adapter adapter)
    {
        // The buffer is held by reference, so run reads whatever sura and aya it contains at run
        // time, not at construction.
        this.mode = 1;
        this.owner = owner;
        this.payload = swBuffer;
        this.firstView = swTitleTv;
        this.secondView = headerPrevBtn;
        this.thirdView = headerNextBtn;
        this.target = adapter;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:
            {
                final TabLayout owner = (TabLayout) this.owner;
                final AppCompatEditText juzEt = (AppCompatEditText) payload;
                final AppCompatEditText pageEt = (AppCompatEditText) firstView;
                final AppCompatAutoCompleteTextView suraAutoComplete = (AppCompatAutoCompleteTextView) this.thirdView;
                final AppCompatEditText verseEt = (AppCompatEditText) secondView;
                Button searchBtn = (Button) target;

                // Position 1 selects the Juz' check and 2 the Page check; any other value,
                // including 0 or -1 when no tab is selected, falls through to the sura/verse
                // check.
                final int tabPos = owner.getSelectedTabPosition();
                boolean searchEnabled;
                if (tabPos == 1)        // Juz' tab
                {
                    // Input made only of whitespace counts as empty, for example "  " trims to ""
                    // and disables the button.
                    searchEnabled = juzEt.getText() != null && !juzEt.getText().toString().trim().isEmpty();
                }
                else if (tabPos == 2)   // Page tab
                {
                    searchEnabled = pageEt.getText() != null && !pageEt.getText().toString().trim().isEmpty();
                }
                else                    // Sura/verse tab
                {
                    searchEnabled = false;
                    boolean isSuraValid = suraAutoComplete.getText() != null
                            && !suraAutoComplete.getText().toString().trim().isEmpty();
                    boolean isVerseValid = verseEt.getText() != null
                            && !verseEt.getText().toString().trim().isEmpty();

                    // Both fields are required: a filled sura with an empty verse leaves the
                    // button disabled.
                    if (isSuraValid && isVerseValid)    searchEnabled = true;
                }
                searchBtn.setEnabled(searchEnabled);
                // A disabled button is dimmed to 40% opacity so its state is visible.
                searchBtn.setAlpha(searchEnabled ? 1 : 0.4f);
                break;
            }

            case 1:
            {
                ActivityQuran activity = (ActivityQuran) owner;
                // The buffer must hold at least two entries, sura at index 0 and aya at index 1,
                // or the reads below throw an ArrayIndexOutOfBoundsException.
                int[] swBuffer  = (int[]) payload;
                AppCompatTextView swTitleTv = (AppCompatTextView) firstView;
                AppCompatTextView headerPrevBtn = (AppCompatTextView) secondView;
                AppCompatTextView headerNextBtn = (AppCompatTextView) thirdView;
                RecyclerView.Adapter adapter = (RecyclerView.Adapter) target;

                // update information
                final int newSura = swBuffer[0];             // Sura pointed in visible area
                final int newAya = swBuffer[1];                  // Aya pointed in visible area
                // The result of this lookup is passed on as the page argument of the title
                // builder.
                int page = App.instance.metaData.positionOf(2, newSura, newAya);
                String out = App.instance.getSuraAyaTitle(activity, newSura, newAya, page);
                swTitleTv.setText(out);

                // update button states
                final boolean isInStartBoundary = newSura == 1 && newAya == 1;
                // With N entries in metaData.suras, the end is reached only when newSura equals N
                // and newAya equals that sura's ayas count, so sura numbering is taken to start at
                // 1.
                final boolean isInEndBoundary = newSura == App.instance.metaData.suras.length
                        && newAya == App.instance.metaData.suraInfo(newSura).ayas;

                // Previous is disabled at sura 1, aya 1, and Next at the final aya; a disabled
                // button is dimmed to 30% opacity.
                headerPrevBtn.setEnabled(!isInStartBoundary);
                headerPrevBtn.setAlpha(isInStartBoundary ? 0.3f : 1f);
                headerNextBtn.setEnabled(!isInEndBoundary);
                headerNextBtn.setAlpha(isInEndBoundary ? 0.3f : 1f);

                // Rebinds every list item after the header is updated.
                adapter.notifyDataSetChanged();
                break;
            }

            // Neither constructor sets any other mode, so this branch does nothing.
            default:
                break;
        }
    }
}
