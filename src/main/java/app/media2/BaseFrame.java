package app.media2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A metadata frame of a stream (ID3 style): its frame id is its type.
 */
public abstract class BaseFrame implements Metadata2 {
    @NotNull
    private final String id;
    @Nullable
    private final Object data;
    @Nullable
    private final byte[] bytes;

    public BaseFrame(@NotNull String id, @Nullable Object data, @Nullable byte[] bytes) {
        this.id = id;
        this.data = data;
        this.bytes = bytes;
    }

    public BaseFrame(@NotNull String id) {
        this(id, null, null);
    }

    /** The Kotlin default-argument form: bit 2 of mask drops data, bit 4 drops bytes. */
    public BaseFrame(String id, Object data, byte[] bytes, int mask, DefaultConstructorMarker marker) {
        this(id, (mask & 2) != 0 ? null : data, (mask & 4) != 0 ? null : bytes);
    }

    @NotNull
    public final String getId() {
        return id;
    }

    @NotNull
    @Override
    public String getType() {
        return id;
    }

    @Nullable
    @Override
    public Object getData() {
        return data;
    }

    @Nullable
    public byte[] getBytes() {
        return bytes;
    }

    @Nullable
    @Override
    public byte[] toBytes() {
        return getBytes();
    }
}
