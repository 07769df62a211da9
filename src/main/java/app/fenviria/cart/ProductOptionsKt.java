/*
 * Turns a product detail into lists of OptionGroup and answers quantity and selection questions
 * about it. buildOptions reads the kind of the first option and dispatches either to
 * buildSimpleOptions, which groups options by group name, or to buildCombinationOptions, which
 * builds one item list per level from the combinations, narrowed by the values already chosen.
 * Both builders use the distinct non-empty option group names, in first-seen order, as group
 * headers, and read chosen values, the open level and enabled state from OptionSelection.
 * buildOptionGroups groups supplements the same way. Nothing is kept between calls.
 */
package app.fenviria.cart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

import shop.delivery.OptionKind;
import shop.delivery.SupplementType;

import options.OptionGroup;
import options.OptionItem;
import options.OptionSelection;
import options.OptionSelectionKt;
import option.CompleteOptionInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.extensions.BooleanExtensionKt;

public final class ProductOptionsKt {
    /**
     * Upper bound used whenever no product maximum applies: for item types other than SINGLE, for
     * a null product, or when the limit has no max.
     */
    private static final int DEFAULT_MAX_QUANTITY = 10000;

    // Clamps the quantity to the product's purchase limits and reports which bound was hit.
    public static final int coerceQuantity(@Nullable CalreDexProductDetailResult product,
            @NotNull SupplementType itemType, int quantity,
            @Nullable Function2<? super BoundType, ? super Integer, Unit> onClamp) {
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        SupplementType single = SupplementType.SINGLE;
        // Only SINGLE items read the purchase limit. Every other type is bounded by 1 and
        // DEFAULT_MAX_QUANTITY.
        int min = 1;
        if (itemType == single && product != null) {
            PurchaseQuantityInfoResult limit = product.getPurchaseLimit();
            if (limit != null) {
                Integer minQuantity = limit.getMinQuantity();
                if (minQuantity != null) {
                    min = minQuantity;
                }
            }
        }
        int max = DEFAULT_MAX_QUANTITY;
        if (itemType == single && product != null) {
            PurchaseQuantityInfoResult limit = product.getPurchaseLimit();
            if (limit != null) {
                Integer maxQuantity = limit.getMaxQuantity();
                if (maxQuantity != null) {
                    max = maxQuantity;
                }
            }
        }
        // The min check comes first, so with min 5 and max 3 a quantity of 4 becomes 5. With the
        // defaults, 0 calls onClamp(MIN, 1) and returns 1, 12000 calls onClamp(MAX, 10000) and
        // returns 10000, and 50 is returned with no callback.
        if (quantity < min) {
            if (onClamp != null) {
                onClamp.invoke(BoundType.MIN, min);
            }
            quantity = min;
        } else if (quantity > max) {
            if (onClamp != null) {
                onClamp.invoke(BoundType.MAX, max);
            }
            quantity = max;
        }
        return quantity;
    }

    /**
     * When bit 4 of mask is set, onClamp becomes null. The other bits and marker are not read.
     */
    public static int coerceQuantity$default(CalreDexProductDetailResult product, SupplementType itemType,
            int quantity, Function2 onClamp, int mask, Object marker) {
        return coerceQuantity(product, itemType, quantity, (mask & 4) != 0 ? null : onClamp);
    }

