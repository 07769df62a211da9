/*
 * Touch listener installed by each setSeekEnabled call; when disabled it returns true, so it
 * consumes every touch and the SeekBar starts no drag.
 */
package player.ui;

import android.view.MotionEvent;
import android.view.View;

final class SeekTouchListener implements android.view.View.OnTouchListener {
    final boolean enabled;

    SeekTouchListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return !enabled;
    }
}
