/*
 * Static helpers over FragmentManager and Fragment that build and commit transactions and search
 * the fragment tree. The replace and show helpers begin a transaction, may hide the current
 * fragment and set custom animations, tag the new fragment with its simple class name, and then
 * commit. Their $default twins fill omitted arguments from a bit mask before they delegate. The
 * lookups walk a manager's fragments and, depth first, each fragment's child manager. Three of
 * them catch any Throwable and log it under one tag, and findFragment feeds hasVisibleFragment.
 */
package app.extensions;

import androidx.annotation.AnimRes;
import androidx.annotation.IdRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import logging.AppLogger;
import go.AppResources;

public final class FragmentExtKt {
    /**
     * Log tag shared by the catch blocks below; findParentFragment writes the same text as a
     * literal.
     */
    @NotNull
    private static final String TAG = "FragmentExtension";

    /**
     * Replaces whatever occupies container content with fragment in one transaction.
     * addToBackStack does two jobs: it records a back-stack entry and it picks
     * commitAllowingStateLoss over commit.
     */
    public static final void replaceFragment(
        @NotNull FragmentManager fragmentManager,
        @NotNull Fragment fragment,
        @IdRes int content,
        @AnimRes int enter,
        @AnimRes int exit,
        @AnimRes int popEnter,
        @AnimRes int popExit,
        boolean addToBackStack,
        boolean isAnimate
    ) {
        Intrinsics.checkNotNullParameter(fragmentManager, "<this>");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        // setCustomAnimations only affects operations added after it, so it has to stay above the
        // add call.
        if (isAnimate) {
            transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        }
        // With addToBackStack a back-stack entry named by the fragment's simple class name is added; the
        // fragment takes the container under that name as its tag.
        if (addToBackStack) transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.replace(content, fragment, fragment.getClass().getSimpleName());
        // commitAllowingStateLoss still goes through after the host has saved its state, where
        // commit would throw IllegalStateException; both schedule the transaction rather than
        // running it at once.
        if (addToBackStack) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * Fills omitted arguments from mask, one bit per parameter position: 4 enter, 8 exit, 16
     * popEnter, 32 popExit, 64 addToBackStack, 128 isAnimate. Bits 1 and 2 are never read, so
     * fragment and content are always used as passed, and handler is ignored.
     */
    public static void replaceFragment$default(
        FragmentManager fragmentManager,
        Fragment fragment,
        int content,
        int enter,
        int exit,
        int popEnter,
        int popExit,
        boolean addToBackStack,
        boolean isAnimate,
        int mask,
        Object handler
    ) {
        int resolvedEnter;
        int resolvedExit;
        int resolvedPopEnter;
        int resolvedPopExit;
        boolean resolvedAddToBackStack;
        boolean resolvedIsAnimate;
        // The four animation slots fall back to the shared fragment animation resources.
        if ((mask & 4) != 0) {
            resolvedEnter = AppResources.anim.fragment_enter;
        } else {
            resolvedEnter = enter;
        }
        if ((mask & 8) != 0) {
            resolvedExit = AppResources.anim.fragment_exit;
        } else {
            resolvedExit = exit;
        }
        if ((mask & 16) != 0) {
            resolvedPopEnter = AppResources.anim.fragment_pop_enter;
        } else {
            resolvedPopEnter = popEnter;
        }
        if ((mask & 32) != 0) {
            resolvedPopExit = AppResources.anim.fragment_pop_exit;
        } else {
            resolvedPopExit = popExit;
        }
        // An omitted addToBackStack becomes true and an omitted isAnimate becomes false. So with
        // mask 252 the default animation ids are resolved but never applied, and the commit goes
        // through commitAllowingStateLoss.
        if ((mask & 64) != 0) {
            resolvedAddToBackStack = true;
        } else {
            resolvedAddToBackStack = addToBackStack;
        }
        if ((mask & 128) != 0) {
            resolvedIsAnimate = false;
        } else {
            resolvedIsAnimate = isAnimate;
        }
        replaceFragment(fragmentManager, fragment, content, resolvedEnter, resolvedExit, resolvedPopEnter, resolvedPopExit, resolvedAddToBackStack, resolvedIsAnimate);
    }

    /**
     * Starts a transaction and lets func add operations to it. commitNowAllowingStateLoss() is then called on the
     * transaction func returns, so func should return the one it was given.
     */
    public static final void transaction(@NotNull FragmentManager fragmentManager, @NotNull Function1<? super FragmentTransaction, ? extends FragmentTransaction> func) {
        Intrinsics.checkNotNullParameter(fragmentManager, "<this>");
        Intrinsics.checkNotNullParameter(func, "func");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        // commitNowAllowingStateLoss runs the transaction synchronously before this returns. A
        // synchronous commit may not carry a back-stack entry, so calling addToBackStack inside
        // func makes the library throw.
        func.invoke(transaction).commitNowAllowingStateLoss();
    }

    /**
     * Returns the first fragment tagged tag, or null. This manager's own lookup comes first, then
     * a depth-first walk of child managers in getFragments order.
     */
    @Nullable
    public static final Fragment findFragment(@NotNull FragmentManager fragmentManager, @NotNull String tag) {
        Fragment found;
        Intrinsics.checkNotNullParameter(fragmentManager, "<this>");
        Intrinsics.checkNotNullParameter(tag, "tag");
        found = null;
        try {
            // The manager's own fragments first, then each fragment's child managers recursively.
            Fragment own = fragmentManager.findFragmentByTag(tag);
            if (own != null) {
                return own;
            }
            List<Fragment> fragments = fragmentManager.getFragments();
            Intrinsics.checkNotNullExpressionValue(fragments, "fragments");
            // Searches each fragment's child managers recursively
            for (Fragment fragment : fragments) {
                // found is checked at the top of each pass, so the loop ends right after the first
                // fragment whose subtree yields a match. For example, with fragments [A, B] and
                // the tag only under B, A's whole subtree is searched and comes back null, and B's
                // is searched next.
                if (found != null) {
                    break;
                }
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "it.childFragmentManager");
                Fragment fragmentByTag = childFragmentManager.findFragmentByTag(tag);
                if (fragmentByTag == null) {
                    // The recursive call repeats the own-tag lookup on childFragmentManager, which
                    // already missed, before it descends into that manager's fragments' children.
                    found = findFragment(childFragmentManager, tag);
                } else {
                    found = fragmentByTag;
                }
            }
        } catch (Throwable tr) {
            // A Throwable ends the search; it is logged and found is returned as it stood.
            AppLogger.INSTANCE.error(TAG, "findFragment > error > tag:" + tag, tr);
        }
        return found;
    }

