/*
 * A Kotlin function reference that turns each Boolean delivered to a LiveData observer into a
 * ViewUtils.setVisibilityTrueVisible call on the receiver view. NotificationBannerHolder binds it
 * to the banner layout.
 */
package app.solrera.ui;

import android.view.View;

import app.extensions.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.Nullable;

final class BannerVisibilityBinder extends FunctionReferenceImpl implements Function1 {
    BannerVisibilityBinder(Object receiver) {
        super(1, receiver, ViewUtils.class, "setVisibilityTrueVisible",
                "setVisibilityTrueVisible(Landroid/view/View;Ljava/lang/Boolean;)V", 1);
    }

    @Override
    public Object invoke(Object o) {
        // The untyped Function1 entry point casts the emitted value and delegates to
        // applyVisibility.
        applyVisibility((Boolean) o);
        return Unit.INSTANCE;
    }

    public final void applyVisibility(@Nullable Boolean visible) {
        // The receiver is the view given to the constructor, and a null Boolean is passed through
        // as is.
        ViewUtils.setVisibilityTrueVisible((View) this.receiver, visible);
    }
}
