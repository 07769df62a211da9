/*
 * An immutable value for one row of an option list: a title, an optional description, a selected
 * flag, an optional drawable, a nullable Dolby Vision flag and an untyped payload. equals,
 * hashCode and toString cover all six fields, and copy and copy$default build changed instances.
 * OptionItemViewHolder and OptionHeaderViewHolder read the getters to bind rows. notifySelected
 * ties a row back to playback quality by calling onSelected on every QualityOption whose title and
 * Dolby Vision flag match this item's.
 */
package app.solrera.ui;

import androidx.annotation.DrawableRes;

import app.extensions.NumberExtKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ads2.VideoTrack;

import quality.QualityOption;

public final class CalreDexViewerOptionItem {
    @NotNull
    private final String title;
    @NotNull
    private final String description;
    /**
     * Drives both the check icon and the view's selected state in OptionItemViewHolder. It also
     * stops notifySelected from acting on an already chosen row.
     */
    private final boolean selected;
    /**
     * This is a drawable resource id or null. Null and 0 both end up as no drawable, through
     * getImageResIdOrZero.
     */
    @Nullable
    private final Integer imageResId;
    /**
     * This stays nullable. The primary constructor keeps null, but the mask constructor defaults
     * it to FALSE, and only a non-null value can match a QualityOption.
     */
    @Nullable
    private final Boolean isDolbyVision;
    /**
     * The payload is compared with equals, so its own equals decides item equality. notifySelected
     * only acts when it is a VideoTrack.
     */
    @Nullable
    private final Object data;

    public CalreDexViewerOptionItem(@NotNull String title, @NotNull String description, boolean selected,
            @DrawableRes @Nullable Integer imageResId, @Nullable Boolean isDolbyVision, @Nullable Object data) {
        // Only title and description are required, and a null for either throws here.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        this.title = title;
        this.description = description;
        this.selected = selected;
        this.imageResId = imageResId;
        this.isDolbyVision = isDolbyVision;
        this.data = data;
    }

