/*
 * Describes a tooltip in seven final fields: hide on click, visibility, auto-hide, tooltip kind,
 * optional message text, toggle-hide support and landscape mode. The mask constructor supplies
 * defaults for every field except message. copy$default builds a new instance that takes the
 * fields chosen by its mask from an existing instance. equals and hashCode use all seven fields,
 * so two instances are equal only when every field matches. Several getters return the same field
 * under a second name.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 툴팁 정보
 *
 * @property isClickHide 클릭으로 숨기기 제어
 * @property visible 툴팁 노출 여부
 * @property autoHide 자동으로 숨길지 여부
 * @property tooltipType 툴팁 종류
 * @property message 사용자에게 보여줄 멘트
 * @property isSupportToggleHide 토글로 숨기기 지원 여부
 * @property isLandscape 가로모드 여부
 */
public final class ViewerToolTipInfo {
    private final boolean clickHide;
    private final boolean visible;
    private final boolean autoHide;

    /**
     * Required. The constructor and copy both reject null, and hashCode dereferences this field
     * without a check.
     */
    @NotNull
    private final TooltipType tooltipType;

    /**
     * May be null. equals treats two nulls as equal, and hashCode counts null as 0.
     */
    @Nullable
    private final CharSequence message;
    private final boolean supportToggleHide;
    private final boolean landscape;

    /**
     * 툴팁 정보 생성
     *
     * @param clickHide 클릭으로 숨기기 제어
     * @param visible 툴팁 노출 여부
     * @param autoHide 자동으로 숨길지 여부
     * @param tooltipType 툴팁 종류
     * @param message 사용자에게 보여줄 멘트
     * @param supportToggleHide 토글로 숨기기 지원 여부
     * @param landscape 가로모드 여부
     */
    public ViewerToolTipInfo(boolean clickHide, boolean visible, boolean autoHide, @NotNull TooltipType tooltipType, @Nullable CharSequence message, boolean supportToggleHide, boolean landscape) {
        // Fails with an exception on a null type before any field is assigned.
        Intrinsics.checkNotNullParameter(tooltipType, "tooltipType");
        this.clickHide = clickHide;
        this.visible = visible;
        this.autoHide = autoHide;
        this.tooltipType = tooltipType;
        this.message = message;
        this.supportToggleHide = supportToggleHide;
        this.landscape = landscape;
    }

    public ViewerToolTipInfo(boolean clickHide, boolean visible, boolean autoHide, TooltipType tooltipType, CharSequence message, boolean supportToggleHide, boolean landscape, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bits choose defaults: bit 1 sets clickHide true, bit 2 visible true, bit 4 autoHide
        // false, bit 8 type ALARM, bit 32 supportToggleHide true and bit 64 landscape false. Bit
        // 16 has no default, so message always comes from the argument. For example, mask 8 with
        // message "hi" gives an ALARM tooltip showing "hi", with the other flags as passed.
        this((i & 1) != 0 ? true : clickHide, (i & 2) != 0 ? true : visible, (i & 4) != 0 ? false : autoHide, (i & 8) != 0 ? TooltipType.ALARM : tooltipType, message, (i & 32) != 0 ? true : supportToggleHide, (i & 64) != 0 ? false : landscape);
    }

    /**
     * Each mask bit from 1 to 64, in parameter order, replaces the matching argument with this
     * instance's field. Here bit 16 does cover message. For example, mask 127 returns a copy equal
     * to this instance, while mask 126 takes only clickHide from the argument.
     */
    public static ViewerToolTipInfo copy$default(ViewerToolTipInfo viewerToolTipInfo, boolean clickHide, boolean visible, boolean autoHide, TooltipType tooltipType, CharSequence message, boolean supportToggleHide, boolean landscape, int i, Object obj) {
        if ((i & 1) != 0) {
            clickHide = viewerToolTipInfo.clickHide;
        }
        if ((i & 2) != 0) {
            visible = viewerToolTipInfo.visible;
        }
        boolean newVisible = visible;
        if ((i & 4) != 0) {
            autoHide = viewerToolTipInfo.autoHide;
        }
        boolean newAutoHide = autoHide;
        if ((i & 8) != 0) {
            tooltipType = viewerToolTipInfo.tooltipType;
        }
        TooltipType newTooltipType = tooltipType;
        if ((i & 16) != 0) {
            message = viewerToolTipInfo.message;
        }
        CharSequence newMessage = message;
        if ((i & 32) != 0) {
            supportToggleHide = viewerToolTipInfo.supportToggleHide;
        }
        boolean newSupportToggleHide = supportToggleHide;
        if ((i & 64) != 0) {
            landscape = viewerToolTipInfo.landscape;
        }
        // copy rechecks tooltipType for null and then builds the new instance.
        return viewerToolTipInfo.copy(clickHide, newVisible, newAutoHide, newTooltipType, newMessage, newSupportToggleHide, landscape);
    }

    /**
     * 클릭으로 숨기기 제어
     */
    public final boolean isClickHide() {
        return this.clickHide;
    }

