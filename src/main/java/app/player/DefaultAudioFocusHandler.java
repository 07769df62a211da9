/*
 * Holds a fixed set of audio-focus reaction settings and turns each focus-change code into calls
 * on a PlaybackListener. All values are set once through the eight-argument constructor. The
 * shorter constructors and the no-argument one pass a bit mask to the masked constructor, which
 * fills in defaults before delegating. onSurfaceChanged reads some of these settings to decide
 * whether to start or stop playback, then sets a volume on every call and forwards the raw code.
 * equals, hashCode, toString, copy and copyWithDefaults all read the same eight values, so adding
 * a setting means updating each of them.
 */
package app.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 오디오 포커스 변경에 따른 반응을 정의한다.
 * duckedVolumeMultiplier 의 기본값은 0.2 이다.
 */
public final class DefaultAudioFocusHandler implements PlaybackStateQuery {

    /**
     * resumeAtGain is read only by equals, hashCode, toString, copyWithDefaults and the private
     * isPlaying; onSurfaceChanged does not consult it.
     */
    private final boolean resumeAtGain;
    /**
     * Returned by isPrepared and so by isAbandonAtLossTransient; when true, a focus gain (code 1)
     * does not restart playback.
     */
    private final boolean abandonAtLossTransient;
    /**
     * When true, a transient loss (code 3) stops playback; when false, that code leaves the
     * playing state alone.
     */
    private final boolean pauseAtLossTransient;
    /**
     * Sent to onVolumeChanged only for code 4, with no range check, so any float stored here
     * reaches the listener unchanged; the masked constructor's default is 0.2f.
     */
    private final float duckedVolumeMultiplier;
    /**
     * This field and the three that follow are exposed only through the PlaybackStateQuery methods
     * and take no part in onSurfaceChanged.
     */
    private final boolean delayedFocus;
    private final boolean reactToVolumeChanges;
    private final boolean allowPlaybackWithoutFocus;
    private final boolean willPauseWhenDucked;

    /**
     * Reads the value through isPrepared rather than the field, so both report the same setting.
     */
    public final boolean isAbandonAtLossTransient() {
        return isPrepared();
    }

    /**
     * Every other constructor ends here; the arguments are stored without validation.
     */
    @JvmOverloads
    public DefaultAudioFocusHandler(
            boolean resumeAtGain,
            boolean abandonAtLossTransient,
            boolean pauseAtLossTransient,
            float duckedVolumeMultiplier,
            boolean delayedFocus,
            boolean reactToVolumeChanges,
            boolean allowPlaybackWithoutFocus,
            boolean willPauseWhenDucked
    ) {
        this.resumeAtGain = resumeAtGain;
        this.abandonAtLossTransient = abandonAtLossTransient;
        this.pauseAtLossTransient = pauseAtLossTransient;
        this.duckedVolumeMultiplier = duckedVolumeMultiplier;
        this.delayedFocus = delayedFocus;
        this.reactToVolumeChanges = reactToVolumeChanges;
        this.allowPlaybackWithoutFocus = allowPlaybackWithoutFocus;
        this.willPauseWhenDucked = willPauseWhenDucked;
    }

    private final boolean isPlaying() {
        return resumeAtGain;
    }

    /**
     * These public getters forward to the matching PlaybackStateQuery method instead of reading
     * fields directly.
     */
    public final boolean isDelayedFocus() {
        return isPaused();
    }

    private final boolean isPauseAtLossTransient() {
        return pauseAtLossTransient;
    }

    private final float getDuckedVolumeMultiplier() {
        return duckedVolumeMultiplier;
    }

    public final boolean isReactToVolumeChanges() {
        return isFinished();
    }

    public final boolean isAllowPlaybackWithoutFocus() {
        return isBuffering();
    }

    public final boolean isWillPauseWhenDucked() {
        return isSeekable();
    }

