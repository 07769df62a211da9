/*
 * Builds RectTrack lists from JSON that holds per-frame pixel rectangles for each track. Each
 * rectangle is converted to fractions of the frame size and stamped with a time derived from its
 * frame index and the frame rate.
 */
package multiview;

import com.naver.prismplayer.multiview.TimedRectF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MultiViewParser {
    // Each root key is a track; each track maps frame indices to [x, y, width, height] in pixels.
    // Frames are read until one track has no entry for the next index. Any error yields an empty list.
    @NotNull
    public static final List<RectTrack> parseTracks(@NotNull String json, int width, int height, int fps) {
        List<RectTrack> result;
        try {
            // Integer division, so at 30 fps frames are 33,333 µs apart; an fps of 0 throws
            // ArithmeticException, which the catch turns into an empty list.
            long frameIntervalUs = 1000000L / fps;
            List<RectTrack> tracks = new ArrayList<>();
            JSONObject root = new JSONObject(json);
            Iterator<String> keys = root.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                tracks.add(new RectTrack(name));
            }
            long timeUs = 0L;
            int frame = 0;
            while (true) {
                String frameKey = String.valueOf(frame);
                // Frame 3 at 30 fps is 99,999 µs, which is stored as 99 ms.
                long timeMs = timeUs / 1000L;
                int count = 0;
                List<TimedRectF> pending = new ArrayList<>();
                for (RectTrack track : tracks) {
                    // A root value that is not an object, or a rectangle with fewer than four
                    // numbers, throws, and the result is an empty list.
                    JSONArray rect = root.getJSONObject(track.getName()).optJSONArray(frameKey);
                    if (rect == null) {
                        break;
                    }
                    long x = rect.getLong(0);
                    long y = rect.getLong(1);
                    long rectWidth = rect.getLong(2);
                    long rectHeight = rect.getLong(3);
                    float totalWidth = width;
                    // A left edge of 320 in a width of 1280 gives 0.25; the right edge is left
                    // plus box width over total width, so a 640-wide box ends at 0.75.
                    float left = x / totalWidth;
                    float totalHeight = height;
                    float top = y / totalHeight;
                    pending.add(new TimedRectF(timeMs, left, top, rectWidth / totalWidth + left, top + rectHeight / totalHeight));
                    count++;
                }
                // A frame is kept only if every track had it, so all tracks end with the same
                // length; an empty root returns at once with no tracks.
                if (count != tracks.size() || tracks.isEmpty()) {
                    result = tracks;
                    break;
                }
                for (int i = 0; i < count; i++) {
                    tracks.get(i).add(pending.get(i));
                }
                timeUs += frameIntervalUs;
                frame++;
            }
        } catch (Throwable th) {
            result = CollectionsKt.emptyList();
        }
        return result;
    }

    public static List parseTracks$default(String json, int width, int height, int fps, int mask, Object marker) {
        // Bit 8 marks an omitted fps, which then defaults to 30.
        if ((mask & 8) != 0) {
            fps = 30;
        }
        return MultiViewParser.parseTracks(json, width, height, fps);
    }

}
