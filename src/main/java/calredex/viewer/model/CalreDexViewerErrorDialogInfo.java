/*
 * Describes the content of an error dialog: a required title and body, an optional sub-body, a
 * button layout and two string resource ids for the button labels. Title, body and sub-body are
 * final, while the layout and both resource ids have setters, so an instance can be changed after
 * it is built and that change shows in equals and hashCode. The mask constructor supplies defaults
 * for the last four parameters: no sub-body, a single-button layout and the standard positive and
 * negative label resources.
 */
package calredex.viewer.model;

import app.livechat.dialog.CalreDexCommonDialog;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.navercorp.android.selective.livecommerceviewer.R;

public final class CalreDexViewerErrorDialogInfo {

    @NotNull
    private final String body;

    /**
     * Changeable through setButtonType, whose null check keeps it non-null.
     */
    @NotNull
    private CalreDexCommonDialog.Builder.LayoutType buttonType;
    /**
     * Android string resource id for the negative button label, stored as an int and changeable
     * through its setter.
     */
    private int negativeButtonTextResId;
    private int positiveButtonTextResId;

    @Nullable
    private final String subBody;

    @NotNull
    private final String title;

    /**
     * The "<set-?>" name is the label Intrinsics puts in the exception when a null layout is
     * passed.
     */
    public final void setButtonType(@NotNull CalreDexCommonDialog.Builder.LayoutType layoutType) {
        Intrinsics.checkNotNullParameter(layoutType, "<set-?>");
        this.buttonType = layoutType;
    }

    public final void setNegativeButtonTextResId(int negativeButtonTextResId) {
        this.negativeButtonTextResId = negativeButtonTextResId;
    }

    public final void setPositiveButtonTextResId(int positiveButtonTextResId) {
        this.positiveButtonTextResId = positiveButtonTextResId;
    }

