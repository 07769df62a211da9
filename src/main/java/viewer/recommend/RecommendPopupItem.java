/*
 * List item that shows one recommended piece of content in a popup list. bind() loads the
 * thumbnail and fills the badge and title. Unlike the short-clip item, it derives the badge kind
 * from the result's content type and passes the result's status. The click handler may be null.
 * equals, hashCode and copy follow data-class form over result and handler. The companion's
 * DiffUtil callback compares only the results, so a change of handler alone is not reported as a
 * change.
 */
package viewer.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import com.navercorp.android.selective.livecommerceviewer.ui.common.contents.CalreDexViewerContentsBadge;

import adapter.BaseItem;
import adapter.BaseViewHolder;

import app.calredex.viewer.ViewerKind;
import app.calredex.viewer.NonBreakingHyphenTransformationMethod;

import app.extensions.StringExtensionKt;

import app.ui.binding.BadgeBinding2;

import image.loader.GlideImageLoaderKt;
import image.loader.ImageSizeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import recommendation.RecommendResult;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class RecommendPopupItem extends BaseItem<BadgeBinding2> {
    @NotNull
    private final RecommendResult result;
    /**
     * Nullable, unlike the short-clip item. hashCode maps a null handler to 0.
     */
    @Nullable
    private final Function1<BaseItem<?>, Unit> onClick;

    public RecommendPopupItem(@NotNull RecommendResult result, @Nullable Function1<? super BaseItem<?>, Unit> onClick) {
        // The same, possibly null, handler goes to the base class and is also stored here.
        super(R.layout.item_recommend_popup, onClick, null, 4, null);
        this.result = result;
        // The double cast narrows the wildcard type to the field type. A function that accepts any
        // supertype of BaseItem<?> can accept a BaseItem<?>.
        this.onClick = (Function1<BaseItem<?>, Unit>) (Function1) onClick;
    }

    @Override
    public void bind(@NotNull BaseViewHolder holder, @NotNull BadgeBinding2 binding, int position) {
        ImageView ivThumb = binding.icon;
        // A null image URL stays null; any other URL is resized for SQUARE_MEDIUM before loading.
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
        // The same parsed kind drives both the viewer-count display and the badge update, so the
        // two stay consistent for one content type.
        ViewerKind parsedType = StringExtensionKt.parseViewerType(result.getContentType());
        badge.setViewerCount(result.getViewerCount(), parsedType);
        // The result's status is passed along with the kind, so the badge can differ between
        // results of the same type.
        badge.updateBadge(parsedType, result.getStatus());
        TextView tvTitle = binding.label;
        tvTitle.setText(result.getTitle());
        tvTitle.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);
    }

    @NotNull
    @Override
    public BadgeBinding2 createBinding(@NotNull View view, int position) {
        // The view is bound as it is; position is not used.
        BadgeBinding2 bind = BadgeBinding2.bind(view);
        return bind;
    }

    private RecommendResult component1() {
        return result;
    }

    public static RecommendPopupItem copy$default(RecommendPopupItem item, RecommendResult result, Function1 onClick, int mask, Object marker) {
        // Each set bit in mask keeps the item's current value: bit 1 keeps result and bit 2 keeps
        // onClick. With mask 2 and a new result, the copy shows new data but keeps the old
        // handler.
        return item.copy((mask & 1) != 0 ? item.result : result, (mask & 2) != 0 ? item.getOnClick() : onClick);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecommendPopupItem)) {
            return false;
        }
        RecommendPopupItem item = (RecommendPopupItem) other;
        // Results are compared with Intrinsics.areEqual, which uses equals. The handlers are
        // compared the same way, and two null handlers count as equal.
        if (!Intrinsics.areEqual(result, item.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(getOnClick(), item.getOnClick())) {
            return false;
        }
        return true;
    }

    @Override
    @Nullable
    public Function1<BaseItem<?>, Unit> getOnClick() {
        return onClick;
    }

    @Override
    public int hashCode() {
        // A null handler adds 0. For example, a result whose hash is h with no handler gives 31·h.
        return result.hashCode() * 31 + (getOnClick() == null ? 0 : getOnClick().hashCode());
    }

    @Nullable
    public final Function1<BaseItem<?>, Unit> component2() {
        return getOnClick();
    }

    @NotNull
    public final RecommendPopupItem copy(@NotNull RecommendResult result, @Nullable Function1<? super BaseItem<?>, Unit> onClick) {
        return new RecommendPopupItem(result, onClick);
    }

    @Nullable
    public final String getContentType() {
        return result.getContentType();
    }

    @Nullable
    public final Long getId() {
        return result.getId();
    }

    @Nullable
    public final String getLinkUrl() {
        return result.getLinkUrl();
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexViewerRecommendPopupItem(result=" + result + ", onClick=" + getOnClick() + ")";
    }

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    private final static DiffUtil.ItemCallback<BaseItem<?>> DIFF_CALLBACK = new DiffUtil.ItemCallback<BaseItem<?>>() {
        @Override
        public boolean areItemsTheSame(@NotNull BaseItem<?> oldItem, @NotNull BaseItem<?> newItem) {
            // Identity is the same as content equality here. An item whose result changes is
            // treated as one item removed and another inserted, not as an item updated.
            return areContentsTheSame(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NotNull BaseItem<?> oldItem, @NotNull BaseItem<?> newItem) {
            // Items of any other BaseItem subclass become null. Two such items therefore compare
            // as equal, and one of them against a popup item compares as unequal.
            RecommendPopupItem oldPopup = oldItem instanceof RecommendPopupItem ? (RecommendPopupItem) oldItem : null;
            RecommendPopupItem newPopup = newItem instanceof RecommendPopupItem ? (RecommendPopupItem) newItem : null;
            // Only the results are compared, and the handler is ignored. That differs from equals,
            // which also compares onClick.
            return Intrinsics.areEqual(oldPopup == null ? null : oldPopup.result, newPopup == null ? null : newPopup.result);
        }
    };

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public DiffUtil.ItemCallback<BaseItem<?>> getDiffCallback() {
            return RecommendPopupItem.DIFF_CALLBACK;
        }
    }
}
