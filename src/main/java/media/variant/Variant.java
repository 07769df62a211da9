/*
 * Immutable value holder for a media variant's audio and text renditions: codec sets, group ids
 * and two audio bitrates. Instances come from the six-argument constructor, called directly,
 * through the no-argument constructor, or through the masked constructor that nulls or zeroes
 * selected fields. copy and copyDefault derive new instances from existing ones. equals, hashCode
 * and toString all use the same six fields, so instances with equal field values behave alike as
 * map keys.
 */
package media.variant;

import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Variant {
    @Nullable
    private final Set<String> audioCodecs;
    private final long avgAudioBitrate;
    @Nullable
    private final String audioGroupId;
    private final long maxAudioBitrate;
    @Nullable
    private final String textGroupId;
    @Nullable
    private final Set<String> textCodecs;

    /**
     * Passes mask 63, which sets bits 1 through 32. The masked constructor therefore ignores every
     * argument, giving null codec sets and group ids and zero bitrates.
     */
    public Variant() {
        this(null, null, null, null, 0L, 0L, 63, null);
    }

    public Variant(@Nullable Set<String> audioCodecs, @Nullable Set<String> textCodecs, @Nullable String audioGroupId, @Nullable String textGroupId, long maxAudioBitrate, long avgAudioBitrate) {
        this.audioCodecs = audioCodecs;
        this.textCodecs = textCodecs;
        this.audioGroupId = audioGroupId;
        this.textGroupId = textGroupId;
        this.maxAudioBitrate = maxAudioBitrate;
        this.avgAudioBitrate = avgAudioBitrate;
    }

    /**
     * Each mask bit selects a field to default instead of taking its argument: 1 audioCodecs, 2
     * textCodecs, 4 audioGroupId and 8 textGroupId (to null), 16 maxAudioBitrate and 32
     * avgAudioBitrate (to 0). For example, mask 20 (4 + 16) nulls audioGroupId and zeroes
     * maxAudioBitrate and keeps the rest. marker is never read.
     */
    public Variant(Set audioCodecs, Set textCodecs, String audioGroupId, String textGroupId, long maxAudioBitrate, long avgAudioBitrate, int mask, DefaultConstructorMarker marker) {
        // The avgAudioBitrate test is written as == 0 with its branches swapped, which gives bit
        // 32 the same meaning as the other bits.
        this((mask & 1) != 0 ? null : audioCodecs, (mask & 2) != 0 ? null : textCodecs, (mask & 4) != 0 ? null : audioGroupId, (mask & 8) != 0 ? null : textGroupId, (mask & 16) != 0 ? 0L : maxAudioBitrate, (mask & 32) == 0 ? avgAudioBitrate : 0L);
    }

    /**
     * Uses the same bit layout as the masked constructor, but a set bit keeps the given variant's
     * own field instead of defaulting it, and a clear bit takes the argument. For example, mask 62
     * copies everything except audioCodecs, which comes from the argument. marker is never read.
     */
    public static Variant copyDefault(Variant variant, Set audioCodecs, Set textCodecs, String audioGroupId, String textGroupId, long maxAudioBitrate, long avgAudioBitrate, int mask, Object marker) {
        return variant.copy((mask & 1) != 0 ? variant.audioCodecs : audioCodecs, (mask & 2) != 0 ? variant.textCodecs : textCodecs, (mask & 4) != 0 ? variant.audioGroupId : audioGroupId, (mask & 8) != 0 ? variant.textGroupId : textGroupId, (mask & 16) != 0 ? variant.maxAudioBitrate : maxAudioBitrate, (mask & 32) != 0 ? variant.avgAudioBitrate : avgAudioBitrate);
    }

    @Nullable
    public final Set<String> getAudioCodecs() {
        return this.audioCodecs;
    }

    @Nullable
    public final Set<String> getTextCodecs() {
        return this.textCodecs;
    }

    @Nullable
    public final String getAudioGroupId() {
        return this.audioGroupId;
    }

    @Nullable
    public final String getTextGroupId() {
        return this.textGroupId;
    }

    public final long getMaxAudioBitrate() {
        return this.maxAudioBitrate;
    }

    public final long getAvgAudioBitrate() {
        return this.avgAudioBitrate;
    }

    /**
     * Always allocates a new instance from the arguments alone and never reads the receiver's
     * fields. copyDefault is the path that fills unspecified fields from the receiver.
     */
    @NotNull
    public final Variant copy(@Nullable Set<String> audioCodecs, @Nullable Set<String> textCodecs, @Nullable String audioGroupId, @Nullable String textGroupId, long maxAudioBitrate, long avgAudioBitrate) {
        return new Variant(audioCodecs, textCodecs, audioGroupId, textGroupId, maxAudioBitrate, avgAudioBitrate);
    }

    @Override
    public int hashCode() {
        Set<String> audioCodecs = this.audioCodecs;
        // Fields are folded in constructor-argument order with multiplier 31, and a null field
        // contributes 0. For example, if only textCodecs is non-null (hash h) and both bitrates
        // are 0, the result is h * 31^4 with int overflow. The field list must stay in step with
        // equals.
        int audioCodecsHash = (audioCodecs != null ? audioCodecs.hashCode() : 0) * 31;
        Set<String> textCodecs = this.textCodecs;
        int textCodecsHash = (audioCodecsHash + (textCodecs != null ? textCodecs.hashCode() : 0)) * 31;
        String audioGroupId = this.audioGroupId;
        int audioGroupIdHash = (textCodecsHash + (audioGroupId != null ? audioGroupId.hashCode() : 0)) * 31;
        String textGroupId = this.textGroupId;
        return ((((audioGroupIdHash + (textGroupId != null ? textGroupId.hashCode() : 0)) * 31) + Long.hashCode(this.maxAudioBitrate)) * 31) + Long.hashCode(this.avgAudioBitrate);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Variant)) {
            return false;
        }
        Variant variant = (Variant) other;
        // areEqual treats two nulls as equal and otherwise calls equals. Sets are therefore
        // compared by contents, and a null set differs from an empty one.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.audioCodecs, variant.audioCodecs) && kotlin.jvm.internal.Intrinsics.areEqual(this.textCodecs, variant.textCodecs) && kotlin.jvm.internal.Intrinsics.areEqual(this.audioGroupId, variant.audioGroupId) && kotlin.jvm.internal.Intrinsics.areEqual(this.textGroupId, variant.textGroupId) && this.maxAudioBitrate == variant.maxAudioBitrate && this.avgAudioBitrate == variant.avgAudioBitrate;
    }

    /**
     * Returns the same field as getAudioCodecs. Each *Value getter below mirrors one of the plain
     * getters.
     */
    @Nullable
    public final Set<String> getAudioCodecsValue() {
        return this.audioCodecs;
    }

    @Nullable
    public final String getAudioGroupIdValue() {
        return this.audioGroupId;
    }

    public final long getAvgAudioBitrateValue() {
        return this.avgAudioBitrate;
    }

    public final long getMaxAudioBitrateValue() {
        return this.maxAudioBitrate;
    }

    @Nullable
    public final Set<String> getTextCodecsValue() {
        return this.textCodecs;
    }

    @Nullable
    public final String getTextGroupIdValue() {
        return this.textGroupId;
    }

    @Override
    @NotNull
    public String toString() {
        // Lists the fields in constructor order and prints the sets through their own toString.
        return "Variant(audioCodecs=" + this.audioCodecs + ", textCodecs=" + this.textCodecs + ", audioGroupId=" + this.audioGroupId + ", textGroupId=" + this.textGroupId + ", maxAudioBitrate=" + this.maxAudioBitrate + ", avgAudioBitrate=" + this.avgAudioBitrate + ')';
    }
}
