package calredex.viewer.model;

import com.google.gson.annotations.SerializedName;

/**
 * 답글 알림 유형
 */
public enum ReplyAlarmType {

    /**
     * Gson reads and writes this constant as "jalvovanReplyAlarm", so renaming the constant keeps
     * the same JSON value.
     */
    @SerializedName("jalvovanReplyAlarm")
    JALVOVAN_REPLY_ALARM;

    /**
     * {@link ReplyAlarmType#JALVOVAN_REPLY_ALARM} 이면 {@code true}, 아니면 {@code false}를 반환한다.
     */
    public final boolean isJalvovanReplyAlarm() {
        return this == JALVOVAN_REPLY_ALARM;
    }
}
