/*
 * Wraps another KeyValueMap<String, String> and forwards every read, write, bulk put and clear to
 * it unchanged, adding only Kotlin null checks on keys and on the map argument. It holds no
 * entries of its own, so writes through the wrapper show in the wrapped map and the reverse; set
 * passes a null value straight on.
 */
package app.media;

import app.util.KeyValueMap;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DelegatingStringMap implements KeyValueMap<String, String> {

    public DelegatingStringMap(@NotNull KeyValueMap<String, String> baseMap) {
        Intrinsics.checkNotNullParameter(baseMap, "baseMap");
        delegate = baseMap;

    }

    /**
     * The only state, fixed at construction, so the wrapper never switches to another map.
     */
    private final KeyValueMap<String, String> delegate;

    @Override
    @NotNull
    public List<Pair<String, String>> getEntries() {
        return delegate.getEntries();
    }

    @Override
    @Nullable
    public String get(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return delegate.get(key);
    }

    @Override
    public void set(@NotNull String key, @Nullable String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        delegate.set(key, value);
    }

    @Override
    public void putAll(@NotNull KeyValueMap<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        delegate.putAll(map);
    }

    @Override
    public void clear() {
        delegate.clear();
    }
}
