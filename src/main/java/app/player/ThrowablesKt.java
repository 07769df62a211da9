/*
 * Helpers that walk a throwable's cause chain, starting from the throwable itself and following
 * getCause until it returns null. findCause, getRootCause and toCauseList loop, while
 * firstCauseResult recurses. findExoPlayerException builds on firstCauseResult to pick out an
 * ExoPlayer playback error, and a $default bridge supplies -1 as the type when the caller omits
 * it.
 */
package app.player;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThrowablesKt {
    /**
     * True when findCause returns non-null, so the receiver itself can count as the match.
     */
    public static final boolean anyCauseMatches(@NotNull Throwable anyCauseMatches, @NotNull Function1<? super Throwable, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(anyCauseMatches, "$this$any");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        return findCause(anyCauseMatches, predicate) != null;
    }

    @Nullable
    public static final Throwable findCause(@NotNull Throwable findCause, @NotNull Function1<? super Throwable, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(findCause, "$this$firstOrNull");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        // The receiver is tested before its causes; null is returned when no element matches.
        while (findCause != null) {
            if (((Boolean) predicate.invoke(findCause)).booleanValue()) {
                return findCause;
            }
            findCause = findCause.getCause();
        }
        return null;
    }

    @Nullable
    public static final <R> R firstCauseResult(@NotNull Throwable firstCauseResult, @NotNull Function1<? super Throwable, ? extends R> block) {
        Intrinsics.checkNotNullParameter(firstCauseResult, "$this$forEachCause");
        Intrinsics.checkNotNullParameter(block, "block");
        R r = block.invoke(firstCauseResult);
        if (r != null) {
            return r;
        }
        Throwable it = firstCauseResult.getCause();
        if (it != null) {
            return firstCauseResult(it, block);
        }
        return null;
    }

    /**
     * Bit 0 of the mask marks type as omitted, and -1 is then used: for example, mask 1 ignores
     * the passed i and matches an ExoPlaybackException of any type.
     */
    public static com.google.android.exoplayer2.ExoPlaybackException findExoPlayerException$default(Throwable th, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = -1;
        }
        return findExoPlayerException(th, i);
    }

    @Nullable
    public static final com.google.android.exoplayer2.ExoPlaybackException findExoPlayerException(@NotNull Throwable findExoPlayerException, final int type) {
        Intrinsics.checkNotNullParameter(findExoPlayerException, "$this$getExoPlayerException");
        return firstCauseResult(findExoPlayerException, new Function1<Throwable, com.google.android.exoplayer2.ExoPlaybackException>() {
            @Nullable
            @Override
            public final com.google.android.exoplayer2.ExoPlaybackException invoke(@NotNull Throwable cause) {
                Intrinsics.checkNotNullParameter(cause, "cause");
                // A type of -1 matches any type.
                if (cause instanceof com.google.android.exoplayer2.ExoPlaybackException && (type == -1 || ((com.google.android.exoplayer2.ExoPlaybackException) cause).type == type)) {
                    return (com.google.android.exoplayer2.ExoPlaybackException) cause;
                }
                return null;
            }
        });
    }

    @NotNull
    public static final Throwable getRootCause(@NotNull Throwable getRootCause) {
        Intrinsics.checkNotNullParameter(getRootCause, "$this$rootCause");
        while (getRootCause.getCause() != null) {
            getRootCause = getRootCause.getCause();
            Intrinsics.checkNotNull(getRootCause);
        }
        return getRootCause;
    }

    @NotNull
    public static final List<Throwable> toCauseList(@NotNull Throwable toCauseList) {
        Intrinsics.checkNotNullParameter(toCauseList, "$this$toList");
        List<Throwable> list = new ArrayList<>();
        while (toCauseList != null) {
            list.add(toCauseList);
            toCauseList = toCauseList.getCause();
        }
        return list;
    }
}
