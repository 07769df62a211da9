package ui.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.NextVideoListener;
import app.ui.UiContext;

import ny.i_2;

import px.b1_2;
import px.k_2;
import px.s2_2;

import py.w_2;

import w20.l_2;
import w20.m_2;

import app.util.ObservableValue2;

@k_2(message = "Deprecated 2.11", replaceWith = @b1_2(expression = "ReactiveVisibilityLayout", imports = {}))
public class FloatVisibilityFrameLayout extends FrameLayout implements NextVideoListener {

    @i_2
    public FloatVisibilityFrameLayout(@l_2 Context context) {
        // Mask 6 defaults attrs to null and defStyleAttr to 0.
        this(context, null, 0, 6, null);
    }

    @i_2
    public FloatVisibilityFrameLayout(@l_2 Context context, @m_2 AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    @i_2
    public FloatVisibilityFrameLayout(@l_2 Context context, @m_2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Default-argument bridge: mask bits select the default values for attrs and defStyleAttr.
    public FloatVisibilityFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, w_2 marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void addListener(@l_2 UiContext uiContext) {
    }

    @Override
    public void removeListener(@l_2 UiContext uiContext) {
        ObservableValue2.observe(uiContext.getAlpha(), false, new oy.l_2() {
            @Override
            public Object invoke(Object o) {
                // Any Number subtype is accepted. A non-numeric value throws ClassCastException.
                onVisibilityChanged(((Number) o).floatValue());
                return s2_2.a;
            }

            public void onVisibilityChanged(float alpha) {
                // Only full opacity shows the layout. An alpha of 0.5, for example, makes it GONE,
                // and so does NaN, since NaN >= 1.0f is false.
                setVisibility(alpha >= 1.0f ? View.VISIBLE : View.GONE);
            }
        }, 1 ,null);
    }
}
