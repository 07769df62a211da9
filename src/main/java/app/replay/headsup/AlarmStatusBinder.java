/*
 * Adapts a one-argument observer callback to an image-view update. invoke(Object) unboxes the
 * Boolean and passes it, with the bound receiver view, to ImageViewExtKt.setAlarmStatus.
 */
package app.replay.headsup;

import android.widget.ImageView;

import app.extensions.ImageViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to ImageViewExtKt.setAlarmStatus, bound to the alarm image view.
final class AlarmStatusBinder extends FunctionReferenceImpl implements Function1 {
    AlarmStatusBinder(Object obj) {
        super(1, obj, ImageViewExtKt.class, "setAlarmStatus", "setAlarmStatus(Landroid/widget/ImageView;Z)V", 1);
    }

    @Override
    public Unit invoke(Object bool) {
        invoke(((Boolean) bool).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean status) {
        // The receiver is the object given to the constructor, cast to ImageView on every call.
        ImageViewExtKt.setAlarmStatus((ImageView) this.receiver, status);
    }
}
