/*
 * Zero-argument lambda that hands back its captured fragment on every call. JalvoVanController
 * wraps it as the owner source for the jalvoVanViewModel lazy.
 */
package app.jalvovan;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class FragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public FragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @NotNull
    @Override
    public Fragment invoke() {
        return fragment;
    }
}