    // 선택되지 않은 화질 옵션이면 제목과 돌비 비전 여부가 같은 항목에 알림
    public final void notifySelected() {
        // Every option whose title and Dolby Vision flag both match is notified, so duplicate
        // titles notify each match. An item with a null flag matches none, and items whose data is
        // not a VideoTrack are ignored.
        if (!selected && data instanceof VideoTrack) {
            // Scans every QualityOption constant in declaration order and collects the matches
            // first. onSelected is then called on them in that same order.
            QualityOption[] options = QualityOption.values();
            ArrayList list = new ArrayList<>();
            for (QualityOption option : options) {
                if (Intrinsics.areEqual(option.getTitle(), title)
                        && Intrinsics.areEqual(Boolean.valueOf(option.isDolbyVision()), isDolbyVision)) {
                    list.add(option);
                }
            }
            Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ((QualityOption) iterator.next()).onSelected();
                collection.add(Unit.INSTANCE);
            }
        }
    }

    /** {@link #notifySelected()} under the name the more view models call it by. */
    public final void triggerMatchingActions() {
        notifySelected();
    }

    /** The item's data ({@link #getData()}) as the more view models read it. */
    @Nullable
    public final Object getPayload() {
        return data;
    }

    /** {@link #getSelected()} as the more view models read it. */
    public final boolean getSelectedFlag() {
        return selected;
    }

    // mask 비트가 선 인자는 기본값으로 대체
    public CalreDexViewerOptionItem(String title, String description, boolean selected, Integer imageResId,
            Boolean isDolbyVision, Object data, int mask, DefaultConstructorMarker marker) {
        // The defaults are an empty description, unselected, no image, a Dolby Vision flag of
        // FALSE and no data. Bit 1 (title) is not handled, so a title is always needed. Example:
        // mask 0x3E with title "720p" gives ("720p", "", false, null, FALSE, null).
        this(title, (mask & 2) != 0 ? "" : description, (mask & 4) != 0 ? false : selected,
                (mask & 8) != 0 ? null : imageResId, (mask & 0x10) != 0 ? Boolean.FALSE : isDolbyVision,
                (mask & 0x20) != 0 ? null : data);
    }

    public static CalreDexViewerOptionItem copy$default(CalreDexViewerOptionItem item, String title,
            String description, boolean selected, Integer imageResId, Boolean isDolbyVision, Object data, int mask,
            Object unused) {
        // A set mask bit keeps the item's own value for that field, and a clear bit takes the
        // argument. Example: mask 0x3B keeps everything but selected (bit 4), so only the selected
        // flag changes.
        return item.copy((mask & 1) != 0 ? item.title : title, (mask & 2) != 0 ? item.description : description,
                (mask & 4) != 0 ? item.selected : selected, (mask & 8) != 0 ? item.imageResId : imageResId,
                (mask & 0x10) != 0 ? item.isDolbyVision : isDolbyVision, (mask & 0x20) != 0 ? item.data : data);
    }

    /**
     * The componentN methods follow constructor order: title, description, selected, imageResId,
     * isDolbyVision, then data as component6 below.
     */
    @NotNull
    public final String component1() {
        return title;
    }

    @NotNull
    public final String component2() {
        return description;
    }

    public final boolean component3() {
        return selected;
    }

    @Nullable
    public final Integer component4() {
        return imageResId;
    }

    @Nullable
    public final Boolean component5() {
        return isDolbyVision;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Every field is compared, including the nullable ones through Intrinsics.areEqual, so two
        // nulls count as equal. Items differing only in the payload are unequal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalreDexViewerOptionItem)) {
            return false;
        }
        CalreDexViewerOptionItem other = (CalreDexViewerOptionItem) o;
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, other.description)) {
            return false;
        }
        if (selected != other.selected) {
            return false;
        }
        if (!Intrinsics.areEqual(imageResId, other.imageResId)) {
            return false;
        }
        if (!Intrinsics.areEqual(isDolbyVision, other.isDolbyVision)) {
            return false;
        }
        if (!Intrinsics.areEqual(data, other.data)) {
            return false;
        }
        return true;
    }

    @Nullable
    public final Object component6() {
        return data;
    }

    @NotNull
    public final CalreDexViewerOptionItem copy(@NotNull String title, @NotNull String description,
            boolean selected, @DrawableRes @Nullable Integer imageResId, @Nullable Boolean isDolbyVision,
            @Nullable Object data) {
        // Same null checks as the constructor, because copy creates a fresh instance through it.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        return new CalreDexViewerOptionItem(title, description, selected, imageResId, isDolbyVision, data);
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier chain over the same six fields as equals, so equal items hash
        // the same. Null fields and an unselected flag add 0, and a selected flag adds 1.
        int result = (title.hashCode() * 31 + description.hashCode()) * 31;
        int selected = this.selected ? 1 : 0;
        int result1 = (result + (selected != 0 ? 1 : selected)) * 31;
        Integer imageResId = this.imageResId;
        int result2 = (result1 + (imageResId == null ? 0 : imageResId.hashCode())) * 31;
        Boolean isDolbyVision = this.isDolbyVision;
        int result3 = (result2 + (isDolbyVision == null ? 0 : isDolbyVision.hashCode())) * 31;
        Object data = this.data;
        return result3 + (data != null ? data.hashCode() : 0);
    }

    @Nullable
    public final Object getData() {
        return data;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }

    @Nullable
    public final Integer getImageResId() {
        return imageResId;
    }

    public final boolean getSelected() {
        return selected;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    public final int getImageResIdOrZero() {
        Integer imageResId = this.imageResId;
        // A 0 here lets setCompoundDrawablesWithIntrinsicBounds show no drawable for items without
        // an image.
        return imageResId != null ? imageResId.intValue() : 0;
    }

    // 이미지가 있을 때만 아이콘 간격 11dp
    public final int getDrawablePadding() {
        // The padding is converted from dp on each call, so it follows the current display
        // density.
        return NumberExtKt.isNullOrZero(imageResId) ? 0 : NumberExtKt.dpToPx(11);
    }

    @Nullable
    public final Boolean isDolbyVision() {
        return isDolbyVision;
    }

    @Override
    @NotNull
    public String toString() {
        String title = this.title;
        String description = this.description;
        boolean selected = this.selected;
        Integer imageResId = this.imageResId;
        Boolean isDolbyVision = this.isDolbyVision;
        Object data = this.data;
        // Lists all six fields in constructor order, with nulls printed as "null".
        return "CalreDexViewerOptionItem(title=" + title + ", description=" + description + ", selected="
                + selected + ", imageResId=" + imageResId + ", isDolbyVision=" + isDolbyVision + ", data=" + data
                + ")";
    }
}
