/*
 * Character style that gives text a drop shadow. updateDrawState sets the stored radius, offsets
 * and color as the paint's shadow layer each time the span's text is drawn.
 */
package app.calredex.viewer;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import androidx.annotation.ColorInt;

import org.jetbrains.annotations.Nullable;

/**
 * 텍스트에 그림자 효과를 주는 스팬
 */
public final class ShadowSpan extends CharacterStyle {
    private final float radius;
    private final float dx;
    private final float dy;
    private final int color;
    
    public ShadowSpan(float radius, float dx, float dy,  @ColorInt int color) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;
    }
    
    public final float getDy() {
        return this.dy;
    }
    
    public final int getColor() {
        return this.color;
    }
    
    public final float getDx() {
        return this.dx;
    }
    
    public final float getRadius() {
        return this.radius;
    }
    
    @Override
    public void updateDrawState(@Nullable TextPaint ds) {
        // A null paint is skipped instead of failing.
        if(ds!=null) {
            ds.setShadowLayer(this.radius, this.dx, this.dy, this.color);
        }
    }
}