    /**
     * Builds groups for COMBINATION products. For each level from 0 up to the open level
     * (currentIndex, or 0 when absent), it collects items from the combinations that agree with
     * earlier choices. It then maps each distinct option group name to a group that takes the item
     * list at its position. Groups past the open level get an empty list.
     */
    @NotNull
    public static final List<OptionGroup> buildCombinationOptions(@NotNull CalreDexProductDetailResult product,
            @Nullable OptionSelection selection) {
        Intrinsics.checkNotNullParameter(product, "<this>");
        Collection<CalreDexProductDetailOptionResult> options = product.getOptions();
        // Options supply the group names and combinations supply the items, so both are needed; if
        // either is null or empty, the result is empty.
        if (options == null || options.isEmpty()) {
            return new ArrayList<>();
        }
        Collection<OptionCombinationResult> combinations = product.getOptionCombinations();
        if (combinations == null || combinations.isEmpty()) {
            return new ArrayList<>();
        }
        // Passed to the text and availability helpers. It is 0 when selection is not required.
        int singleCount = singleOptionCount(product);
        Integer currentIndex = selection != null ? selection.getCurrentIndex() : null;
        List<List<OptionItem>> itemsByLevel = new ArrayList<>();
        int lastLevel = currentIndex != null ? currentIndex : 0;
        for (int level = 0; level <= lastLevel; level++) {
            List<OptionCombinationResult> matching = product.getOptionCombinations();
            // Keep only the combinations that agree with the values already chosen on earlier levels.
            for (int depth = 0; depth <= level; depth++) {
                String selectedValue = selection != null ? OptionSelectionKt.getAt(selection, depth) : null;
                // Level 0 is never narrowed. Only depths below currentIndex with a non-empty
                // chosen value narrow the list. Example: with currentIndex 1 and "Red" chosen at
                // depth 0, level 0 lists every combination. Level 1 keeps only those whose depth-0
                // raw text is "Red", and depth 1 is skipped because 1 is not below 1.
                if (selectedValue != null && selectedValue.length() > 0 && level != 0
                        && depth < (currentIndex != null ? currentIndex : 0)) {
                    List<OptionCombinationResult> filtered = new ArrayList<>();
                    for (OptionCombinationResult combination : matching) {
                        if (Intrinsics.areEqual(ProductDetailTextKt.getRawText(combination, depth), selectedValue)) {
                            filtered.add(combination);
                        }
                    }
                    matching = filtered;
                }
            }
            List<OptionItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
            for (OptionCombinationResult combination : matching) {
                String name = ProductDetailTextKt.getRawText(combination, level);
                String text = ProductDetailTextKt.getDisplayText(combination, level, singleCount);
                boolean selected = Intrinsics.areEqual(ProductDetailTextKt.getRawText(combination, level),
                        OptionSelectionKt.getAt(selection, level));
                boolean soldOut = !ProductDetailTextKt.hasPointsForLast(combination, level, singleCount);
                boolean usable = ProductDetailTextKt.isFirstEnabled(combination, level);
                items.add(new OptionItem(name, text, selected, level, soldOut, Boolean.valueOf(usable)));
            }
            // Combinations whose raw text at this level is empty are dropped after mapping, so a
            // level may hold fewer items than there were matching combinations.
            List<OptionItem> namedItems = new ArrayList<>();
            for (OptionItem item : items) {
                if (item.getName().length() > 0) {
                    namedItems.add(item);
                }
            }
            itemsByLevel.add(CollectionsKt.toList(namedItems));
        }
        final class OptionGroupBuilder extends Lambda implements Function2 {
            @NotNull
            public final OptionGroup build(int index, @NotNull String optionName) {
                Intrinsics.checkNotNullParameter(optionName, "optionName");
                OptionSelection current = selection;
                String selectedValue = current != null ? OptionSelectionKt.getAt(current, index) : null;
                // getOrNull returns null for indexes past lastLevel. That null becomes an empty
                // list instead of raising IndexOutOfBoundsException.
                List<OptionItem> levelItems = CollectionsKt.getOrNull(itemsByLevel, index);
                List<OptionItem> groupItems = levelItems == null ? new ArrayList<>() : levelItems;
                boolean expanded = currentIndex != null && index == currentIndex.intValue();
                boolean enabled = OptionSelectionKt.isEnabled(selection, currentIndex, index);
                return new OptionGroup(optionName, selectedValue, groupItems, enabled, expanded, index, false, 64, null);
            }

            OptionGroupBuilder() {
                super(2);
            }

            @Override
            public Object invoke(Object index, Object optionName) {
                return build(((Number) index).intValue(), (String) optionName);
            }
        }
        // Null names become "" and empty names are filtered out. distinct keeps the first
        // occurrence, so the mapIndexed indexes follow first appearance. Example: Color, Color,
        // Size gives Color at 0 and Size at 1, and each index picks the matching entry of
        // itemsByLevel.
        return SequencesKt.toList(SequencesKt.mapIndexed(SequencesKt.distinct(SequencesKt.filter(
                SequencesKt.map(CollectionsKt.asSequence(product.getOptions()), ProductOptionsKt$OptionNameOrEmpty.INSTANCE),
                ProductOptionsKt$GroupNameNotEmpty.INSTANCE)), new OptionGroupBuilder()));
    }

