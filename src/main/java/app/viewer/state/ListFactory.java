/*
 * A zero-argument function whose invoke builds a fresh empty ViewerListener ArrayList;
 * ViewerStateHolder passes INSTANCE to LazyKt.lazy, so each holder gets its own list.
 */
package app.viewer.state;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ListFactory extends Lambda<ArrayList<ViewerListener>> implements Function0<ArrayList<ViewerListener>> {
    public static final ListFactory INSTANCE = new ListFactory();

    ListFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final ArrayList<ViewerListener> invoke() {
        return new ArrayList<>();
    }
}
