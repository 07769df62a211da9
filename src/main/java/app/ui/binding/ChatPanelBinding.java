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

import go.R;

/**
 * Normal ViewBinding file 클래스
 */
public final class ChatPanelBinding implements p5.c_2 {
    /**
     * bind casts the root to ConstraintLayout without a type check, so this binding works only for
     * layouts with that root type.
     */
    @j.o0_2
    private final ConstraintLayout rootView;

    @j.o0_2
    public final Group groupHeader;

    @j.o0_2
    public final Group groupFooter;

    @j.o0_2
    public final AppCompatImageView imageThumbnail;

    @j.o0_2
    public final AppCompatImageView imageBadge;

    /**
     * Holds a nested binding built from the included detail_info view, not the raw view.
     */
    @j.o0_2
    public final DetailInfoBinding contentBinding;

    @j.o0_2
    public final NestedScrollView scrollView;

    @j.o0_2
    public final RecyclerView recyclerView;

    @j.o0_2
    public final AppCompatTextView titleText;

    @j.o0_2
    public final AppCompatTextView subtitleText;

    @j.o0_2
    public final AppCompatTextView countText;

    @j.o0_2
    public final AppCompatTextView statusText;

    @j.o0_2
    public final LottieAnimationView loadingAnimation;

    @j.o0_2
    public final View dividerView;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ChatPanelBinding(@j.o0_2 ConstraintLayout rootView, @j.o0_2 Group groupHeader,
            @j.o0_2 Group groupFooter, @j.o0_2 AppCompatImageView imageThumbnail,
            @j.o0_2 AppCompatImageView imageBadge, @j.o0_2 DetailInfoBinding contentBinding,
            @j.o0_2 NestedScrollView scrollView, @j.o0_2 RecyclerView recyclerView,
            @j.o0_2 AppCompatTextView titleText, @j.o0_2 AppCompatTextView subtitleText,
            @j.o0_2 AppCompatTextView countText, @j.o0_2 AppCompatTextView statusText,
            @j.o0_2 LottieAnimationView loadingAnimation, @j.o0_2 View dividerView) {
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
    }

    @Override
    @j.o0_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @j.o0_2
    public static ChatPanelBinding inflate(@j.o0_2 LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is never attached.
        return inflate(inflater, null, false);
    }

    @j.o0_2
    public static ChatPanelBinding inflate(@j.o0_2 LayoutInflater inflater,
            @j.q0_2 ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching, so the parent only supplies
        // layout params. Attaching is done by addView below, and bind always receives the inflated
        // root.
        View root = inflater.inflate(R.layout.layout_chat_panel, parent, false);
        // Passing true here requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @j.o0_2
    public static ChatPanelBinding bind(@j.o0_2 View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the exception below.
        int id;
        missingId: {
            // id is overwritten before each lookup. After a break it holds exactly the id that
            // came back null, and the message below reports that id.
            id = R.id.group_header;
            Group groupHeader = p5.d_2.a(rootView, id);
            if (groupHeader == null) {
                break missingId;
            }

            id = R.id.group_footer;
            Group groupFooter = p5.d_2.a(rootView, id);
            if (groupFooter == null) {
                break missingId;
            }

            id = R.id.image_thumbnail;
            AppCompatImageView imageThumbnail = p5.d_2.a(rootView, id);
            if (imageThumbnail == null) {
                break missingId;
            }

            id = R.id.image_badge;
            AppCompatImageView imageBadge = p5.d_2.a(rootView, id);
            if (imageBadge == null) {
                break missingId;
            }

            id = R.id.detail_info;
            View contentView = p5.d_2.a(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // Runs in the middle of the sequence, so anything DetailInfoBinding.bind throws
            // propagates before scroll_view and the later ids are checked.
            DetailInfoBinding contentBinding = DetailInfoBinding.bind(contentView);

            id = R.id.scroll_view;
            NestedScrollView scrollView = p5.d_2.a(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = p5.d_2.a(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.chat_title_text;
            AppCompatTextView titleText = p5.d_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.chat_subtitle_text;
            AppCompatTextView subtitleText = p5.d_2.a(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.chat_count_text;
            AppCompatTextView countText = p5.d_2.a(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.chat_status_text;
            AppCompatTextView statusText = p5.d_2.a(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.animation_view;
            LottieAnimationView loadingAnimation = p5.d_2.a(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = R.id.chat_divider;
            View dividerView = p5.d_2.a(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The cast runs only after all thirteen lookups succeed. A root of another type fails
            // here with ClassCastException, not with the missing-view message.
            return new ChatPanelBinding((ConstraintLayout) rootView, groupHeader, groupFooter,
                    imageThumbnail, imageBadge, contentBinding, scrollView, recyclerView,
                    titleText, subtitleText, countText, statusText, loadingAnimation, dividerView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout missing any required child fails here at bind time, not later on a field
        // access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
