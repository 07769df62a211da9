/*
 * Modal view sizes, each with a weight; every size except FixedHalfViewType reports itself as
 * expandable.
 */
package app.braderia;

public enum ViewType {
    WrapContentViewType(4),
    HalfViewType(4),
    FixedHalfViewType(4),
    ExpandedViewType(6),
    FullViewType(3);

    ViewType(int value) {
        this.weight = value;
    }

    private final int weight;

    public final int getWeight() {
        return weight;
    }

    public final boolean isExpandable() {
        return this != FixedHalfViewType;
    }
}
