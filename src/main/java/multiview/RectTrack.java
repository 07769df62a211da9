/*
 * A named list of TimedRectF frames in ascending time order, searched by time to find a track's
 * rectangle at a playback position. The list methods are overridden to route through the named
 * helpers at the bottom, which call the ArrayList versions.
 */
package multiview;

import android.graphics.RectF;

import com.naver.prismplayer.multiview.TimedRectF;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RectTrack extends ArrayList<TimedRectF> {
    @NotNull
    private final String name;

    public RectTrack(@NotNull String name) {
        super();
        this.name = name;
    }

    // Exact match, otherwise the first frame after the given time (null past the end).
    @Nullable
    public final RectF frameAt(final long timeMs) {
        RectF rect;
        // The binary search assumes frames are sorted by timeMs, which holds because the parser
        // appends them in increasing time.
        int index = CollectionsKt.binarySearch(this, 0, size(), new Function1<TimedRectF, Integer>() {
            @Override
            public Integer invoke(@NotNull TimedRectF it) {
                long time = it.getTimeMs();
                if (time < timeMs) {
                    return -1;
                } else if (time == timeMs) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        if (index < 0) {
            // A miss returns minus the insertion point minus one. With frames at 0, 33 and 66 ms,
            // a search for 40 gives -3, so the insertion point is 2 and the 66 ms frame is
            // returned. A search for 100 ms gives point 3 and null, as does any time on an empty
            // track.
            rect = CollectionsKt.getOrNull(this, -(index + 1));
        } else {
            rect = get(index);
        }
        return rect;
    }

    /** {@link #frameAt} under the name the auto camera layout calls. */
    @Nullable
    public final RectF getBoundsAt(long timeMs) {
        return frameAt(timeMs);
    }

    @Override
    public final int size() {
        return frameCount();
    }

    @Override
    public final int indexOf(Object o) {
        if (o instanceof TimedRectF) {
            return indexOfFrame((TimedRectF) o);
        } else {
            return -1;
        }
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (o instanceof TimedRectF) {
            return lastIndexOfFrame((TimedRectF) o);
        } else {
            return -1;
        }
    }

    @Override
    public final boolean contains(Object o) {
        if (o instanceof TimedRectF) {
            return containsFrame((TimedRectF) o);
        } else {
            return false;
        }
    }

    /**
     * Removes by position, unlike remove(Object), which removes a matching frame.
     */
    public final TimedRectF removeAt(int index) {
        return removeFrameAt(index);
    }

    @Override
    public final boolean remove(Object o) {
        // Anything that is not a TimedRectF returns false without searching.
        if (o instanceof TimedRectF) {
            return removeFrame((TimedRectF) o);
        } else {
            return false;
        }
    }

    /**
     * Last time minus first time: frames from 0 to 990 ms give 990; an empty track throws
     * NoSuchElementException.
     */
    public final long duration() {
        return CollectionsKt.last(this).getTimeMs() - CollectionsKt.first(this).getTimeMs();
    }

    @NotNull
    public final String getName() {
        return name;
    }

    /**
     * Each helper below calls the ArrayList method directly, so the overrides above do not call
     * themselves.
     */
    public TimedRectF removeFrameAt(int index) {
        return super.remove(index);
    }

    public boolean containsFrame(TimedRectF frame) {
        return super.contains(frame);
    }

    public int frameCount() {
        return super.size();
    }

    public int indexOfFrame(TimedRectF frame) {
        return super.indexOf(frame);
    }

    public int lastIndexOfFrame(TimedRectF frame) {
        return super.lastIndexOf(frame);
    }

    public boolean removeFrame(TimedRectF frame) {
        return super.remove(frame);
    }

}
