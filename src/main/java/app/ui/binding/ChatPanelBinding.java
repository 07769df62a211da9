/*
 * Binds the chat panel layout: inflate inflates it and passes the root to bind, which checks
 * thirteen children by id in a fixed order and turns the detail_info child into a nested
 * DetailInfoBinding. The holder exposes each view under two names. The first set of fields follows
 * the layout's ids, and a second set, described on its first field, points at the same objects.
 * Only references are assigned, so hiding errorGroup, for example, hides groupHeader too. The
 * first missing id stops binding with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Normal ViewBinding file 클래스
 */
public final class ChatPanelBinding implements androidx.viewbinding.ViewBinding {
    /**
     * This is the same object that bind received, cast to ConstraintLayout, and getRoot returns
     * it.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final Group groupHeader;

    @androidx.annotation.NonNull
    public final Group groupFooter;

    @androidx.annotation.NonNull
    public final AppCompatImageView imageThumbnail;

    @androidx.annotation.NonNull
    public final AppCompatImageView imageBadge;

    /**
     * Holds a nested binding, not a view: bind builds it from the detail_info child through
     * DetailInfoBinding.bind, so the included layout is resolved as part of binding this panel.
     */
    @androidx.annotation.NonNull
    public final DetailInfoBinding contentBinding;

    @androidx.annotation.NonNull
    public final NestedScrollView scrollView;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final AppCompatTextView titleText;

    @androidx.annotation.NonNull
    public final AppCompatTextView subtitleText;

    @androidx.annotation.NonNull
    public final AppCompatTextView countText;

    @androidx.annotation.NonNull
    public final AppCompatTextView statusText;

    /**
     * Found by the animation_view id, which the lottie overlay layout also uses; the lookup runs
     * under this root only, so each binding gets its own view.
     */
    @androidx.annotation.NonNull
    public final LottieAnimationView loadingAnimation;

    /**
     * Typed as plain View, so any widget carrying chat_divider satisfies the lookup.
     */
    @androidx.annotation.NonNull
    public final View dividerView;

    /** The option sheet controller's names of the same views (purchase bar, list, back, error/purchase groups, retry, loading, scroll). */
    @androidx.annotation.NonNull
    public final DetailInfoBinding layoutPurchase;
    /**
     * Same object as recyclerView.
     */
    @androidx.annotation.NonNull
    public final RecyclerView rvListProductDetail;
    /**
     * Same object as imageThumbnail, the view found by image_thumbnail.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView ivBack;
    /**
     * Same object as groupHeader, so visibility changes made through this name act on the
     * group_header Group.
     */
    @androidx.annotation.NonNull
    public final Group errorGroup;
    /**
     * Same object as groupFooter.
     */
    @androidx.annotation.NonNull
    public final Group groupPurchase;
    /**
     * Same object as statusText, found by chat_status_text.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView tvErrorRetry;
    /**
     * Same object as loadingAnimation.
     */
    @androidx.annotation.NonNull
    public final LottieAnimationView viewLoading;
    /**
     * Same object as scrollView.
     */
    @androidx.annotation.NonNull
    public final NestedScrollView nsvListProductDetail;

    /**
     * Takes only the fourteen primary values; the alias fields are filled from these arguments
     * rather than passed in, so the two names cannot point at different views.
     */
    private ChatPanelBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull Group groupHeader,
            @androidx.annotation.NonNull Group groupFooter, @androidx.annotation.NonNull AppCompatImageView imageThumbnail,
            @androidx.annotation.NonNull AppCompatImageView imageBadge, @androidx.annotation.NonNull DetailInfoBinding contentBinding,
            @androidx.annotation.NonNull NestedScrollView scrollView, @androidx.annotation.NonNull RecyclerView recyclerView,
            @androidx.annotation.NonNull AppCompatTextView titleText, @androidx.annotation.NonNull AppCompatTextView subtitleText,
            @androidx.annotation.NonNull AppCompatTextView countText, @androidx.annotation.NonNull AppCompatTextView statusText,
            @androidx.annotation.NonNull LottieAnimationView loadingAnimation, @androidx.annotation.NonNull View dividerView) {
        this.rootView = rootView;
        this.groupHeader = groupHeader;
        this.groupFooter = groupFooter;
        this.imageThumbnail = imageThumbnail;
        this.imageBadge = imageBadge;
        this.contentBinding = contentBinding;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.statusText = statusText;
        this.loadingAnimation = loadingAnimation;
        this.dividerView = dividerView;
        // From here on each assignment re-exposes one of the arguments above; layoutPurchase is
        // the nested binding, not a view.
        this.layoutPurchase = contentBinding;
        this.rvListProductDetail = recyclerView;
        this.ivBack = imageThumbnail;
        this.errorGroup = groupHeader;
        this.groupPurchase = groupFooter;
        this.tvErrorRetry = statusText;
        this.viewLoading = loadingAnimation;
        this.nsvListProductDetail = scrollView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ChatPanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root has no parent-derived layout parameters and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ChatPanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done by addView below,
        // never by the inflater.
        View root = inflater.inflate(R.layout.layout_chat_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ChatPanelBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the exception below.
        int id;
        missingId: {
            // The order below decides which id the exception names; for example, a layout lacking
            // both image_badge and chat_divider fails on image_badge.
            id = R.id.group_header;
            Group groupHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (groupHeader == null) {
                break missingId;
            }

            id = R.id.group_footer;
            Group groupFooter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (groupFooter == null) {
                break missingId;
            }

            id = R.id.image_thumbnail;
            AppCompatImageView imageThumbnail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageThumbnail == null) {
                break missingId;
            }

            id = R.id.image_badge;
            AppCompatImageView imageBadge = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageBadge == null) {
                break missingId;
            }

            id = R.id.detail_info;
            // Found as a plain View because it is the root of an included layout; it must exist
            // before the nested binding is built from it.
            View contentView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // The included layout is bound mid-way, before scroll_view and the later ids are
            // checked; any exception from this call propagates out of this bind.
            DetailInfoBinding contentBinding = DetailInfoBinding.bind(contentView);

            id = R.id.scroll_view;
            NestedScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.chat_title_text;
            AppCompatTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.chat_subtitle_text;
            AppCompatTextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.chat_count_text;
            AppCompatTextView countText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.chat_status_text;
            AppCompatTextView statusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.animation_view;
            LottieAnimationView loadingAnimation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = R.id.chat_divider;
            View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The root cast comes after every lookup, so a root of the wrong type is reported only
            // once all children were found.
            return new ChatPanelBinding((ConstraintLayout) rootView, groupHeader, groupFooter,
                    imageThumbnail, imageBadge, contentBinding, scrollView, recyclerView,
                    titleText, subtitleText, countText, statusText, loadingAnimation, dividerView);
        }
        // id holds the last id tried, the one that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