    /**
     * If bit 1 of mask is set, selection is null; marker is not read.
     */
    public static List buildCombinationOptions$default(CalreDexProductDetailResult product,
            OptionSelection selection, int mask, Object marker) {
        return buildCombinationOptions(product, (mask & 1) != 0 ? null : selection);
    }

    /**
     * Only the first option's kind decides the branch. Through WhenMappings, SIMPLE (1) goes to
     * buildSimpleOptions and COMBINATION (2) goes to buildCombinationOptions. BRANCH, STANDARD,
     * CUSTOM and a null kind (-1) all give an empty list.
     */
    @NotNull
    public static final List<OptionGroup> buildOptions(@NotNull CalreDexProductDetailResult product,
            @Nullable OptionSelection selection) {
        Intrinsics.checkNotNullParameter(product, "<this>");
        Collection<CalreDexProductDetailOptionResult> options = product.getOptions();
        // This check must run before get(0), which needs at least one option.
        if (options == null || options.isEmpty()) {
            return new ArrayList<>();
        }
        OptionKind kind = product.getOptions().get(0).getOptionKind();
        int mapping;
        if (kind == null) {
            mapping = -1;
        } else {
            mapping = WhenMappings.$EnumSwitchMapping$0[kind.ordinal()];
        }
        return mapping != 1 ? mapping != 2 ? new ArrayList<>() : buildCombinationOptions(product, selection)
                : buildSimpleOptions(product, selection);
    }

    public static List buildOptions$default(CalreDexProductDetailResult product, OptionSelection selection,
            int mask, Object marker) {
        return buildOptions(product, (mask & 1) != 0 ? null : selection);
    }

    /**
     * The number of option levels: singleOptionCount under the name the option sheet's view model
     * and the cart request builders call; 0 without a detail.
     */
    public static final int countOptions(@Nullable CalreDexProductDetailResult product) {
        return product == null ? 0 : singleOptionCount(product);
    }

