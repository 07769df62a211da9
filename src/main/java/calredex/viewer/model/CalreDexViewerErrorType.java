/*
 * Lists the error kinds a viewer page can show and maps an ApiError to one of them. Five constants
 * carry a dialog built once from string resources when the enum initialises; ADULT_ERROR starts
 * with none, and each mapper method that picks it builds a dialog from the error's message and the
 * current login state and stores it on the shared constant, replacing any earlier one. All three
 * mapper methods test in the same order: an ignorable error gives null, then the adult test, then
 * service, deleted and, for replays only, replay-preparing; anything else maps to SERVICE_ERROR.
 */
package calredex.viewer.model;

import app.livechat.dialog.CalreDexCommonDialog;
import app.ui.util.ResourceUtil;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import api.ApiError;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.navercorp.android.selective.livecommerceviewer.R;

public enum CalreDexViewerErrorType {
    /**
     * Mask 60 lets the dialog constructor default the sub-body, a single-button layout and both
     * button labels; the strings are read through ResourceUtil when the enum class initialises.
     */
    NETWORK_ERROR(new CalreDexViewerErrorDialogInfo(ResourceUtil.getString(R.string.network_error_title), ResourceUtil.getString(R.string.network_error_body), null, null, 0, 0, 60, null)),
    SERVICE_ERROR(new CalreDexViewerErrorDialogInfo(ResourceUtil.getString(R.string.service_error_title), ResourceUtil.getString(R.string.service_error_body), null, null, 0, 0, 60, null)),
    // The dialog for this type is built when the error is mapped.
    ADULT_ERROR(null, 1, null),
    DELETED_ERROR(new CalreDexViewerErrorDialogInfo(ResourceUtil.getString(R.string.deleted_error_title), ResourceUtil.getString(R.string.deleted_error_body), null, null, 0, 0, 60, null)),
    REPLAY_PREPARING_ERROR(new CalreDexViewerErrorDialogInfo(ResourceUtil.getString(R.string.replay_preparing_error_title), ResourceUtil.getString(R.string.replay_preparing_error_body), null, null, 0, 0, 60, null)),
    SHORT_CLIP_PREPARING_ERROR(new CalreDexViewerErrorDialogInfo(ResourceUtil.getString(R.string.short_clip_preparing_error_title), ResourceUtil.getString(R.string.short_clip_preparing_error_body), null, null, 0, 0, 60, null));

    /**
     * The one mapper instance, created through the marker constructor because the no-argument
     * constructor is private.
     */
    @NotNull
    public static final CalreDexViewerErrorMapper MAPPER = new CalreDexViewerErrorMapper(null);

    /** The error a replay page shows for a failed API call (MAPPER's replay rule); null: none. */
    @Nullable
    public static CalreDexViewerErrorType fromApiError(@NotNull ApiError apiError) {
        return MAPPER.mapReplayError(apiError);
    }
    @Nullable
    private CalreDexViewerErrorDialogInfo dialogInfo;

    public static final class CalreDexViewerErrorMapper {
        private CalreDexViewerErrorMapper() {
        }

        @Nullable
        public final CalreDexViewerErrorType mapPlainError(@NotNull ApiError calreDexApiError) {
            Intrinsics.checkNotNullParameter(calreDexApiError, "error");
            // Checked first, so an ignorable error yields null even if it would also pass the
            // adult test.
            if (calreDexApiError.isIgnorable()) {
                return null;
            }
            if (calreDexApiError.isAdultError()) {
                CalreDexViewerErrorType errorType = CalreDexViewerErrorType.ADULT_ERROR;
                // Changes the ADULT_ERROR constant itself, which every caller shares, so the
                // dialog later read through getDialogInfo is the one from the most recent adult
                // mapping.
                errorType.setDialogInfo(CalreDexViewerErrorType.buildDialogInfo(errorType, calreDexApiError.getErrorMessage()));
                return errorType;
            }
            return calreDexApiError.isServiceError() ? CalreDexViewerErrorType.SERVICE_ERROR : calreDexApiError.isDeletedError() ? CalreDexViewerErrorType.DELETED_ERROR : CalreDexViewerErrorType.SERVICE_ERROR;
        }

