/*
 * List item that shows one recommended short clip in a popup list. bind() fills the thumbnail, the
 * viewer-count badge and the title from the wrapped result. The badge kind is fixed to SHORT_CLIP
 * and no status is passed. equals, hashCode, copy, component accessors and toString are all built
 * from the result and the click handler. getLinkUrl, getContentType and getId read straight
 * through to the result.
 */
package viewer.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.navercorp.android.selective.livecommerceviewer.ui.common.contents.CalreDexViewerContentsBadge;

import adapter.BaseItem;
import adapter.BaseViewHolder;

import app.calredex.viewer.ViewerKind;
import app.calredex.viewer.NonBreakingHyphenTransformationMethod;

import app.extensions.StringExtensionKt;

import app.ui.binding.ContentsBadgeBinding;

import image.loader.GlideImageLoaderKt;
import image.loader.ImageSizeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import recommendation.RecommendShortClipResult;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Recommend Jalvovan block
 */
public final class RecommendJalvoVanPopupItem extends BaseItem<ContentsBadgeBinding> {
    /**
     * Sole source of the data that bind() displays and the pass-through getters return.
     */
    @NotNull
    private final RecommendShortClipResult result;
    @NotNull
    private final Function1<BaseItem<?>, Unit> onClick;

    public RecommendJalvoVanPopupItem(@NotNull RecommendShortClipResult result, @NotNull Function1<? super BaseItem<?>, Unit> onClick) {
        // The click handler goes to the base class and is also stored here. getOnClick returns the
        // stored copy.
        super(R.layout.item_recommend_popup_short_clip, onClick, null, 4, null);
        this.result = result;
        // The double cast narrows the wildcard type to the field type. A function that accepts any
        // supertype of BaseItem<?> can always accept a BaseItem<?>.
        this.onClick = (Function1<BaseItem<?>, Unit>) (Function1) onClick;
    }

    @Override
    public void bind(@NotNull BaseViewHolder holder, @NotNull ContentsBadgeBinding binding, int position) {
        ImageView ivThumb = binding.icon;
        // A null image URL is passed on as null instead of being resized. Otherwise the URL is
        // rewritten for SQUARE_MEDIUM before loading.
        GlideImageLoaderKt.loadCenterCroppedRoundedImage$default(
                ivThumb,
                result.getImageUrl() == null ? null : StringExtensionKt.resizeImageUrl(result.getImageUrl(), ImageSizeType.SQUARE_MEDIUM),
                8,
                null,
                null,
                null,
                28,
                null
        );
        CalreDexViewerContentsBadge badge = binding.badge;
        // The kind is always SHORT_CLIP, whatever content type the result holds; getContentType
        // still reports the result's own value.
        ViewerKind parsedType = ViewerKind.SHORT_CLIP;
        badge.setViewerCount(result.getViewerCount(), parsedType);
        // No status is passed, unlike the general recommend item, which passes the result's
        // status.
        badge.updateBadge(parsedType, null);
        TextView tvTitle = binding.label;
        tvTitle.setText(result.getTitle());
        tvTitle.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);
    }

    @NotNull
    @Override
    public ContentsBadgeBinding createBinding(@NotNull View view, int position) {
        // The view is bound as it is; position is not used.
        ContentsBadgeBinding bind = ContentsBadgeBinding.bind(view);
        return bind;
    }

    private RecommendShortClipResult component1() {
        return result;
    }

    /**
     * Each set bit in mask keeps the item's current value instead of the argument. Bit 1 keeps
     * result and bit 2 keeps onClick, so mask 3 yields a new item equal to the original.
     */
    public static RecommendJalvoVanPopupItem copy$default(RecommendJalvoVanPopupItem item, RecommendShortClipResult result, Function1 onClick, int mask, Object marker) {
        return item.copy((mask & 1) != 0 ? item.result : result, (mask & 2) != 0 ? item.getOnClick() : onClick);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecommendJalvoVanPopupItem)) {
            return false;
        }
        RecommendJalvoVanPopupItem item = (RecommendJalvoVanPopupItem) other;
        // Two items are equal only if both the results and the click handlers match by their own
        // equals. Items with the same result but different handler objects can therefore differ.
        if (!Intrinsics.areEqual(result, item.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(getOnClick(), item.getOnClick())) {
            return false;
        }
        return true;
    }

    @Override
    @NotNull
    public Function1<BaseItem<?>, Unit> getOnClick() {
        return onClick;
    }

    @Override
    public int hashCode() {
        // Matches equals: 31 times the result's hash plus the handler's hash. No null guard is
        // needed because both are non-null.
        return result.hashCode() * 31 + getOnClick().hashCode();
    }

    @NotNull
    public final Function1<BaseItem<?>, Unit> component2() {
        return getOnClick();
    }

    @NotNull
    public final RecommendJalvoVanPopupItem copy(@NotNull RecommendShortClipResult result, @NotNull Function1<? super BaseItem<?>, Unit> onClick) {
        return new RecommendJalvoVanPopupItem(result, onClick);
    }

    @Nullable
    public final String getLinkUrl() {
        return result.getLinkUrl();
    }

    @Nullable
    public final String getContentType() {
        return result.getContentType();
    }

    @Nullable
    public final Long getId() {
        return result.getId();
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexViewerRecommendPopupJalvoVanItem(result=" + result + ", onClick=" + getOnClick() + ")";
    }

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * The companion has no members and cannot be constructed elsewhere. Its only instance is the
     * static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
