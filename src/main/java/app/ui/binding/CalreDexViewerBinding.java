/*
 * Binds the shopping_live_viewer layout into a root plus thirty typed references: inflate builds
 * the tree and hands its root to bind, which resolves thirty required children by id, from
 * viewer_barrier through viewer_stub, one at a time in source order. Eleven of those views are not
 * kept raw but passed to another binding's bind, and the nested binding is stored instead, for
 * header, info, chat, control, gift, like, reaction, sheet, product, coupon and banner. The first
 * missing id stops bind with a NullPointerException naming it; only when every step succeeds is
 * the constructor called with the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.R;

import com.airbnb.lottie.LottieAnimationView;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomSubtitleTextview;
import com.navercorp.android.selective.livecommerceviewer.ui.common.tooltip.CalreDexViewerToolTipView;

public final class CalreDexViewerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Barrier helper; bind requires it to be present just like the visible
     * children and fails on viewer_barrier first if it is absent.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    @NonNull
    public final AppCompatImageView closeImage;

    /**
     * Nested binding built from the view with id header; views inside that part of the tree are
     * reached through this object, not through fields of this class.
     */
    @NonNull
    public final CardImageBinding headerBinding;

    @NonNull
    public final ThreeTextBinding2 infoBinding;

    @NonNull
    public final StubContainerBinding2 chatBinding;

    @NonNull
    public final ItemListBinding controlBinding;

    @NonNull
    public final SpacedContainerBinding giftBinding;

    @NonNull
    public final LikeLottieViewBinding likeBinding;

    @NonNull
    public final StatsPanelBinding reactionBinding;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout panelLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final CardBinding2 sheetBinding;

    /**
     * Built by ViewStubTextBinding.bind, so the view with id product must itself contain every
     * child that bind requires, or binding the whole viewer fails on that inner id.
     */
    @NonNull
    public final ViewStubTextBinding productBinding;

    @NonNull
    public final ViewStubBinding couponBinding;

    @NonNull
    public final PlayTimeBinding bannerBinding;

    /**
     * One of three CalreDexViewerToolTipView fields; tooltipView, pinTooltipView and
     * giftTooltipView are found under distinct ids and are separate views.
     */
    @NonNull
    public final CalreDexViewerToolTipView tooltipView;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final CalreDexCustomSubtitleTextview subtitleView;

    @NonNull
    public final CalreDexViewerToolTipView pinTooltipView;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final CalreDexViewerToolTipView giftTooltipView;

    /**
     * Held as a ViewStub, so bind has to run while the stub is still in the tree; a ViewStub
     * replaces itself in its parent once inflated, after which this field is the only handle left
     * to it.
     */
    @NonNull
    public final ViewStub stubView;

    /**
     * Only stores references; every check happens in bind, the one caller of this private
     * constructor.
     */
    private CalreDexViewerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier,
            @NonNull ConstraintLayout topLayout,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatImageView thumbnailImage,
            @NonNull AppCompatImageView closeImage,
            @NonNull CardImageBinding headerBinding,
            @NonNull ThreeTextBinding2 infoBinding,
            @NonNull StubContainerBinding2 chatBinding,
            @NonNull ItemListBinding controlBinding,
            @NonNull SpacedContainerBinding giftBinding,
            @NonNull LikeLottieViewBinding likeBinding,
            @NonNull StatsPanelBinding reactionBinding,
            @NonNull CardView cardView,
            @NonNull ConstraintLayout panelLayout,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull CardBinding2 sheetBinding,
            @NonNull ViewStubTextBinding productBinding,
            @NonNull ViewStubBinding couponBinding,
            @NonNull PlayTimeBinding bannerBinding,
            @NonNull CalreDexViewerToolTipView tooltipView,
            @NonNull Space spaceTop,
            @NonNull Space spaceBottom,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull CalreDexCustomSubtitleTextview subtitleView,
            @NonNull CalreDexViewerToolTipView pinTooltipView,
            @NonNull LottieAnimationView lottieView,
            @NonNull CalreDexViewerToolTipView giftTooltipView,
            @NonNull ViewStub stubView) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.iconImage = iconImage;
        this.thumbnailImage = thumbnailImage;
        this.closeImage = closeImage;
        this.headerBinding = headerBinding;
        this.infoBinding = infoBinding;
        this.chatBinding = chatBinding;
        this.controlBinding = controlBinding;
        this.giftBinding = giftBinding;
        this.likeBinding = likeBinding;
        this.reactionBinding = reactionBinding;
        this.cardView = cardView;
        this.panelLayout = panelLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.sheetBinding = sheetBinding;
        this.productBinding = productBinding;
        this.couponBinding = couponBinding;
        this.bannerBinding = bannerBinding;
        this.tooltipView = tooltipView;
        this.spaceTop = spaceTop;
        this.spaceBottom = spaceBottom;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.subtitleView = subtitleView;
        this.pinTooltipView = pinTooltipView;
        this.lottieView = lottieView;
        this.giftTooltipView = giftTooltipView;
        this.stubView = stubView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalreDexViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalreDexViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params because attachToRoot is false; attaching
        // is done separately by addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.shopping_live_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalreDexViewerBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so a break out of the labeled block leaves it naming the
        // view that came back null; the error path below relies on this.
        int id;
        missingId: {
            id = R.id.viewer_barrier;
            // findChildViewById searches the children of rootView and returns a generic result
            // that is cast to Barrier here, so a view with this id but the wrong class throws
            // ClassCastException rather than the missing-id error.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.top_layout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.thumbnail_image;
            AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = R.id.close_image;
            AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.header;
            // The raw View is checked for null before delegating, so a missing header reports the
            // header id; once found it goes to CardImageBinding.bind and only the returned binding
            // is kept.
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // Any exception from a nested bind propagates out at once, so ids later in the
            // sequence are not checked in that case.
            CardImageBinding binding_headerBinding = CardImageBinding.bind(headerBinding);

            id = R.id.info;
            View infoBinding = ViewBindings.findChildViewById(rootView, id);
            if (infoBinding == null) {
                break missingId;
            }
            ThreeTextBinding2 binding_infoBinding = ThreeTextBinding2.bind(infoBinding);

            id = R.id.chat;
            View chatBinding = ViewBindings.findChildViewById(rootView, id);
            if (chatBinding == null) {
                break missingId;
            }
            StubContainerBinding2 binding_chatBinding = StubContainerBinding2.bind(chatBinding);

            id = R.id.control;
            View controlBinding = ViewBindings.findChildViewById(rootView, id);
            if (controlBinding == null) {
                break missingId;
            }
            ItemListBinding binding_controlBinding = ItemListBinding.bind(controlBinding);

            id = R.id.gift;
            View giftBinding = ViewBindings.findChildViewById(rootView, id);
            if (giftBinding == null) {
                break missingId;
            }
            SpacedContainerBinding binding_giftBinding = SpacedContainerBinding.bind(giftBinding);

            id = R.id.like;
            View likeBinding = ViewBindings.findChildViewById(rootView, id);
            if (likeBinding == null) {
                break missingId;
            }
            LikeLottieViewBinding binding_likeBinding = LikeLottieViewBinding.bind(likeBinding);

            id = R.id.reaction;
            View reactionBinding = ViewBindings.findChildViewById(rootView, id);
            if (reactionBinding == null) {
                break missingId;
            }
            StatsPanelBinding binding_reactionBinding = StatsPanelBinding.bind(reactionBinding);

            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.panel_layout;
            ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.sheet;
            View sheetBinding = ViewBindings.findChildViewById(rootView, id);
            if (sheetBinding == null) {
                break missingId;
            }
            CardBinding2 binding_sheetBinding = CardBinding2.bind(sheetBinding);

            id = R.id.product;
            View productBinding = ViewBindings.findChildViewById(rootView, id);
            if (productBinding == null) {
                break missingId;
            }
            // ViewStubTextBinding.bind runs its own six lookups on the product view; if one of
            // them fails, its NullPointerException names that inner id, for example
            // stub_text_title, and not product.
            ViewStubTextBinding binding_productBinding = ViewStubTextBinding.bind(productBinding);

            id = R.id.coupon;
            View couponBinding = ViewBindings.findChildViewById(rootView, id);
            if (couponBinding == null) {
                break missingId;
            }
            ViewStubBinding binding_couponBinding = ViewStubBinding.bind(couponBinding);

            id = R.id.banner;
            View bannerBinding = ViewBindings.findChildViewById(rootView, id);
            if (bannerBinding == null) {
                break missingId;
            }
            PlayTimeBinding binding_bannerBinding = PlayTimeBinding.bind(bannerBinding);

            id = R.id.tooltip_view;
            CalreDexViewerToolTipView tooltipView = ViewBindings.findChildViewById(rootView, id);
            if (tooltipView == null) {
                break missingId;
            }

            id = R.id.space_top;
            Space spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.viewer_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.viewer_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.subtitle_view;
            CalreDexCustomSubtitleTextview subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.pin_tooltip_view;
            CalreDexViewerToolTipView pinTooltipView = ViewBindings.findChildViewById(rootView, id);
            if (pinTooltipView == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.gift_tooltip_view;
            CalreDexViewerToolTipView giftTooltipView = ViewBindings.findChildViewById(rootView, id);
            if (giftTooltipView == null) {
                break missingId;
            }

            id = R.id.viewer_stub;
            // The last lookup; if it fails, every earlier view and nested binding already built
            // here is simply discarded.
            ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
            if (stubView == null) {
                break missingId;
            }

            // The root cast runs last, after all thirty lookups and eleven nested binds; a root
            // that is not a ConstraintLayout fails with ClassCastException only at this point.
            return new CalreDexViewerBinding((ConstraintLayout) rootView, barrier, topLayout,
                    bottomLayout, iconImage, thumbnailImage, closeImage, binding_headerBinding,
                    binding_infoBinding, binding_chatBinding, binding_controlBinding,
                    binding_giftBinding, binding_likeBinding, binding_reactionBinding, cardView,
                    panelLayout, coordinatorLayout, binding_sheetBinding, binding_productBinding,
                    binding_couponBinding, binding_bannerBinding, tooltipView, spaceTop,
                    spaceBottom, titleText, subtitleText, subtitleView, pinTooltipView, lottieView,
                    giftTooltipView, stubView);
        }
        // Reached only through a break, with id still set to the lookup that returned null;
        // getResourceName turns it into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
