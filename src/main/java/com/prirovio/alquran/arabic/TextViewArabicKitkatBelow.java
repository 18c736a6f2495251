package com.prirovio.alquran.arabic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

/**
 * A custom text view that renders Arabic text as pre-rendered line bitmaps.
 *
 * <p>
 * Words are wrapped into lines, each line is rendered to a bitmap and drawn onto the canvas,
 * tinted with the current text color and aligned according to the view's gravity.
 */
public class TextViewArabicKitkatBelow extends AppCompatTextView {

    /**
     * Store information about a single line of text layout.
     */
    private static class LineInfo {
        int startWord;
        int endWord;
        int lineIndex;
        int width;
        int top;
        int height;
    }


    private final ArrayList lines = new ArrayList<LineInfo>();
    private final Paint tintPaint = new Paint();
    private final StringBuilder lineBuilder = new StringBuilder();
    private String[] words = new String[0];
    private ArabicCache cache = ArabicCache.getInstance();
    private int contentHeight;
    private int lineHeight;

    private int topOffset;
    private int lineWidth;

    public TextViewArabicKitkatBelow(Context context, AttributeSet attrs) {
        super(context, attrs);
        words = splitWords(getText().toString());
    }

    /**
     * Layout a single line of text, and return the first word that would begin the next line.
     */
    private int layoutLine(int startWord, int maxWidth) {
        // Each line starts by trying all remaining words and narrows only when they are too wide.
        int maxIdx = words.length - 1;
        int endWord = maxIdx;

        // Read the starting length estimate
        String text = joinWords(lineBuilder, startWord, endWord);
        int textSize = (int) getTextSize();
        int[] widths = measureLine(text, textSize);

        // Initial guess is no good; perform a line break search
        if (maxWidth < widths[0] && startWord < maxIdx) {
            int low = startWord;
            int high = --endWord;
            int lowWidth = 0;
            int highWidth = widths[0];

            while (high > low) {
                // Linear interpolate
                int guess = (high - low) * (maxWidth - lowWidth) / (highWidth - lowWidth) + (low + 1);
                text = joinWords(lineBuilder, startWord, guess);
                int[] guessWidths = measureLine(text, textSize);

                if (maxWidth < guessWidths[0]) {
                    // Shrink search space
                    high = guess - 1;
                    highWidth = guessWidths[0];
                } else {
                    low = guess;
                    widths = guessWidths;
                    lowWidth = guessWidths[0];
                }
            }
            // high is the last word count known or presumed to fit; at least startWord is always
            // taken, so each call moves ahead by one word or more.
            endWord = high;
            widths = measureLine(joinWords(lineBuilder, startWord, endWord), textSize);
        }

        // Add the line
        LineInfo line = new LineInfo();
        line.lineIndex = lines.size();
        line.startWord = startWord;
        line.endWord = endWord;
        line.width = widths[0];
        line.height = widths[1];
        // lineWidth minus the third measure gives the offset from the line box; a negative value
        // means drawing above it.
        line.top = lineWidth - widths[2];
        lines.add(line);

        return endWord + 1;
    }

    /**
     * Layout all the lines of text, and find the content height (offset of the last line + its
     * height).
     *
     * @param maxWidth the alloted container width
     */
    private void layoutLines(int maxWidth) {
        lines.clear();

        int bottomOverflow = 0;
        int startWord = 0;
        while (startWord < words.length) {
            startWord = layoutLine(startWord, maxWidth);
        }

        // If the top word is placed above the line start, we need to offset all lines
        topOffset = 0;
        if (lines.size() > 0) {
            LineInfo firstLine = (LineInfo) lines.get(0);
            if (firstLine.top < 0) {
                topOffset = -firstLine.top;
            }

            // Extra height needed when the last line extends below its line box
            LineInfo lastLine = (LineInfo) lines.get(lines.size() - 1);
            if (lastLine.top + lastLine.height > lineHeight) {
                bottomOverflow = lastLine.top + lastLine.height - lineHeight;
            }
        }

        // Height is one line box per line plus room for the first line's rise and the last line's
        // overhang.
        contentHeight = topOffset + bottomOverflow + lineHeight * lines.size();
    }

    /**
     * This provides a cached way to get the bitmap for the line of the provided text.
     */
    private Bitmap renderLine(String text, int textSizePx) {
        String key = textSizePx + " " + text;
        Bitmap result = cache.getBitmap(key);
        if (result == null) {
            result = BacaArab.setTextEnd(text, textSizePx);
            cache.putBitmap(key, result);
        }
        return result;
    }

