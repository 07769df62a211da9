/*
 * Property reference to AppLogger's context, so code can read and write it as a property. get goes
 * through getContext, which throws while the context is unset. set casts the value to Context and
 * calls setContext.
 */
package app.logger;

import android.content.Context;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

import org.jetbrains.annotations.Nullable;

final class ContextAccessor extends MutablePropertyReference0Impl {
    ContextAccessor(AppLogger appLogger) {
        super(appLogger, AppLogger.class, "context", "getContext$nelo_sdk_release()Landroid/content/Context;", 0);
    }

    @Override
    @Nullable
    public Object get() {
        return ((AppLogger) this.receiver).getContext();
    }

    @Override
    public void set(@Nullable Object obj) {
        ((AppLogger) this.receiver).setContext((Context) obj);
    }
}
