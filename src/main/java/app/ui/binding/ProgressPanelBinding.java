/*
 * Binds the progress panel layout: inflate inflates it and hands the root to bind. bind finds
 * twelve children by id in a fixed order and stops at the first missing one with a
 * NullPointerException that names it. The holder exposes each view by its role in the layout and,
 * for five of them, by a second name used by the reward popup. The constructor fills those second
 * names from the same arguments, so both names refer to one view object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Normal ViewBinding file 클래스
 */
public final class ProgressPanelBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;

    @androidx.annotation.NonNull
    public final AppCompatImageView imageFirst;

    @androidx.annotation.NonNull
    public final AppCompatImageView imageSecond;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    @androidx.annotation.NonNull
    public final AppCompatTextView titleText;

    @androidx.annotation.NonNull
    public final AppCompatTextView subtitleText;

    @androidx.annotation.NonNull
    public final AppCompatTextView captionText;

    @androidx.annotation.NonNull
    public final AppCompatTextView valueText;

    @androidx.annotation.NonNull
    public final AppCompatTextView extraText;

    @androidx.annotation.NonNull
    public final AppCompatTextView footerText;

    /**
     * Plain View type, so any widget with the divider_view id is accepted; the search input layout
     * looks up the same id.
     */
    @androidx.annotation.NonNull
    public final View dividerView;

    @androidx.annotation.NonNull
    public final LottieAnimationView animationView;

    /** The reward popup's names for the views above (its history, criteria and confirm texts, icon and animation). */
    public final AppCompatTextView tvRewardsPopupPrevLog, tvRewardsPopupDetail, tvRewardsPopupConfirm;
    /**
     * Same object as imageFirst; like the other second names it has no NonNull annotation, though
     * the constructor sets it from the NonNull imageFirst argument.
     */
    public final AppCompatImageView ivRewardsPopupIcon;
    /**
     * Same object as animationView, the view found by progress_animation.
     */
    public final LottieAnimationView viewLottiePopupIcon;

    /**
     * Receives the thirteen primary values only; the five reward popup names are derived from them
     * below.
     */
    private ProgressPanelBinding(@androidx.annotation.NonNull ConstraintLayout rootLayout,
            @androidx.annotation.NonNull ConstraintLayout contentLayout, @androidx.annotation.NonNull AppCompatImageView imageFirst,
            @androidx.annotation.NonNull AppCompatImageView imageSecond, @androidx.annotation.NonNull ProgressBar progressBar,
            @androidx.annotation.NonNull AppCompatTextView titleText, @androidx.annotation.NonNull AppCompatTextView subtitleText,
            @androidx.annotation.NonNull AppCompatTextView captionText, @androidx.annotation.NonNull AppCompatTextView valueText,
            @androidx.annotation.NonNull AppCompatTextView extraText, @androidx.annotation.NonNull AppCompatTextView footerText,
            @androidx.annotation.NonNull View dividerView, @androidx.annotation.NonNull LottieAnimationView animationView) {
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
        // Mapping: the history text is titleText, the criteria text is subtitleText, the confirm
        // text is valueText, the icon is imageFirst and the animation is animationView;
        // captionText, extraText, footerText, imageSecond and progressBar have no second name.
        this.tvRewardsPopupPrevLog = titleText;
        this.tvRewardsPopupDetail = subtitleText;
        this.tvRewardsPopupConfirm = valueText;
        this.ivRewardsPopupIcon = imageFirst;
        this.viewLottiePopupIcon = animationView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static ProgressPanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // The root returned has no parent layout parameters and is not attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ProgressPanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout parameters; attaching happens in the addView
        // below when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_progress_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ProgressPanelBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the exception below.
        int id;
        missingId: {
            // Lookups stop at the first null, so a layout missing both progress_bar and
            // progress_footer_text fails on progress_bar.
            id = R.id.progress_content_layout;
            ConstraintLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.progress_image_first;
            AppCompatImageView imageFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.progress_image_second;
            AppCompatImageView imageSecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // Each assignment casts to the declared type, so a view with this id that is not a
            // ProgressBar throws ClassCastException rather than being skipped.
            ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_title_text;
            AppCompatTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.progress_subtitle_text;
            AppCompatTextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.progress_caption_text;
            AppCompatTextView captionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.progress_value_text;
            AppCompatTextView valueText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.progress_extra_text;
            AppCompatTextView extraText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            id = R.id.progress_footer_text;
            AppCompatTextView footerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.divider_view;
            View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.progress_animation;
            LottieAnimationView animationView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // The cast runs only after all twelve lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ProgressPanelBinding((ConstraintLayout) rootView, contentLayout,
                    imageFirst, imageSecond, progressBar, titleText, subtitleText, captionText,
                    valueText, extraText, footerText, dividerView, animationView);
        }
        // id is the id whose lookup failed, turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
