package ad.banner;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * {@link Function2}을 {@link View.OnTouchListener}로 사용하기 위한
 * Wrapper 클래스로 실질적인 로직 없이 함수로 부터 받은 {@link Boolean} 값을 return 합니다.
 */
final class FunctionTouchListener implements View.OnTouchListener {
    private final Function2<View, MotionEvent, Boolean> listener;

    FunctionTouchListener(Function2<View, MotionEvent, Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The Boolean result is unboxed, so a function that returns null throws a
        // NullPointerException here.
        return listener.invoke(view, event);
    }
}
