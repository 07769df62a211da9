/*
 * ViewPager2 adapter that builds one HostFragment per PagerItemInfo in the list it is given. Pages
 * are tracked by each item's stable id rather than by position. Each new fragment is recorded back
 * into its item through a weak reference, so later progress updates can reach it.
 */
package app.pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.solrera.ui.HostFragment;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PagerAdapter extends FragmentStateAdapter {
    @NotNull
    private final List<PagerItemInfo> pagerItemInfos;

    public PagerAdapter(@NotNull List<PagerItemInfo> pagerItemInfoList, @NotNull Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(pagerItemInfoList, "pagerItemInfoList");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        pagerItemInfos = pagerItemInfoList;
    }

    /**
     * An index past the list yields a plain HostFragment with no request info, and no reference is
     * recorded for it.
     */
    private Fragment createPageFragment(int i) {
        PagerItemInfo pagerItemInfo = CollectionsKt.getOrNull(pagerItemInfos, i);
        HostFragment newInstance;
        if (pagerItemInfo == null) {
            newInstance = new HostFragment();
        } else {
            newInstance = HostFragment.Companion.newInstance(pagerItemInfo.getRequestInfo());
        }
        if (pagerItemInfo != null) {
            // A weak reference lets the item reach its fragment without keeping a destroyed
            // fragment in memory.
            pagerItemInfo.setFragmentRef(new WeakReference<>(newInstance));
        }
        return newInstance;
    }

    /**
     * Linear search of the item ids. For ids [5, 9], 9 returns true and 7 returns false; an empty
     * list returns false without iterating.
     */
    @Override
    public final boolean containsItem(long itemId) {
        Iterable<PagerItemInfo> iterable = pagerItemInfos;
        boolean found = false;
        if (!(iterable instanceof Collection) || !((Collection<?>) iterable).isEmpty()) {
            Iterator<PagerItemInfo> it = iterable.iterator();
            do {
                if (!it.hasNext()) {
                    return found;
                }
            } while (it.next().getItemId() != itemId);
            found = true;
        }
        return found;
    }

    @NotNull
    @Override
    public Fragment createFragment(int i) {
        return createPageFragment(i);
    }

    @Override
    public int getItemCount() {
        return pagerItemInfos.size();
    }

    /**
     * Unlike createPageFragment, this throws for an index outside the list.
     */
    @Override
    public long getItemId(int i) {
        return pagerItemInfos.get(i).getItemId();
    }
}