    /**
     * Counts the distinct non-null, non-empty option group names for SIMPLE and COMBINATION
     * products. The count is 0 for other kinds, with no options, when selectionRequired is false
     * or null, or when the first kind is null. Example: Color, Color, Size, null and "" give 2.
     */
    public static final int singleOptionCount(@NotNull CalreDexProductDetailResult product) {
        Intrinsics.checkNotNullParameter(product, "<this>");
        Collection<CalreDexProductDetailOptionResult> options = product.getOptions();
        int count = 0;
        if (options == null || options.isEmpty()) {
            return 0;
        }
        if (BooleanExtensionKt.isFalseOrNull(product.getSelectionRequired())) {
            return 0;
        }
        OptionKind kind = product.getOptions().get(0).getOptionKind();
        if (kind == null) {
            return 0;
        }
        switch (kind) {
            case SIMPLE:
            case COMBINATION:
                count = SequencesKt.count(SequencesKt.distinct(SequencesKt.filter(
                        SequencesKt.map(CollectionsKt.asSequence(product.getOptions()), ProductOptionsKt$OptionNameOrNull.INSTANCE),
                        ProductOptionsKt$NameNotNullOrEmpty.INSTANCE)));
                break;
            case BRANCH:
            case STANDARD:
            case CUSTOM:
                break;
            // A kind not listed above throws NoWhenBranchMatchedException instead of returning 0.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return count;
    }

    /**
     * Builds groups for SIMPLE products: one group per distinct non-empty option group name, in
     * first-seen order, each listing every option of that group. Unlike the combination builder,
     * every group gets its items whatever the open level is.
     */
    @NotNull
    public static final List<OptionGroup> buildSimpleOptions(@NotNull CalreDexProductDetailResult product,
            @Nullable OptionSelection selection) {
        Intrinsics.checkNotNullParameter(product, "<this>");
        if (product.getOptions() == null) {
            return new ArrayList<>();
        }
        Integer currentIndex = selection != null ? selection.getCurrentIndex() : null;
        List<String> groupNames = SequencesKt.toList(SequencesKt.distinct(SequencesKt.filter(
                SequencesKt.map(CollectionsKt.asSequence(product.getOptions()), ProductOptionsKt$OptionNameOrEmptyForSimple.INSTANCE),
                ProductOptionsKt$GroupNameNotEmptyForSimple.INSTANCE)));
        ArrayList<OptionGroup> groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupNames, 10));
        int index = 0;
        for (String groupName : groupNames) {
            // Kept as a final copy because the local classes below capture it, and Java only lets
            // them capture effectively final variables.
            final int groupIndex = index;
            final class InGroup extends Lambda<Boolean> implements Function1<CalreDexProductDetailOptionResult, Boolean> {
                @Override
                @NotNull
                public final Boolean invoke(@NotNull CalreDexProductDetailOptionResult it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return Intrinsics.areEqual(it.getOptionGroupName(), groupName);
                }

                InGroup() {
                    super(1);
                }
            }
            final class OptionToItem extends Lambda<OptionItem> implements Function1<CalreDexProductDetailOptionResult, OptionItem> {
                @Override
                @NotNull
                public final OptionItem invoke(@NotNull CalreDexProductDetailOptionResult optionResult) {
                    Intrinsics.checkNotNullParameter(optionResult, "optionResult");
                    String optionName = optionResult.getOptionName();
                    String name = optionName == null ? "" : optionName;
                    String text = optionResult.getOptionName();
                    // An option is selected when its name equals the value chosen for this group's
                    // position. A null name gives "" for name but leaves text null.
                    boolean selected = Intrinsics.areEqual(optionResult.getOptionName(),
                            OptionSelectionKt.getAt(selection, groupIndex));
                    Boolean usable = optionResult.getUsable();
                    return new OptionItem(name, text, selected, groupIndex, false, usable, 16, null);
                }

                OptionToItem() {
                    super(1);
                }
            }
            List<OptionItem> items = SequencesKt.toList(SequencesKt.map(
                    SequencesKt.filter(CollectionsKt.asSequence(product.getOptions()), new InGroup()), new OptionToItem()));
            String selectedValue = selection != null ? OptionSelectionKt.getAt(selection, index) : null;
            boolean expanded = currentIndex != null && index == currentIndex.intValue();
            boolean enabled = OptionSelectionKt.isEnabled(selection, currentIndex, index);
            groups.add(new OptionGroup(groupName, selectedValue, items, enabled, expanded, index, false, 64, null));
            index++;
        }
        return groups;
    }

    public static List buildSimpleOptions$default(CalreDexProductDetailResult product, OptionSelection selection,
            int mask, Object marker) {
        return buildSimpleOptions(product, (mask & 1) != 0 ? null : selection);
    }

    /**
     * Builds groups for supplements, one per distinct non-blank group name in first-seen order,
     * each holding the supplements of that group. Every group is enabled, has no selected value,
     * and is expanded only at selectedIndex. Example: Sauce, Sauce, " " and Drink give Sauce at 0
     * and Drink at 1.
     */
    @NotNull
    public static final List<OptionGroup> buildOptionGroups(@Nullable CalreDexProductDetailResult product,
            @Nullable Integer selectedIndex) {
        if (product == null) {
            return new ArrayList<>();
        }
        if (product.getSupplements() == null) {
            return new ArrayList<>();
        }
        final class OptionGroupMapper extends Lambda implements Function2 {
            @NotNull
            public final OptionGroup map(int index, @NotNull String optionGroupName) {
                Intrinsics.checkNotNullParameter(optionGroupName, "optionGroupName");
                List<OptionItem> items = SequencesKt.toList(SequencesKt.map(SequencesKt.filter(
                        CollectionsKt.asSequence(product.getSupplements()), new ProductOptionsKt$SupplementInGroup(optionGroupName)),
                        ProductOptionsKt$SupplementToOptionItem.INSTANCE));
                return new OptionGroup(optionGroupName, null, items, true,
                        selectedIndex != null && index == selectedIndex.intValue(), index, false, 2, null);
            }

            OptionGroupMapper() {
                super(2);
            }

            @Override
            public Object invoke(Object index, Object optionGroupName) {
                return map(((Number) index).intValue(), (String) optionGroupName);
            }
        }
        return SequencesKt.toList(SequencesKt.mapIndexed(SequencesKt.distinct(SequencesKt.filter(
                SequencesKt.map(CollectionsKt.asSequence(product.getSupplements()), ProductOptionsKt$SupplementNameOrEmpty.INSTANCE),
                ProductOptionsKt$SupplementGroupNotBlank.INSTANCE)), new OptionGroupMapper()));
    }

    public static List buildOptionGroups$default(CalreDexProductDetailResult product, Integer selectedIndex,
            int mask, Object marker) {
        return buildOptionGroups(product, (mask & 1) != 0 ? null : selectedIndex);
    }

    /**
     * A null product returns false before alwaysSelected TRUE is checked. With selectionRequired
     * TRUE, the check needs a non-empty selectedOptions and a null current index, plus a null
     * supplementIndex unless supplementUsable passes isFalseOrNull. With FALSE, it needs a null
     * supplementIndex only when supplementUsable fails isFalseOrNull. A null selectionRequired
     * gives false.
     */
    public static final boolean isOptionSelected(@Nullable CalreDexProductDetailResult product,
            @Nullable OptionSelection selection, @Nullable Integer supplementIndex,
            @Nullable List<CompleteOptionInfo> selectedOptions, @Nullable Boolean alwaysSelected) {
        if (product == null) {
            return false;
        }
        if (Intrinsics.areEqual(alwaysSelected, Boolean.TRUE)) {
            return true;
        }
        if (Intrinsics.areEqual(product.getSelectionRequired(), Boolean.TRUE)) {
            if (selectedOptions == null || selectedOptions.isEmpty()) {
                return false;
            }
            boolean noSupplements = BooleanExtensionKt.isFalseOrNull(product.getSupplementUsable());
            Integer currentIndex = selection != null ? selection.getCurrentIndex() : null;
            if (noSupplements) {
                return currentIndex == null;
            }
            return currentIndex == null && supplementIndex == null;
        }
        return Intrinsics.areEqual(product.getSelectionRequired(), Boolean.FALSE)
                && (BooleanExtensionKt.isFalseOrNull(product.getSupplementUsable()) || supplementIndex == null);
    }

    // Maps option kinds to the branches used by buildOptions.
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // The array is sized to every OptionKind constant, so any constant not assigned below
            // keeps 0. buildOptions returns an empty list for it, because only 1 and 2 are handled
            // there.
            int[] mapping = new int[OptionKind.values().length];
            mapping[OptionKind.SIMPLE.ordinal()] = 1;
            mapping[OptionKind.COMBINATION.ordinal()] = 2;
            mapping[OptionKind.BRANCH.ordinal()] = 3;
            mapping[OptionKind.STANDARD.ordinal()] = 4;
            mapping[OptionKind.CUSTOM.ordinal()] = 5;
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
