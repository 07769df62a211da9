/*
 * Describes media given as a text string, with the API stage and label a loader uses with it; the
 * text itself is the first argument passed to MediaSource. A Kotlin-style mask constructor fills
 * in defaults, namely the RELEASE stage and the current region code as label. A mask-driven static
 * helper builds copies that keep selected current values. Fields are final, and every change makes
 * a new TextSource through copy.
 */
package app.media;

import app.util.JapanRegionKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextSource extends MediaSource {
    @NotNull
    private final String text;
    @NotNull
    private final ApiConfig.ApiStage apiStage;
    @Nullable
    private final String label;

    public TextSource(@NotNull String text, @Nullable String title, @Nullable String description, @Nullable String coverUrl, @NotNull ApiConfig.ApiStage apiStage, @Nullable String label) {
        // Java requires super first, so the null checks on text and apiStage run only after this
        // call; a null text reaches MediaSource before it is rejected.
        super(text, null, null, null, title, description, coverUrl, 14, null);
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(apiStage, "apiStage");
        this.text = text;
        this.apiStage = apiStage;
        this.label = label;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }

    @NotNull
    public final ApiConfig.ApiStage getApiStage() {
        return this.apiStage;
    }

    @Nullable
    public final String getLabel() {
        return this.label;
    }

    // Kotlin default-arguments constructor: bits in mask select the default values
    public TextSource(String text, String title, String description, String coverUrl, ApiConfig.ApiStage apiStage, String label, int mask, DefaultConstructorMarker marker) {
        // Bit 1 (text) is never tested, so text is always taken from the caller. Example: mask 48
        // keeps title, description and cover URL from the arguments and uses RELEASE with the
        // current region code.
        this(text, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : description, (mask & 8) != 0 ? null : coverUrl,
                (mask & 16) != 0 ? ApiConfig.ApiStage.RELEASE : apiStage, (mask & 32) != 0 ? JapanRegionKt.currentRegionCode() : label);
    }

    // Kotlin default-arguments copy: bits in flag keep the current values
    public static TextSource copyWithDefaults(TextSource source, String text, String title, String description, String coverUrl, ApiConfig.ApiStage apiStage, String label, int flag, Object marker) {
        // A set bit keeps this source's value and a clear bit takes the argument. Example: flag 62
        // replaces only the text and keeps title, description, cover URL, stage and label.
        if ((flag & 1) != 0) {
            text = source.text;
        }

        if ((flag & 2) != 0) {
            title = source.getTitle();
        }

        if ((flag & 4) != 0) {
            description = source.getDescription();
        }

        if ((flag & 8) != 0) {
            coverUrl = source.getCoverUrl();
        }

        if ((flag & 16) != 0) {
            apiStage = source.getApiStage();
        }

        if ((flag & 32) != 0) {
            label = source.getLabel();
        }

        return source.copy(text, title, description, coverUrl, apiStage, label);
    }

    @NotNull
    public final TextSource copy(@NotNull String text, @Nullable String title, @Nullable String description, @Nullable String coverUrl, @NotNull ApiConfig.ApiStage apiStage, @Nullable String label) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(apiStage, "apiStage");
        // Builds through the six-argument constructor, so no defaults are applied here: a null
        // label stays null instead of becoming the region code.
        return new TextSource(text, title, description, coverUrl, apiStage, label);
    }
}
