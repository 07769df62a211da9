/*
 * Assorted helpers for running blocks conditionally or after a delay, formatting and reading
 * Bundles, and showing short toasts. Most of them handle null or failing input by doing nothing or
 * returning a fallback instead of throwing: a null Context skips the toast, a missing Bundle
 * string reads as empty text, and an error while formatting a Bundle is reported in the returned
 * string. The toast methods differ mainly in where they take their Context from.
 */
package app.extensions;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager;

import androidx.annotation.StringRes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class MiscExtensionKt {
    /**
     * 아무 동작도 하지 않는다
     */
    public static final void ignore(@org.jetbrains.annotations.NotNull String str) {
        // The argument is checked for null and then dropped, so a call site can consume a value
        // without using it.
        Intrinsics.checkNotNullParameter(str, "str");
    }

    /**
     * block을 실행한 뒤 전달받은 값을 반환한다
     */
    public static final boolean invokeAndReturn(@org.jetbrains.annotations.NotNull final Function0<Unit> block, boolean isReturn) {
        Intrinsics.checkNotNullParameter(block, "block");
        // Runs block first and then hands back isReturn unchanged, which lets a side effect sit
        // inside an expression that must produce a boolean, such as a handler that returns true.
        block.invoke();
        return isReturn;
    }

    /**
     * block을 실행하지 않는다
     */
    public static final void noOp(@org.jetbrains.annotations.NotNull Function0<Unit> block) {
        // block is checked for null and never invoked.
        Intrinsics.checkNotNullParameter(block, "block");
    }

    /**
     * Real 가 아닌 모든 dev qa stage 환경에서만 실행
     *
     * @param block 블록
     */
    public static final void runOnNonProduction(@org.jetbrains.annotations.NotNull final Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        if (Intrinsics.areEqual("real", "dev")
                || Intrinsics.areEqual("real", "qa")
                || Intrinsics.areEqual("real", "stage")) {
            block.invoke();
        }
    }

    /**
     * 번들을 문자열로 변환하기
     */
    @org.jetbrains.annotations.NotNull
    public static final String bundleToString(@org.jetbrains.annotations.Nullable Bundle bundle) {
        try {
            StringBuilder sb = new StringBuilder();
            if (bundle == null) {
                // A null bundle prints as the word null, while an empty bundle gives an empty
                // string.
                sb.append("null");
            } else {
                Iterable<String> keySet = bundle.keySet();
                if (keySet != null) {
                    for (String str : keySet) {
                        // Entries are joined with no separator: keys a=1 and b="x" give a(1)b(x),
                        // in whatever order keySet iterates.
                        sb.append(str + "(" + bundle.get(str) + ")");
                    }
                }
            }
            String string = sb.toString();
            Intrinsics.checkNotNullExpressionValue(string, "{\n        val allExtra…allExtra.toString()\n    }");
            return string;
        } catch (Throwable th) {
            // Reading a value can throw, for example when bundled data cannot be unparcelled; the
            // error text is returned instead, prefixed with tr=.
            return "tr=" + th;
        }
    }

    /**
     * Pair의 두 값이 모두 null이 아닐 때 block을 실행한다
     */
    public static final <F, S> void invokeIfPresent(@org.jetbrains.annotations.NotNull Pair<? extends F, ? extends S> $this$invokeIfPresent, @org.jetbrains.annotations.NotNull Function2<? super F, ? super S, Unit> block) {
        Intrinsics.checkNotNullParameter($this$invokeIfPresent, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        // Either element being null skips block entirely, which is why the non-null checks below
        // cannot fail.
        if ($this$invokeIfPresent.getFirst() == null || $this$invokeIfPresent.getSecond() == null) {
            return;
        }
        F e = $this$invokeIfPresent.getFirst();
        Intrinsics.checkNotNull(e);
        S f = $this$invokeIfPresent.getSecond();
        Intrinsics.checkNotNull(f);
        block.invoke(e, f);
    }

    /**
     * 안전하게 번들로부터 문자열값을 얻는다
     */
    @org.jetbrains.annotations.NotNull
    public static final String getStringSafe(@org.jetbrains.annotations.NotNull Bundle bundle, @org.jetbrains.annotations.NotNull String key) {
        Intrinsics.checkNotNullParameter(bundle, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        String value = "";
        try {
            // getString returns null both for a missing key and for a key holding a non-String
            // value, and either case keeps the empty-string default.
            String it = bundle.getString(key);
            if (it != null) {
                value = it;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 메인 스레드에서 지연 후 block을 실행한다
     */
    public static final void postDelayedOnMain(@org.jetbrains.annotations.NotNull final Function0<Unit> block, long delayMillis) {
        Intrinsics.checkNotNullParameter(block, "block");
        // Each call makes a new Handler on the main Looper and does not return it, so a posted
        // block cannot be cancelled; it runs on the main thread after at least delayMillis.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                block.invoke();
            }
        }, delayMillis);
    }

    /**
     * 다수의 조건이 모두 참인 경우 실행한다
     *
     * @param block 블록
     * @param conditions 다수의 조건들
     */
    public static final void runIfAllTrue(@org.jetbrains.annotations.NotNull Function0<Unit> block, @org.jetbrains.annotations.NotNull boolean... conditions) {
        Intrinsics.checkNotNullParameter(block, "block");
        Intrinsics.checkNotNullParameter(conditions, "conditions");
        // Stops at the first false; with no conditions at all the loop is skipped and block runs.
        for (boolean it : conditions) {
            if (!it) return;
        }
        block.invoke();
    }

    /**
     * 토스트 메세지를 출력한다
     *
     * @param str 문자열
     */
    public static final void showToast(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        if (context == null) {
            return;
        }
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * 토스트 메세지를 출력한다. Fragment Context 참조
     *
     * @param str 문자열
     */
    public static final void showToastFromFragment(@org.jetbrains.annotations.NotNull Fragment fragment, @org.jetbrains.annotations.NotNull String str) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(str, "str");
        // getActivity is null while the fragment is detached, and showToast then shows nothing.
        showToast(fragment.getActivity(), str);
    }

    /**
     * 토스트 메세지를 출력한다. SDK Context 참조
     *
     * @param str 문자열
     */
    public static final void showToastFromSdk(@org.jetbrains.annotations.NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        CalreDexViewerSdkManager calreDexViewerSdkManager = CalreDexViewerSdkManager.INSTANCE;
        // Uses the SDK manager's application context, so no Activity is needed; when that context
        // is null nothing is shown.
        if (calreDexViewerSdkManager.getApplicationContext() == null) {
            return;
        }
        Toast.makeText(calreDexViewerSdkManager.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }

    /**
     * 문자열 리소스로 토스트 메세지를 출력한다
     */
    public static final void showToastRes(@org.jetbrains.annotations.Nullable Context context, @StringRes int strRes) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, strRes, Toast.LENGTH_SHORT).show();
    }

    /**
     * 액티비티가 종료중이거나(.isFinishing 값이 true) Nullable 여부
     *
     * @receiver 액티비티 또는 null
     */
    public static final boolean isActivityFinishedOrNull(@org.jetbrains.annotations.Nullable androidx.fragment.app.FragmentActivity activity) {
        // True for null as well as for a finishing activity, so callers can return early before
        // touching the UI.
        return activity == null || activity.isFinishing();
    }
}
