/*
 * Predicate used in the AudioEventAnalytics skip check, so that only source records count. Every
 * other record kind is dropped before the timeout and take(1).
 */
package app.audio.analytics;

import kotlin.jvm.internal.Intrinsics;

import app.media.PlaybackRecord;

import org.jetbrains.annotations.NotNull;

final class PlayerEventFilter<T> implements io.reactivex.functions.Predicate<PlaybackRecord> {
    public static final PlayerEventFilter INSTANCE = new PlayerEventFilter<>();

    @Override
    public final boolean test(@NotNull PlaybackRecord playbackRecord) {
        Intrinsics.checkNotNullParameter(playbackRecord, "it");
        return playbackRecord instanceof PlaybackRecord.SourceRecord;
    }
}