    /**
     * Keeps only resumeAtGain: mask 254 sets bits 2 through 128, so abandonAtLossTransient becomes
     * !resumeAtGain, pauseAtLossTransient true, the multiplier 0.2f and the rest false; the
     * literal false and 0.0f arguments are ignored because their bits are set.
     */
    @JvmOverloads
    public DefaultAudioFocusHandler(boolean resumeAtGain) {
        this(resumeAtGain, false, false, 0.0f, false, false, false, false, 254, null);
    }

    /**
     * Mask 252 sets bits 4 through 128 and keeps the first two arguments; for example (true, true)
     * also gives pauseAtLossTransient true and a multiplier of 0.2f.
     */
    @JvmOverloads
    public DefaultAudioFocusHandler(boolean resumeAtGain, boolean abandonAtLossTransient) {
        this(resumeAtGain, abandonAtLossTransient, false, 0.0f, false, false, false, false, 252, null);
    }

    /**
     * Each longer overload clears one more low bit (248, 240, 224, 192, 128), so the first N
     * arguments are kept and the remaining ones take the masked constructor's defaults.
     */
    @JvmOverloads
    public DefaultAudioFocusHandler(boolean resumeAtGain, boolean abandonAtLossTransient, boolean pauseAtLossTransient) {
        this(resumeAtGain, abandonAtLossTransient, pauseAtLossTransient, 0.0f, false, false, false, false, 248, null);
    }

    @JvmOverloads
    public DefaultAudioFocusHandler(boolean resumeAtGain, boolean abandonAtLossTransient, boolean pauseAtLossTransient, float duckedVolumeMultiplier) {
        this(resumeAtGain, abandonAtLossTransient, pauseAtLossTransient, duckedVolumeMultiplier, false, false, false, false, 240, null);
    }

    @JvmOverloads
    public DefaultAudioFocusHandler(boolean resumeAtGain, boolean abandonAtLossTransient, boolean pauseAtLossTransient, float duckedVolumeMultiplier, boolean delayedFocus) {
        this(resumeAtGain, abandonAtLossTransient, pauseAtLossTransient, duckedVolumeMultiplier, delayedFocus, false, false, false, 224, null);
    }

    @JvmOverloads
    public DefaultAudioFocusHandler(boolean resumeAtGain, boolean abandonAtLossTransient, boolean pauseAtLossTransient, float duckedVolumeMultiplier, boolean delayedFocus, boolean reactToVolumeChanges) {
        this(resumeAtGain, abandonAtLossTransient, pauseAtLossTransient, duckedVolumeMultiplier, delayedFocus, reactToVolumeChanges, false, false, 192, null);
    }

    @JvmOverloads
    public DefaultAudioFocusHandler(boolean resumeAtGain, boolean abandonAtLossTransient, boolean pauseAtLossTransient, float duckedVolumeMultiplier, boolean delayedFocus, boolean reactToVolumeChanges, boolean allowPlaybackWithoutFocus) {
        this(resumeAtGain, abandonAtLossTransient, pauseAtLossTransient, duckedVolumeMultiplier, delayedFocus, reactToVolumeChanges, allowPlaybackWithoutFocus, false, 128, null);
    }

    /**
     * isPrepared returns abandonAtLossTransient, isPaused returns delayedFocus, isFinished returns
     * reactToVolumeChanges, isBuffering returns allowPlaybackWithoutFocus and isSeekable returns
     * willPauseWhenDucked.
     */
    @Override
    public boolean isPrepared() {
        return abandonAtLossTransient;
    }

    @Override
    public boolean isPaused() {
        return delayedFocus;
    }

    @Override
    public boolean isFinished() {
        return reactToVolumeChanges;
    }

    @Override
    public boolean isBuffering() {
        return allowPlaybackWithoutFocus;
    }

    @Override
    public boolean isSeekable() {
        return willPauseWhenDucked;
    }

    /**
     * These two empty methods carry only kotlin.Deprecated metadata, and calling them has no
     * effect; the second names !abandonAtLossTransient as its replacement expression.
     */
    @Deprecated(message = "willPauseWhenDucked \ub97c false \ub85c \uc9c0\uc815\ud558\uc5ec \ubcfc\ub968 \uc870\uc808\uc744 \uc2dc\uc2a4\ud15c\uc5d0 \uc704\uc784\ud558\ub294 \uac83\uc744 \uad8c\uc7a5")
    private static void willPauseWhenDuckedDeprecated() {}

