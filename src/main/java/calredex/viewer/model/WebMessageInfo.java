/*
 * Describes one message passed from web content: its kind, the reply alarm type it came from, a
 * text value and an optional error, all nullable. It is an immutable data-class style value with
 * equality, hashing and toString over the four fields. It adds a text accessor that returns value
 * and isFromSuccessful, which reduces the origin to a boolean.
 */
package calredex.viewer.model;

import app.extensions.BooleanExtensionKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebMessageInfo {

    @Nullable
    private final WebMessageType type;

    @Nullable
    private final ReplyAlarmType from;

    @Nullable
    private final String value;

    @Nullable
    private final WebError error;

    /**
     * Stores each argument as given with no null checks, since every field is nullable.
     */
    public WebMessageInfo(@Nullable WebMessageType webMessageType, @Nullable ReplyAlarmType replyAlarmType, @Nullable String str, @Nullable WebError webError) {
        this.type = webMessageType;
        this.from = replyAlarmType;
        this.value = str;
        this.error = webError;
    }

    /**
     * Bits 1, 2, 4 and 8 of i keep type, from, value and error from the source; i = 3 keeps type
     * and from and takes the passed value and error.
     */
    public static /* synthetic */ WebMessageInfo copy$default(WebMessageInfo webMessageInfo, WebMessageType webMessageType, ReplyAlarmType replyAlarmType, String str, WebError webError, int i, Object obj) {
        if ((i & 1) != 0) {
            webMessageType = webMessageInfo.type;
        }
        if ((i & 2) != 0) {
            replyAlarmType = webMessageInfo.from;
        }
        if ((i & 4) != 0) {
            str = webMessageInfo.value;
        }
        if ((i & 8) != 0) {
            webError = webMessageInfo.error;
        }
        return webMessageInfo.copy(webMessageType, replyAlarmType, str, webError);
    }

    @Nullable
    public final WebMessageType component1() {
        return this.type;
    }

    @Nullable
    public final ReplyAlarmType component2() {
        return this.from;
    }

    @Nullable
    public final String component3() {
        return this.value;
    }

    @Nullable
    public final WebError component4() {
        return this.error;
    }

    @NotNull
    public final WebMessageInfo copy(@Nullable WebMessageType webMessageType, @Nullable ReplyAlarmType replyAlarmType, @Nullable String str, @Nullable WebError webError) {
        return new WebMessageInfo(webMessageType, replyAlarmType, str, webError);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebMessageInfo)) {
            return false;
        }
        WebMessageInfo webMessageInfo = (WebMessageInfo) obj;
        // type and from are compared by reference with ==, value and error through null-safe
        // areEqual.
        return this.type == webMessageInfo.type && this.from == webMessageInfo.from && Intrinsics.areEqual(this.value, webMessageInfo.value) && Intrinsics.areEqual(this.error, webMessageInfo.error);
    }

    @Nullable
    public final WebError getError() {
        return this.error;
    }

    @Nullable
    public final ReplyAlarmType getFrom() {
        return this.from;
    }

    @Nullable
    public final WebMessageType getType() {
        return this.type;
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }

    /** The message's text (value) under the replay viewer's name. */
    @Nullable
    public final String getText() {
        return this.value;
    }

    /**
     * Each field adds its hash, or 0 when null, after the running total is multiplied by 31. An
     * info whose only non-null field is value hashes to that string's hash times 31.
     */
    public int hashCode() {
        WebMessageType webMessageType = this.type;
        int iHashCode = (webMessageType == null ? 0 : webMessageType.hashCode()) * 31;
        ReplyAlarmType replyAlarmType = this.from;
        int iHashCode2 = (iHashCode + (replyAlarmType == null ? 0 : replyAlarmType.hashCode())) * 31;
        String str = this.value;
        int iHashCode3 = (iHashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        WebError webError = this.error;
        return iHashCode3 + (webError != null ? webError.hashCode() : 0);
    }

    /**
     * A null from becomes a null Boolean before isTrue, so this never dereferences null. Otherwise
     * the answer comes from isJalvovanReplyAlarm.
     */
    public final boolean isFromSuccessful() {
        ReplyAlarmType replyAlarmType = this.from;
        return BooleanExtensionKt.isTrue(replyAlarmType != null ? Boolean.valueOf(replyAlarmType.isJalvovanReplyAlarm()) : null);
    }

    @NotNull
    public String toString() {
        WebMessageType webMessageType = this.type;
        ReplyAlarmType replyAlarmType = this.from;
        String str = this.value;
        WebError webError = this.error;
        return "WebMessageInfo(type=" + webMessageType + ", from=" + replyAlarmType + ", value=" + str + ", error=" + webError + ")";
    }
}
