/*
 * Holds an exhibition section as parsed data: header tags, a subtitle, a list of exhibition
 * entries and a tr string. It implements ViewerComponent so the section can become adapter items.
 * createComponents produces either the single header item or one item per exhibition, never both,
 * so a caller that wants a header above the rows must call it once with each flag value. The other
 * members are accessors, two per field, plus copy, equality, hashing and text form over all four
 * fields.
 */
package viewer.contents;

import app.calredex.recommend.CalreDexViewerExhibitionItem;
import app.calredex.recommend.ExhibitionLabelItem;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import adapter.BaseItem;

public final /* data */ class ExhibitionComponentResult implements ViewerComponent {
    /**
     * Header tags; when this is null, the label item receives an empty list instead.
     */
    @Nullable
    private final List<LiveTag> label;
    /**
     * Header subtitle; when this is null, the label item receives the empty string instead.
     */
    @Nullable
    private final String subLabel;
    /**
     * Provides one adapter row per element when labels are off; a null list means no rows.
     */
    @Nullable
    private final List<CalreDexResult> exhibitions;
    @Nullable
    private final String tr;

    public ExhibitionComponentResult(@Nullable List<LiveTag> label, @Nullable String subLabel, @Nullable List<CalreDexResult> exhibitions, @Nullable String tr) {
        
        this.label = label;
        this.subLabel = subLabel;
        this.exhibitions = exhibitions;
        this.tr = tr;
    }

    @Nullable
    public final List<LiveTag> getLabel() {
        return this.label;
    }

    @Nullable
    public final String getSubLabel() {
        return this.subLabel;
    }

    @Nullable
    public final List<CalreDexResult> getExhibitions() {
        return this.exhibitions;
    }

    @Nullable
    public final String getTr() {
        return this.tr;
    }

    @Override
    @NotNull
    public List<BaseItem<?>> createComponents(boolean showLabel, @Nullable Function1<? super BaseItem<?>, Unit> onItemClick) {
        List<BaseItem<?>> items = new ArrayList<>();
        if (showLabel) {
            items.add(new ExhibitionLabelItem(label != null ? label : CollectionsKt.emptyList(), subLabel != null ? subLabel : ""));
        } else {
            List<CalreDexResult> exhibitionList = this.exhibitions;
            if (exhibitionList != null) {
                for (CalreDexResult exhibition : exhibitionList) {
                    items.add(new CalreDexViewerExhibitionItem(exhibition, onItemClick));
                }
            }
        }
        return items;
    }
    
    /**
     * Alias of getExhibitions that returns the same list reference; the three accessors below
     * likewise alias getLabel, getSubLabel and getTr without copying.
     */
    @Nullable public final List<CalreDexResult> getExhibitionItems() {
        return this.exhibitions;
    }
    
    @Nullable public final List<LiveTag> getLabelItems() {
        return this.label;
    }
    
    @Nullable public final String getSubLabelText() {
        return this.subLabel;
    }
    
    @Nullable public final String getTrText() {
        return this.tr;
    }
    
    /**
     * Each mask bit keeps one current field: 1 for label, 2 for subLabel, 4 for exhibitions and 8
     * for tr. For example, mask 6 keeps subLabel and exhibitions and takes label and tr from the
     * arguments.
     */
    public static ExhibitionComponentResult copyDefaults(ExhibitionComponentResult exhibitionComponentResult, List label, String subLabel, List exhibitions, String tr, int i, Object obj) {
        if ((i & 1) != 0) {
            label = exhibitionComponentResult.label;
        }
        if ((i & 2) != 0) {
            subLabel = exhibitionComponentResult.subLabel;
        }
        if ((i & 4) != 0) {
            exhibitions = exhibitionComponentResult.exhibitions;
        }
        if ((i & 8) != 0) {
            tr = exhibitionComponentResult.tr;
        }
        return exhibitionComponentResult.copy(label, subLabel, exhibitions, tr);
    }

    @NotNull
    public final ExhibitionComponentResult copy(@Nullable List<LiveTag> label, @Nullable String subLabel, @Nullable List<CalreDexResult> exhibitions, @Nullable String tr) {
        return new ExhibitionComponentResult(label, subLabel, exhibitions, tr);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (!(obj instanceof ExhibitionComponentResult)) {
                return false;
            }
            ExhibitionComponentResult exhibitionComponentResult = (ExhibitionComponentResult) obj;
            // All four fields are compared null-safely, and the lists compare element by element
            // through their own equals.
            if (!Intrinsics.areEqual(this.label, exhibitionComponentResult.label) || !Intrinsics.areEqual(this.subLabel, exhibitionComponentResult.subLabel) || !Intrinsics.areEqual(this.exhibitions, exhibitionComponentResult.exhibitions) || !Intrinsics.areEqual(this.tr, exhibitionComponentResult.tr)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<LiveTag> list = this.label;
        // The fields fold in the order label, subLabel, exhibitions, tr, multiplying by 31 between
        // each step. With every field null the result is 0; with only label set to a list whose
        // hash is h, the result is h*31*31*31.
        int hashCode = (((list != null ? list.hashCode() : 0) * 31) + (this.subLabel != null ? this.subLabel.hashCode() : 0)) * 31;
        List<CalreDexResult> exhibitionList = this.exhibitions;
        hashCode = (hashCode + (exhibitionList != null ? exhibitionList.hashCode() : 0)) * 31;
        String str = this.tr;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexViewerComponentExhibitionResult(label=" + this.label + ", subLabel=" + this.subLabel + ", exhibitions=" + this.exhibitions + ", tr=" + this.tr + ")";
    }
}
