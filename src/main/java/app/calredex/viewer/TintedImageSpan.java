/*
 * Image span that draws a drawable vertically centred on the text line, with an optional tint.
 * getCachedDrawable keeps the drawable behind a weak reference and fetches a new one once it has
 * been collected. getSize reports the drawable's width and keeps the line's font metrics, and draw
 * translates the canvas and paints the drawable there.
 */
package app.calredex.viewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.graphics.drawable.DrawableCompat;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TintedImageSpan extends ImageSpan {

	@Nullable
	private final Integer tint;
	/**
	 * Weak, so the drawable can be collected; getCachedDrawable then calls getDrawable again.
	 */
	@Nullable
	private WeakReference<Drawable> cachedDrawable;

	public TintedImageSpan(@NotNull Context context, @DrawableRes int drawableRes, @Nullable @ColorInt Integer tint) {
		super(context, drawableRes);
		this.tint = tint;
	}

	private Drawable getCachedDrawable() {
		Drawable drawable = cachedDrawable != null ? cachedDrawable.get() : null;
		if (drawable == null) {
			drawable = getDrawable();
			cachedDrawable = new WeakReference<>(drawable);
		}
		return drawable;
	}

	@Override
	public void draw(@NotNull Canvas canvas, @NotNull CharSequence text, int start, int end, float x, int top, int y, int bottom, @NotNull Paint paint) {
		Drawable drawable = getCachedDrawable();
		if (drawable == null) {
			return;
		}

		canvas.save();
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// Centres the drawable on the text's middle: y=100, ascent=-40, descent=10 puts the middle
		// at 85, and a 20px drawable is drawn from 75 to 95.
		int transY = y + fm.descent - (fm.descent - fm.ascent) / 2 - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
		canvas.translate(x, transY);

		// The tint is set on each draw, and a null tint leaves the drawable's colors as they are.
		if (tint != null) {
			DrawableCompat.setTint(drawable, tint);
		}

		drawable.draw(canvas);
		// Restoring undoes the translation so text drawn after the span is not shifted.
		canvas.restore();
	}

	@Override
	public int getSize(@NotNull Paint paint, @NotNull CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
		Drawable d = getCachedDrawable();
		Rect rect = d != null ? d.getBounds() : null;

		if (fm != null) {
			// Copies the paint's own metrics, so the image never makes the line taller or shorter
			// than the text.
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			fm.ascent = fmPaint.ascent;
			fm.descent = fmPaint.descent;
			fm.top = fmPaint.top;
			fm.bottom = fmPaint.bottom;
		}

		// Width is taken as bounds.right; without a drawable the span takes no space.
		return rect != null ? rect.right : 0;
	}
}