    /**
     * title, body and buttonType are checked for null before anything is stored; subBody may be
     * null.
     */
    public CalreDexViewerErrorDialogInfo(@NotNull String title, @NotNull String body, @Nullable String subBody, @NotNull CalreDexCommonDialog.Builder.LayoutType buttonType, int positiveButtonTextResId, int negativeButtonTextResId) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(buttonType, "buttonType");
        this.title = title;
        this.body = body;
        this.subBody = subBody;
        this.buttonType = buttonType;
        this.positiveButtonTextResId = positiveButtonTextResId;
        this.negativeButtonTextResId = negativeButtonTextResId;
    }

    // Bits in mask select which values are taken from the existing instance.
    public static CalreDexViewerErrorDialogInfo copy$default(CalreDexViewerErrorDialogInfo calreDexViewerErrorDialogInfo, String title, String body, String subBody, CalreDexCommonDialog.Builder.LayoutType buttonType, int positiveButtonTextResId, int negativeButtonTextResId, int mask, Object marker) {
        // Bits follow parameter order: 1 title, 2 body, 4 subBody, 8 buttonType, 16 positive id,
        // 32 negative id; for example, mask 48 keeps both stored resource ids and takes the rest
        // from the arguments.
        if ((mask & 1) != 0) {
            title = calreDexViewerErrorDialogInfo.title;
        }
        if ((mask & 2) != 0) {
            body = calreDexViewerErrorDialogInfo.body;
        }
        if ((mask & 4) != 0) {
            subBody = calreDexViewerErrorDialogInfo.subBody;
        }
        if ((mask & 8) != 0) {
            buttonType = calreDexViewerErrorDialogInfo.buttonType;
        }
        if ((mask & 16) != 0) {
            positiveButtonTextResId = calreDexViewerErrorDialogInfo.positiveButtonTextResId;
        }
        if ((mask & 32) != 0) {
            negativeButtonTextResId = calreDexViewerErrorDialogInfo.negativeButtonTextResId;
        }
        int positiveResId = positiveButtonTextResId;
        int negativeResId = negativeButtonTextResId;
        // Routed through copy so the null checks on title, body and buttonType run again.
        return calreDexViewerErrorDialogInfo.copy(title, body, subBody, buttonType, positiveResId, negativeResId);
    }

    @NotNull
    public final String component1() {
        return this.title;
    }

    @NotNull
    public final String component2() {
        return this.body;
    }

    @Nullable
    public final String component3() {
        return this.subBody;
    }

    @NotNull
    public final CalreDexCommonDialog.Builder.LayoutType component4() {
        return this.buttonType;
    }

    public final int component5() {
        return this.positiveButtonTextResId;
    }

    public final int component6() {
        return this.negativeButtonTextResId;
    }

    @NotNull
    public final CalreDexViewerErrorDialogInfo copy(@NotNull String title, @NotNull String body, @Nullable String subBody, @NotNull CalreDexCommonDialog.Builder.LayoutType buttonType, int positiveButtonTextResId, int negativeButtonTextResId) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(buttonType, "buttonType");
        return new CalreDexViewerErrorDialogInfo(title, body, subBody, buttonType, positiveButtonTextResId, negativeButtonTextResId);
    }

    @NotNull
    public final String getBody() {
        return this.body;
    }

    @NotNull
    public final CalreDexCommonDialog.Builder.LayoutType getButtonType() {
        return this.buttonType;
    }

    public final int getNegativeButtonTextResId() {
        return this.negativeButtonTextResId;
    }

    public final int getPositiveButtonTextResId() {
        return this.positiveButtonTextResId;
    }

    @Nullable
    public final String getSubBody() {
        return this.subBody;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    /** The title under the name the page controllers (SolreRaFragmentHelper) read. */
    @NotNull
    public final String getTitleValue() {
        return this.title;
    }

    /** The body under the name the page controllers (SolreRaFragmentHelper) read. */
    @NotNull
    public final String getBodyText() {
        return this.body;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalreDexViewerErrorDialogInfo)) {
            return false;
        }
        CalreDexViewerErrorDialogInfo calreDexViewerErrorDialogInfo = (CalreDexViewerErrorDialogInfo) other;
        if (!Intrinsics.areEqual(this.title, calreDexViewerErrorDialogInfo.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, calreDexViewerErrorDialogInfo.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subBody, calreDexViewerErrorDialogInfo.subBody)) {
            return false;
        }
        // The layout is an enum constant, so identity comparison is enough here.
        if (this.buttonType != calreDexViewerErrorDialogInfo.buttonType) {
            return false;
        }
        if (this.positiveButtonTextResId != calreDexViewerErrorDialogInfo.positiveButtonTextResId) {
            return false;
        }
        return this.negativeButtonTextResId == calreDexViewerErrorDialogInfo.negativeButtonTextResId;
    }

    @Override
    public int hashCode() {
        // Folds in declaration order with multiplier 31; the two resource ids are added directly
        // as ints, and a null subBody contributes 0.
        int textResult = ((this.title.hashCode() * 31) + this.body.hashCode()) * 31;
        String subBody = this.subBody;
        return ((((((textResult + (subBody == null ? 0 : subBody.hashCode())) * 31) + this.buttonType.hashCode()) * 31) + this.positiveButtonTextResId) * 31) + this.negativeButtonTextResId;
    }

    @Override
    @NotNull
    public String toString() {
        String title = this.title;
        String body = this.body;
        String subBody = this.subBody;
        CalreDexCommonDialog.Builder.LayoutType layoutType = this.buttonType;
        int positiveButtonTextResId = this.positiveButtonTextResId;
        int negativeButtonTextResId = this.negativeButtonTextResId;
        return "CalreDexViewerErrorDialogInfo(title=" + title + ", body=" + body + ", subBody=" + subBody + ", buttonType=" + layoutType + ", positiveButtonTextResId=" + positiveButtonTextResId + ", negativeButtonTextResId=" + negativeButtonTextResId + ")";
    }

    /**
     * Only bits 4, 8, 16 and 32 are honoured; title and body are always taken as passed and still
     * null-checked by the delegated constructor. With mask 60 (4 + 8 + 16 + 32), as the enum
     * constants use, subBody becomes null, the layout SINGLE and the labels
     * dialog_positive_button_text and dialog_negative_button_text whatever was passed. With mask
     * 32 only the negative label takes its default.
     */
    public CalreDexViewerErrorDialogInfo(String title, String body, String subBody, CalreDexCommonDialog.Builder.LayoutType layoutType, int positiveButtonTextResId, int negativeButtonTextResId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(title, body, (mask & 4) != 0 ? null : subBody, (mask & 8) != 0 ? CalreDexCommonDialog.Builder.LayoutType.SINGLE : layoutType, (mask & 16) != 0 ? R.string.dialog_positive_button_text : positiveButtonTextResId, (mask & 32) != 0 ? R.string.dialog_negative_button_text : negativeButtonTextResId);
    }
}
