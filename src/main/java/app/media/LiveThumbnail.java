/*
 * Describes live thumbnails by a URI template, a placeholder for the time value, size and time
 * hints, and named query parameters. toUri puts the requested second into the template and appends
 * the chosen parameters. getThumbnailUri and the deprecated toUriString are thin wrappers over it.
 * Instances are immutable, and copy, copyWithDefaults, equals, hashCode and toString cover all
 * five fields.
 */
package app.media;

import android.net.Uri;
import app.util.AppUtilsKt;
import java.util.Map;
import kotlin.Deprecated;
import kotlin.Pair;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveThumbnail {
    @NotNull
    private final String template;
    /**
     * The size and time hints are carried through copy, equals and hashCode but are not read by
     * toUri.
     */
    private final int sizeHint;
    private final long timeHint;
    @NotNull
    private final String timeDefinition;
    @NotNull
    private final Map<String, Pair<String, String>> requestParams;

    public LiveThumbnail(@NotNull String template, int sizeHint, long timeHint, @NotNull String timeDefinition, @NotNull Map<String, Pair<String, String>> requestParams) {
        Intrinsics.checkNotNullParameter(template, "template");
        Intrinsics.checkNotNullParameter(timeDefinition, "timeDefinition");
        Intrinsics.checkNotNullParameter(requestParams, "requestParams");
        this.template = template;
        this.sizeHint = sizeHint;
        this.timeHint = timeHint;
        this.timeDefinition = timeDefinition;
        this.requestParams = requestParams;
    }

    @NotNull
    @Deprecated(message = "Use `toUri()` instead.", replaceWith = @ReplaceWith(expression = "toUri()", imports = {}))
    public final String toUriString(int second) {
        // Delegates with no request keys, so the string never carries added query parameters.
        String string = toUri(second).toString();
        Intrinsics.checkNotNullExpressionValue(string, "toUri(second).toString()");
        return string;
    }

    /** The thumbnail of the given second with no request parameters (live.player.LiveThumbnailLoader's name). */
    @NotNull
    public final Uri getThumbnailUri(int second) {
        return toUri(second);
    }

    @NotNull
    public final Uri toUri(int second, @NotNull String... requestParamKeys) {
        Uri uriStringToUri;
        Intrinsics.checkNotNullParameter(requestParamKeys, "requestParamKeys");
        // Replaces every case-sensitive occurrence of the placeholder. Example: template
        // img_{t}.jpg, placeholder {t} and second 42 give img_42.jpg. With an empty placeholder
        // the template is used unchanged, whatever the second.
        if (this.timeDefinition.length() > 0) {
            uriStringToUri = AppUtilsKt.stringToUri(StringsKt.replace(this.template, this.timeDefinition, String.valueOf(second), false));
        } else {
            uriStringToUri = AppUtilsKt.stringToUri(this.template);
        }

        // Appends the requested query parameters to the thumbnail URI
        final class QueryAppender extends Lambda implements Function1 {
            public final void appendParams(@NotNull Uri.Builder builder) {
                Intrinsics.checkNotNullParameter(builder, "$receiver");
                // Keys with no entry in requestParams are skipped, and a key given twice appends
                // its pair twice. Pairs are appended in the order the keys were passed.
                for (String str : requestParamKeys) {
                    Pair<String, String> pair = getParamsMap().get(str);
                    if (pair != null) {
                        builder.appendQueryParameter(pair.getFirst(), pair.getSecond());
                    }
                }
            }

            QueryAppender() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                appendParams((Uri.Builder) o);
                return Unit.INSTANCE;
            }
        }
        // With no keys the parsed URI is returned as is, with no rebuild. Example: toUri(5, "a"),
        // with "a" mapped to (w, 100), adds w=100 to the query.
        return !(requestParamKeys.length == 0) ? AppUtilsKt.build(uriStringToUri, new QueryAppender()) : uriStringToUri;
    }

    /**
     * Each set mask bit keeps this thumbnail's own value: 1 template, 2 sizeHint, 4 timeHint, 8
     * timeDefinition, 16 requestParams. Example: mask 30 replaces only the template. The last
     * argument is ignored.
     */
    public static LiveThumbnail copyWithDefaults(LiveThumbnail thumbnail, String template, int sizeHint, long timeHint, String timeDefinition, Map requestParams, int mask, Object o) {
        return thumbnail.copy((mask & 1) != 0 ? thumbnail.template : template, (mask & 2) != 0 ? thumbnail.sizeHint : sizeHint, (mask & 4) != 0 ? thumbnail.timeHint : timeHint, (mask & 8) != 0 ? thumbnail.timeDefinition : timeDefinition, (mask & 16) != 0 ? thumbnail.requestParams : requestParams);
    }

    @NotNull
    public final String getTemplate() {
        return this.template;
    }

    public final int getSizeHint() {
        return this.sizeHint;
    }

    public final long getTimeHint() {
        return this.timeHint;
    }

    @NotNull
    public final String getTimeDefinition() {
        return this.timeDefinition;
    }

    @NotNull
    public final Map<String, Pair<String, String>> getRequestParams() {
        return this.requestParams;
    }

    @NotNull
    public final LiveThumbnail copy(@NotNull String template, int sizeHint, long timeHint, @NotNull String timeDefinition, @NotNull Map<String, Pair<String, String>> requestParams) {
        Intrinsics.checkNotNullParameter(template, "template");
        Intrinsics.checkNotNullParameter(timeDefinition, "timeDefinition");
        Intrinsics.checkNotNullParameter(requestParams, "requestParams");
        // Builds a new instance; the map is stored as given, not copied.
        return new LiveThumbnail(template, sizeHint, timeHint, timeDefinition, requestParams);
    }

    /**
     * Returns the same map as getRequestParams; QueryAppender reads the parameters through this
     * getter.
     */
    @NotNull
    public final Map<String, Pair<String, String>> getParamsMap() {
        return this.requestParams;
    }

    public final int getSizeHintValue() {
        return this.sizeHint;
    }

    @NotNull
    public final String getTemplateValue() {
        return this.template;
    }

    @NotNull
    public final String getTimeDefinitionValue() {
        return this.timeDefinition;
    }

    public final long getTimeHintValue() {
        return this.timeHint;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            // Equal only when the template, both hints, the placeholder and the parameter map all
            // match; the map is compared with its own equals.
            if (!(other instanceof LiveThumbnail) || !Intrinsics.areEqual(this.template, ((LiveThumbnail) other).template) || this.sizeHint != ((LiveThumbnail) other).sizeHint || this.timeHint != ((LiveThumbnail) other).timeHint || !Intrinsics.areEqual(this.timeDefinition, ((LiveThumbnail) other).timeDefinition) || !Intrinsics.areEqual(this.requestParams, ((LiveThumbnail) other).requestParams)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.template;
        // Folds the five fields with the usual 31 multiplier in declaration order, over the same
        // fields equals compares.
        int iHashCode = (((((str != null ? str.hashCode() : 0) * 31) + this.sizeHint) * 31) + Long.hashCode(this.timeHint)) * 31;
        String str2 = this.timeDefinition;
        int iHashCode2 = (iHashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        Map<String, Pair<String, String>> map = this.requestParams;
        return iHashCode2 + (map != null ? map.hashCode() : 0);
    }

    @NotNull
    @Override // java.lang.Object
    public String toString() {
        return "LiveThumbnail(template=" + this.template + ", sizeHint=" + this.sizeHint + ", timeHint=" + this.timeHint + ", timeDefinition=" + this.timeDefinition + ", requestParams=" + this.requestParams + ")";
    }
}
