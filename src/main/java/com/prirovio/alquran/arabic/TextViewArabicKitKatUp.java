/*
 * Measures, lays out and draws Arabic text as a StaticLayout built through StaticLayoutBuilder,
 * and can cache built layouts per text in LayoutCache. Setters that change paint or config call
 * relayout, which clears the current layout and requests a new measure. onMeasure then keeps,
 * fetches or builds a layout for the padded width, and onDraw translates to the layout's position
 * and draws it. On API 19 the view sets its own measured size from the layout; other levels defer
 * to the base class.
 */
package com.prirovio.alquran.arabic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.prirovio.alquran.R;

import textlayout.StaticLayoutBuilder;
import textlayout.ArabicConfig;
import textlayout.LayoutCache;
import textlayout.ArabicTextViewBase;
import textlayout.EllipsisSpan;

public class TextViewArabicKitKatUp extends ArabicTextViewBase {

	private CharSequence sourceText;
	private int currentColor;
	ArabicConfig config = new ArabicConfig();

	private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private boolean cacheLayouts = false;

	public TextViewArabicKitKatUp(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(context, attrs, -1, -1);
	}

	/**
	 * Drops the built layout and asks for a new measure and draw, so the next onMeasure builds it
	 * again; a cached entry is removed only when invalidate is true, which relayout passes.
	 */
	private void resetLayout(boolean invalidate) {
		if (cacheLayouts && invalidate) {
			LayoutCache.instance.remove(sourceText);
		}
		setTextLayout(null);
		requestLayout();
		invalidate();
	}

	private void loadAttributes(
			Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		config.loadAttributes(context, attrs, defStyleAttr, defStyleRes);

		setText(config.text);

		TextPaint paint = getTextPaint();
		// The state list's default color is the starting point that updateTextColor compares
		// against.
		currentColor = config.colorStateList.getDefaultColor();
		paint.setColor(currentColor);
		paint.setTextSize(config.textSize);

		Resources.Theme theme = context.getTheme();
		TypedArray arr = theme.obtainStyledAttributes(
				attrs, R.styleable.TextViewArabicKitKat, defStyleAttr, defStyleRes);

		// Whether built layouts are cached per text
		cacheLayouts = arr.getBoolean(1, false);

		arr.recycle();
	}

