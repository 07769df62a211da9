/*
 * Immutable description of an alarm-related alert: its AlarmType, the broadcaster's nickname,
 * profile image and end URL, a store flag and an optional snack bar. Three convenience
 * constructors build it from a LiveInfo, a CouponConfig or a JalvoVanInfo. Each one resizes the
 * profile URL to ImageSizeType.LARGE_SQUARE through StringExtensionKt.getResizedUrl and goes
 * through the mask constructor with the snack bar left null. copy, equals and hashCode cover all
 * six fields.
 */
package calredex.viewer.model;

import app.extensions.StringExtensionKt;
import image.loader.ImageSizeType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import live.state.LiveInfo;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import calredex.coupon.CouponConfig;
import jalvovan.JalvoVanInfo;

public final class AlarmAlertInfo {
    /**
     * The only reference field that must not be null; both the main constructor and copy check it.
     */
    @NotNull
    private final AlarmType alarmType;
    @Nullable
    private final String nickname;
    @Nullable
    private final String profileUrl;
    @Nullable
    private final String broadcasterEndUrl;
    /**
     * A primitive, so unlike the other fields it can't be null; sources that give a nullable flag
     * are turned into false before they reach it.
     */
    private final boolean isSmartStore;
    @Nullable
    private final CalreDexSnackBarInfo snackBarInfo;

    /**
     * A null alarmType makes the Intrinsics check throw at once. The other values are stored
     * exactly as given, nulls included.
     */
    public AlarmAlertInfo(@NotNull AlarmType alarmType, @Nullable String nickname, @Nullable String profileUrl, @Nullable String broadcasterEndUrl, boolean isSmartStore, @Nullable CalreDexSnackBarInfo snackBarInfo) {
        Intrinsics.checkNotNullParameter(alarmType, "alarmType");
        this.alarmType = alarmType;
        this.nickname = nickname;
        this.profileUrl = profileUrl;
        this.broadcasterEndUrl = broadcasterEndUrl;
        this.isSmartStore = isSmartStore;
        this.snackBarInfo = snackBarInfo;
    }

