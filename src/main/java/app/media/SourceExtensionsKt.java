/*
 * Typed getters and setters over MediaSource extras, each bound to one fixed string key. Getters
 * check the stored value's type and fall back to a default or null when the key is missing or
 * holds another type. Setters write straight into the source's own map, so every holder of that
 * map sees the change, and the two nullable setters remove the key on null. overrideMedia and
 * toSource wrap a source or a provider in a new object instead of changing anything.
 */
package app.media;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Extensions for "source" extras */
public final class SourceExtensionsKt {
    @NotNull
    public static final Dimension getDimension(@NotNull MediaSource source) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "$this$dimension");
        Object obj = source.getExtras().get("Source.MediaDimension");
        Dimension dimension = (Dimension) (!(obj instanceof Dimension) ? null : obj);
        // When nothing of type Dimension is stored, a new Dimension is built on every call and is
        // not put into extras, so it is kept only if passed to setDimension.
        return dimension != null? dimension : new Dimension(null, null, null, 0.0f, 0.0f, 0.0f, false, null, null, 511, null);
    }

    public static final long getInitialPosition(@NotNull MediaSource source) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "$this$initialPosition");
        Object obj = source.getExtras().get("Source.initialPosition");
        // Example: an Integer 5 stored under this key fails the Long check and reads as 0;
        // setInitialPosition always stores a Long, which avoids this.
        Long l = (Long) (!(obj instanceof Long) ? null : obj);
        return l != null? l.longValue() : 0L;
    }

    @Nullable
    public static final MediaSource getNextSource(@NotNull MediaSource source) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "$this$nextSource");
        Object obj = source.getExtras().get("Source.nextSource");
        // A missing key or a value that is not a MediaSource gives null.
        return (MediaSource) (!(obj instanceof MediaSource) ? null : obj);
    }

    public static final int getResolution(@NotNull MediaSource source) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "$this$resolution");
        Object obj = source.getExtras().get("Source.Resolution");
        // A missing or non-Integer value reads as 0.
        Integer num = (Integer) (!(obj instanceof Integer) ? null : obj);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    @Nullable
    public static final String getServiceName(@NotNull MediaSource source) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "$this$serviceName");
        Object obj = source.getExtras().get("Source.serviceName");
        return (String) (!(obj instanceof String) ? null : obj);
    }

    public static final boolean isLive(@NotNull MediaSource source) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "$this$isLive");
        Object obj = source.getExtras().get("Source.isLive");
        // A missing or non-Boolean value reads as false.
        Boolean bool = (Boolean) (!(obj instanceof Boolean) ? null : obj);
        return bool != null? bool.booleanValue() : false;
    }

    @NotNull
    public static final MediaSource overrideMedia(@NotNull MediaSource source, @NotNull Function1<? super Media, Media> filter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "$this$overrideMedia");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filter, "filter");
        return new FilteredSource(source, filter);
    }

    public static final void setDimension(@NotNull MediaSource source, @NotNull Dimension value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "$this$dimension");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        source.getExtras().put("Source.MediaDimension", value);
    }

    public static final void setInitialPosition(@NotNull MediaSource source, long value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "$this$initialPosition");
        source.getExtras().put("Source.initialPosition", Long.valueOf(value));
    }

    public static final void setLive(@NotNull MediaSource source, boolean value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "$this$isLive");
        source.getExtras().put("Source.isLive", Boolean.valueOf(value));
    }

    /**
     * null removes the key, so getNextSource then returns null.
     */
    public static final void setNextSource(@NotNull MediaSource source, @Nullable MediaSource nextSource) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "$this$nextSource");
        if (nextSource == null) {
            source.getExtras().remove("Source.nextSource");
        } else {
            source.getExtras().put("Source.nextSource", nextSource);
        }
    }

    public static final void setResolution(@NotNull MediaSource source, int resolution) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "$this$resolution");
        source.getExtras().put("Source.Resolution", Integer.valueOf(resolution));
    }

    public static final void setServiceName(@NotNull MediaSource source, @Nullable String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "$this$serviceName");
        // null removes the key, so getServiceName then returns null.
        if (value == null) {
            source.getExtras().remove("Source.serviceName");
        } else {
            source.getExtras().put("Source.serviceName", value);
        }
    }

    @NotNull
    public static final MediaSource toSource(@NotNull SourceProvider provider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(provider, "$this$toSource");
        return new LoaderSource(provider);
    }
}
