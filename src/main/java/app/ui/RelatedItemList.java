/*
 * A mutable holder for related items, a selected index and an optional header title. Omitted
 * constructor arguments flow through a mask constructor, which substitutes a new empty ArrayList,
 * -1 and null. Setters replace each value afterwards with no cross-checks between them.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RelatedItemList {
    /**
     * Stored as the reference passed in, so later changes to that list by the caller are visible
     * here.
     */
    private @NotNull List<RelatedItem> relatedItems;
    /**
     * Nothing here checks this index against the list size, in the constructors or in
     * setSelectedIndex.
     */
    private int selectedIndex;
    private @Nullable String headerTitle;

    @JvmOverloads
    public RelatedItemList(@NotNull List<RelatedItem> relatedItems, int selectedIndex, @Nullable String headerTitle) {
        super();
        Intrinsics.checkNotNullParameter(relatedItems, "relatedItems");
        this.relatedItems = relatedItems;
        this.selectedIndex = selectedIndex;
        this.headerTitle = headerTitle;
    }

    /**
     * 기본 생성자
     */
    @JvmOverloads
    public RelatedItemList() {
        this(null, 0, null, 7, null);
    }

    /**
     * @see #RelatedItemList(List, int, String)
     */
    @JvmOverloads
    public RelatedItemList(@NotNull List<RelatedItem> relatedItems) {
        this(relatedItems, 0, null, 6, null);
    }

    /**
     * @see #RelatedItemList(List, int, String)
     */
    @JvmOverloads
    public RelatedItemList(@NotNull List<RelatedItem> relatedItems, int selectedIndex) {
        this(relatedItems, selectedIndex, null, 4, null);
    }

    /**
     * {@code mask}에 설정된 비트의 인자를 기본값(빈 목록, -1, {@code null})으로 대치하여 객체를 생성합니다.
     */
    public RelatedItemList(List<RelatedItem> relatedItems, int selectedIndex, String headerTitle, int mask, DefaultConstructorMarker marker) {
        // The no-argument and one-argument forms pass 0 but set bit 2, so the index becomes -1.
        // The two-argument form uses mask 4 and keeps the caller's index.
        this((mask & 1) != 0 ? new ArrayList<RelatedItem>() : relatedItems,
                (mask & 2) != 0 ? -1 : selectedIndex,
                (mask & 4) != 0 ? null : headerTitle);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public @Nullable String getHeaderTitle() {
        return headerTitle;
    }

    public @NotNull List<RelatedItem> getRelatedItems() {
        return relatedItems;
    }

    public void setSelectedIndex(int value) {
        selectedIndex = value;
    }

    public void setHeaderTitle(@Nullable String value) {
        headerTitle = value;
    }

    /**
     * Rejects null through the Kotlin check, unlike headerTitle, which accepts null.
     */
    public void setRelatedItems(@NotNull List<RelatedItem> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        relatedItems = list;
    }
}
