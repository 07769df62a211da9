package app.pip2;

import app.ui.ObservableValue;
import app.ui.UiContext;

import w20.l_2;

/**
 * 재생속도 정보
 */
public final class SpeedState extends UiContext {

    @l_2
    private final ObservableValue<Float> speed;

    public SpeedState() {
        // Starts at 1.0f, the normal playback rate.
        speed = ObservableValue.Companion.create(ObservableValue.DEFAULT, 1.0f, false, 2, null);
    }

    @l_2
    public final ObservableValue<Float> getSpeed() {
        return speed;
    }

}