    /**
     * 툴팁 노출 여부
     */
    public final boolean isVisible() {
        return this.visible;
    }

    /**
     * 자동으로 숨길지 여부
     */
    public final boolean isAutoHide() {
        return this.autoHide;
    }

    /**
     * 툴팁 종류
     */
    @NotNull
    public final TooltipType getTooltipType() {
        return this.tooltipType;
    }

    /**
     * 사용자에게 보여줄 멘트
     */
    @Nullable
    public final CharSequence getMessage() {
        return this.message;
    }

    /**
     * 토글로 숨기기 지원 여부
     */
    public final boolean isSupportToggleHide() {
        return this.supportToggleHide;
    }

    /**
     * 가로모드 여부
     */
    public final boolean isLandscape() {
        return this.landscape;
    }

    /**
     * 툴팁 정보 복제
     *
     * @param clickHide 클릭으로 숨기기 제어
     * @param visible 툴팁 노출 여부
     * @param autoHide 자동으로 숨길지 여부
     * @param tooltipType 툴팁 종류
     * @param message 사용자에게 보여줄 멘트
     * @param supportToggleHide 토글로 숨기기 지원 여부
     * @param landscape 가로모드 여부
     */
    @NotNull
    public final ViewerToolTipInfo copy(boolean clickHide, boolean visible, boolean autoHide, @NotNull TooltipType tooltipType, @Nullable CharSequence message, boolean supportToggleHide, boolean landscape) {
        Intrinsics.checkNotNullParameter(tooltipType, "tooltipType");
        return new ViewerToolTipInfo(clickHide, visible, autoHide, tooltipType, message, supportToggleHide, landscape);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ViewerToolTipInfo)) return false;

        ViewerToolTipInfo rhs = (ViewerToolTipInfo) other;
        // Compares the fields in declaration order and returns false at the first mismatch. Only
        // message uses null-safe equality.
        if (clickHide != rhs.clickHide)
            return false;
        if (visible != rhs.visible)
            return false;
        if (autoHide != rhs.autoHide)
            return false;
        if (tooltipType != rhs.tooltipType)
            return false;
        if (!Intrinsics.areEqual(message, rhs.message))
            return false;
        if (supportToggleHide != rhs.supportToggleHide)
            return false;
        if (landscape != rhs.landscape)
            return false;
        return true;
    }

    /**
     * Alias of isAutoHide. The getters below that end in State, Value or Text likewise return the
     * same fields as their plain counterparts.
     */
    public final boolean isAutoHideEnabled() {
        return this.autoHide;
    }

    @Nullable
    public final CharSequence getMessageText() {
        return this.message;
    }

    @NotNull
    public final TooltipType getTooltipTypeValue() {
        return this.tooltipType;
    }

    public final boolean isVisibleState() {
        return this.visible;
    }

    public final boolean isClickHideState() {
        return this.clickHide;
    }

    public final boolean isLandscapeState() {
        return this.landscape;
    }

    public final boolean isSupportToggleHideState() {
        return this.supportToggleHide;
    }

    @Override
    public int hashCode() {
        // Each boolean counts as 1 when true and 0 when false.
        int clickHideBit = clickHide ? 1 : 0;
        int visibleBit = visible ? 1 : 0;
        int autoHideBit = autoHide ? 1 : 0;
        // Folds the fields in declaration order, multiplying by 31 before each addition. For
        // example, clickHide 1, visible 1 and autoHide 0 give ((1*31+1)*31+0)*31 = 30752, and then
        // the type's hash is added. The enum hash is identity-based, so this value can differ from
        // one process run to the next.
        int hashCode = (tooltipType.hashCode() + ((autoHideBit + ((visibleBit + (clickHideBit * 31)) * 31)) * 31)) * 31;
        CharSequence charSequence = message;
        // A null message adds 0 before the next multiplication by 31.
        int hashCode2 = (hashCode + (charSequence == null ? 0 : charSequence.hashCode())) * 31;
        int supportToggleHideBit = supportToggleHide ? 1 : 0;
        int landscapeBit = landscape ? 1 : 0;
        // The last two flags are folded in the same way, with landscape added last without a
        // further multiply.
        return ((hashCode2 + supportToggleHideBit) * 31) + landscapeBit;
    }

    @NotNull
    @Override
    public String toString() {
        boolean clickHideValue = clickHide;
        boolean visibleValue = visible;
        boolean autoHideValue = autoHide;
        TooltipType tooltipTypeValue = tooltipType;
        CharSequence charSequence = message;
        boolean supportToggleHideValue = supportToggleHide;
        // Lists all seven fields, using the is-prefixed names for clickHide, supportToggleHide and
        // landscape.
        return "CalreDexViewerToolTipInfo(isClickHide=" + clickHideValue + ", visible=" + visibleValue + ", autoHide=" + autoHideValue + ", tooltipType=" + tooltipTypeValue + ", message=" + charSequence + ", isSupportToggleHide=" + supportToggleHideValue + ", isLandscape=" + landscape + ')';
    }
}
