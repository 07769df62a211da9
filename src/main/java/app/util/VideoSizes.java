/*
 * Computes width and height measure specs for a view showing video, so the measured box follows
 * the video's aspect ratio within the parent's constraints. It reads the mode and size of each
 * spec and picks a width and height by one of four cases, depending on which sides are exact. It
 * returns new specs carrying those sizes with the original modes. Non-positive video dimensions
 * are logged, and the input specs are returned as they are.
 */
package app.util;

import android.view.View;

import kotlin.Pair;
import kotlin.ranges.RangesKt;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;

public final class VideoSizes {
    @NotNull
    public static final Pair<Integer, Integer> resolveVideoMeasureSpecs(int videoWidth, int videoHeight, int widthMeasureSpec, int heightMeasureSpec) {
        Integer fittedWidth;
        Pair<Integer, Integer> measured;
        // Both dimensions must be positive, because the cases below divide by videoWidth or
        // videoHeight.
        if (videoWidth > 0 && videoHeight > 0) {
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
            int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
            // 1073741824 is View.MeasureSpec.EXACTLY and Integer.MIN_VALUE is AT_MOST. When both
            // sides are exact, the parent's sizes are kept even if their ratio differs from the
            // video's.
            if (mode != 1073741824 || mode2 != 1073741824) {
                if (mode == 1073741824) {
                    // Width is fixed and height follows the ratio with integer division; e.g.
                    // width 1080 for 1920x1080 video gives 607. Height is capped only when its
                    // mode is AT_MOST; under UNSPECIFIED it may exceed size2.
                    int height = (size * videoHeight) / videoWidth;
                    if (mode2 == Integer.MIN_VALUE) {
                        height = RangesKt.coerceAtMost(height, size2);
                    }
                    measured = new Pair<>(Integer.valueOf(size), Integer.valueOf(height));
                } else if (mode2 == 1073741824) {
                    // Height is fixed and width follows the ratio; e.g. height 720 for 1920x1080
                    // video gives 1280. Width is capped only when its mode is AT_MOST.
                    int width = (videoWidth * size2) / videoHeight;
                    if (mode == Integer.MIN_VALUE) {
                        width = RangesKt.coerceAtMost(width, size);
                    }
                    measured = new Pair<>(Integer.valueOf(width), Integer.valueOf(size2));
                } else {
                    // Neither side is exact: start from the video's own size. Only when height is
                    // AT_MOST and the video is taller than size2 does height become size2, with
                    // width scaled to match.
                    if (mode2 != Integer.MIN_VALUE || videoHeight <= size2) {
                        fittedWidth = Integer.valueOf(videoWidth);
                        size2 = videoHeight;
                    } else {
                        fittedWidth = Integer.valueOf((size2 * videoWidth) / videoHeight);
                    }
                    // If width is AT_MOST and still too wide, width becomes size and height is
                    // recomputed from the video ratio. For 1920x1080 video in AT_MOST 1000 by 800:
                    // 1422x800 first, then 1000x562.
                    if (mode == Integer.MIN_VALUE && fittedWidth.intValue() > size) {
                        size2 = (videoHeight * size) / videoWidth;
                    } else {
                        size = fittedWidth.intValue();
                    }
                    measured = new Pair<>(Integer.valueOf(size), Integer.valueOf(size2));
                }
                // Modes are carried over from the inputs, so an AT_MOST spec stays AT_MOST with
                // the computed size as its bound.
                return new Pair<>(Integer.valueOf(View.MeasureSpec.makeMeasureSpec(measured.getFirst().intValue(), mode)), Integer.valueOf(View.MeasureSpec.makeMeasureSpec(measured.getSecond().intValue(), mode2)));
            }
            measured = new Pair<>(Integer.valueOf(size), Integer.valueOf(size2));
            return new Pair<>(Integer.valueOf(View.MeasureSpec.makeMeasureSpec(measured.getFirst().intValue(), mode)), Integer.valueOf(View.MeasureSpec.makeMeasureSpec(measured.getSecond().intValue(), mode2)));
        }
        // Logged as an error; the original specs are returned, so the view measures as if no video
        // sizing applied.
        Logger2.e$default("makeVideoMeasureSpec", "videoWidth = " + videoWidth + ", videoHeight = " + videoHeight + " are not measurable ", null, 4, null);
        return new Pair<>(Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec));
    }
}