    /**
     * Casts the fragment's parent to T. When there is none, as for a fragment attached straight to
     * its activity, it logs and returns null.
     */
    public static final <T extends Fragment> T findParentFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.needClassReification();
        // Logging runs through this Function0 only when the parent is missing. The
        // NullPointerException is created just to carry a stack trace into the log and is never
        // thrown.
        final class NoParentLogger extends Lambda<Unit> implements Function0<Unit> {
            NoParentLogger() {
                super(0);
            }

            @Override
            public Unit invoke() {
                logMissingParent();
                return Unit.INSTANCE;
            }

            public final void logMissingParent() {
                AppLogger appLogger = AppLogger.INSTANCE;
                String simpleName = fragment.getClass().getSimpleName();
                Intrinsics.reifiedOperationMarker(4, "T");
                // The target name printed here is Fragment's own simple name, not the requested
                // type's.
                appLogger.error("FragmentExtension", "findParentFragment > can not find [" + simpleName + " ==> " + Fragment.class.getSimpleName() + "]", new NullPointerException("findParentFragment"));
            }
        }
        Function0<Unit> function0 = new NoParentLogger();
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment == null) {
            function0.invoke();
            return null;
        }
        Intrinsics.reifiedOperationMarker(3, "T");
        Intrinsics.reifiedOperationMarker(2, "T?");
        // The cast to T is unchecked under erasure, so a parent of another type fails only where
        // the caller uses the result as T.
        return (T) parentFragment;
    }

    /**
     * Looks up the fragment now in containerId within this fragment's child manager.
     * getChildFragmentManager throws when the fragment has no host yet; that and any other
     * Throwable is logged and yields null. An empty container also yields null.
     */
    @Nullable
    public static final Fragment getCurrentChildFragment(@NotNull Fragment fragment, @IdRes int containerId) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        try {
            return fragment.getChildFragmentManager().findFragmentById(containerId);
        } catch (Throwable tr) {
            AppLogger.INSTANCE.error(TAG, "getCurrentChildFragment > " + tr.getMessage(), tr);
            return null;
        }
    }

    /**
     * Reports whether any fragment in this manager, or in any child manager below it, is a
     * DialogFragment.
     */
    public static final boolean hasDialogFragment(@NotNull FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "<this>");
        boolean found = false;
        try {
            List<Fragment> fragments = fragmentManager.getFragments();
            Intrinsics.checkNotNullExpressionValue(fragments, "fragments");
            for (Fragment fragment : fragments) {
                // found holds the result of the previous pass's recursion. A dialog nested under
                // fragment k is therefore reported at the start of pass k+1, or at the final
                // return when k was last. For example, [A, D] with D a dialog returns true on the
                // second pass.
                if (found) {
                    return true;
                }
                if (fragment instanceof DialogFragment) {
                    return true;
                }
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "it.childFragmentManager");
                found = hasDialogFragment(childFragmentManager);
            }
        } catch (Throwable tr) {
            // The error is logged and found is returned as it stood, which is false unless a
            // nested match came before the failure.
            AppLogger.INSTANCE.error(TAG, "hasDialogFragment > error", tr);
        }
        return found;
    }

    /**
     * Searches with findFragment and reports the match's isVisible, which needs the fragment
     * added, not hidden and with a visible attached view. No match gives false.
     */
    public static final boolean hasVisibleFragment(@NotNull FragmentManager fragmentManager, @NotNull String tag) {
        Intrinsics.checkNotNullParameter(fragmentManager, "<this>");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Fragment findFragment = findFragment(fragmentManager, tag);
        if (findFragment != null) {
            return findFragment.isVisible();
        }
        return false;
    }

    /**
     * Like replaceFragment, except that the back-stack entry comes only from
     * isExistFragmentAddToBackStack, while addToBackStack only chooses commitAllowingStateLoss
     * over commit. With isExistFragmentHide, the fragment found in content is hidden in the same
     * transaction that replaces it.
     */
    public static final void showFragment(
        @NotNull FragmentManager fragmentManager,
        @NotNull Fragment fragment,
        @IdRes int content, @AnimRes int enter,
        @AnimRes int exit,
        @AnimRes int popEnter,
        @AnimRes int popExit,
        boolean addToBackStack,
        boolean isAnimate,
        boolean isExistFragmentHide,
        boolean isExistFragmentAddToBackStack
    ) {
        Intrinsics.checkNotNullParameter(fragmentManager, "<this>");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        // Applied to the fragment currently in content, before any animation is set.
        if (isExistFragmentHide) {
            Fragment existFragment = fragmentManager.findFragmentById(content);
            if (existFragment != null) {
                transaction.hide(existFragment);
            }
        }
        if (isAnimate) {
            transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        }
        String simpleName = fragment.getClass().getSimpleName();
        if (isExistFragmentAddToBackStack) {
            transaction.addToBackStack(simpleName);
        }
        transaction.replace(content, fragment, simpleName);
        if (addToBackStack) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * Uses the same mask scheme as replaceFragment$default, plus 256 for isExistFragmentHide,
     * which defaults to false, and 512 for isExistFragmentAddToBackStack, which defaults to true.
     */
    public static void showFragment$default(
        FragmentManager fragmentManager,
        Fragment fragment,
        int content,
        int enter,
        int exit,
        int popEnter,
        int popExit,
        boolean addToBackStack,
        boolean isAnimate,
        boolean isExistFragmentHide,
        boolean isExistFragmentAddToBackStack,
        int mask,
        Object handler
    ) {
        int resolvedEnter;
        int resolvedExit;
        int resolvedPopEnter;
        int resolvedPopExit;
        boolean resolvedAddToBackStack;
        boolean resolvedIsAnimate;
        boolean resolvedIsExistFragmentHide;
        boolean resolvedIsExistFragmentAddToBackStack;
        if ((mask & 4) != 0) {
            resolvedEnter = AppResources.anim.fragment_enter;
        } else {
            resolvedEnter = enter;
        }
        if ((mask & 8) != 0) {
            resolvedExit = AppResources.anim.fragment_exit;
        } else {
            resolvedExit = exit;
        }
        if ((mask & 16) != 0) {
            resolvedPopEnter = AppResources.anim.fragment_pop_enter;
        } else {
            resolvedPopEnter = popEnter;
        }
        if ((mask & 32) != 0) {
            resolvedPopExit = AppResources.anim.fragment_pop_exit;
        } else {
            resolvedPopExit = popExit;
        }
        // With mask 960 (64+128+256+512) the call adds a back-stack entry, commits with
        // commitAllowingStateLoss, sets no animations and hides nothing.
        if ((mask & 64) != 0) {
            resolvedAddToBackStack = true;
        } else {
            resolvedAddToBackStack = addToBackStack;
        }
        if ((mask & 128) != 0) {
            resolvedIsAnimate = false;
        } else {
            resolvedIsAnimate = isAnimate;
        }
        if ((mask & 256) != 0) {
            resolvedIsExistFragmentHide = false;
        } else {
            resolvedIsExistFragmentHide = isExistFragmentHide;
        }
        if ((mask & 512) != 0) {
            resolvedIsExistFragmentAddToBackStack = true;
        } else {
            resolvedIsExistFragmentAddToBackStack = isExistFragmentAddToBackStack;
        }
        showFragment(fragmentManager, fragment, content, resolvedEnter, resolvedExit, resolvedPopEnter, resolvedPopExit, resolvedAddToBackStack, resolvedIsAnimate, resolvedIsExistFragmentHide, resolvedIsExistFragmentAddToBackStack);
    }
}