    /**
     * Returns the cached measurements of the provided line of text.
     */
    private int[] measureLine(String text, int textSize) {
        String key = textSize + " " + text;
        int[] widths = cache.getWidths(key);
        if (widths == null) {
            widths = BacaArab.setBitmap(text, textSize);
            cache.putWidths(key, widths);
        }
        return widths;
    }

    /**
     * Joins all words between a start and end index with space separators.
     */
    private String joinWords(StringBuilder stringBuilder, int startIndex, int endIndex) {
        stringBuilder.setLength(0);
        for (int i = startIndex; i <= endIndex; ++i) {
            if (i > startIndex) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(words[i]);
        }
        return stringBuilder.toString();
    }

    /**
     * This method will split words. If the next word begins with a Koranic annotation mark,
     * then it will be appended to the previous word.
     */
    public static String[] splitWords(String text) {
        // Words starting at or above this point join the word before them, so the mark never
        // begins a line alone.
        int limit = 0x06D6; // Unicode code point of the first Koranic annotation mark
        String last = null;
        ArrayList result = new ArrayList<String>();
        for (String word : text.trim().split(" +")) {
            // A leading mark with no word before it stands as its own word.
            if (word.length() > 0 && word.charAt(0) >= limit && last != null) {
                last = last + " " + word;
                result.remove(result.size() - 1);
            } else {
                last = word;
            }
            result.add(last);
        }
        return (String[]) result.toArray(new String[result.size()]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Do alignment bounds
        int bodyWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int bodyHeight = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();

        // Set the tint matrix to apply
        int color = getCurrentTextColor();
        // Drops the bitmap's RGB and uses the text color, keeping only the bitmap's alpha, so each
        // line draws in the current text color.
        float[] colorMatrix =
                {
                        0.0f, 0.0f, 0.0f, 0.0f, Color.red(color),
                        0.0f, 0.0f, 0.0f, 0.0f, Color.green(color),
                        0.0f, 0.0f, 0.0f, 0.0f, Color.blue(color),
                        0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
                };
        tintPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

        // Draw each line of the text with alignment
        Rect clipBounds = canvas.getClipBounds();
        int textSize = (int) getTextSize();
        for (final LineInfo line : (ArrayList<LineInfo>) lines) {

            int x = getCompoundPaddingLeft();
            switch (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL:
                    x += (bodyWidth - line.width) / 2;
                    break;
                case Gravity.RIGHT:
                    x += bodyWidth - line.width;
                    break;
            }

            int y = getCompoundPaddingTop();
            y += topOffset + line.lineIndex * lineHeight + line.top;
            switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL:
                    y += (bodyHeight - contentHeight) / 2;
                    break;
                case Gravity.BOTTOM:
                    y += bodyHeight - contentHeight;
                    break;
            }

            // Lines outside the clip skip joining and bitmap lookup.
            if (clipBounds.intersects(x, y, x + line.width, y + line.height)) {
                String text = joinWords(lineBuilder, line.startWord, line.endWord);
                canvas.drawBitmap(
                        renderLine(text, textSize),
                        new Rect(0, 0, line.width, line.height),
                        new Rect(x, y, x + line.width, y + line.height),
                        tintPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthSpec);
        int heightSpecMode = MeasureSpec.getMode(heightSpec);
        int widthSpecSize = MeasureSpec.getSize(widthSpec);
        int heightSpecSize = MeasureSpec.getSize(heightSpec);

        // Determine the basic bounds of the box
        String text = joinWords(lineBuilder, 0, words.length - 1);
        int[] widths = measureLine(text, (int) getTextSize());
        int width = widths[0];
        lineHeight = widths[3];
        lineWidth = widths[4];

        // Do horizontal measurement
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            width += getCompoundPaddingLeft() + getCompoundPaddingRight();
            width = Math.max(width, getSuggestedMinimumWidth());

            if (widthSpecMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSpecSize);
            }
        }

        // Do vertical measurement
        int containerWidth = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        layoutLines(containerWidth);

        int height = heightSpecSize;
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            height = contentHeight + getCompoundPaddingTop() + getCompoundPaddingBottom();
            height = Math.max(height, getSuggestedMinimumHeight());
            if (heightSpecMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSpecSize);
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        // splitWords is given text.toString(), so a null text is not accepted here.
        words = splitWords(text.toString());
        requestLayout();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        requestLayout();
    }

    @Override
    public int getLineCount() {
        return lines.size();
    }

    @Override
    public int getLineHeight() {
        return lineHeight;
    }
}
