/*
 * Captures a fragment and hands it back on each call, acting as the owner producer for the replay
 * ViewModel lazy.
 */
package app.replay.headsup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ReplayVmOwnerFragment extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment $this_viewModels;

    public ReplayVmOwnerFragment(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    @NotNull
    public final Fragment invoke() {
        // Returns the very fragment passed to the constructor.
        return this.$this_viewModels;
    }
}
