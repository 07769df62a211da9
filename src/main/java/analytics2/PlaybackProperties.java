/*
 * Defines the mutable set of playback attributes that analytics reads and updates for a player,
 * with PlaybackData as its implementation and PlaybackPresets as the companion that supplies fixed
 * presets and resolves the properties of the focused player. Lookups go from the current focus to
 * its player and then to the player's own properties, falling back to a fresh empty PlaybackData
 * when a link is missing. PlaybackData offers value-style equality, hashing, copying and
 * positional accessors over its ten constructor fields, while custom properties live in a separate
 * map that all of these ignore.
 */
package analytics2;

import java.util.LinkedHashMap;
import java.util.Map;

import app.gl.DisplayMode;
import app.player.Player;
import app.player.PlayerFocus2;
import app.util.Size;
import kotlin.jvm.JvmName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlaybackProperties {
  /**
   * Exposes the single PlaybackPresets instance, so callers reach the presets and the player
   * lookups through the interface itself.
   */
  @NotNull PlaybackPresets Companion = PlaybackPresets.instance;

  /** The properties of no player: a new instance with the empty preset's values. */
  static @NotNull PlaybackProperties empty() {
    return new PlaybackData();
  }

  /**
   * Stored as given with no validation; in PlaybackData this starts null unless a value is passed
   * to the constructor.
   */
  @Nullable Size getViewportSize();
  @Nullable Boolean isPortrait();

  /**
   * There is no setter for this; in PlaybackData the value is fixed when the instance is built and
   * defaults to 0.
   */
  long getLastWatchingTime();

  void setViewportSize(@Nullable Size viewportSize);
  @Nullable String getCurrentPage();
  void setCurrentPage(@Nullable String currentPage);
  /**
   * PlaybackData keeps these in insertion order; setting an existing key replaces its value
   * without changing its position, and null values are stored as entries.
   */
  void setCustomProperty(@NotNull String key, @Nullable Object value);

  void setPortrait(@Nullable Boolean portrait);

  @Nullable ActionTrigger getPlayAction();

  @Nullable ViewMode getPlayMode();

  @Nullable Float getScaleBias();

  @Nullable ScreenMode getScreenMode();

  void setScaleBias(@Nullable Float scaleBias);

  void setPlayAction(@Nullable ActionTrigger playAction);

  void setScreenMode(@Nullable ScreenMode screenMode);

  void setPlayMode(@Nullable ViewMode playMode);

  @Nullable ViewMode2 getViewMode();

  void setViewMode(@Nullable ViewMode2 viewMode);

  @Nullable DisplayMode getDisplayMode();

  void setDisplayMode(@Nullable DisplayMode displayMode);

  /**
   * Every field except lastWatchingTime and the custom-property map has a setter, so instances
   * change after construction; equals and hashCode follow the current values, which matters for
   * any instance held in a hash-based collection.
   */
  final class PlaybackData implements PlaybackProperties {
    private final long lastWatchingTime;
    private @Nullable Size viewportSize;
    private @Nullable Boolean portrait;
    private @Nullable String currentPage;
    /**
     * Created empty by each constructor call and never replaced, so a copy or a new instance never
     * inherits entries.
     */
    private final Map<String, Object> customProperties;
    private @Nullable ViewMode playMode;
    private @Nullable ScreenMode screenMode;
    private @Nullable ViewMode2 viewMode;
    private @Nullable ActionTrigger playAction;
    private @Nullable Float scaleBias;
    private @Nullable DisplayMode displayMode;

    /**
     * Mask 1023 is 0x3FF, which sets all ten low bits, so every argument falls back: all nine
     * object fields become null and lastWatchingTime becomes 0.
     */
    public PlaybackData() {
      this(null, null, null, null, null, null, null, null, null, 0L, 1023, null);
    }

    public PlaybackData(
        final @Nullable ViewMode playMode,
        final @Nullable ScreenMode screenMode,
        final @Nullable ViewMode2 viewMode,
        final @Nullable ActionTrigger playAction,
        final @Nullable Size viewportSize,
        final @Nullable Float scaleBias,
        final @Nullable Boolean portrait,
        final @Nullable String currentPage,
        final @Nullable DisplayMode displayMode,
        final long lastWatchingTime) {
      // Stores the arguments as given, with no checks; null is accepted for every object field.
      this.playMode = playMode;
      this.screenMode = screenMode;
      this.viewMode = viewMode;
      this.playAction = playAction;
      this.viewportSize = viewportSize;
      this.scaleBias = scaleBias;
      this.portrait = portrait;
      this.currentPage = currentPage;
      this.displayMode = displayMode;
      this.lastWatchingTime = lastWatchingTime;
      this.customProperties = new LinkedHashMap<>();
    }

    // Bits of mask select which arguments fall back to their defaults
    public PlaybackData(
        final ViewMode playMode,
        final ScreenMode screenMode,
        final ViewMode2 viewMode,
        final ActionTrigger playAction,
        final Size viewportSize,
        final Float scaleBias,
        final Boolean portrait,
        final String currentPage,
        final DisplayMode displayMode,
        final long lastWatchingTime,
        final int mask,
        final DefaultConstructorMarker marker) {
      // Bit n covers the n-th argument counting from 0: mask 0x21 resets playMode and scaleBias to
      // null and passes the rest through. The displayMode test is written the other way round but
      // has the same effect, and marker is not read.
      this((mask & 1) != 0 ? null : playMode, (mask & 2) != 0 ? null : screenMode,
          (mask & 4) != 0 ? null : viewMode, (mask & 8) != 0 ? null : playAction,
          (mask & 0x10) != 0 ? null : viewportSize, (mask & 0x20) != 0 ? null : scaleBias,
          (mask & 0x40) != 0 ? null : portrait, (mask & 0x80) != 0 ? null : currentPage,
          (mask & 0x100) == 0 ? displayMode : null, (mask & 0x200) != 0 ? 0L : lastWatchingTime);
    }

    // Bits of mask select which arguments are taken from the given instance
    public static PlaybackData copy$default(
        final PlaybackData data,
        final ViewMode playMode,
        final ScreenMode screenMode,
        final ViewMode2 viewMode,
        final ActionTrigger playAction,
        final Size viewportSize,
        final Float scaleBias,
        final Boolean portrait,
        final String currentPage,
        final DisplayMode displayMode,
        final long lastWatchingTime,
        final int mask,
        final Object marker) {
      // Each set bit keeps the value read from data and each clear bit takes the argument: mask
      // 0x1FF keeps the first nine fields and takes lastWatchingTime from the argument. The result
      // goes through copy, so its custom-property map starts empty.
      return data.copy((mask & 1) != 0 ? data.getPlayMode() : playMode,
          (mask & 2) != 0 ? data.getScreenMode() : screenMode,
          (mask & 4) != 0 ? data.getViewMode() : viewMode,
          (mask & 8) != 0 ? data.getPlayAction() : playAction,
          (mask & 0x10) != 0 ? data.getViewportSize() : viewportSize,
          (mask & 0x20) != 0 ? data.getScaleBias() : scaleBias,
          (mask & 0x40) != 0 ? data.isPortrait() : portrait,
          (mask & 0x80) != 0 ? data.getCurrentPage() : currentPage,
          (mask & 0x100) != 0 ? data.getDisplayMode() : displayMode,
          (mask & 0x200) != 0 ? data.getLastWatchingTime() : lastWatchingTime);
    }

    /**
     * component1 through component10 return the constructor fields in constructor order, for
     * positional destructuring.
     */
    public final @Nullable ViewMode component1() {
      return getPlayMode();
    }

    public final @Nullable ScreenMode component2() {
      return getScreenMode();
    }

    public final @Nullable ViewMode2 component3() {
      return getViewMode();
    }

    public final @Nullable ActionTrigger component4() {
      return getPlayAction();
    }

    public final @Nullable Size component5() {
      return getViewportSize();
    }

    public final @Nullable Float component6() {
      return getScaleBias();
    }

    public final @Nullable Boolean component7() {
      return isPortrait();
    }

    public final @Nullable String component8() {
      return getCurrentPage();
    }

    public final @Nullable DisplayMode component9() {
      return getDisplayMode();
    }

    public final long component10() {
      return getLastWatchingTime();
    }

    /**
     * Builds a new instance from exactly these ten values; object values are handed over as the
     * same references, and no custom properties are carried across.
     */
    public final @NotNull PlaybackData copy(
        final @Nullable ViewMode playMode,
        final @Nullable ScreenMode screenMode,
        final @Nullable ViewMode2 viewMode,
        final @Nullable ActionTrigger playAction,
        final @Nullable Size viewportSize,
        final @Nullable Float scaleBias,
        final @Nullable Boolean portrait,
        final @Nullable String currentPage,
        final @Nullable DisplayMode displayMode,
        final long lastWatchingTime) {
      return new PlaybackData(playMode, screenMode, viewMode, playAction, viewportSize, scaleBias, portrait,
          currentPage, displayMode, lastWatchingTime);
    }

    @Override
    public long getLastWatchingTime() {
      return lastWatchingTime;
    }

    @Override
    public @Nullable Size getViewportSize() {
      return viewportSize;
    }

    @Override
    public @Nullable Boolean isPortrait() {
      return portrait;
    }

    @Override
    public @Nullable String getCurrentPage() {
      return currentPage;
    }

    /**
     * Returns the live map itself, so changes made through it change this instance's entries.
     */
    public final @NotNull Map<String, Object> getCustomProperties() {
      return customProperties;
    }

    @Override
    public void setCurrentPage(@Nullable String currentPage){
      this.currentPage = currentPage;
    }

    @Override
    public void setViewportSize(final @Nullable Size viewportSize) {
      this.viewportSize = viewportSize;
    }

    @Override
    public void setCustomProperty(@NotNull final String key, @Nullable final Object value) {
      customProperties.put(key, value);
    }

    @Override
    public void setPortrait(final @Nullable Boolean portrait) {
      this.portrait = portrait;
    }

    @Override
    public @Nullable ActionTrigger getPlayAction() {
      return playAction;
    }

    @Override
    public @Nullable ViewMode getPlayMode() {
      return playMode;
    }

    @Override
    public @Nullable Float getScaleBias() {
      return scaleBias;
    }

    @Override
    public @Nullable ScreenMode getScreenMode() {
      return screenMode;
    }

    @Override
    public void setScaleBias(final @Nullable Float scaleBias) {
      this.scaleBias = scaleBias;
    }

    @Override
    public void setPlayAction(final @Nullable ActionTrigger playAction) {
      this.playAction = playAction;
    }

    @Override
    public void setScreenMode(final @Nullable ScreenMode screenMode) {
      this.screenMode = screenMode;
    }

    @Override
    public void setPlayMode(final @Nullable ViewMode playMode) {
      this.playMode = playMode;
    }

    @Override
    public @Nullable ViewMode2 getViewMode() {
      return viewMode;
    }

    @Override
    public void setViewMode(final @Nullable ViewMode2 viewMode) {
      this.viewMode = viewMode;
    }

    @Override
    public @Nullable DisplayMode getDisplayMode() {
      return displayMode;
    }

    @Override
    public void setDisplayMode(final @Nullable DisplayMode displayMode) {
      this.displayMode = displayMode;
    }

    /**
     * The same instance returns true at once; otherwise the other object must be a PlaybackData
     * with equal values in all ten constructor fields, where Intrinsics.areEqual treats two nulls
     * as equal and otherwise uses equals. The custom-property map is not compared.
     */
    @Override
    public boolean equals(@Nullable Object o) {
      if (this != o) {
        if (o instanceof PlaybackData) {
          PlaybackData other = (PlaybackData) o;
          if (Intrinsics.areEqual(getPlayMode(), other.getPlayMode())
              && Intrinsics.areEqual(getScreenMode(), other.getScreenMode())
              && Intrinsics.areEqual(getViewMode(), other.getViewMode())
              && Intrinsics.areEqual(getPlayAction(), other.getPlayAction())
              && Intrinsics.areEqual(getViewportSize(), other.getViewportSize())
              && Intrinsics.areEqual(getScaleBias(), other.getScaleBias())
              && Intrinsics.areEqual(isPortrait(), other.isPortrait())
              && Intrinsics.areEqual(getCurrentPage(), other.getCurrentPage())
              && Intrinsics.areEqual(getDisplayMode(), other.getDisplayMode())
              && getLastWatchingTime() == other.getLastWatchingTime()) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    /**
     * Folds the same ten fields with multiplier 31 in constructor order, a null field adding 0, so
     * equal instances hash alike; Long.hashCode mixes the high and low 32 bits of the time with
     * XOR. Example: all fields null and time 0 gives 0 at every step and a final Long.hashCode(0)
     * of 0, so the hash is 0.
     */
    @Override
    public int hashCode() {
      ViewMode playMode = getPlayMode();
      int result = (playMode != null ? playMode.hashCode() : 0) * 31;
      ScreenMode screenMode = getScreenMode();
      result = (result + (screenMode != null ? screenMode.hashCode() : 0)) * 31;
      ViewMode2 viewMode = getViewMode();
      result = (result + (viewMode != null ? viewMode.hashCode() : 0)) * 31;
      ActionTrigger playAction = getPlayAction();
      result = (result + (playAction != null ? playAction.hashCode() : 0)) * 31;
      Size viewportSize = getViewportSize();
      result = (result + (viewportSize != null ? viewportSize.hashCode() : 0)) * 31;
      Float scaleBias = getScaleBias();
      result = (result + (scaleBias != null ? scaleBias.hashCode() : 0)) * 31;
      Boolean portrait = isPortrait();
      result = (result + (portrait != null ? portrait.hashCode() : 0)) * 31;
      String currentPage = getCurrentPage();
      result = (result + (currentPage != null ? currentPage.hashCode() : 0)) * 31;
      DisplayMode displayMode = getDisplayMode();
      return (result + (displayMode != null ? displayMode.hashCode() : 0)) * 31 + Long.hashCode(getLastWatchingTime());
    }

    @Override
    public @NotNull String toString() {
      // Labels the output "Data(" rather than with the class name and leaves out the custom
      // properties.
      return "Data(playMode=" + getPlayMode() + ", screenMode=" + getScreenMode() + ", viewMode=" + getViewMode()
          + ", playAction=" + getPlayAction() + ", viewportSize=" + getViewportSize() + ", scaleBias="
          + getScaleBias() + ", isPortrait=" + isPortrait() + ", currentPage=" + getCurrentPage()
          + ", displayMode=" + getDisplayMode() + ", lastWatchingTime=" + getLastWatchingTime() + ")";
    }
  }

  /**
   * Singleton holding the shared presets and the lookups that resolve a player's properties; the
   * private constructor keeps instance as the only object.
   */
  final class PlaybackPresets {
    static final PlaybackPresets instance = new PlaybackPresets();

    // Predefined presets available anywhere
    private static final @NotNull PlaybackData normalEndPreset = new PlaybackData(
        ViewMode.NORMAL, null, ViewMode2.END, null, null, null, null, null, null, 0L
    );

    /**
     * NORMAL play mode with FEED view mode; normalEndPreset differs only in using END.
     */
    private static final @NotNull PlaybackData normalFeedPreset = new PlaybackData(
        ViewMode.NORMAL, null, ViewMode2.FEED, null, null, null, null, null, null, 0L
    );

    /**
     * The PIP, BG and CAST presets each set only the play mode and leave every other field null
     * with time 0.
     */
    private static final @NotNull PlaybackData pipPreset = new PlaybackData(
        ViewMode.PIP, null, null, null, null, null, null, null, null, 0L
    );

    private static final @NotNull PlaybackData bgPreset = new PlaybackData(
        ViewMode.BG, null, null, null, null, null, null, null, null, 0L
    );

    private static final @NotNull PlaybackData castPreset = new PlaybackData(
        ViewMode.CAST, null, null, null, null, null, null, null, null, 0L
    );

    /**
     * All fields are null and the time is 0. fromPlayer returns a new instance with these values
     * when there is nothing to read.
     */
    private static final @NotNull PlaybackData emptyPreset = new PlaybackData(
        null, null, null, null, null, null, null, null, null, 0L
    );

    private PlaybackPresets() {}

    /**
     * Looks up the focus anew on every call rather than keeping an earlier result.
     */
    @JvmName(name="currentProperties")
    public final @NotNull PlaybackProperties currentProperties() {
      // Follows the current focus to its player and then to that player's properties; a null at
      // any step ends at a new empty instance.
      return propertiesOf(PlayerFocus2.Companion.getCurrent());
    }

    /**
     * A null focus is passed on as a null player, which fromPlayer turns into a new empty
     * instance.
     */
    public final @NotNull PlaybackProperties propertiesOf(final @Nullable PlayerFocus2 playerFocus) {
      return fromPlayer(playerFocus != null ? playerFocus.getPlayer() : null);
    }

    public final @NotNull PlaybackProperties fromPlayer(final @Nullable Player player) {
      final PlaybackProperties properties = player != null ? player.getPlaybackProperties() : null;
      // Never returns null. When there is no player, or the player has no properties, a new
      // empty PlaybackData is returned, so the shared emptyPreset is never changed.
      return properties != null ? properties : new PlaybackData();
    }

    /**
     * Each preset getter returns the same shared instance on every call; since PlaybackData has
     * setters, a change made through one caller is seen by all others.
     */
    public final @NotNull PlaybackData getNormalEndPreset() {
      return normalEndPreset;
    }

    public final @NotNull PlaybackData getNormalFeedPreset() {
      return normalFeedPreset;
    }

    public final @NotNull PlaybackData getPipPreset() {
      return pipPreset;
    }

    public final @NotNull PlaybackData getBgPreset() {
      return bgPreset;
    }

    public final @NotNull PlaybackData getCastPreset() {
      return castPreset;
    }

    /**
     * Unlike fromPlayer and empty(), this hands out the shared object rather than a fresh one.
     */
    public final @NotNull PlaybackData getEmptyPreset() {
      return emptyPreset;
    }
  }
}
