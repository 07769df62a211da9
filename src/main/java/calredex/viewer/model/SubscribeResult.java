package calredex.viewer.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 구독 정보
 *
 * @property subscribe 구독 여부
 */
public final class SubscribeResult {
    @SerializedName("value")
    @Nullable
    private final Boolean subscribe;

    /**
     * 구독 정보 생성
     *
     * @param subscribe 구독 여부
     */
    public SubscribeResult(@Nullable Boolean subscribe) {
        this.subscribe = subscribe;
    }

    public static SubscribeResult copy$default(SubscribeResult subscribeResult, Boolean subscribe, int i, Object obj) {
        if ((i & 1) != 0) {
            subscribe = subscribeResult.subscribe;
        }
        return subscribeResult.copy(subscribe);
    }

    /**
     * 구독 여부
     */
    @Nullable
    public final Boolean isSubscribe() {
        return subscribe;
    }

    /** The same flag as {@link #isSubscribe()}, under the name the alarm helper reads. */
    @Nullable
    public final Boolean getSubscribed() {
        return subscribe;
    }

    /**
     * Returns a *copy* of this [SubscribeResult] instance.
     *
     * @param subscribe 구독 여부
     */
    @NotNull
    public final SubscribeResult copy(@Nullable Boolean subscribe) {
        return new SubscribeResult(subscribe);
    }

    /**
     * 구독 여부
     */
    @Nullable
    public final Boolean getSubscribeValue() {
        return subscribe;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof SubscribeResult)) return false;

        SubscribeResult rhs = (SubscribeResult) other;
        if (!Intrinsics.areEqual(subscribe, rhs.subscribe))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return (subscribe == null) ? 0 : subscribe.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "CalreDexViewerSubscribeResult(isSubscribe=" + subscribe + ')';
    }
}
