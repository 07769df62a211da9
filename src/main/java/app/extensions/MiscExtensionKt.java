package app.extensions;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager;

import j.f1_2;

import oy.a_2;
import oy.p_2;

import px.s2_2;
import px.u0_2;

import py.l0_2;

public final class MiscExtensionKt {
    /**
     * 아무 동작도 하지 않는다
     */
    public static final void ignore(@w20.l_2 String str) {
        // Takes the string and does nothing with it.
        l0_2.p(str, "str");
    }

    /**
     * block을 실행한 뒤 전달받은 값을 반환한다
     */
    public static final boolean invokeAndReturn(@w20.l_2 final a_2<s2_2> block, boolean isReturn) {
        // The block always runs before the value is returned, which suits listeners that must
        // report whether they handled an event.
        l0_2.p(block, "block");
        block.invoke();
        return isReturn;
    }

    /**
     * block을 실행하지 않는다
     */
    public static final void noOp(@w20.l_2 a_2<s2_2> block) {
        // The block is never invoked.
        l0_2.p(block, "block");
    }

    /**
     * Real 가 아닌 모든 dev qa stage 환경에서만 실행
     *
     * @param block 블록
     */
    public static final void runOnNonProduction(@w20.l_2 final a_2<s2_2> block) {
        l0_2.p(block, "block");
        if (l0_2.g("real", "dev")
                || l0_2.g("real", "qa")
                || l0_2.g("real", "stage")) {
            block.invoke();
        }
    }

    /**
     * 번들을 문자열로 변환하기
     */
    @w20.l_2
    public static final String bundleToString(@w20.m_2 Bundle bundle) {
        try {
            StringBuilder sb = new StringBuilder();
            // A null bundle is rendered as the text "null".
            if (bundle == null) {
                sb.append("null");
            } else {
                Iterable<String> keySet = bundle.keySet();
                if (keySet != null) {
                    for (String str : keySet) {
                        // Entries are joined with no separator, e.g. "id(3)name(a)". Reading a
                        // value can throw, for example while unparcelling.
                        sb.append(str + "(" + bundle.get(str) + ")");
                    }
                }
            }
            String string = sb.toString();
            l0_2.o(string, "{\n        val allExtra…allExtra.toString()\n    }");
            return string;
        } catch (Throwable th) {
            // Any failure is returned as text instead of being thrown, so this is safe to use
            // inside log calls.
            return "tr=" + th;
        }
    }

    /**
     * Pair의 두 값이 모두 null이 아닐 때 block을 실행한다
     */
    public static final <F, S> void invokeIfPresent(@w20.l_2 u0_2<? extends F, ? extends S> $this$invokeIfPresent, @w20.l_2 p_2<? super F, ? super S, s2_2> block) {
        l0_2.p($this$invokeIfPresent, "<this>");
        l0_2.p(block, "block");
        // The block is skipped when either value of the pair is null.
        if ($this$invokeIfPresent.e() == null || $this$invokeIfPresent.f() == null) {
            return;
        }
        F e = $this$invokeIfPresent.e();
        l0_2.m(e);
        S f = $this$invokeIfPresent.f();
        l0_2.m(f);
        block.invoke(e, f);
    }

    /**
     * 안전하게 번들로부터 문자열값을 얻는다
     */
    @w20.l_2
    public static final String getStringSafe(@w20.l_2 Bundle bundle, @w20.l_2 String key) {
        l0_2.p(bundle, "<this>");
        l0_2.p(key, "key");
        // A missing key, a null value or an exception all give "".
        String str = "";
        try {
            String it = bundle.getString(key);
            if (it != null) {
                str = it;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 메인 스레드에서 지연 후 block을 실행한다
     */
    public static final void postDelayedOnMain(@w20.l_2 final a_2<s2_2> block, long delayMillis) {
        l0_2.p(block, "block");
        // A new Handler is made on every call and no reference is kept, so the posted block cannot
        // be cancelled. It runs on the main thread even when posted from another thread.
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
    public static final void runIfAllTrue(@w20.l_2 a_2<s2_2> block, @w20.l_2 boolean... conditions) {
        l0_2.p(block, "block");
        l0_2.p(conditions, "conditions");
        // The first false condition stops the check, and the block does not run.
        for (boolean it : conditions) {
            if (!it) return;
        }
        // With no conditions at all, the block runs.
        block.invoke();
    }

    /**
     * 토스트 메세지를 출력한다
     *
     * @param str 문자열
     */
    public static final void showToast(@w20.m_2 Context context, @w20.l_2 String str) {
        l0_2.p(str, "str");
        // A null context means no toast is shown and no error is raised.
        if (context == null) {
            return;
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, str, 0).show();
    }

    /**
     * 토스트 메세지를 출력한다. Fragment Context 참조
     *
     * @param str 문자열
     */
    public static final void showToastFromFragment(@w20.l_2 Fragment fragment, @w20.l_2 String str) {
        l0_2.p(fragment, "<this>");
        l0_2.p(str, "str");
        // A fragment that is not attached has no activity, so no toast is shown.
        showToast(fragment.getActivity(), str);
    }

    /**
     * 토스트 메세지를 출력한다. SDK Context 참조
     *
     * @param str 문자열
     */
    public static final void showToastFromSdk(@w20.l_2 String str) {
        l0_2.p(str, "str");
        CalreDexViewerSdkManager calreDexViewerSdkManager = CalreDexViewerSdkManager.INSTANCE;
        // No toast is shown when the SDK has no application context.
        if (calreDexViewerSdkManager.getApplicationContext() == null) {
            return;
        }
        Toast.makeText(calreDexViewerSdkManager.getApplicationContext(), str, 0).show();
    }

    /**
     * 문자열 리소스로 토스트 메세지를 출력한다
     */
    public static final void showToastRes(@w20.m_2 Context context, @f1_2 int strRes) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, strRes, 0).show();
    }

    /**
     * 액티비티가 종료중이거나(.isFinishing 값이 true) Nullable 여부
     *
     * @receiver 액티비티 또는 null
     */
    public static final boolean isActivityFinishedOrNull(@w20.m_2 androidx.fragment.app.d_2 activity) {
        // A null activity counts as finished. A destroyed activity that is not finishing returns
        // false.
        return activity == null || activity.isFinishing();
    }
}