    @Deprecated(message = "abandonAtLossTransient \ub85c \ub300\uccb4", replaceWith = @ReplaceWith(expression = "!abandonAtLossTransient", imports = {}))
    private static void abandonAtLossTransientDeprecated() {}

    /**
     * 기본값 생성자. mask 의 비트가 설정된 인자는 기본값으로 대체된다.
     * abandonAtLossTransient 의 기본값은 resumeAtGain 의 반대값이다.
     */
    public DefaultAudioFocusHandler(boolean resumeAtGain, boolean abandonAtLossTransient, boolean pauseAtLossTransient, float duckedVolumeMultiplier, boolean delayedFocus, boolean reactToVolumeChanges, boolean allowPlaybackWithoutFocus, boolean willPauseWhenDucked, int i, DefaultConstructorMarker marker) {
        // Bit 1 of i defaults its argument to true, bit 4 to true, bit 8 to 0.2f, and bits 16
        // through 128 to false. For bit 2, the default is the negation of the effective
        // resumeAtGain, which is true whenever bit 1 is set. For example, i=2 with resumeAtGain
        // false gives abandonAtLossTransient true, while i=3 gives false. The marker is not read.
        this(
                (i & 1) != 0 ? true : resumeAtGain,
                (i & 2) != 0 ? !((i & 1) != 0 || resumeAtGain) : abandonAtLossTransient,
                (i & 4) != 0 ? true : pauseAtLossTransient,
                (i & 8) != 0 ? 0.2f : duckedVolumeMultiplier,
                (i & 16) != 0 ? false : delayedFocus,
                (i & 32) != 0 ? false : reactToVolumeChanges,
                (i & 64) != 0 ? false : allowPlaybackWithoutFocus,
                (i & 128) != 0 ? false : willPauseWhenDucked
        );
    }

    @Override
    public void onSurfaceChanged(@NonNull PlaybackListener audioFocusOwner, int focusChange, int options) {
        // Codes 1 to 3 (gain, loss, transient loss) may change the playing state; code 4 and any
        // other code leave it unchanged.
        switch (focusChange) {
            case 1:
                // 포커스 획득
                if (!isPrepared()) {
                    audioFocusOwner.onPlayingChanged(true);
                }
                break;
            case 2:
                // 포커스 상실
                audioFocusOwner.onPlayingChanged(false);
                break;
            case 3:
                // 일시적 포커스 상실
                if (pauseAtLossTransient)
                    audioFocusOwner.onPlayingChanged(false);
                break;
        }
        // Volume is set on every call: code 4 uses the ducked multiplier, and every other code,
        // including gain and loss, restores 1.0f. For example, code 3 with pauseAtLossTransient
        // true yields onPlayingChanged(false) followed by onVolumeChanged(1.0f).
        float volume;
        if (focusChange == 4) {
            // 일시적 줄이기 상황 아래서 낮춤음량 설정
            volume = duckedVolumeMultiplier;
        } else {
            // 기본 음량 복구
            volume = 1.0f;
        }
        audioFocusOwner.onVolumeChanged(volume);
        // The focus code is forwarded unchanged, after the play and volume calls; the options
        // argument is not read.
        audioFocusOwner.onRepeatModeChanged(focusChange);
    }

    @JvmOverloads
    public DefaultAudioFocusHandler() {
        this(false, false, false, 0.0f, false, false, false, false, 255, null);
    }

