/*
 * One-shot listener that, when the anchor leaves its window, unregisters itself and marks the
 * inflater detached, so runWhenReady queues actions again instead of running them.
 */
package app.solrera.ui;

import android.view.View;

public final class DetachWaiter implements View.OnAttachStateChangeListener {

    final View anchor;
    final LazyViewInflater inflater;

    public DetachWaiter(View anchor, LazyViewInflater inflater) {
        this.anchor = anchor;
        this.inflater = inflater;
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        anchor.removeOnAttachStateChangeListener(this);

        inflater.setAttached(false);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }
}