	private void updateTextColor() {
		boolean changed = false;
		int[] state = getDrawableState();
		// A state with no matching entry falls back to currentColor, so the color stays the same
		// and no redraw is requested.
		int color = config.colorStateList.getColorForState(state, currentColor);
		if (color != currentColor) {
			currentColor = color;
			getTextPaint().setColor(currentColor);
			changed = true;
		}
		if (changed) {
			invalidate();
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		ColorStateList c = config.colorStateList;
		// A list that is not stateful has one color for every state, so there is nothing to
		// recompute.
		if (c != null && c.isStateful()) {
			updateTextColor();
		}
	}

	/**
	 * Spanned text goes through Layout.getDesiredWidth so its spans are counted, while plain text
	 * is measured by the paint alone; either width is rounded up, so 120.3 px becomes 121.
	 */
	protected int measureTextWidth(CharSequence text) {
		float desiredWidth;
		if (text instanceof Spanned) {
			desiredWidth = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
		} else {
			desiredWidth = (int) Math.ceil(textPaint.measureText(text, 0, text.length()));
		}
		return (int) desiredWidth;
	}

	protected StaticLayout buildLayout(CharSequence text, int availableWidth, boolean match) {
		TextUtils.TruncateAt ellipsize = getTruncateAt();

		int textWidth;
		// With an exact width and no ellipsis the layout fills the space without measuring the
		// text; every other case needs the measured width.
		if (match && ellipsize == null) {
			textWidth = availableWidth;
		} else {
			textWidth = measureTextWidth(text);
		}
		// For a non-exact width the layout shrinks to the text: with 300 px available, a 180 px
		// text gets a 180 px layout, and a 500 px text gets 300 px and wraps. A width of zero or
		// less falls back to the text width.
		if (!match) {
			if (availableWidth > 0) {
				availableWidth = Math.min(availableWidth, textWidth);
			} else {
				availableWidth = textWidth;
			}
		}

		StaticLayout layout;
		StaticLayoutBuilder builder =
				StaticLayoutBuilder.obtain(text, 0, text.length(), textPaint, availableWidth);
		builder.setLineSpacing(config.spacingAdd, config.spacingMult)
				.setMaxLines(config.maxLines)
				.setAlignment(ArabicConfig.alignment(this,getGravity()))
				.setBreakStrategy(true);

		if (ellipsize != null) {
			builder.setEllipsize(ellipsize);
			EllipsisSpan span;
			// EllipsisSpan takes a Spanned, so plain text is wrapped in a SpannableString first.
			if (text instanceof Spanned) {
				span = new EllipsisSpan((Spanned) text);
			} else {
				span = new EllipsisSpan(new SpannableString(text));
			}
			builder.setSpan(span);
			builder.setEllipsizedWidth(textWidth);
			layout = builder.build();
			// The span is bound only after build, because the layout it takes does not exist until
			// then.
			span.bind(layout);
		} else {
			layout = builder.build();
		}
		return layout;
	}

	protected TextUtils.TruncateAt getTruncateAt() {
		TextUtils.TruncateAt ellipsize;
		// Values 1 to 3 select START, MIDDLE and END; any other value, 0 included, gives null and
		// turns ellipsizing off in buildLayout.
		switch (config.ellipsize) {
			case 1:
				ellipsize = TextUtils.TruncateAt.START;
				break;
			case 2:
				ellipsize = TextUtils.TruncateAt.MIDDLE;
				break;
			case 3:
				ellipsize = TextUtils.TruncateAt.END;
				break;
			default:
				ellipsize = null;
				break;
		}
		return ellipsize;
	}

	/*
	|--------------------------------------------------------------------------
	| Text Size
	|--------------------------------------------------------------------------
	*/

	public void setTextSizeUnit(float size, int unit) {
		// Converts to pixels with the display metrics, so 16 sp at a scaled density of 2 gives 32
		// px. An equal size skips relayout and leaves any cache entry in place.
		float newDef = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
		if (newDef != textPaint.getTextSize()) {
			textPaint.setTextSize(newDef);
			relayout();
		}
	}

	public void setTextSize(float size) {
		setTextSizeUnit(size, TypedValue.COMPLEX_UNIT_SP);
	}

	/*
	|--------------------------------------------------------------------------
	| Draw
	|--------------------------------------------------------------------------
	*/


	@Override
	protected void onDraw(Canvas canvas) {
		// Save and restore keep the translate below from affecting later drawing on this canvas.
		canvas.save();

		if (layout != null) {
			// The layout box is aligned to the right edge of the content area. With a 400 px view,
			// 10 px padding on each side and a 200 px layout, x is 380 + 10 - 200 = 190, so the
			// layout ends at 390.
			int x = getInnerWidth() + getPaddingLeft() - layout.getWidth();
			int y = getPaddingTop();
			switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
				case Gravity.CENTER_VERTICAL:
					y += (getInnerHeight() - layout.getHeight()) / 2;
					break;
				case Gravity.BOTTOM:
					y += getInnerHeight() - layout.getHeight();
					break;
			}
			canvas.translate(x, y);
			layout.draw(canvas);
		}
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		boolean exact = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
		// Integer.MAX_VALUE stands for no maximum; an exact width is never capped.
		if (!exact) {
			int max = config.maxWidth;
			if (max != Integer.MAX_VALUE && width > max) {
				width = max;
			}
		}
		// Padding is removed only from a positive width. At zero width no layout is built, and any
		// earlier layout stays in use.
		if (width > 0) {
			width -= getPaddingLeft() + getPaddingRight();
		}
		if (!TextUtils.isEmpty(sourceText) && width > 0) {
			// The current layout is kept unless outgrown reports true for this width.
			if (TextViewArabicKitKat.outgrown(layout, width)) {
				if (cacheLayouts) {
					layout = LayoutCache.instance.get(sourceText);
					// A cached layout is also rebuilt when it was built with a different paint
					// instance, and the new one replaces the cache entry for this text.
					if (TextViewArabicKitKat.outgrown(layout, width) || layout.getPaint() != textPaint) {
						StaticLayout built = buildLayout(sourceText, width, exact);
						layout = built;
						LayoutCache.instance.put(sourceText, built);
					}
				} else {
					layout = buildLayout(sourceText, width, exact);
				}
			}
		}
		if (Build.VERSION.SDK_INT == 19 && layout != null) {
			int textWidth = layout.getWidth();
			int layoutHeight;
			// With more lines than maxLines, the height stops at the top of line maxLines. For
			// maxLines 2 and a 4-line layout, that is getLineTop(2), the bottom of the second
			// line.
			if (config.maxLines < layout.getLineCount()) {
				layoutHeight = layout.getLineTop(config.maxLines);
			} else {
				layoutHeight = layout.getHeight();
			}
			setMeasuredDimension(
					resolveWidth(getPaddingLeft() + getPaddingRight() + textWidth, widthMeasureSpec),
					resolveHeight(getPaddingTop() + getPaddingBottom() + layoutHeight, heightMeasureSpec));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/*
	|--------------------------------------------------------------------------
	| Setter/Getter
	|--------------------------------------------------------------------------
	*/

	public void setEllipsize(int value) {
		if (config.ellipsize != value) {
			config.ellipsize = value;
			relayout();
		}
	}

	public void setGravity(int value) {
		if (config.setGravity(value)) {
			relayout();
		}
	}

	public void setMaxLines(int value) {
		if (config.maxLines != value) {
			config.maxLines = value;
			relayout();
		}
	}

	public void setMaxWidth(int value) {
		if (config.maxWidth != value) {
			config.maxWidth = value;
			relayout();
		}
	}

	public void setText(CharSequence text) {
		// The check compares references, so a new string with the same characters still resets.
		// Passing false keeps the cache entry for the old text.
		if (sourceText != text) {
			resetLayout(false);
			setTextLayout(null);
			requestLayout();
			invalidate();
		}
		sourceText = text;
	}

	public void setTypeface(Typeface value) {
		if (textPaint.getTypeface() != value) {
			textPaint.setTypeface(value);
			relayout();
		}
	}

	private void relayout() {
		// Passing true drops the cache entry for the current text, because the paint or config it
		// was built with has changed.
		resetLayout(true);
	}

	private int getInnerHeight() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	public int getEllipsize() {
		return config.ellipsize;
	}

	public int getGravity() {
		return config.gravity();
	}

	public int getInnerWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	public int getMaxLines() {
		return config.maxLines;
	}

	public int getMaxWidth() {
		return config.maxWidth;
	}

	/**
	 * Returns the live paint, so changing it directly calls no relayout.
	 */
	public TextPaint getPaint() {
		return textPaint;
	}

	public CharSequence getText() {
		return sourceText;
	}

	public TextPaint getTextPaint() {
		return textPaint;
	}

	public float getTextSize() {
		return textPaint.getTextSize();
	}
}
