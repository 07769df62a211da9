/*
 * Lists two web message kinds, read from JSON strings through Gson names.
 */
package calredex.viewer.model;

import com.google.gson.annotations.SerializedName;

public enum WebMessageType {
    @SerializedName("toast")
    TOAST,
    @SerializedName("alert")
    ALERT
}
