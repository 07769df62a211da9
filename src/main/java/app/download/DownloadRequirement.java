/*
 * Lists the conditions a download may wait for, each holding one distinct bit, and converts a
 * combined bit mask back into a set. fromFlags checks every constant against the mask in
 * declaration order, while toRequirementFlags in DownloadRequirementsKt converts in the other
 * direction.
 */
package app.download;

import java.util.ArrayList;
import java.util.EnumSet;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * 다운로드를 위한 요구조건
 */
public enum DownloadRequirement {
    /**
     * 어떠한 네트워크든 무관한 경우 (wifi 이외에도 cellular 네트워크 허용)
     */
    NETWORK(1 << 0),
    /**
     * wifi 네트워크인 경우
     */
    NETWORK_WIFI(1 << 1),
    /**
     * 모바일 장치가 idle 상태인 경우
     */
    DEVICE_IDLE(1 << 2),
    /**
     * 장치가 충전중인 경우
     */
    DEVICE_CHARGING(1 << 3),
    /**
     * 장치 내부의 저장소에 충분한 여유 공간이 남은경우
     */
    DEVICE_INTERNAL_STORAGE_NOT_LOW(1 << 4);

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * One bit per constant, from 1 for NETWORK up to 16 for DEVICE_INTERNAL_STORAGE_NOT_LOW.
     */
    private final int flag;

    DownloadRequirement(int flag) {
        this.flag = flag;
    }

    public final int getFlag() {
        return this.flag;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final EnumSet<DownloadRequirement> fromFlags(int flags) {
            // Bits outside 1 to 16 are ignored. For example, flags 11 (1+2+8) gives NETWORK,
            // NETWORK_WIFI and DEVICE_CHARGING.
            DownloadRequirement[] values = DownloadRequirement.values();
            ArrayList arrayList = new ArrayList();
            for (DownloadRequirement downloadRequirement : values) {
                boolean matches = true;
                if ((downloadRequirement.getFlag() & flags) == 0) {
                    matches = false;
                }
                if (matches) {
                    arrayList.add(downloadRequirement);
                }
            }

            // EnumSet.copyOf throws on an empty collection that is not an EnumSet. Flags with no
            // known bit, such as 0 or 32, therefore take this branch and return an empty set.
            if (arrayList.isEmpty()) {
                EnumSet<DownloadRequirement> noneOf = EnumSet.noneOf(DownloadRequirement.class);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(noneOf, "EnumSet.noneOf(DownloadRequirement::class.java)");
                return noneOf;
            }
            EnumSet<DownloadRequirement> copyOf = EnumSet.copyOf(arrayList);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(copyOf, "EnumSet.copyOf(requirements)");
            return copyOf;
        }
    }
}
