/*
 * Observation helpers for LiveData and MediatorLiveData. The observe helpers wrap a Kotlin
 * function in an Observer tied to the owner's lifecycle. observeOwner forwards every value
 * including null, while observeLiveData, observe and observeNonNull drop nulls. Every call
 * registers a fresh Observer, so calling one twice for the same owner delivers each value twice.
 * The mediator helpers add a source only when it exists, or swap its observer by removing it
 * before adding it.
 */
package app.extensions;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveDataExtKt {
    /**
     * Skips a null source. MediatorLiveData.addSource throws IllegalArgumentException when the
     * source is already attached with a different observer, which replaceSource avoids.
     */
    public static final <T, S> void addSourceSafely(@NotNull MediatorLiveData<T> mediatorLiveData, @Nullable LiveData<S> liveData, @NotNull Observer<? super S> onChanged) {
        Intrinsics.checkNotNullParameter(mediatorLiveData, "<this>");
        Intrinsics.checkNotNullParameter(onChanged, "onChanged");
        if (liveData == null) {
            return;
        }
        mediatorLiveData.addSource(liveData, onChanged);
    }

    public static final <T> void observeOwner(@NotNull MutableLiveData<T> observable, @NotNull LifecycleOwner owner, @NotNull final Function1<? super T, Unit> body) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(body, "body");
        observable.observe(owner, obj -> onOwnerChanged(body, obj));
    }

    /**
     * Passes null values through to body, unlike the two handlers below.
     */
    private static final void onOwnerChanged(Function1 body, Object obj) {
        Intrinsics.checkNotNullParameter(body, "$body");
        body.invoke(obj);
    }

    public static final <T> void observeLiveData(@NotNull LiveData<? extends T> liveData, @NotNull LifecycleOwner owner, @NotNull final Function1<? super T, Unit> body) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(body, "body");
        liveData.observe(owner, obj -> onLiveDataChanged(body, obj));
    }

    /** {@link #observeLiveData} under the name the overlay controllers call it by. */
    public static final <T> void observe(@NotNull LiveData<? extends T> liveData, @NotNull LifecycleOwner owner, @NotNull Function1<? super T, Unit> body) {
        observeLiveData(liveData, owner, body);
    }

    private static final void onLiveDataChanged(Function1 body, Object obj) {
        Intrinsics.checkNotNullParameter(body, "$body");
        // Null emissions never reach body.
        if (obj != null) {
            body.invoke(obj);
        }
    }

    public static final <T> void observeNonNull(@NotNull MutableLiveData<? extends T> observable, @NotNull LifecycleOwner owner, @NotNull final Function1<? super T, Unit> body) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(body, "body");
        observable.observe(owner, obj -> onNonNullChanged(body, obj));
    }

    private static final void onNonNullChanged(Function1 body, Object obj) {
        Intrinsics.checkNotNullParameter(body, "$body");
        if (obj != null) {
            body.invoke(obj);
        }
    }

    public static final <T, S> void replaceSource(@NotNull MediatorLiveData<T> mediatorLiveData, @NotNull LiveData<S> source, @NotNull Observer<? super S> onChanged) {
        Intrinsics.checkNotNullParameter(mediatorLiveData, "<this>");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(onChanged, "onChanged");
        // Removing first lets addSource attach onChanged even when source was already added with
        // another observer; a source not yet added is simply added.
        mediatorLiveData.removeSource(source);
        mediatorLiveData.addSource(source, onChanged);
    }
}
