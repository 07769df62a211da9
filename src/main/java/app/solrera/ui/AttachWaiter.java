/*
 * Waits for the anchor's first attach to a window, then unregisters itself, marks the inflater
 * attached and hands off to a DetachWaiter so the inflater also learns about the later detach.
 */
package app.solrera.ui;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class AttachWaiter implements View.OnAttachStateChangeListener {

    final View anchor;
    final LazyViewInflater inflater;

    public AttachWaiter(View anchor, LazyViewInflater inflater) {
        this.anchor = anchor;
        this.inflater = inflater;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        anchor.removeOnAttachStateChangeListener(this);

        inflater.setAttached(true);

        // Checked again because setAttached(true) may run queued actions that detach the view, in
        // which case the inflater is marked detached instead.
        if (!ViewCompat.isAttachedToWindow(view)) {
            inflater.setAttached(false);
        } else {
            view.addOnAttachStateChangeListener(new DetachWaiter(view, inflater));
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
