/*
 * Describes a section of recommended JalvoVan entries: header tags, a subtitle, the entry list
 * held in recommendShortclips and a tr string. Because it implements ViewerComponent,
 * ComponentListResult can ask it for adapter items through the interface alone. createComponents,
 * at the end of the class, returns either one CalreDexViewerRecommendJalvoVanLabelItem or one
 * CalreDexViewerRecommendJalvoVanItem per entry. The remaining members are accessors, two per
 * field, plus value-style copy, equality, hashing and text form.
 */
package viewer.contents;

import app.calredex.recommend.CalreDexViewerRecommendJalvoVanItem;
import app.calredex.recommend.CalreDexViewerRecommendJalvoVanLabelItem;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import adapter.BaseItem;

public final /* data */ class RecommendJalvoVanComponentResult implements ViewerComponent {
    @Nullable
    private final List<LiveTag> label;
    /**
     * Header subtitle; the label item receives the empty string in its place when this is null.
     */
    @Nullable
    private final String subLabel;
    /**
     * Entry list read by getRecommendShortClips, getRecommendJalvoVanItems and createComponents; a
     * null list yields no rows.
     */
    @Nullable
    private final List<JalvoVan> recommendShortclips;
    @Nullable
    private final String tr;

    public RecommendJalvoVanComponentResult(@Nullable List<LiveTag> label, @Nullable String subLabel, @Nullable List<JalvoVan> recommendShortclips, @Nullable String tr) {
        
        this.label = label;
        this.subLabel = subLabel;
        this.recommendShortclips = recommendShortclips;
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
    public final List<JalvoVan> getRecommendShortClips() {
        return this.recommendShortclips;
    }

    @Nullable
    public final String getTr() {
        return this.tr;
    }
    
    /**
     * This second set of accessors returns the same field references as the matching getters
     * above.
     */
    @Nullable public final List<LiveTag> getLabelItems() {
        return this.label;
    }
    
    @Nullable public final List<JalvoVan> getRecommendJalvoVanItems() {
        return this.recommendShortclips;
    }
    
    @Nullable public final String getSubLabelText() {
        return this.subLabel;
    }
    
    @Nullable public final String getTrText() {
        return this.tr;
    }

    /**
     * Bits 1, 2, 4 and 8 keep label, subLabel, recommendShortclips and tr from this instance. For
     * example, mask 4 builds a copy with new header values and a new tr but reuses the current
     * entry list reference.
     */
    public static RecommendJalvoVanComponentResult copyDefaults(RecommendJalvoVanComponentResult recommendJalvoVanComponentResult, List label, String subLabel, List recommendShortclips, String tr, int i, Object obj) {
        if ((i & 1) != 0) {
            label = recommendJalvoVanComponentResult.label;
        }
        if ((i & 2) != 0) {
            subLabel = recommendJalvoVanComponentResult.subLabel;
        }
        if ((i & 4) != 0) {
            recommendShortclips = recommendJalvoVanComponentResult.recommendShortclips;
        }
        if ((i & 8) != 0) {
            tr = recommendJalvoVanComponentResult.tr;
        }
        return recommendJalvoVanComponentResult.copy(label, subLabel, recommendShortclips, tr);
    }

    @NotNull
    public final RecommendJalvoVanComponentResult copy(@Nullable List<LiveTag> label, @Nullable String subLabel, @Nullable List<JalvoVan> recommendShortclips, @Nullable String tr) {
        return new RecommendJalvoVanComponentResult(label, subLabel, recommendShortclips, tr);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (!(obj instanceof RecommendJalvoVanComponentResult)) {
                return false;
            }
            RecommendJalvoVanComponentResult recommendJalvoVanComponentResult = (RecommendJalvoVanComponentResult) obj;
            // Compares all four fields with null-safe equals, so two instances whose fields are
            // all null are equal.
            if (!Intrinsics.areEqual(this.label, recommendJalvoVanComponentResult.label) || !Intrinsics.areEqual(this.subLabel, recommendJalvoVanComponentResult.subLabel) || !Intrinsics.areEqual(this.recommendShortclips, recommendJalvoVanComponentResult.recommendShortclips) || !Intrinsics.areEqual(this.tr, recommendJalvoVanComponentResult.tr)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<LiveTag> list = this.label;
        // Null fields add 0; for example, with only tr set to a string whose hash is t, the result
        // is ((0*31+0)*31+0)*31 + t = t.
        int hashCode = (((list == null ? 0 : list.hashCode()) * 31) + (this.subLabel == null ? 0 : this.subLabel.hashCode())) * 31;
        List<JalvoVan> jalvoVanList = this.recommendShortclips;
        hashCode = (hashCode + (jalvoVanList == null ? 0 : jalvoVanList.hashCode())) * 31;
        String str = this.tr;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexViewerComponentJalvoVanResult(label=" + this.label + ", subLabel=" + this.subLabel + ", recommendShortclips=" + this.recommendShortclips + ", tr=" + this.tr + ")";
    }

    @Override
    @NotNull
    public List<BaseItem<?>> createComponents(boolean showLabel, @Nullable Function1<? super BaseItem<?>, Unit> onItemClick) {
        final List<BaseItem<?>> items = new ArrayList<>();
        if (showLabel) {
            items.add(new CalreDexViewerRecommendJalvoVanLabelItem(label != null ? label : CollectionsKt.emptyList(), subLabel != null ? subLabel : ""));
        } else {
            List<JalvoVan> recommendShortClips = this.recommendShortclips;
            if (recommendShortClips != null) {
                for (JalvoVan jalvoVan : recommendShortClips) {
                    items.add(new CalreDexViewerRecommendJalvoVanItem(jalvoVan, onItemClick));
                }
            }
        }
        return items;
    }
}
