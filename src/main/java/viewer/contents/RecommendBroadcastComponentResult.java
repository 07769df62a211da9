/*
 * Models a recommended live broadcast section: header tags and a subtitle, a list of LiveBroadcast
 * entries and a tr string, exposed to the list builder through ViewerComponent. createComponents
 * holds the only logic. Depending on showLabel, it returns either a single RecommendLiveLabelItem
 * or one CalreDexViewerRecommendLiveItem per broadcast, and it always returns a newly built list.
 * Everything else is accessors, with a second set returning the same fields, plus copy, equality,
 * hashing and text form.
 */
package viewer.contents;

import app.calredex.recommend.CalreDexViewerRecommendLiveItem;
import app.calredex.recommend.RecommendLiveLabelItem;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import adapter.BaseItem;

public final /* data */ class RecommendBroadcastComponentResult implements ViewerComponent {
    /**
     * Header tags; replaced by an empty list when the label item is built from a null value.
     */
    @Nullable
    private final List<LiveTag> label;
    /**
     * Header subtitle; replaced by the empty string when the label item is built from a null
     * value.
     */
    @Nullable
    private final String subLabel;
    /**
     * Source of the per-broadcast rows; a null list produces no rows.
     */
    @Nullable
    private final List<LiveBroadcast> recommendBroadcasts;
    @Nullable
    private final String tr;

    public RecommendBroadcastComponentResult(@Nullable List<LiveTag> label, @Nullable String subLabel, @Nullable List<LiveBroadcast> recommendBroadcasts, @Nullable String tr) {
        
        this.label = label;
        this.subLabel = subLabel;
        this.recommendBroadcasts = recommendBroadcasts;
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
    public final List<LiveBroadcast> getRecommendBroadcasts() {
        return this.recommendBroadcasts;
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
            items.add(new RecommendLiveLabelItem(label != null ? label : CollectionsKt.emptyList(), subLabel != null ? subLabel : ""));
        } else {
            List<LiveBroadcast> broadcastList = this.recommendBroadcasts;
            if (broadcastList != null) {
                for (LiveBroadcast broadcast : broadcastList) {
                    items.add(new CalreDexViewerRecommendLiveItem(broadcast, onItemClick));
                }
            }
        }
        return items;
    }
    
    /**
     * These accessors alias getLabel, getRecommendBroadcasts, getSubLabel and getTr; each returns
     * the field itself.
     */
    @Nullable public final List<LiveTag> getLabelItems() {
        return this.label;
    }
    
    @Nullable public final List<LiveBroadcast> getRecommendBroadcastItems() {
        return this.recommendBroadcasts;
    }
    
    @Nullable public final String getSubLabelText() {
        return this.subLabel;
    }
    
    @Nullable public final String getTrText() {
        return this.tr;
    }

    /**
     * The mask bits choose which fields come from this instance: 1 for label, 2 for subLabel, 4
     * for recommendBroadcasts and 8 for tr. With mask 15 every argument is ignored and the copy
     * equals this instance; with mask 0 only the arguments are used.
     */
    public static RecommendBroadcastComponentResult copyDefaults(RecommendBroadcastComponentResult recommendBroadcastComponentResult, List label, String subLabel, List recommendBroadcasts, String tr, int i, Object obj) {
        if ((i & 1) != 0) {
            label = recommendBroadcastComponentResult.label;
        }
        if ((i & 2) != 0) {
            subLabel = recommendBroadcastComponentResult.subLabel;
        }
        if ((i & 4) != 0) {
            recommendBroadcasts = recommendBroadcastComponentResult.recommendBroadcasts;
        }
        if ((i & 8) != 0) {
            tr = recommendBroadcastComponentResult.tr;
        }
        return recommendBroadcastComponentResult.copy(label, subLabel, recommendBroadcasts, tr);
    }

    @NotNull
    public final RecommendBroadcastComponentResult copy(@Nullable List<LiveTag> label, @Nullable String subLabel, @Nullable List<LiveBroadcast> recommendBroadcasts, @Nullable String tr) {
        return new RecommendBroadcastComponentResult(label, subLabel, recommendBroadcasts, tr);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (!(obj instanceof RecommendBroadcastComponentResult)) {
                return false;
            }
            RecommendBroadcastComponentResult recommendBroadcastComponentResult = (RecommendBroadcastComponentResult) obj;
            // Two instances are equal only when the other object is of this final class and every
            // field matches under null-safe equals.
            if (!Intrinsics.areEqual(this.label, recommendBroadcastComponentResult.label) || !Intrinsics.areEqual(this.subLabel, recommendBroadcastComponentResult.subLabel) || !Intrinsics.areEqual(this.recommendBroadcasts, recommendBroadcastComponentResult.recommendBroadcasts) || !Intrinsics.areEqual(this.tr, recommendBroadcastComponentResult.tr)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<LiveTag> list = this.label;
        // Uses the same 31-based fold as the other section results, ((h(label)*31 +
        // h(subLabel))*31 + h(recommendBroadcasts))*31 + h(tr), where a null field counts as 0.
        int hashCode = (((list == null ? 0 : list.hashCode()) * 31) + (this.subLabel == null ? 0 : this.subLabel.hashCode())) * 31;
        List<LiveBroadcast> broadcastList = this.recommendBroadcasts;
        hashCode = (hashCode + (broadcastList == null ? 0 : broadcastList.hashCode())) * 31;
        String str = this.tr;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexViewerComponentLiveResult(label=" + this.label + ", subLabel=" + this.subLabel + ", recommendBroadcasts=" + this.recommendBroadcasts + ", tr=" + this.tr + ")";
    }
}
