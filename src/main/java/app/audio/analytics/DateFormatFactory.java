/*
 * Creates a new SimpleDateFormat with pattern "yyyy-MM-dd HH:mm:ss" and the US locale on each
 * invoke; its INSTANCE is the initializer for the formatter PlayQualityAnalytics holds lazily.
 */
package app.audio.analytics;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class DateFormatFactory extends Lambda<SimpleDateFormat> implements Function0<SimpleDateFormat> {
    public static final DateFormatFactory INSTANCE = new DateFormatFactory();

    DateFormatFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final SimpleDateFormat invoke() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }
}
