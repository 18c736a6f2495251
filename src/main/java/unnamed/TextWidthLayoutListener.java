/*
 * Watches a text view's layout passes and, when its usable width changes, posts a
 * TextJustifyRunnable that lays out the given text for that width. A one-element int array, shared
 * with the code that creates the listener, holds the last width handled, so repeated layouts at
 * the same width do no work.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.prirovio.alquran.FragmentQuranMushaf;

public final class TextWidthLayoutListener implements View.OnLayoutChangeListener {
   public final FragmentQuranMushaf fragment;
   public final AppCompatTextView textView;
   public final int[] widthCache;
   public final SpannableStringBuilder text;

   public TextWidthLayoutListener(FragmentQuranMushaf fragment, AppCompatTextView textView, int[] widthCache, SpannableStringBuilder text) {
      this.fragment = fragment;
      this.textView = textView;
      this.widthCache = widthCache;
      this.text = text;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      AppCompatTextView textView = this.textView;
      int contentWidth = textView.getWidth();
      int paddingLeft = textView.getTotalPaddingLeft();
      int paddingRight = textView.getTotalPaddingRight();
      // The usable width leaves out the total padding; for example, a 1080 px view with 32 px of
      // padding on each side gives 1016.
      contentWidth -= paddingLeft + paddingRight;
      // Re-lay out the text only when the usable width actually changed
      if (contentWidth > 0) {
         int[] widthCache = this.widthCache;
         int cachedWidth = widthCache[0];
         if (contentWidth != cachedWidth) {
            // The cache is updated before posting, so later layout passes at this width are
            // skipped while the runnable is still waiting.
            widthCache[0] = contentWidth;
            // Posting defers the text work until the current layout pass has finished.
            textView.post(new TextJustifyRunnable(this.fragment, textView, this.text, contentWidth));
         }

      }
   }
}
