/*
 * A custom view that lays out and draws its text itself, through a StaticLayout built by
 * ArabicLayoutBuilder from a TextStyle read from XML attributes and one shared TextPaint.
 * onMeasure builds a layout only when none exists or the current one no longer suits the available
 * width, and it can share layouts through LayoutCache keyed by the text. onDraw right-aligns that
 * layout inside the padding and places it by vertical gravity. Setters that change line breaking
 * drop the layout and request a new measure and draw, while state-driven color changes only
 * repaint. On API 19 and below, once a layout exists, the measured size comes from the layout;
 * otherwise the base class measures.
 */
package com.prirovio.alquran.arabic;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.prirovio.alquran.R;
import com.prirovio.alquran.arabic.layout.ArabicLayoutBuilder;
import com.prirovio.alquran.arabic.layout.BaseTextView;
import com.prirovio.alquran.arabic.layout.LayoutCache;
import com.prirovio.alquran.arabic.layout.LayoutHolder;
import com.prirovio.alquran.arabic.layout.TextStyle;

public class TextViewArabicKitKat extends BaseTextView
{
	/**
	 * Holds the values read in applyAttributes; the setters below write into it and then drop the
	 * layout so the next measure picks them up.
	 */
	TextStyle style = new TextStyle();
	/**
	 * The text being laid out; when caching is on it is also the LayoutCache key.
	 */
	private CharSequence text;

	private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Color currently set on textPaint; updateTextColor compares the state color against it to
	 * skip repaints when nothing changed.
	 */
	private int textColor;
	/**
	 * When true, layouts are shared through LayoutCache.INSTANCE, keyed by text alone.
	 */
	private boolean cacheLayouts = false;

