/*
 * Bundles the view group ads render into with four optional frame layouts for non-linear ads, ad
 * breaks and a black-out cover, plus a replaceable collection of companion ad surfaces. The five
 * views form the value identity: equals, hashCode, toString and copy all use them. The companion
 * collection is left out of each, and a copy starts with an empty one. The overloaded constructors
 * pass a default mask to one helper that nulls each optional view whose bit is set, so callers may
 * supply any leading prefix of the optional views.
 */
package ads;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdDisplayContainerImpl implements AdContainer {
    @Nullable
    private FrameLayout adBreakLayout;
    @NotNull
    private ViewGroup adContainer;
    /**
     * Starts as an immutable empty set; setViews swaps in the caller's collection rather than
     * adding to it, so adding a surface means replacing the whole collection.
     */
    @NotNull
    private Collection<? extends AdSurface> companionAds;
    @Nullable
    private FrameLayout blackOutContainer;
    @Nullable
    private NonLinearAdContainer nonLinearAdContainer;
    @Nullable
    private FrameLayout outerNonLinearAdContainer;

    @JvmOverloads
    public AdDisplayContainerImpl(@NotNull ViewGroup adContainer) {
        // Mask 30 sets bits 2, 4, 8 and 16, so the mask constructor turns all four optional views
        // into null.
        this(adContainer, null, null, null, null, 30, null);
    }

    @JvmOverloads
    public AdDisplayContainerImpl(@NotNull ViewGroup adContainer, @Nullable NonLinearAdContainer nonLinearAdContainer) {
        // Mask 28 is bits 4, 8 and 16: the non-linear container passes through and the three frame
        // layouts default to null.
        this(adContainer, nonLinearAdContainer, null, null, null, 28, null);
    }

    @JvmOverloads
    public AdDisplayContainerImpl(@NotNull ViewGroup adContainer, @Nullable NonLinearAdContainer nonLinearAdContainer, @Nullable FrameLayout outerNonLinearAdContainer) {
        this(adContainer, nonLinearAdContainer, outerNonLinearAdContainer, null, null, 24, null);
    }

    @JvmOverloads
    public AdDisplayContainerImpl(@NotNull ViewGroup adContainer, @Nullable NonLinearAdContainer nonLinearAdContainer, @Nullable FrameLayout outerNonLinearAdContainer, @Nullable FrameLayout adBreakLayout) {
        this(adContainer, nonLinearAdContainer, outerNonLinearAdContainer, adBreakLayout, null, 16, null);
    }

    @JvmOverloads
    public AdDisplayContainerImpl(@NotNull ViewGroup adContainer, @Nullable NonLinearAdContainer nonLinearAdContainer, @Nullable FrameLayout outerNonLinearAdContainer, @Nullable FrameLayout adBreakLayout, @Nullable FrameLayout blackOutContainer) {
        Intrinsics.checkNotNullParameter(adContainer, "adContainer");
        this.adContainer = adContainer;
        this.nonLinearAdContainer = nonLinearAdContainer;
        this.outerNonLinearAdContainer = outerNonLinearAdContainer;
        this.adBreakLayout = adBreakLayout;
        this.blackOutContainer = blackOutContainer;
        // Companion surfaces are not a constructor argument, so every new instance, including one
        // made by copy, begins with none.
        Set emptySet = Collections.emptySet();
        Intrinsics.checkNotNullExpressionValue(emptySet, "Collections.emptySet()");
        this.companionAds = emptySet;
    }

    /**
     * Each set bit in i replaces the matching argument with null: bit 2 the non-linear container,
     * 4 the outer container, 8 the ad-break layout, 16 the black-out container; bit 1 is never
     * tested here because the ad container has no default.
     */
    public AdDisplayContainerImpl(ViewGroup adContainer, NonLinearAdContainer nonLinearAdContainer, FrameLayout outerNonLinearAdContainer, FrameLayout adBreakLayout, FrameLayout blackOutContainer, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(adContainer, (i & 2) != 0 ? null : nonLinearAdContainer, (i & 4) != 0 ? null : outerNonLinearAdContainer, (i & 8) != 0 ? null : adBreakLayout, (i & 16) != 0 ? null : blackOutContainer);
    }

    /**
     * Bits in i choose fields to keep from self instead of the passed argument; for example i = 17
     * (1 + 16) keeps self's ad container and black-out container and takes the other three from
     * the arguments. The companion collection is not carried over.
     */
    public static AdDisplayContainerImpl copy$default(AdDisplayContainerImpl self, ViewGroup adContainer, NonLinearAdContainer nonLinearAdContainer, FrameLayout outerNonLinearAdContainer, FrameLayout adBreakLayout, FrameLayout blackOutContainer, int i, Object marker) {
        return self.copy((i & 1) != 0 ? self.getView() : adContainer, (i & 2) != 0 ? self.nonLinearAdContainer : nonLinearAdContainer, (i & 4) != 0 ? self.outerNonLinearAdContainer : outerNonLinearAdContainer, (i & 8) != 0 ? self.adBreakLayout : adBreakLayout, (i & 16) != 0 ? self.blackOutContainer : blackOutContainer);
    }

    @Override
    @NotNull
    public ViewGroup getView() {
        return this.adContainer;
    }

    @Override 
    public void setView(@NotNull ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "<set-?>");
        this.adContainer = viewGroup;
    }

    /**
     * The stored wildcard collection is cast to Collection<AdSurface>; that holds for reading,
     * since each element is an AdSurface.
     */
    @Override 
    @NotNull
    public Collection<AdSurface> getViews() {
        return (Collection<AdSurface>) this.companionAds;
    }

    @Override 
    public void setViews(@NotNull Collection<? extends AdSurface> collection) {
        Intrinsics.checkNotNullParameter(collection, "<set-?>");
        this.companionAds = collection;
    }

    /**
     * Returns the same ViewGroup as getView; the OrNull getters below likewise return the same
     * fields as the plain getters further down.
     */
    @NotNull
    public final ViewGroup getAdContainerView() {
        return getView();
    }

    @Nullable
    public final NonLinearAdContainer getNonLinearAdContainerOrNull() {
        return this.nonLinearAdContainer;
    }

    @Nullable
    public final FrameLayout getOuterNonLinearAdContainerOrNull() {
        return this.outerNonLinearAdContainer;
    }

    @Nullable
    public final FrameLayout getAdBreakLayoutOrNull() {
        return this.adBreakLayout;
    }

    @Nullable
    public final FrameLayout getBlackOutContainerOrNull() {
        return this.blackOutContainer;
    }

    /**
     * Null is allowed for every view but the ad container, which is checked as in the main
     * constructor.
     */
    @NotNull
    public final AdDisplayContainerImpl copy(@NotNull ViewGroup adContainer, @Nullable NonLinearAdContainer nonLinearAdContainer, @Nullable FrameLayout outerNonLinearAdContainer, @Nullable FrameLayout adBreakLayout, @Nullable FrameLayout blackOutContainer) {
        Intrinsics.checkNotNullParameter(adContainer, "adContainer");
        return new AdDisplayContainerImpl(adContainer, nonLinearAdContainer, outerNonLinearAdContainer, adBreakLayout, blackOutContainer);
    }

    @Nullable
    public final FrameLayout getAdBreakLayout() {
        return this.adBreakLayout;
    }

    @Nullable
    public final FrameLayout getBlackOutContainer() {
        return this.blackOutContainer;
    }

    @Nullable
    public final NonLinearAdContainer getNonLinearAdContainer() {
        return this.nonLinearAdContainer;
    }

    @Nullable
    public final FrameLayout getOuterNonLinearAdContainer() {
        return this.outerNonLinearAdContainer;
    }

    public final void setAdBreakLayout(@Nullable FrameLayout adBreakLayout) {
        this.adBreakLayout = adBreakLayout;
    }

    public final void setBlackOutContainer(@Nullable FrameLayout blackOutContainer) {
        this.blackOutContainer = blackOutContainer;
    }

    public final void setNonLinearAdContainer(@Nullable NonLinearAdContainer nonLinearAdContainer) {
        this.nonLinearAdContainer = nonLinearAdContainer;
    }

    public final void setOuterNonLinearAdContainer(@Nullable FrameLayout outerNonLinearAdContainer) {
        this.outerNonLinearAdContainer = outerNonLinearAdContainer;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Identity short-circuits to true; otherwise obj must be an AdDisplayContainerImpl and all
        // five views must match by null-safe equals, so two instances differing only in companion
        // surfaces are equal.
        if (this != obj) {
            if (obj instanceof AdDisplayContainerImpl) {
                AdDisplayContainerImpl other = (AdDisplayContainerImpl) obj;
                if (Intrinsics.areEqual(getView(), other.getView()) && Intrinsics.areEqual(this.nonLinearAdContainer, other.nonLinearAdContainer) && Intrinsics.areEqual(this.outerNonLinearAdContainer, other.outerNonLinearAdContainer) && Intrinsics.areEqual(this.adBreakLayout, other.adBreakLayout) && Intrinsics.areEqual(this.blackOutContainer, other.blackOutContainer)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result;
        int result2;
        int i;
        int result3;
        int result4;
        // Folds the five views with a multiplier of 31, null counting as 0, in the same field
        // order as equals; int overflow just wraps. With all four optional views null, the result
        // is the view's hash times 31 to the fourth power.
        ViewGroup view = getView();
        if (view != null) {
            result = view.hashCode();
        } else {
            result = 0;
        }
        int result5 = result * 31;
        NonLinearAdContainer nonLinear = this.nonLinearAdContainer;
        if (nonLinear != null) {
            result2 = nonLinear.hashCode();
        } else {
            result2 = 0;
        }
        int result6 = (result5 + result2) * 31;
        FrameLayout frameLayout = this.outerNonLinearAdContainer;
        if (frameLayout != null) {
            i = frameLayout.hashCode();
        } else {
            i = 0;
        }
        int result7 = (result6 + i) * 31;
        FrameLayout frameLayout2 = this.adBreakLayout;
        if (frameLayout2 != null) {
            result3 = frameLayout2.hashCode();
        } else {
            result3 = 0;
        }
        int result8 = (result7 + result3) * 31;
        FrameLayout frameLayout3 = this.blackOutContainer;
        if (frameLayout3 != null) {
            result4 = frameLayout3.hashCode();
        } else {
            result4 = 0;
        }
        return result8 + result4;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints the five views under the label AdDisplayContainer; companion surfaces are not
        // shown.
        return "AdDisplayContainer(adContainer=" + getView() + ", nonLinearAdContainer=" + this.nonLinearAdContainer + ", outerNonLinearAdContainer=" + this.outerNonLinearAdContainer + ", adBreakLayout=" + this.adBreakLayout + ", blackOutContainer=" + this.blackOutContainer + ")";
    }
}
