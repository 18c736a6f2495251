/*
 * The constructor always sets kind 1, and the switch has only a default branch, so each run takes
 * the justification path. That path lays out the text once and turns its wrap points into hard
 * newlines. It then searches, line by line, for the widest horizontal scale on the spaces that
 * still keeps each line on one row. Finally it stores the result in the view, with a matching
 * StaticLayout in the view's tag.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.style.ScaleXSpan;

import androidx.appcompat.widget.AppCompatTextView;

import com.prirovio.alquran.FragmentQuranMushaf;

/**
 * Runnable that justifies a mushaf text view to the given pixel width by widening its spaces.
 */
public final class TextJustifyRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int width;
    public final Object data;

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                final AppCompatTextView target = (AppCompatTextView)this.target;
                final SpannableStringBuilder sb = (SpannableStringBuilder)this.data;
                final int width = this.width;
                // A non-positive width or empty text returns without touching the view.
                if (width <= 0 || sb.length() == 0) {
                    return;
                }
                final StaticLayout initialLayout = FragmentQuranMushaf.buildLayout(sb, target, width, true);
                // One-line text is set unchanged, with no space scaling and no new tag layout.
                if (initialLayout.getLineCount() <= 1) {
                    target.setText(sb);
                    return;
                }
                // Put explicit line breaks where the first layout wrapped the text
                SpannableStringBuilder newSpannable = new SpannableStringBuilder(sb);
                // Edits run from the second-last line back to the first, so changes at later
                // offsets never shift the earlier offsets read from initialLayout. The last line
                // is skipped because it ends at the end of the text.
                int i = initialLayout.getLineCount() - 2;
                while (i >= 0) {
                    final int lineVisibleEnd = initialLayout.getLineVisibleEnd(i);
                    final int lineEnd = initialLayout.getLineEnd(i);
                    // Trailing whitespace past the visible end is replaced by one newline. For
                    // example, a line "ab cd " with visible end 5 and end 6 has its final space
                    // turned into a newline.
                    if (lineEnd > lineVisibleEnd) {
                        newSpannable.replace(lineVisibleEnd, lineEnd, "\n");
                    }
                    else {
                        newSpannable.insert(lineVisibleEnd, "\n");
                    }
                    --i;
                }
                final StaticLayout splitLayout = FragmentQuranMushaf.buildLayout(newSpannable, target, width, false);
                final int lineCount = splitLayout.getLineCount();
                // A 2 px margin keeps stretched lines clearly inside the target width.
                final float maxWidth = width - 2.0f;
                final float[] fillScales = new float[lineCount];
                final float[] lineMax = new float[lineCount];
                final int[] start = new int[lineCount];
                final int[] end = new int[lineCount];
                final boolean[] fillActive = new boolean[lineCount];
                for (int j = 0; j < lineCount; ++j) {
                    lineMax[j] = splitLayout.getLineMax(j);
                    start[j] = splitLayout.getLineStart(j);
                    end[j] = splitLayout.getLineEnd(j);
                    fillScales[j] = 1.0f;
                    int k = start[j];
                    boolean hasSpace = false;
                    while (k < end[j]) {
                        if (newSpannable.charAt(k) == ' ') {
                            hasSpace = true;
                            break;
                        }
                        ++k;
                    }
                    // Only non-last lines that contain a space and have more than 1 px of slack
                    // get stretched. Their first trial scale is 2.
                    fillActive[j] = (j < lineCount - 1 && hasSpace && maxWidth - lineMax[j] > 1.0f);
                    if (fillActive[j]) {
                        fillScales[j] = 2.0f;
                    }
                }
                // bestFit holds the largest scale that fitted, safe holds the last scale that
                // fitted, and maxOverflow holds the last scale that overflowed, with 0 meaning
                // none yet.
                final float[] bestFitScales = new float[lineCount];
                final float[] maxOverflowScales = new float[lineCount];
                final float[] safeScales = new float[lineCount];
                for (int l = 0; l < lineCount; ++l) {
                    bestFitScales[l] = 1.0f;
                    maxOverflowScales[l] = 0.0f;
                    safeScales[l] = 1.0f;
                }
                // Search per line for the widest space scale that still keeps the line on one row
                for (int iteration = 0; iteration < 12; ++iteration) {
                    for (int line = 0; line < lineCount; ++line) {
                        if (fillActive[line]) {
                            for (int index = start[line]; index < end[line]; ++index) {
                                if (newSpannable.charAt(index) == ' ') {
                                    final ScaleXSpan[] spans = newSpannable.getSpans(index, index + 1, ScaleXSpan.class);
                                    for (int length = spans.length, spanIndex = 0; spanIndex < length; ++spanIndex) {
                                        // Old ScaleXSpans are removed first so spans never stack
                                        // on the same space.
                                        newSpannable.removeSpan(spans[spanIndex]);
                                    }
                                    // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the span covers exactly
                                    // this one space.
                                    newSpannable.setSpan(new ScaleXSpan(fillScales[line]), index, index + 1, 33);
                                }
                            }
                        }
                    }
                    final Layout trialLayout = FragmentQuranMushaf.buildLayout(newSpannable, target, width, false);
                    boolean converged = true;
                    for (int line = 0; line < lineCount; ++line) {
                        if (fillActive[line]) {
                            // end minus 2 skips the line's trailing newline to reach its last
                            // visible character. If that character lands on a later row than the
                            // line start, the scaled line has wrapped.
                            final boolean wrapped = trialLayout.getLineForOffset(Math.max(start[line], end[line] - 2)) > trialLayout.getLineForOffset(start[line]);
                            final float lineWidth = wrapped ? Float.MAX_VALUE : trialLayout.getLineMax(trialLayout.getLineForOffset(start[line]));
                            if (wrapped || lineWidth > maxWidth) {
                                maxOverflowScales[line] = fillScales[line];
                            }
                            else {
                                safeScales[line] = fillScales[line];
                                if (fillScales[line] > bestFitScales[line]) {
                                    bestFitScales[line] = fillScales[line];
                                }
                                // Within 2 px of the limit is close enough, and the line stops
                                // being adjusted.
                                if (maxWidth - lineWidth < 2.0f) {
                                    fillActive[line] = false;
                                    continue;
                                }
                            }
                            float nextScale;
                            if (maxOverflowScales[line] > 0.0f) {
                                // Bisection between the fitting and overflowing scales. For
                                // example, safe 1 and overflow 2 give 1.5, and if 1.5 fits, the
                                // next trial is 1.75.
                                nextScale = (safeScales[line] + maxOverflowScales[line]) * 0.5f;
                            }
                            else {
                                // With no overflow yet, the scale grows geometrically: 2, then
                                // 3.4, then 5.78.
                                nextScale = fillScales[line] * 1.7f;
                            }
                            // A step smaller than 0.01 ends the search for that line.
                            if (Math.abs(nextScale - fillScales[line]) < 0.01f) {
                                fillActive[line] = false;
                            }
                            else {
                                fillScales[line] = nextScale;
                                converged = false;
                            }
                        }
                    }
                    if (converged) {
                        break;
                    }
                }
                // The final pass applies bestFit, not the last trial, because the last trial may
                // have overflowed. Only lines whose bestFit rose above 1 are rewritten.
                for (int line = 0; line < lineCount; ++line) {
                    if (bestFitScales[line] > 1.0f) {
                        for (int index = start[line]; index < end[line]; ++index) {
                            if (newSpannable.charAt(index) == ' ') {
                                final ScaleXSpan[] spans = newSpannable.getSpans(index, index + 1, ScaleXSpan.class);
                                for (int length = spans.length, spanIndex = 0; spanIndex < length; ++spanIndex) {
                                    newSpannable.removeSpan(spans[spanIndex]);
                                }
                                newSpannable.setSpan(new ScaleXSpan(bestFitScales[line]), index, index + 1, 33);
                            }
                        }
                    }
                }
                // Clearing the tag first means the view never carries a layout built for the
                // previous text while the new text is set.
                target.setTag(null);
                target.setText(newSpannable);
                final CharSequence text = target.getText();
                // The cached layout is built from the text the view now holds, using its paint,
                // line spacing, centered alignment, RTL direction and no font padding, all at the
                // same width.
                target.setTag(StaticLayout.Builder.obtain(text, 0, text.length(), target.getPaint(), width).setAlignment(Layout.Alignment.ALIGN_CENTER).setTextDirection(TextDirectionHeuristics.RTL).setLineSpacing(target.getLineSpacingExtra(), target.getLineSpacingMultiplier()).setIncludePad(false).build());
                // Requesting layout and invalidating make the view re-measure and redraw with the
                // new text and tag.
                target.requestLayout();
                target.invalidate();
                return;
            }
        }
    }
    
    public TextJustifyRunnable(final FragmentQuranMushaf mushaf, final AppCompatTextView target, final SpannableStringBuilder data, final int width) {
        this.kind = 1;
        this.target = target;
        this.data = data;
        this.width = width;
    }
}