	public TextViewArabicKitKat(Context context) {
		this(context, null);
	}
	public TextViewArabicKitKat(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs, -1, -1);
	}
	public TextViewArabicKitKat(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyAttributes(context, attrs, defStyleAttr, -1);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public TextViewArabicKitKat(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		applyAttributes(context, attrs, defStyleAttr, defStyleRes);
	}

	private void applyAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		style.readAttributes(context, attrs, defStyleAttr, defStyleRes);

		setText(style.text);
		TextPaint textPaint = getTextPaint();
		// The default color of the color list becomes the initial paint color;
		// drawableStateChanged switches it per state later.
		textColor = style.textColor.getDefaultColor();
		textPaint.setColor(textColor);
		textPaint.setTextSize(style.textSize);

		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextViewArabicKitKat, defStyleAttr, defStyleRes);
		// Reads the boolean at index 1 of the styleable array, false when unset.
		cacheLayouts = typedArray.getBoolean(1, false);
		typedArray.recycle();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Only a stateful color list can change with pressed or focused state, so a plain color
		// skips the lookup.
		if (style.textColor != null && style.textColor.isStateful()) {
			updateTextColor();
		}
	}

	private void updateTextColor() {
		boolean changed = false;
		// Falls back to the current color when the list has no entry for this state, so no repaint
		// follows.
		int newTextColor = style.textColor.getColorForState(getDrawableState(), textColor);
		if (newTextColor != textColor) {
			this.textColor = newTextColor;
			getTextPaint().setColor(newTextColor);
			changed = true;
		}

		// Color does not affect line breaks, so a redraw is enough and the layout is kept.
		if (changed) {
			invalidate();
		}

	}

	public int getEllipsize() {
		return style.ellipsize;
	}

	/**
	 * getTruncateAt maps 1, 2 and 3 to start, middle and end truncation, and any other value to
	 * none; the layout is dropped only on a real change.
	 */
	public void setEllipsize(int ellipsize) {
		if (style.ellipsize != ellipsize) {
			style.ellipsize = ellipsize;
			invalidateLayout();
		}
	}

	public int getGravity() {
		return style.getGravity();
	}

	public void setGravity(int gravity) {
		// style.setGravity reports whether the value changed, and only then is the layout dropped,
		// because alignment is built into the layout.
		if (style.setGravity(gravity)) {
			invalidateLayout();
		}

	}


	private int getInnerHeight() {
		return this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
	}

	public int getInnerWidth() {
		return this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
	}

	public int getMaxLines() {
		return style.maxLines;
	}

	/**
	 * maxLines is passed to the builder and, on API 19 and below, also clips the measured height.
	 */
	public void setMaxLines(int maxlines) {
		if (style.maxLines != maxlines) {
			style.maxLines = maxlines;
			invalidateLayout();
		}
	}

	public int getMaxWidth() {
		return style.maxWidth;
	}

	/**
	 * Caps the width only when the parent's spec is not EXACTLY; Integer.MAX_VALUE means no cap.
	 */
	public void setMaxWidth(int width) {
		if (style.maxWidth != width) {
			style.maxWidth = width;
			invalidateLayout();
		}
	}

	public TextPaint getPaint() {
		return textPaint;
	}

	public CharSequence getText() {
		return text;
	}

	public TextPaint getTextPaint() {
		return textPaint;
	}

	public float getTextSize() {
		return textPaint.getTextSize();
	}

	private void invalidateLayout() {
		clearLayout(true);
	}

	/**
	 * Only a call with clearCache true removes the cached layout; invalidateLayout removes it too.
	 */
	private void clearLayout(boolean clearCache)
	{
		// Removes the entry for the current text, so it must run before text is reassigned;
		// setText passes false and leaves the old text's cached layout in place.
		if (cacheLayouts && clearCache) {
			LayoutCache.INSTANCE.remove(text);
		}
		setTextLayout(null);
		requestLayout();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.save();
		{
			if (textLayout != null)
			{
				// Right-aligns the layout inside the padding: a 300 px view with 10 px padding on
				// each side and a 200 px layout gives x = 10 + 280 - 200 = 90.
				int x = getPaddingLeft() + getInnerWidth() - textLayout.getWidth();
				int y;
				int gravity = getGravity();
				// Any vertical gravity other than center or bottom, including none, draws from the
				// top padding.
				switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
					default:
					case Gravity.TOP:
						y = getPaddingTop();
						break;
					case Gravity.CENTER_VERTICAL:
						// Example: top padding 10, inner height 100, layout height 60 gives y = 10
						// + 20 = 30; a layout taller than the inner height gives a negative offset
						// and overflows both edges.
						y = getPaddingTop() + (getInnerHeight() - textLayout.getHeight()) / 2;
						break;
					case Gravity.BOTTOM:
						y = getPaddingTop() + getInnerHeight() - textLayout.getHeight();
						break;
				}
				canvas.translate(x, y);
				textLayout.draw(canvas);
			}
		}
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		// maxWidth starts as the spec size; style.maxWidth caps it only for AT_MOST or UNSPECIFIED
		// specs.
		boolean widthWasSpecified = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
		if (!widthWasSpecified) {
			if (style.maxWidth != Integer.MAX_VALUE && maxWidth > style.maxWidth) {
				maxWidth = style.maxWidth;
			}
		}

		// Padding is subtracted only from a positive width, so an UNSPECIFIED spec of size 0 stays
		// 0 and skips the rebuild below.
		if (maxWidth > 0) {
			maxWidth -= getPaddingLeft() + getPaddingRight();
		}

		// rebuild only when the current layout no longer fits the available width
		if (!TextUtils.isEmpty(text) && maxWidth > 0 && outgrown(textLayout, maxWidth)) {
			if (cacheLayouts) {
				// The cache is keyed by text alone, so a cached layout is rebuilt when it no longer
				// fits the available width; style changes remove it from the cache.
				textLayout = LayoutCache.INSTANCE.get(text);
				// get returns no layout for text that is not yet cached, and outgrown treats that
				// as needing a build before getWidth is reached; with an exact width, a cached
				// layout of any other width is also rebuilt.
				if (outgrown(textLayout, maxWidth) || (widthWasSpecified && maxWidth != textLayout.getWidth())) {
					textLayout = buildLayout(text, maxWidth, widthWasSpecified);
					LayoutCache.INSTANCE.put(text, (StaticLayout)textLayout);
				}
			} else {
				textLayout = buildLayout(text, maxWidth, widthWasSpecified);
			}
		}

		int heightSize;
		int widthSize;
		// Height is cut at the top of line maxLines when the layout has more lines: maxLines 2 of
		// 5 lines uses getLineTop(2), the bottom of the second line.
		if (Build.VERSION.SDK_INT <= 19 && textLayout != null) {
			if (style.maxLines < textLayout.getLineCount()) {
				heightSize = textLayout.getLineTop(style.maxLines);
			} else {
				heightSize = textLayout.getHeight();
			}
			widthSize = getPaddingLeft() + getPaddingRight() + textLayout.getWidth();
			heightSize = getPaddingTop() + getPaddingBottom() + heightSize;
			setMeasuredDimension(resolveWidth(widthSize, widthMeasureSpec), resolveHeight(heightSize, heightMeasureSpec));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}

	public void setText(CharSequence text) {
		// Compares references, not contents, so an equal but distinct CharSequence still drops the
		// layout, while the same instance keeps it.
		if (this.text != text) {
			clearLayout(false);
			setTextLayout(null);
			requestLayout();
			invalidate();
		}

		this.text = text;
	}

	public void setTextSize(float size) {
		// The size is taken in scaled pixels and converted with the display metrics.
		setTextSizeWithUnit(size, TypedValue.COMPLEX_UNIT_SP);
	}

	public void setTextSizeWithUnit(float size, int unit) {
		float newSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
		// Compared in pixels, so a size that converts to the current value triggers no relayout.
		if (newSize != textPaint.getTextSize()) {
			textPaint.setTextSize(newSize);
			invalidateLayout();
		}
	}

	/**
	 * True when there is no layout, when it no longer fits the width, or when a wider width could
	 * take fewer lines; a wider width with a single line keeps the layout.
	 */
	static boolean outgrown(Layout layout, int width) {
		return layout == null || width < layout.getWidth() || (width > layout.getWidth() && layout.getLineCount() > 1);
	}

	@NonNull
	protected StaticLayout buildLayout(final CharSequence text, final int maxWidth, final boolean widthWasSpecified) {
		TextUtils.TruncateAt truncateAt = getTruncateAt();
		// With an exact width and no ellipsis the full width is used; otherwise the natural text
		// width is measured; the layout width serves as the ellipsized width.
		int width = widthWasSpecified && truncateAt == null ? maxWidth : measureWidth(text);
		// With an exact width the layout spans maxWidth; otherwise it takes the narrower of
		// available and natural width (available 300, text 180 gives 180), and a non-positive
		// maxWidth uses the natural width.
		int layoutWidth = maxWidth;
		if (!widthWasSpecified) {
			if (maxWidth > 0) {
				layoutWidth = Math.min(maxWidth, width);
			} else {
				layoutWidth = width;
			}
		}

		ArabicLayoutBuilder builder = ArabicLayoutBuilder.obtain(text, 0, text.length(), textPaint, layoutWidth);
		builder.setLineSpacing(style.lineSpacingExtra, style.lineSpacingMultiplier);
		builder.setMaxLines(style.maxLines);
		builder.setAlignment(TextStyle.getLayoutAlignment(this, getGravity()));
		builder.setIncludePad(true);
		if (truncateAt != null) {
			builder.setEllipsize(truncateAt);
			// Plain text is wrapped in a SpannableString so the holder always has a Spanned; it
			// goes to the builder before build and receives the finished layout afterwards.
			LayoutHolder holder = new LayoutHolder(text instanceof Spanned ? (Spanned)text : new SpannableString(text));
			builder.setLayoutHolder(holder);
			builder.setEllipsizedWidth(layoutWidth);
			StaticLayout staticLayout = builder.build();
			holder.setLayout(staticLayout);
			return staticLayout;
		} else {
			return builder.build();
		}
	}

	protected TextUtils.TruncateAt getTruncateAt() {
		switch (style.ellipsize) {
			case 1:
				return TextUtils.TruncateAt.START;
			case 2:
				return TextUtils.TruncateAt.MIDDLE;
			case 3:
				return TextUtils.TruncateAt.END;
				default:
					return null;
		}
	}

	protected int measureWidth(CharSequence text) {
		// Spanned text goes through Layout.getDesiredWidth so span styling counts; plain text is
		// measured by the paint; both are rounded up so the width never falls short of the text.
		return (int) (text instanceof Spanned ? Math.ceil(Layout.getDesiredWidth(text, textPaint)) : Math.ceil(textPaint.measureText(text, 0, text.length())));
	}

	public void setTypeface(Typeface paint) {
		// Typefaces are compared by reference; only a different instance drops the layout.
		if (textPaint.getTypeface() != paint) {
			textPaint.setTypeface(paint);
			invalidateLayout();
		}
	}
}
