/*
 * Pairs a dialog layout resource (first) with a row layout resource (second) for CastDialog, and
 * offers two singleton presets.
 */
package app.cast;

import androidx.annotation.LayoutRes;

import com.navercorp.android.selective.livecommerceviewer.R;

import org.jetbrains.annotations.NotNull;

public class DialogStyle {
    /**
     * Layout for the whole dialog, passed as layoutId by createWithStyle.
     */
    private final int firstRes;
    /**
     * Layout for each device row, passed as itemLayoutId.
     */
    private final int secondRes;

    public DialogStyle(@LayoutRes int firstRes, @LayoutRes int secondRes) {
        this.firstRes = firstRes;
        this.secondRes = secondRes;
    }

    public final int getSecondRes() {
        return this.secondRes;
    }

    public final int getFirstRes() {
        return this.firstRes;
    }

    /**
     * Uses the same layouts as CastDialog's constructor defaults.
     */
    public static final class AlternateStyle extends DialogStyle {
        @NotNull
        public static final AlternateStyle INSTANCE = new AlternateStyle();

        private AlternateStyle() {
            super(R.layout.cast_dialog_options, R.layout.cast_dialog_item);
        }
    }

    /**
     * The style the create and show factories use when none is given.
     */
    public static final class DefaultStyle extends DialogStyle {
        @NotNull
        public static final DefaultStyle INSTANCE = new DefaultStyle();

        private DefaultStyle() {
            super(R.layout.cast_dialog, R.layout.cast_item);
        }
    }
}
