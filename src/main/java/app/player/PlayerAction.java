/*
 * Models a named command sent to the player, with an optional payload and a flag asking for
 * synchronized handling. Equality and hashing cover all three fields, so two actions with the same
 * name and payload but different flags are distinct. The static strings are the known action
 * names, each equal to its own identifier.
 */
package app.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerAction {
    @NonNull
    private final String name;
    @Nullable
    private final Object userData;
    /**
     * Carried through copy, equals and hashCode; nothing in this class acts on it.
     */
    private final boolean needSynchronized;
    @NonNull
    public static final String STREAM_AD_CONTAINER_CHANGED = "STREAM_AD_CONTAINER_CHANGED";
    @NonNull
    public static final String AD_CONTAINER_CHANGED = "AD_CONTAINER_CHANGED";
    @NonNull
    public static final String AD_RENDER_SETTING_CHANGED = "AD_RENDER_SETTING_CHANGED";
    @NonNull
    public static final String SUSPENDED = "SUSPENDED";
    @NonNull
    public static final String RESTORED = "RESTORED";
    @NonNull
    public static final String LIFECYCLE_RESUMED = "LIFECYCLE_RESUMED";
    @NonNull
    public static final String LIFECYCLE_PAUSED = "LIFECYCLE_PAUSED";
    @NonNull
    public static final String MULTIVIEW_FRAME_METADATA = "MULTIVIEW_FRAME_METADATA";
    @NonNull
    public static final String PLAYER_PRIORITY = "PLAYER_PRIORITY";
    @NonNull
    public static final String ASSERT_PLAYLIST_STUCK = "ASSERT_PLAYLIST_STUCK";
    @NonNull
    public static final String RELEASE_AUDIO_FOCUS = "RELEASE_AUDIO_FOCUS";
    @NonNull
    public static final String PLAYER_FACTORY = "PLAYER_FACTORY";
    @NonNull
    public static final String PLAYBACK_PARAMS = "PLAYBACK_PARAMS";
    @NonNull
    public static final String DEEP_PAUSE = "DEEP_PAUSE";
    @NonNull
    public static final String LIVE_EDGE = "LIVE_EDGE";
    @NonNull
    public static final String VIDEO_DISABLED = "VIDEO_DISABLED";
    @NonNull
    public static final String SOURCE_RESTART = "SOURCE_RESTART";
    @NonNull
    public static final String DIMENSION_REQUIRE = "DIMENSION_REQUIRE";
    @NonNull
    public static final String VIEWPORT_SIZE_CHANGED = "VIEWPORT_SIZE_CHANGED";
    @NonNull
    public static final String LIVE_LATENCY_CHANGED = "LIVE_LATENCY_CHANGED";
    @NonNull
    public static final String SEND_AD_EVENT = "SEND_AD_EVENT";
    @NonNull
    public static final String INVALIDATE_SURFACE = "INVALIDATE_SURFACE";
    /**
     * Holds no state; it only exists so the class exposes a Companion field.
     */
    @NonNull
    public static final ConstructorMarker Companion = new ConstructorMarker(null);

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }

    public PlayerAction(@NonNull String name, @Nullable Object userData, boolean needSynchronized) {
        this.name = name;
        this.userData = userData;
        this.needSynchronized = needSynchronized;
    }

    public PlayerAction(String str, Object obj, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 2 replaces userData with null and bit 4 replaces needSynchronized with false,
        // so mask 6 keeps only the name.
        this(str, (i & 2) != 0 ? null : obj, (i & 4) != 0 ? false : z);
    }

    public PlayerAction(@NonNull String name, @Nullable Object userData) {
        this(name, userData, false, 4, null);
    }

    public PlayerAction(@NonNull String name) {
        this(name, null, false, 6, null);
    }

    /**
     * Each set mask bit (1 name, 2 userData, 4 flag) keeps the current value. For example, mask 6
     * with str "RESTORED" renames the action but keeps its payload and flag.
     */
    public static PlayerAction copy$default(PlayerAction playerAction, String str, Object obj, boolean z, int i, Object obj2) {
        if ((i & 1) != 0) {
            str = playerAction.name;
        }
        if ((i & 2) != 0) {
            obj = playerAction.userData;
        }
        if ((i & 4) != 0) {
            z = playerAction.needSynchronized;
        }
        return playerAction.copy(str, obj, z);
    }

    @NonNull
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Object getUserData() {
        return this.userData;
    }

    public final boolean isNeedSynchronized() {
        return this.needSynchronized;
    }

    @NonNull
    public final PlayerAction copy(@NonNull String name, @Nullable Object userData, boolean isNeedSynchronized) {
        return new PlayerAction(name, userData, isNeedSynchronized);
    }

    /**
     * Returns the same value as getName; the same is true for isSynchronizedFlag and
     * getUserDataValue below.
     */
    @NonNull
    public final String getActionName() {
        return this.name;
    }

    public final boolean isSynchronizedFlag() {
        return this.needSynchronized;
    }

    @Nullable
    public final Object getUserDataValue() {
        return this.userData;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof PlayerAction) {
                PlayerAction playerAction = (PlayerAction) other;
                // Intrinsics.areEqual treats two nulls as equal, so actions with no payload
                // compare by name and flag alone.
                if (Intrinsics.areEqual(this.name, playerAction.name) && Intrinsics.areEqual(this.userData, playerAction.userData)) {
                    if (this.needSynchronized == playerAction.needSynchronized) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the fields with multiplier 31, using 0 for a null field and 1 or 0 for the flag.
     * For example, name "A" (hash 65), no payload, flag true gives (65*31+0)*31+1 = 62466.
     */
    public int hashCode() {
        String str = this.name;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Object obj = this.userData;
        if (obj != null) {
            i = obj.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        boolean z = this.needSynchronized;
        if (z) {
            z = true;
        }
        return hashCode + (z ? 1 : 0);
    }

    @NonNull
    public String toString() {
        // The text starts with "Action(", not the class name.
        return "Action(name=" + this.name + ", userData=" + this.userData + ", needSynchronized=" + this.needSynchronized + ")";
    }
}
