package app.pip2;

import app.ui.ObservableValue;
import app.ui.UiContext;

import org.jetbrains.annotations.NotNull;

/**
 * 재생속도 정보
 */
public final class SpeedState extends UiContext {

    @NotNull
    private final ObservableValue<Float> speed;

    public SpeedState() {
        // Starts at 1.0f, the normal playback rate.
        speed = ObservableValue.Companion.create(ObservableValue.DEFAULT, 1.0f, false, 2, null);
    }

    @NotNull
    public final ObservableValue<Float> getSpeed() {
        return speed;
    }

}
