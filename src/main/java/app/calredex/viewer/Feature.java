/*
 * Names viewer features and pairs each one with the string value that getValue returns, such as
 * "contentLayer.right".
 */
package app.calredex.viewer;

import org.jetbrains.annotations.NotNull;

public enum Feature {

    FEATURE_SWIPE("swipe"),
    FEATURE_CONTENT_LAYER("contentLayer"),
    FEATURE_CONTENT_LAYER_RIGHT("contentLayer.right"),
    FEATURE_SOUND("sound");

    private final @NotNull String value;

    Feature(@NotNull String value) {
        this.value = value;
    }

    public @NotNull String getValue() {
        return value;
    }
}