    /**
     * Builds a new instance from exactly the given values; no defaults are applied.
     */
    @NonNull
    public final DefaultAudioFocusHandler copy(boolean resumeAtGain, boolean abandonAtLossTransient, boolean pauseAtLossTransient, float duckedVolumeMultiplier, boolean delayedFocus, boolean reactToVolumeChanges, boolean allowPlaybackWithoutFocus, boolean willPauseWhenDucked) {
        return new DefaultAudioFocusHandler(resumeAtGain, abandonAtLossTransient, pauseAtLossTransient, duckedVolumeMultiplier, delayedFocus, reactToVolumeChanges, allowPlaybackWithoutFocus, willPauseWhenDucked);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The identity case returns true at once; otherwise all eight settings must match. The
        // float is compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f.
        if (this != other) {
            if (other instanceof DefaultAudioFocusHandler) {
                DefaultAudioFocusHandler
                        that = (DefaultAudioFocusHandler) other;
                if (this.resumeAtGain == that.resumeAtGain
                        && this.isPrepared() == that.isPrepared()
                        && this.pauseAtLossTransient == that.pauseAtLossTransient
                        && Float.compare(this.duckedVolumeMultiplier, that.duckedVolumeMultiplier) == 0
                        && this.isPaused() == that.isPaused()
                        && this.isFinished() == that.isFinished()
                        && this.isBuffering() == that.isBuffering()
                        && this.isSeekable() == that.isSeekable()) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the same eight settings in the same order as equals, using multiplier 31.
        // floatToIntBits agrees with Float.compare on equality, so equal handlers get equal
        // hashes.
        int result = this.resumeAtGain ? 1 : 0;
        result = result * 31 + (this.isPrepared() ? 1 : 0);
        result = result * 31 + (this.pauseAtLossTransient ? 1 : 0);
        result = result * 31 + Float.floatToIntBits(this.duckedVolumeMultiplier);
        result = result * 31 + (this.isPaused() ? 1 : 0);
        result = result * 31 + (this.isFinished() ? 1 : 0);
        result = result * 31 + (this.isBuffering() ? 1 : 0);
        result = result * 31 + (this.isSeekable() ? 1 : 0);
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        // Labels each value with its setting name but reads five of them through the
        // PlaybackStateQuery methods, which return the same stored fields.
        return "DefaultAudioFocusHandler(resumeAtGain=" + this.resumeAtGain + ", abandonAtLossTransient=" + this.isPrepared() + ", pauseAtLossTransient=" + this.pauseAtLossTransient + ", duckedVolumeMultiplier=" + this.duckedVolumeMultiplier + ", delayedFocus=" + this.isPaused() + ", reactToVolumeChanges=" + this.isFinished() + ", allowPlaybackWithoutFocus=" + this.isBuffering() + ", willPauseWhenDucked=" + this.isSeekable() + ")";
    }

    /**
     * Unlike in the masked constructor, a set mask bit here keeps the handler's current value
     * instead of a fixed default. For example, mask 8 keeps the handler's multiplier, while the
     * other seven values come from the arguments. The last parameter is ignored, and the result is
     * built by copy.
     */
    public static DefaultAudioFocusHandler copyWithDefaults(DefaultAudioFocusHandler handler, boolean resumeAtGain, boolean abandonAtLossTransient, boolean pauseAtLossTransient, float duckedVolumeMultiplier, boolean delayedFocus, boolean reactToVolumeChanges, boolean allowPlaybackWithoutFocus, boolean willPauseWhenDucked, int mask, Object unused) {
        if ((mask & 1) != 0) {
            resumeAtGain = handler.resumeAtGain;
        }

        if ((mask & 2) != 0) {
            abandonAtLossTransient = handler.isPrepared();
        }

        if ((mask & 4) != 0) {
            pauseAtLossTransient = handler.pauseAtLossTransient;
        }

        if ((mask & 8) != 0) {
            duckedVolumeMultiplier = handler.duckedVolumeMultiplier;
        }

        if ((mask & 16) != 0) {
            delayedFocus = handler.isPaused();
        }

        if ((mask & 32) != 0) {
            reactToVolumeChanges = handler.isFinished();
        }

        if ((mask & 64) != 0) {
            allowPlaybackWithoutFocus = handler.isBuffering();
        }

        if ((mask & 128) != 0) {
            willPauseWhenDucked = handler.isSeekable();
        }

        return handler.copy(resumeAtGain, abandonAtLossTransient, pauseAtLossTransient, duckedVolumeMultiplier, delayedFocus, reactToVolumeChanges, allowPlaybackWithoutFocus, willPauseWhenDucked);
    }
}
