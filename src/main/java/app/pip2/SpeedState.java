/*
 * Holds the playback speed as an observable float starting at 1.0, read through getSpeed.
 */
package app.pip2;

import app.util.ObservableValue2;
import app.ui.UiContext;

import org.jetbrains.annotations.NotNull;

/**
 * 재생속도 정보
 */
public final class SpeedState extends UiContext {

    @NotNull
    private final ObservableValue2<Float> speed;

    public SpeedState() {
        speed = ObservableValue2.Companion.createDefaults(ObservableValue2.Companion, 1.0f, false, 2, null);
    }

    @NotNull
    public final ObservableValue2<Float> getSpeed() {
        // The field is final, so every call returns the same observable instance.
        return speed;
    }

}
