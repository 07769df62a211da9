/*
 * Turns a collection of DownloadRequirement values into an ExoPlayer Requirements object by OR-ing
 * their bits, which are passed on unchanged, so each enum bit must match the bit Requirements
 * expects.
 */
package app.download;

import com.google.android.exoplayer2.scheduler.Requirements;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class DownloadRequirementsKt {
    /**
     * 이 [DownloadRequirement]들의 모음을 [Requirements] 객체로 변환한다.
     */
    @NotNull
    public static final Requirements toRequirements(@NotNull Iterable<? extends DownloadRequirement> requirements) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requirements, "$this$toRequirements");
        return new Requirements(toRequirementFlags(requirements));
    }

    /**
     * 이 [DownloadRequirement]들의 모음을 [Requirements]의 플래그 값으로 변환한다.
     */
    public static final int toRequirementFlags(@NotNull Iterable<? extends DownloadRequirement> iterable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable, "$this$toRequirementFlags");
        Iterator<? extends DownloadRequirement> it = iterable.iterator();
        int flags = 0;
        while (it.hasNext()) {
            DownloadRequirement downloadRequirement = it.next();
            flags |= downloadRequirement.getFlag();
            // Wi-Fi also sets the general network bit, so {NETWORK_WIFI, DEVICE_CHARGING} gives
            // 2|1|8 = 11. Duplicates change nothing, and an empty collection yields 0.
            if (downloadRequirement == DownloadRequirement.NETWORK_WIFI) {
                flags |= DownloadRequirement.NETWORK.getFlag();
            }

        }
        return flags;
    }
}
