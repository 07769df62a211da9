/*
 * Zero-argument lambda that returns the fragment it was built with. Every call gives that same
 * instance, and JalvoVanController uses it as the popup view model's store owner.
 */
package app.jalvovan;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @NotNull
    @Override
    public Fragment invoke() {
        return fragment;
    }
}
