/*
 * A FrameLayout with no behaviour of its own; its constructors chain to the three-argument super
 * constructor, passing null attributes and a zero default style when those are omitted.
 */
package ad.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.JvmOverloads;

public final class BannerFrameLayout extends FrameLayout {

    @JvmOverloads
    public BannerFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    @JvmOverloads
    public BannerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public BannerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