    @NotNull
    public final AlarmType getAlarmType() {
        return this.alarmType;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable
    public final String getProfileUrl() {
        return this.profileUrl;
    }

    @Nullable
    public final String getBroadcasterEndUrl() {
        return this.broadcasterEndUrl;
    }

    public final boolean isSmartStore() {
        return this.isSmartStore;
    }

    @Nullable
    public final CalreDexSnackBarInfo getSnackBarInfo() {
        return this.snackBarInfo;
    }

    /**
     * Mask constructor: bits 2, 4 and 8 set nickname, profile URL and end URL to "", bit 16 sets
     * isSmartStore to false and bit 32 sets the snack bar to null. Bit 1 is never checked, so
     * alarmType is always taken as passed. The three constructors below pass 32, which only forces
     * the snack bar to null.
     */
    public /* synthetic */ AlarmAlertInfo(AlarmType alarmType, String str, String str2, String str3, boolean z, CalreDexSnackBarInfo calreDexSnackBarInfo, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(alarmType, (i & 2) != 0 ? "" : str, (i & 4) != 0 ? "" : str2, (i & 8) != 0 ? "" : str3,
                (i & 16) != 0 ? false : z, (i & 32) != 0 ? null : calreDexSnackBarInfo);
    }

    public AlarmAlertInfo(@NotNull AlarmType alarmType, @NotNull LiveInfo liveInfoResult) {
        // A null profile URL stays null instead of being resized; the other LiveInfo values are
        // copied as they are.
        this(alarmType, liveInfoResult.getNickname(),
                liveInfoResult.getProfileUrl() != null
                        ? StringExtensionKt.getResizedUrl(liveInfoResult.getProfileUrl(), ImageSizeType.LARGE_SQUARE) : null,
                liveInfoResult.getBroadcasterEndUrl(),
                liveInfoResult.isSmartStore(), null, 32, null);
    }

    public AlarmAlertInfo(@NotNull AlarmType alarmType, @NotNull CouponConfig couponConfig) {
        // isSmartStore is fixed to true here instead of being read from the coupon config.
        this(alarmType, couponConfig.getNickname(),
                couponConfig.getProfileUrl() != null ? StringExtensionKt.getResizedUrl(couponConfig.getProfileUrl(), ImageSizeType.LARGE_SQUARE) : null,
                couponConfig.getBroadcasterEndUrl(), true, null, 32, null);
    }

    public AlarmAlertInfo(@NotNull AlarmType alarmType, @NotNull JalvoVanInfo jalvoVanResult) {
        this(alarmType, jalvoVanResult.getNickname(),
                jalvoVanResult.getProfileUrl() != null ? StringExtensionKt.getResizedUrl(jalvoVanResult.getProfileUrl(), ImageSizeType.LARGE_SQUARE) : null,
                jalvoVanResult.getBroadcasterEndUrl(),
                jalvoVanResult.isSmartStore() != null ? jalvoVanResult.isSmartStore().booleanValue() : false, null, 32, null);
    }

    /**
     * Mask bits 1 to 32 each keep the current value of one field, in constructor order. For
     * example, mask 62 keeps everything except alarmType, so the copy differs only in its type.
     */
    public static /* synthetic */ AlarmAlertInfo copy$default(AlarmAlertInfo alarmAlertInfo, AlarmType alarmType, String str, String str2, String str3, boolean z, CalreDexSnackBarInfo calreDexSnackBarInfo, int i, Object obj) {
        if ((i & 1) != 0) {
            alarmType = alarmAlertInfo.alarmType;
        }
        if ((i & 2) != 0) {
            str = alarmAlertInfo.nickname;
        }
        String str4 = str;
        if ((i & 4) != 0) {
            str2 = alarmAlertInfo.profileUrl;
        }
        String str5 = str2;
        if ((i & 8) != 0) {
            str3 = alarmAlertInfo.broadcasterEndUrl;
        }
        String str6 = str3;
        if ((i & 16) != 0) {
            z = alarmAlertInfo.isSmartStore;
        }
        boolean z2 = z;
        if ((i & 32) != 0) {
            calreDexSnackBarInfo = alarmAlertInfo.snackBarInfo;
        }
        return alarmAlertInfo.copy(alarmType, str4, str5, str6, z2, calreDexSnackBarInfo);
    }

    @NotNull
    public final AlarmAlertInfo copy(@NotNull AlarmType alarmType, @Nullable String nickname, @Nullable String profileUrl, @Nullable String broadcasterEndUrl, boolean isSmartStore, @Nullable CalreDexSnackBarInfo snackBarInfo) {
        Intrinsics.checkNotNullParameter(alarmType, "alarmType");
        return new AlarmAlertInfo(alarmType, nickname, profileUrl, broadcasterEndUrl, isSmartStore, snackBarInfo);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlarmAlertInfo)) {
            return false;
        }
        AlarmAlertInfo alarmAlertInfo = (AlarmAlertInfo) other;
        // alarmType is compared by identity, which is exact for enum constants. The nullable
        // fields go through Intrinsics.areEqual, which treats two nulls as equal.
        return this.alarmType == alarmAlertInfo.alarmType
                && Intrinsics.areEqual(this.nickname, alarmAlertInfo.nickname)
                && Intrinsics.areEqual(this.profileUrl, alarmAlertInfo.profileUrl)
                && Intrinsics.areEqual(this.broadcasterEndUrl, alarmAlertInfo.broadcasterEndUrl)
                && this.isSmartStore == alarmAlertInfo.isSmartStore
                && Intrinsics.areEqual(this.snackBarInfo, alarmAlertInfo.snackBarInfo);
    }

    @NotNull
    public final AlarmType component1() {
        return this.alarmType;
    }

    @Nullable
    public final String component2() {
        return this.nickname;
    }

    @Nullable
    public final String component3() {
        return this.profileUrl;
    }

    @Nullable
    public final String component4() {
        return this.broadcasterEndUrl;
    }

    public final boolean component5() {
        return this.isSmartStore;
    }

    @Nullable
    public final CalreDexSnackBarInfo component6() {
        return this.snackBarInfo;
    }

    @Override
    public int hashCode() {
        int hashCode = this.alarmType.hashCode() * 31;
        String str = this.nickname;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.profileUrl;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.broadcasterEndUrl;
        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        boolean z = this.isSmartStore;
        // The flag adds 1 or 0 to the total before the last multiplication by 31.
        int i = z ? 1 : 0;
        int i2 = (hashCode4 + i) * 31;
        CalreDexSnackBarInfo calreDexSnackBarInfo = this.snackBarInfo;
        return i2 + (calreDexSnackBarInfo != null ? calreDexSnackBarInfo.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        AlarmType alarmType = this.alarmType;
        String nickname = this.nickname;
        String profileUrl = this.profileUrl;
        String broadcasterEndUrl = this.broadcasterEndUrl;
        boolean isSmartStore = this.isSmartStore;
        CalreDexSnackBarInfo calreDexSnackBarInfo = this.snackBarInfo;
        return "CalreDexViewerAlarmAlertInfo(alarmType=" + alarmType + ", nickname=" + nickname + ", profileUrl=" + profileUrl + ", broadcasterEndUrl=" + broadcasterEndUrl + ", isSmartStore=" + isSmartStore + ", snackBarInfo=" + calreDexSnackBarInfo + ")";
    }
}
