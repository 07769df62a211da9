/*
 * Trigger implementation with a required name and an optional payload that defaults to null, both
 * fixed at construction.
 */
package ads;

public final class SimpleTrigger implements Trigger {
    @org.jetbrains.annotations.NotNull
    private final String name;
    @org.jetbrains.annotations.Nullable
    private final Object payload;

    @kotlin.jvm.JvmOverloads
    public SimpleTrigger(@org.jetbrains.annotations.NotNull String name) {
        // Mask 2 selects the default for payload, so the null passed here is replaced by null and
        // only name is used.
        this(name, null, 2, null);
    }

    @kotlin.jvm.JvmOverloads
    public SimpleTrigger(@org.jetbrains.annotations.NotNull String name, @org.jetbrains.annotations.Nullable Object payload) {
        // Rejects a null name; payload may be anything, including null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.payload = payload;
    }

    /**
     * Bit 2 picks the payload default of null; the marker is ignored. equals is not overridden, so
     * two triggers with the same name are still distinct objects.
     */
    public SimpleTrigger(String name, Object payload, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(name, (mask & 2) != 0 ? null : payload);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Object getPayload() {
        return payload;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String getName() {
        return name;
    }
}
