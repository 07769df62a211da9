package option;

import java.util.List;

import app.options.model.OptionItemInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import shop.delivery.OptionGroupType;
import shop.delivery.SupplementType;

/**
 * One completed option line of the option sheet: the option ids it stands for, its name, quantity
 * and prices, today's-dispatch flag, its sort order (the time it was added or last changed; the
 * list is shown highest first), the chosen option names and values, and its group and supplement
 * types. Bits 0..12 of a $default mask take the default of the matching field.
 */
public final class CompleteOptionInfo implements OptionItemInfo {
    @NotNull
    private final List<Long> optionIdList;
    @NotNull
    private final String optionName;
    private final int quantity;
    private final int price;
    private final int optionPrice;
    @Nullable
    private final Boolean todayDispatch;
    @Nullable
    private final Long sortOrder;
    private final boolean selected;
    @Nullable
    private final List<String> optionNames;
    @Nullable
    private final List<String> optionValues;
    @Nullable
    private final OptionGroupType optionGroupType;
    @Nullable
    private final SupplementType supplementType;
    private final boolean purchaseOption;

    public CompleteOptionInfo(@NotNull List<Long> optionIdList, @NotNull String optionName, int quantity, int price, int optionPrice, @Nullable Boolean todayDispatch, @Nullable Long sortOrder, boolean selected, @Nullable List<String> optionNames, @Nullable List<String> optionValues, @Nullable OptionGroupType optionGroupType, @Nullable SupplementType supplementType, boolean purchaseOption) {
        Intrinsics.checkNotNullParameter(optionIdList, "optionIdList");
        Intrinsics.checkNotNullParameter(optionName, "optionName");
        this.optionIdList = optionIdList;
        this.optionName = optionName;
        this.quantity = quantity;
        this.price = price;
        this.optionPrice = optionPrice;
        this.todayDispatch = todayDispatch;
        this.sortOrder = sortOrder;
        this.selected = selected;
        this.optionNames = optionNames;
        this.optionValues = optionValues;
        this.optionGroupType = optionGroupType;
        this.supplementType = supplementType;
        this.purchaseOption = purchaseOption;
    }

    public CompleteOptionInfo(List<Long> optionIdList, String optionName, int quantity, int price, int optionPrice, Boolean todayDispatch, Long sortOrder, boolean selected, List<String> optionNames, List<String> optionValues, OptionGroupType optionGroupType, SupplementType supplementType, boolean purchaseOption, int mask, DefaultConstructorMarker marker) {
        this(optionIdList, optionName, (mask & 4) != 0 ? 1 : quantity, (mask & 8) != 0 ? 0 : price,
                (mask & 0x10) != 0 ? 0 : optionPrice, (mask & 0x20) != 0 ? null : todayDispatch,
                (mask & 0x40) != 0 ? Long.valueOf(System.currentTimeMillis()) : sortOrder, (mask & 0x80) != 0 ? false : selected,
                (mask & 0x100) != 0 ? null : optionNames, (mask & 0x200) != 0 ? null : optionValues,
                (mask & 0x400) != 0 ? null : optionGroupType, (mask & 0x800) != 0 ? null : supplementType,
                (mask & 0x1000) != 0 ? false : purchaseOption);
    }

    public static CompleteOptionInfo copy$default(CompleteOptionInfo info, List<Long> optionIdList, String optionName, int quantity, int price, int optionPrice, Boolean todayDispatch, Long sortOrder, boolean selected, List<String> optionNames, List<String> optionValues, OptionGroupType optionGroupType, SupplementType supplementType, boolean purchaseOption, int mask, Object marker) {
        return info.copy((mask & 1) != 0 ? info.optionIdList : optionIdList, (mask & 2) != 0 ? info.optionName : optionName,
                (mask & 4) != 0 ? info.quantity : quantity, (mask & 8) != 0 ? info.price : price,
                (mask & 0x10) != 0 ? info.optionPrice : optionPrice, (mask & 0x20) != 0 ? info.todayDispatch : todayDispatch,
                (mask & 0x40) != 0 ? info.sortOrder : sortOrder, (mask & 0x80) != 0 ? info.selected : selected,
                (mask & 0x100) != 0 ? info.optionNames : optionNames, (mask & 0x200) != 0 ? info.optionValues : optionValues,
                (mask & 0x400) != 0 ? info.optionGroupType : optionGroupType, (mask & 0x800) != 0 ? info.supplementType : supplementType,
                (mask & 0x1000) != 0 ? info.purchaseOption : purchaseOption);
    }

    @NotNull
    public final CompleteOptionInfo copy(@NotNull List<Long> optionIdList, @NotNull String optionName, int quantity, int price, int optionPrice, @Nullable Boolean todayDispatch, @Nullable Long sortOrder, boolean selected, @Nullable List<String> optionNames, @Nullable List<String> optionValues, @Nullable OptionGroupType optionGroupType, @Nullable SupplementType supplementType, boolean purchaseOption) {
        return new CompleteOptionInfo(optionIdList, optionName, quantity, price, optionPrice, todayDispatch, sortOrder, selected, optionNames, optionValues, optionGroupType, supplementType, purchaseOption);
    }

    @NotNull
    public final List<Long> getOptionIdList() {
        return optionIdList;
    }

    @NotNull
    @Override
    public final String getOptionName() {
        return optionName;
    }

    @Override
    public final int getQuantity() {
        return quantity;
    }

    @Override
    public final int getPrice() {
        return price;
    }

    public final int getOptionPrice() {
        return optionPrice;
    }

    @Nullable
    public final Boolean getTodayDispatch() {
        return todayDispatch;
    }

    @Nullable
    public final Long getSortOrder() {
        return sortOrder;
    }

    public final boolean isSelected() {
        return selected;
    }

    @Nullable
    public final List<String> getOptionNames() {
        return optionNames;
    }

    @Nullable
    public final List<String> getOptionValues() {
        return optionValues;
    }

    @Nullable
    public final OptionGroupType getOptionGroupType() {
        return optionGroupType;
    }

    @Nullable
    @Override
    public final SupplementType getSupplementType() {
        return supplementType;
    }

    public final boolean isPurchaseOption() {
        return purchaseOption;
    }

    @NotNull
    @Override
    public final List<Long> getIds() {
        return optionIdList;
    }

    @NotNull
    @Override
    public final List<Long> getSelectedIds() {
        return optionIdList;
    }

    /**
     * The line of a product without options is the only line and stays.
     */
    @Override
    public final boolean isRemovable() {
        return supplementType != SupplementType.SINGLE;
    }

    /**
     * Only the line of a product without options carries the last flag; with it set the line takes
     * the full row (title and price) instead of the bare quantity row.
     */
    @Override
    public final boolean isCustom() {
        return purchaseOption;
    }
}
