/*
 * Holds one suspendable action together with optional callbacks for its result and for an
 * ApiError, all kept in final fields and read back through getters. The second constructor
 * supplies Kotlin default arguments, turning omitted callbacks into null.
 */
package app.extensions;

import api.ApiError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionConfig<T> {
    @NotNull
    private final Function1<Continuation<? super T>, Object> action;
    @Nullable
    private final Function1<ApiError, Unit> onError;
    @Nullable
    private final Function1<T, Unit> onNext;

    public ActionConfig(@NotNull Function1<? super Continuation<? super T>, ? extends Object> action, @Nullable Function1<? super T, Unit> onNext, @Nullable Function1<? super ApiError, Unit> onError) {
        Intrinsics.checkNotNullParameter(action, "action");
        // The casts only narrow the wildcard generic types so the getters can return exact types;
        // the objects are stored as given.
        this.action = (Function1<Continuation<? super T>, Object>) (Function1) action;
        this.onNext = (Function1<T, Unit>) onNext;
        this.onError = (Function1<ApiError, Unit>) onError;
    }

    public ActionConfig(Function1 action, Function1 onNext, Function1 onError, int mask, DefaultConstructorMarker marker) {
        // A set bit in mask discards the matching argument: 2 clears onNext, 4 clears onError, so
        // mask 6 leaves both callbacks null and mask 2 keeps onError.
        this(action, (mask & 2) != 0 ? null : onNext, (mask & 4) != 0 ? null : onError);
    }

    @NotNull
    public final Function1<Continuation<? super T>, Object> getAction() {
        return this.action;
    }

    @Nullable
    public final Function1<ApiError, Unit> getOnError() {
        return this.onError;
    }

    @Nullable
    public final Function1<T, Unit> getOnNext() {
        return this.onNext;
    }
}
