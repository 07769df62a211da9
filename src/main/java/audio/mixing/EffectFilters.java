/*
 * Helpers for effect sets held as TrackType values: taking the first element of an iterable,
 * naming a normalize mode, and reading or replacing the AudioNormalizeParams entry among a
 * Player's effects. Reading asserts that it runs on the main thread. Replacing posts its work to
 * the main thread and hands the player a new set.
 */
package audio.mixing;

import app.scheduler.PlayerSchedulersKt;

import androidx.annotation.UiThread;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.player.Player;

import kotlin.collections.CollectionsKt;

public final class EffectFilters {

    /**
     * Returns the first non-null element, or null when the iterable is null, empty or all null.
     * Every element is already a TrackType, so the instanceof test only skips nulls, and the cast
     * to T is unchecked.
     */
    public static final <T extends TrackType> T findFirstInstance(final Iterable<? extends TrackType> $this$instanceOf) {
        T safelyCastTo = null;
        if ($this$instanceOf != null) {
            Iterator mVersion = $this$instanceOf.iterator();
            do {
                if (mVersion.hasNext()) {
                    Object element = mVersion.next();
                    Object item = element;
                    if (!(item instanceof TrackType)) {
                        continue;
                    }
                    safelyCastTo = (T) element;
                } else {
                    safelyCastTo = null;
                }
                break;
            } while (true);
        }
        return safelyCastTo;
    }

    @NotNull
    public static final String modeName(@NotNull AudioNormalizeParams.NormalizeMode $this$aka) {
        String mNormalizeMode;
        switch ($this$aka) {
            case DEFAULT:
                mNormalizeMode = "Default";
                break;
            case CLIENT:
                mNormalizeMode = "Client";
                break;
            case STRICT:
                mNormalizeMode = "Strict";
                break;
            case QUALITY_SECURE:
                mNormalizeMode = "QualitySecure";
                break;
            case TRANSPARENT:
                mNormalizeMode = "Transparent";
                break;
            case NONE:
                mNormalizeMode = "None";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return mNormalizeMode;
    }

    @UiThread
    @Nullable
    public static final AudioNormalizeParams findFirstEffect(@NotNull Player $this$audioNormalizeParams) {
        // The first argument is left at its default through the Kotlin $default mask 1.
        PlayerSchedulersKt.assertMainThread$default(false, 1, null);
        Iterable effects = $this$audioNormalizeParams.getAudioEffects();
        if (effects != null) {
            // The first AudioNormalizeParams in iteration order wins, and any later ones are
            // ignored.
            for (Object effect : effects) {
                if (effect instanceof AudioNormalizeParams) {
                    return (AudioNormalizeParams) effect;
                }
            }
        }
        return null;
    }

    @UiThread
    public static final void replaceEffect(@NotNull final Player $this$audioNormalizeParams, @Nullable final AudioNormalizeParams params) {
        // A null params does nothing. Otherwise the player's effects are read when the posted task
        // runs, not when this method is called.
        if (params != null) {
            PlayerSchedulersKt.postToMainThread(new Function0<Unit>() {
                private void replace() {
                    Collection current = $this$audioNormalizeParams.getAudioEffects();
                    Set updated;
                    if (current != null) {
                        // An empty collection is handled like a missing one
                        if ((!current.isEmpty() ? current : (Collection)null) != null) {
                            // Mutations go to this copy, and the player only sees the result
                            // through setAudioEffects.
                            Set copied = CollectionsKt.toMutableSet(current);
                            if (copied != null) {
                                updated = copied;
                                // Removes every AudioNormalizeParams so that exactly one remains
                                // after the add. For example, {A, N1, B} with params N2 becomes
                                // {A, B, copy of N2}.
                                CollectionsKt.removeAll(updated, EffectTypeFilter.INSTANCE);
                                updated.add(params.copy(params.getNormalizeMode(), params.getTargetLoudness(), params.getMetadata()));
                                $this$audioNormalizeParams.setAudioEffects(updated);
                                return;
                            }
                        }
                    }

                    // Reached when the effects are null or empty, or when CollectionsKt.toMutableSet gives null. The
                    // new set keeps insertion order.
                    updated = new LinkedHashSet();
                    // Removing from a fresh empty set changes nothing, so the result holds only
                    // the new entry.
                    CollectionsKt.removeAll(updated, EffectTypeFilter.INSTANCE);
                    updated.add(params.copy(params.getNormalizeMode(), params.getTargetLoudness(), params.getMetadata()));
                    $this$audioNormalizeParams.setAudioEffects(updated);
                }

                @Override
                public Unit invoke() {
                    replace();
                    return Unit.INSTANCE;
                }
            });
        }

    }
}