        @Nullable
        public final CalreDexViewerErrorType mapReplayError(@NotNull ApiError calreDexApiError) {
            Intrinsics.checkNotNullParameter(calreDexApiError, "error");
            if (calreDexApiError.isIgnorable()) {
                return null;
            }
            if (calreDexApiError.isAdultError()) {
                CalreDexViewerErrorType errorType = CalreDexViewerErrorType.ADULT_ERROR;
                errorType.setDialogInfo(CalreDexViewerErrorType.buildDialogInfo(errorType, calreDexApiError.getErrorMessage()));
                return errorType;
            }
            // Order matters: an error that is both a service error and replay-preparing maps to
            // SERVICE_ERROR because that test comes first.
            return calreDexApiError.isServiceError() ? CalreDexViewerErrorType.SERVICE_ERROR : calreDexApiError.isDeletedError() ? CalreDexViewerErrorType.DELETED_ERROR : calreDexApiError.isReplayPreparingError() ? CalreDexViewerErrorType.REPLAY_PREPARING_ERROR : CalreDexViewerErrorType.SERVICE_ERROR;
        }

        @Nullable
        public final CalreDexViewerErrorType mapLiveError(@NotNull ApiError calreDexApiError) {
            Intrinsics.checkNotNullParameter(calreDexApiError, "error");
            if (calreDexApiError.isIgnorable()) {
                return null;
            }
            // Uses the live-specific adult test instead of isAdultError; the rest of the chain
            // matches mapPlainError.
            if (calreDexApiError.isLiveAdultError()) {
                CalreDexViewerErrorType errorType = CalreDexViewerErrorType.ADULT_ERROR;
                errorType.setDialogInfo(CalreDexViewerErrorType.buildDialogInfo(errorType, calreDexApiError.getErrorMessage()));
                return errorType;
            }
            return calreDexApiError.isServiceError() ? CalreDexViewerErrorType.SERVICE_ERROR : calreDexApiError.isDeletedError() ? CalreDexViewerErrorType.DELETED_ERROR : CalreDexViewerErrorType.SERVICE_ERROR;
        }

        public CalreDexViewerErrorMapper(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    CalreDexViewerErrorType(CalreDexViewerErrorDialogInfo calreDexViewerErrorDialogInfo) {
        this.dialogInfo = calreDexViewerErrorDialogInfo;
    }

    /**
     * A logged-in user gets one confirm button; otherwise the layout has two buttons and the
     * positive one takes the login label. Mask 32 leaves the negative label at its default, and
     * the sub-body is always the adult sub-body string.
     */
    private final CalreDexViewerErrorDialogInfo createDialogInfo(String body) {
        int positiveButtonTextResId;
        CalreDexCommonDialog.Builder.LayoutType layoutType;
        if (CalreDexViewerSdkConfigsManager.INSTANCE.isNaverLoggedIn()) {
            positiveButtonTextResId = R.string.dialog_positive_button_text;
            layoutType = CalreDexCommonDialog.Builder.LayoutType.SINGLE;
        } else {
            positiveButtonTextResId = R.string.adult_error_login_button_text;
            layoutType = CalreDexCommonDialog.Builder.LayoutType.DOUBLE;
        }
        return new CalreDexViewerErrorDialogInfo(ResourceUtil.getString(R.string.adult_error_title), body, ResourceUtil.getString(R.string.adult_error_sub_body), layoutType, positiveButtonTextResId, 0, 32, null);
    }

    /**
     * Mask 1 replaces the dialog argument with null, which is how ADULT_ERROR(null, 1, null)
     * starts with no dialog.
     */
    CalreDexViewerErrorType(CalreDexViewerErrorDialogInfo calreDexViewerErrorDialogInfo, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : calreDexViewerErrorDialogInfo);
    }

    public static final CalreDexViewerErrorDialogInfo buildDialogInfo(CalreDexViewerErrorType errorType, String body) {
        return errorType.createDialogInfo(body);
    }

    @Nullable
    public final CalreDexViewerErrorDialogInfo getDialogInfo() {
        return this.dialogInfo;
    }

    /**
     * True only for ADULT_ERROR while the user is not logged in; login state is read at call time,
     * so the answer can differ from the state used when the dialog was built.
     */
    public final boolean isLoginRequired() {
        return this == ADULT_ERROR && !CalreDexViewerSdkConfigsManager.INSTANCE.isNaverLoggedIn();
    }

    public final void setDialogInfo(@Nullable CalreDexViewerErrorDialogInfo calreDexViewerErrorDialogInfo) {
        this.dialogInfo = calreDexViewerErrorDialogInfo;
    }
}
