/*
 * Maps deprecated player error names to a numeric code from the ErrorCode playback table and an
 * int category from PlaybackError.Category. Entries are built through two constructors. The
 * five-argument one substitutes the GENERAL category when its mask has bit 4 set and then hands
 * off to the three-argument one, which stores the fields. Companion.fromLabel turns a label string
 * back into an entry, so callers holding text use the labels as lookup keys.
 */
package app.player;

import app.media.PlaybackError;
import kotlin.text.StringsKt;
import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@Deprecated(message = "playInfoErrorOf", replaceWith = @ReplaceWith(expression = "playInfoErrorOf", imports = {}))
public enum PlayerErrorCode {
    // Entries that pass 0, 4, null go through the masked constructor; bit 4 is set, so the 0 is
    // discarded and the entry's category becomes GENERAL. All other entries pass their category
    // directly.
    UNKNOWN_ERROR(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getUnknownError(), "UNKNOWN_ERROR", 0, 4, null),
    INVALID_VIDEOID(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getInvalidVideoId(), "INVALID_VIDEOID", PlaybackError.Category.INVALID_REQUEST),
    INVALID_PLAYAUTH(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getInvalidPlayAuth(), "INVALID_PLAYAUTH", PlaybackError.Category.NOT_AUTHORIZED),
    INVALID_KEY(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getInvalidKey(), "INVALID_KEY", PlaybackError.Category.INVALID_REQUEST),
    INVALID_PARAM(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getInvalidParam(), "INVALID_PARAM", PlaybackError.Category.INVALID_REQUEST),
    EXPIRED_KEY(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getExpiredKey(), "EXPIRED_KEY", PlaybackError.Category.EXPIRED),
    NO_SERVICE(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getNoService(), "NO_SERVICE", PlaybackError.Category.NO_SERVICE),
    NO_VIDEO(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getNoVideo(), "NO_VIDEO", PlaybackError.Category.INVALID_REQUEST),
    DELETED_VIDEO(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getDeletedVideo(), "DELETED_VIDEO", PlaybackError.Category.DELETED),
    NO_ENCODED_VIDEO(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getNoEncodedVideo(), "NO_ENCODED_VIDEO", 0, 4, null),
    NO_PREVIEW_VIDEOID(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getNoPreviewVideoId(), "NO_PREVIEW_VIDEOID", 0, 4, null),
    NOT_SATISFIED_AGE_RATE(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getNotSatisfiedAgeRate(), "NOT_SATISFIED_AGE_RATE", PlaybackError.Category.AGE_RESTRICTED),
    MUSIC_AUTH_ERROR(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getMusicAuthError(), "MUSIC_AUTH_ERROR", 0, 4, null),
    DRM_EXPIRED_DATA(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getDrmExpiredData(), "DRM_EXPIRED_DATA", 0, 4, null),
    DRM_ERROR(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getDrmError(), "DRM_ERROR", 0, 4, null),
    VIOLATE_PRINCIPLE(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getViolatePrinciple(), "VIOLATE_PRINCIPLE", 0, 4, null),
    SUSPEND_POST_DEFAMATION(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getSuspendPostDefamation(), "SUSPEND_POST_DEFAMATION", PlaybackError.Category.SUSPENDED),
    SUSPEND_POST_INFRINGECOPYRIGHT(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getSuspendPostInfringeCopyright(), "SUSPEND_POST_INFRINGECOPYRIGHT", PlaybackError.Category.SUSPENDED),
    MONITORING_INFRINGECOPYRIGHT(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getMonitoringInfringeCopyright(), "MONITORING_INFRINGECOPYRIGHT", 0, 4, null),
    MONITORING_COMMON(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getMonitoringCommon(), "MONITORING_COMMON", 0, 4, null),
    SUSPEND_POST_BY_REQUEST_OF_PROVIDER(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getSuspendPostByRequestOfProvider(), "SUSPEND_POST_BY_REQUEST_OF_PROVIDER", PlaybackError.Category.SUSPENDED),
    NOW_ENCODING(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getNowEncoding(), "NOW_ENCODING", PlaybackError.Category.ENCODING),
    DELETED_ILLEGAL_FROM_KCC(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getDeletedIllegalFromKcc(), "DELETED_ILLEGAL_FROM_KCC", PlaybackError.Category.ILLEGAL_CONTENT);
    
    // Set from the ErrorCode getter that each entry calls while the enum constants are created, so
    // its value is decided there, not here.
    private final int code;
    // Holds the PlaybackError.Category constant given for each entry, or GENERAL for entries built
    // through the masked constructor.
    private final int flags;
    // Each entry's label repeats its constant name exactly, and this is the value fromLabel
    // compares against.
    @NotNull
    private final String label;

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Finds the entry whose label equals the value, ignoring case; UNKNOWN_ERROR when none does.
         */
        @Deprecated(message = "playInfoErrorOf", replaceWith = @ReplaceWith(expression = "playInfoErrorOf", imports = {}))
        @NotNull
        public final PlayerErrorCode fromLabel(@NotNull String value) {
            // Example: "expired_key" matches EXPIRED_KEY because case is ignored, while "EXPIRED
            // KEY" with a space or an empty string matches nothing and returns UNKNOWN_ERROR. The
            // search walks values() in declaration order and returns the first match, and each
            // call scans a fresh copy of that array.
            Intrinsics.checkNotNullParameter(value, "value");
            for (PlayerErrorCode errorCode : PlayerErrorCode.values()) {
                if (StringsKt.equals(errorCode.getLabel(), value, true)) {
                    return errorCode;
                }
            }
            return PlayerErrorCode.UNKNOWN_ERROR;
        }
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    public final int getCode() {
        return this.code;
    }

    public final int getFlags() {
        return this.flags;
    }

    PlayerErrorCode(int code, String label, int flags, int mask, DefaultConstructorMarker marker) {
        // The mask & 4 test decides whether the category argument counts as omitted; for example,
        // mask 4 gives GENERAL and ignores flags, while mask 0 would keep flags.
        this(code, label, (mask & 4) != 0 ? PlaybackError.Category.GENERAL : flags);
    }

    // Stores the three values as given, with no range check on code or flags.
    PlayerErrorCode(int code, String label, int flags) {
        this.code = code;
        this.label = label;
        this.flags = flags;
    }
}
