package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import go.R;

/**
 * Normal ViewBinding file 클래스
 */
public final class ProgressPanelBinding implements p5.c_2 {
    /**
     * bind casts the root to ConstraintLayout without a check.
     */
    @j.o0_2
    private final ConstraintLayout rootLayout;

    /**
     * A child looked up by progress_content_layout, a separate view from the root.
     */
    @j.o0_2
    public final ConstraintLayout contentLayout;

    @j.o0_2
    public final AppCompatImageView imageFirst;

    @j.o0_2
    public final AppCompatImageView imageSecond;

    @j.o0_2
    public final ProgressBar progressBar;

    @j.o0_2
    public final AppCompatTextView titleText;

    @j.o0_2
    public final AppCompatTextView subtitleText;

    @j.o0_2
    public final AppCompatTextView captionText;

    @j.o0_2
    public final AppCompatTextView valueText;

    @j.o0_2
    public final AppCompatTextView extraText;

    @j.o0_2
    public final AppCompatTextView footerText;

    @j.o0_2
    public final View dividerView;

    @j.o0_2
    public final LottieAnimationView animationView;

    private ProgressPanelBinding(@j.o0_2 ConstraintLayout rootLayout,
            @j.o0_2 ConstraintLayout contentLayout, @j.o0_2 AppCompatImageView imageFirst,
            @j.o0_2 AppCompatImageView imageSecond, @j.o0_2 ProgressBar progressBar,
            @j.o0_2 AppCompatTextView titleText, @j.o0_2 AppCompatTextView subtitleText,
            @j.o0_2 AppCompatTextView captionText, @j.o0_2 AppCompatTextView valueText,
            @j.o0_2 AppCompatTextView extraText, @j.o0_2 AppCompatTextView footerText,
            @j.o0_2 View dividerView, @j.o0_2 LottieAnimationView animationView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.valueText = valueText;
        this.extraText = extraText;
        this.footerText = footerText;
        this.dividerView = dividerView;
        this.animationView = animationView;
    }

    @Override
    @j.o0_2
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @j.o0_2
    public static ProgressPanelBinding inflate(@j.o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @j.o0_2
    public static ProgressPanelBinding inflate(@j.o0_2 LayoutInflater inflater,
            @j.q0_2 ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. Attaching is done by addView below, so bind always
        // receives the inflated root.
        View root = inflater.inflate(R.layout.layout_progress_panel, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @j.o0_2
    public static ProgressPanelBinding bind(@j.o0_2 View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the exception below.
        int id;
        missingId: {
            // Eleven children are required. Only the first null is reported, so the order of these
            // blocks decides which id the message names when several are missing.
            id = R.id.progress_content_layout;
            ConstraintLayout contentLayout = p5.d_2.a(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.progress_image_first;
            AppCompatImageView imageFirst = p5.d_2.a(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.progress_image_second;
            AppCompatImageView imageSecond = p5.d_2.a(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = p5.d_2.a(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_title_text;
            AppCompatTextView titleText = p5.d_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.progress_subtitle_text;
            AppCompatTextView subtitleText = p5.d_2.a(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.progress_caption_text;
            AppCompatTextView captionText = p5.d_2.a(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.progress_value_text;
            AppCompatTextView valueText = p5.d_2.a(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.progress_extra_text;
            AppCompatTextView extraText = p5.d_2.a(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            id = R.id.progress_footer_text;
            AppCompatTextView footerText = p5.d_2.a(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // divider_view is the one id here without the progress_ prefix, the same id
            // SearchInputBinding looks up.
            id = R.id.divider_view;
            View dividerView = p5.d_2.a(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.progress_animation;
            LottieAnimationView animationView = p5.d_2.a(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // The cast runs only after all eleven lookups succeed. A root of another type throws
            // ClassCastException, not the missing-view message.
            return new ProgressPanelBinding((ConstraintLayout) rootView, contentLayout,
                    imageFirst, imageSecond, progressBar, titleText, subtitleText, captionText,
                    valueText, extraText, footerText, dividerView, animationView);
        }
        // Reached only through a break. id holds the failed lookup and is turned into its resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // Any missing child fails at bind time rather than on later use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
