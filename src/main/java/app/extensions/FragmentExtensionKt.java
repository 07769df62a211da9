/*
 * Wrappers around an activity's support FragmentManager for finding, checking, removing and
 * replacing fragments by tag. Every transaction built here is committed with
 * commitAllowingStateLoss, so it goes through even after the activity has saved its state, but the
 * change can be lost if that state is later restored. replaceFragment$default fills in omitted
 * arguments before delegating to replaceFragment. commitTransaction lets the caller shape a
 * transaction in a block, which must return the transaction to commit.
 */
package app.extensions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.annotation.IdRes;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentExtensionKt {
    public static final int CODE_FIRST = 1280;
    public static final int CODE_SECOND = 3332;

    /**
     * 태그별 프래그먼트 얻기<br>
     *
     * 시점에 따라 결과 값이 null 일수도 있다.
     */
    @org.jetbrains.annotations.Nullable
    public static final Fragment findFragmentByTag(@org.jetbrains.annotations.Nullable androidx.fragment.app.FragmentActivity activity, @org.jetbrains.annotations.NotNull String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");

        // A null activity and a missing tag both give null, so callers must handle null in either
        // case.
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) return supportFragmentManager.findFragmentByTag(tag);
        }
        return null;
    }

    /**
     * 프래그먼트 추가되었나? - FragmentManager { .findByTag(x):Fragment }.<b>isAdded</b>로 체크한다.
     *
     * @receiver Activity
     * @param fragmentTag 프래그먼트 태그 이름
     */
    public static final boolean isFragmentAdded(@org.jetbrains.annotations.NotNull androidx.fragment.app.FragmentActivity activity, @org.jetbrains.annotations.NotNull String fragmentTag) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(fragmentTag, "fragmentTag");
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // isAdded is true once the fragment is attached to the activity, even while hidden; use
        // isFragmentVisible to know what is on screen.
        return fragment != null && fragment.isAdded();
    }

    /**
     * 프래그먼트가 보여지고 있는가? 해당하는 프래그먼트가 없을 경우 보여지지 않는다고 가정한다.
     *
     * @receiver Activity
     * @param fragmentTag 프래그먼트 태그 이름
     */
    public static final boolean isFragmentVisible(@org.jetbrains.annotations.NotNull androidx.fragment.app.FragmentActivity activity, @org.jetbrains.annotations.NotNull String fragmentTag) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(fragmentTag, "fragmentTag");
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // isVisible requires the fragment to be added, not hidden and holding an attached view, so
        // a fragment still being created reads as not visible.
        return fragment != null && fragment.isVisible();
    }

    /**
     * 프래그먼트 제거하기
     */
    public static final void removeFragment(@org.jetbrains.annotations.NotNull androidx.fragment.app.FragmentActivity activity, @org.jetbrains.annotations.Nullable Fragment fragment) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // A null fragment is a no-op, so callers may pass the result of findFragmentByTag
        // directly.
        if (fragment == null) return;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        FragmentTransaction removeTransaction = transaction.remove(fragment);
        Intrinsics.checkNotNullExpressionValue(removeTransaction, "remove(fragment)");
        // The commit is scheduled rather than run at once, so findFragmentByTag may still return
        // the fragment right after this call returns.
        removeTransaction.commitAllowingStateLoss();
    }

    /**
     * 프래그먼트 교체하기(transaction)<br>
     * 옵션 addToBackStack 가 지정된 커맨드가 히스토리(backstack)에 저장된다. setPrimary 는 프래그먼트 매니저의 primary navigation fragment 를 지정한다.
     *
     * @param tag { fragment위치 태그 }
     * @param addToBackStack 백스택(히스토리)에 추가할 지 여부
     * @param setPrimary navigation fragment 지정 여부
     */
    public static /* synthetic */ void replaceFragment$default(
            androidx.fragment.app.FragmentActivity activity,
            Fragment fragment,
            int containerViewId,
            String str,
            boolean addToBackStack,
            boolean setPrimary,
            int mask,
            Object obj
    ) {
        // Each mask bit marks one omitted argument: 4 for tag, 8 for addToBackStack and 16 for
        // setPrimary. With mask 28 all three take defaults, so a fragment of class HomeFragment is
        // tagged "HomeFragment" and is neither back-stacked nor made primary.
        if ((mask & 4) != 0) {
            str = fragment.getClass().getSimpleName();
            Intrinsics.checkNotNullExpressionValue(str, "fragment.javaClass.simpleName");
        }

        if ((mask & 8) != 0) {
            addToBackStack = false;
        }

        if ((mask & 16) != 0) {
            setPrimary = false;
        }

        replaceFragment(activity, fragment, containerViewId, str, addToBackStack, setPrimary);
    }

    public static final void replaceFragment(
            @org.jetbrains.annotations.NotNull androidx.fragment.app.FragmentActivity activity,
            @org.jetbrains.annotations.NotNull Fragment fragment,
            @IdRes int containerViewId,
            @org.jetbrains.annotations.NotNull String tag,
            boolean addToBackStack,
            boolean setPrimary
    ) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(tag, "tag");
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        if (setPrimary) {
            transaction.setPrimaryNavigationFragment(fragment);
        }
        if (addToBackStack) {
            // The tag doubles as the back stack entry name, so popBackStack(tag, ...) can target
            // this entry.
            transaction.addToBackStack(tag);
        }
        // replace removes every fragment currently in containerViewId before adding this one under
        // tag; all of these steps sit in one transaction, so a back press reverses them together.
        FragmentTransaction replaceTransaction = transaction.replace(containerViewId, fragment, tag);
        Intrinsics.checkNotNullExpressionValue(replaceTransaction, "replace(containerViewId, fragment, tag)");
        replaceTransaction.commitAllowingStateLoss();
    }

    /**
     * 트랜젝션 커밋
     */
    public static final void commitTransaction(@org.jetbrains.annotations.NotNull FragmentManager fragmentManager, @org.jetbrains.annotations.NotNull Function1<? super FragmentTransaction, ? extends FragmentTransaction> block) {
        Intrinsics.checkNotNullParameter(fragmentManager, "<this>");
        Intrinsics.checkNotNullParameter(block, "action");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        // Whichever transaction block returns is the one committed; the expected use is to chain
        // operations on the given transaction and return it.
        block.invoke(transaction).commitAllowingStateLoss();
    }
}
