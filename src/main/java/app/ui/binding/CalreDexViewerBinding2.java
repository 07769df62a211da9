/*
 * Binds the views of one viewer layout, rooted in a ConstraintLayout, into final fields so callers
 * reach them without further id lookups. Either inflate overload reads the layout and hands its
 * root to bind, which finds each required child by id in a fixed order. Six of the found views go
 * to other bindings' bind methods, and the objects those return are kept. The private constructor
 * then fills every field, including six second names for views already held, so each pair of names
 * always points at one object. Nothing is looked up again later, so the fields keep whatever views
 * existed when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomSubtitleTextview;
import com.navercorp.android.selective.livecommerceviewer.ui.common.tooltip.CalreDexViewerToolTipView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import go.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalreDexViewerBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatImageView shareButton;

    @NonNull
    public final AppCompatImageView likeButton;

    /**
     * Not a view but the object StubContainerBinding2.bind returned for the child with this id;
     * couponView, priceView, timerView, chatView and noticeView are held the same way.
     */
    @NonNull
    public final StubContainerBinding2 productInfo;

    @NonNull
    public final ItemListBinding couponView;

    @NonNull
    public final LikeLottieViewBinding priceView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final CardBinding2 timerView;

    @NonNull
    public final SpaceStubBinding chatView;

    @NonNull
    public final ViewStubContainerBinding noticeView;

    @NonNull
    public final Space spaceA;

    @NonNull
    public final Space spaceB;

    @NonNull
    public final Space spaceC;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final CalreDexCustomSubtitleTextview subtitleCustom;

    @NonNull
    public final CalreDexViewerToolTipView tooltipFirst;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final CalreDexViewerToolTipView tooltipSecond;

    /**
     * Captured at bind time; once this stub is inflated it leaves the hierarchy, yet the field
     * still refers to the stub object and not to the view it produced.
     */
    @NonNull
    public final ViewStub stubView;

    /** The replay controller's names of the same views (CalreDexReplayController2). */
    @NonNull
    public final TextView tvBlind;

    /**
     * Same TextView object as subtitleText, set from one constructor argument, so a change made
     * through either name shows through the other.
     */
    @NonNull
    public final TextView tvIncreaseLike;

    /**
     * Same Space object as spaceA, and spaceForBottom below is the same object as spaceB.
     */
    @NonNull
    public final Space spaceForStatusBar;

    @NonNull
    public final Space spaceForBottom;

    /**
     * Same binding object as timerView, not a copy; likewise layoutLiveLikeLottie is priceView.
     */
    @NonNull
    public final CardBinding2 layoutTopBadge;

    @NonNull
    public final LikeLottieViewBinding layoutLiveLikeLottie;

    /**
     * Takes only what bind found; the six second-name fields have no parameters of their own and
     * are copied from titleText, subtitleText, spaceA, spaceB, timerView and priceView, so they
     * cannot disagree with them.
     */
    private CalreDexViewerBinding2(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView shareButton, @NonNull AppCompatImageView likeButton, @NonNull StubContainerBinding2 productInfo,
        @NonNull ItemListBinding couponView, @NonNull LikeLottieViewBinding priceView, @NonNull CardView cardView, @NonNull ConstraintLayout contentLayout, @NonNull CardBinding2 timerView,
        @NonNull SpaceStubBinding chatView, @NonNull ViewStubContainerBinding noticeView, @NonNull Space spaceA, @NonNull Space spaceB,
        @NonNull Space spaceC, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull CalreDexCustomSubtitleTextview subtitleCustom, @NonNull CalreDexViewerToolTipView tooltipFirst,
        @NonNull LottieAnimationView lottieView, @NonNull CalreDexViewerToolTipView tooltipSecond, @NonNull ViewStub stubView
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.tvBlind = titleText;
        this.tvIncreaseLike = subtitleText;
        this.spaceForStatusBar = spaceA;
        this.spaceForBottom = spaceB;
        this.layoutTopBadge = timerView;
        this.layoutLiveLikeLottie = priceView;
        this.shareButton = shareButton;
        this.likeButton = likeButton;
        this.productInfo = productInfo;
        this.couponView = couponView;
        this.priceView = priceView;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.timerView = timerView;
        this.chatView = chatView;
        this.noticeView = noticeView;
        this.spaceA = spaceA;
        this.spaceB = spaceB;
        this.spaceC = spaceC;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.subtitleCustom = subtitleCustom;
        this.tooltipFirst = tooltipFirst;
        this.lottieView = lottieView;
        this.tooltipSecond = tooltipSecond;
        this.stubView = stubView;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches the views below view; a
     * match of the wrong class makes its cast throw ClassCastException instead of reaching the
     * missing-view error.
     */
    @NonNull
    public static CalreDexViewerBinding2 bind(@NonNull View view) {
        // id holds the view id being looked up, so a missing view can be named;
        // included layouts are bound as soon as their root is found
        int id = AppResources.Id.closeButton;
        AppCompatImageView closeButton;
        AppCompatImageView shareButton;
        AppCompatImageView likeButton;
        View productInfoView;
        StubContainerBinding2 productInfo;
        View couponViewRoot;
        ItemListBinding couponView;
        View priceViewRoot;
        LikeLottieViewBinding priceView;
        CardView cardView;
        ConstraintLayout contentLayout;
        View timerViewRoot;
        CardBinding2 timerView;
        View chatViewRoot;
        SpaceStubBinding chatView;
        View noticeViewRoot;
        ViewStubContainerBinding noticeView;
        Space spaceA;
        Space spaceB;
        Space spaceC;
        TextView titleText;
        TextView subtitleText;
        CalreDexCustomSubtitleTextview subtitleCustom;
        CalreDexViewerToolTipView tooltipFirst;
        LottieAnimationView lottieView;
        CalreDexViewerToolTipView tooltipSecond;
        ViewStub stubView;
        // The && chain stops at the first null, so later ids are never searched and id still holds
        // the failing one; e.g. with likeButton absent, id is AppResources.Id.likeButton when the
        // chain ends. A null from one of the other bindings' bind methods stops it the same way,
        // with id at that child's id.
        if (
            (closeButton = (AppCompatImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.closeButton)) != null &&
            (shareButton = (AppCompatImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.shareButton)) != null &&
            (likeButton = (AppCompatImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.likeButton)) != null &&
            (productInfoView = ViewBindings.findChildViewById(view, id = AppResources.Id.productInfo)) != null &&
            (productInfo = StubContainerBinding2.bind(productInfoView)) != null &&
            (couponViewRoot = ViewBindings.findChildViewById(view, id = AppResources.Id.couponView)) != null &&
            (couponView = ItemListBinding.bind(couponViewRoot)) != null &&
            (priceViewRoot = ViewBindings.findChildViewById(view, id = AppResources.Id.priceView)) != null &&
            (priceView = LikeLottieViewBinding.bind(priceViewRoot)) != null &&
            (cardView = (CardView) ViewBindings.findChildViewById(view, id = AppResources.Id.cardView)) != null &&
            (contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id = AppResources.Id.contentLayout)) != null &&
            (timerViewRoot = ViewBindings.findChildViewById(view, id = AppResources.Id.timerView)) != null &&
            (timerView = CardBinding2.bind(timerViewRoot)) != null &&
            (chatViewRoot = ViewBindings.findChildViewById(view, id = AppResources.Id.chatView)) != null &&
            (chatView = SpaceStubBinding.bind(chatViewRoot)) != null &&
            (noticeViewRoot = ViewBindings.findChildViewById(view, id = AppResources.Id.noticeView)) != null &&
            (noticeView = ViewStubContainerBinding.bind(noticeViewRoot)) != null &&
            (spaceA = (Space) ViewBindings.findChildViewById(view, id = AppResources.Id.spaceA)) != null &&
            (spaceB = (Space) ViewBindings.findChildViewById(view, id = AppResources.Id.spaceB)) != null &&
            (spaceC = (Space) ViewBindings.findChildViewById(view, id = AppResources.Id.spaceC)) != null &&
            (titleText = (TextView) ViewBindings.findChildViewById(view, id = AppResources.Id.titleText)) != null &&
            (subtitleText = (TextView) ViewBindings.findChildViewById(view, id = AppResources.Id.subtitleText)) != null &&
            (subtitleCustom = (CalreDexCustomSubtitleTextview) ViewBindings.findChildViewById(view, id = AppResources.Id.subtitleCustom)) != null &&
            (tooltipFirst = (CalreDexViewerToolTipView) ViewBindings.findChildViewById(view, id = AppResources.Id.tooltipFirst)) != null &&
            (lottieView = (LottieAnimationView) ViewBindings.findChildViewById(view, id = AppResources.Id.lottieView)) != null &&
            (tooltipSecond = (CalreDexViewerToolTipView) ViewBindings.findChildViewById(view, id = AppResources.Id.tooltipSecond)) != null &&
            (stubView = (ViewStub) ViewBindings.findChildViewById(view, id = AppResources.Id.stubView)) != null
        ) {
            // The root cast is checked only here, after every child was found, so a root that is
            // not a ConstraintLayout throws ClassCastException rather than the missing-view
            // message.
            return new CalreDexViewerBinding2(
                (ConstraintLayout) view,
                closeButton,
                shareButton,
                likeButton,
                productInfo,
                couponView,
                priceView,
                cardView,
                contentLayout,
                timerView,
                chatView,
                noticeView,
                spaceA,
                spaceB,
                spaceC,
                titleText,
                subtitleText,
                subtitleCustom,
                tooltipFirst,
                lottieView,
                tooltipSecond,
                stubView
            );
        }
        // getResourceName turns the int id into its full resource name for the message instead of
        // a bare number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CalreDexViewerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the inflater returns the new root, not
        // the parent; a non-null parent still supplies layout params for the root's layout
        // attributes.
        View view = inflater.inflate(AppResources.Layout2.layoutCalreDexViewer2, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent here throws
            // NullPointerException, as nothing checks it.
            parent.addView(view);
        }
        // bind runs after addView, so a missing child throws while the new view is already in the
        // parent.
        return bind(view);
    }

    @NonNull
    public static CalreDexViewerBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater builds no LayoutParams for the root, so its layout
        // attributes go unused until the caller adds it with params of its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the view bind received, so after inflate with attachToParent true this is the
        // added child, not the parent.
        return rootView;
    }

}
