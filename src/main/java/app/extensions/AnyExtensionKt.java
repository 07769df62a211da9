package app.extensions;

import k00.e0_2;

import kj.a_2;
import kj.n_2;

import logging.AppLogger;

import py.l0_2;

public final class AnyExtensionKt {
    /**
     * Mask bit 1 means no field name was given, so nothing is excluded.
     */
    public static /* synthetic */ n_2 toJsonObject$default(
            Object obj,
            String str,
            int mask,
            Object obj2
    ) {
        if ((mask & 1) != 0) str = null;
        return toJsonObject(obj, str);
    }

    /**
     * 직렬화하여 제이손객체로 변경하기(json object)
     * @param excludeFieldName 직렬화에서 제외할 field 이름
     */
    @w20.l_2
    public static final n_2 toJsonObject(@w20.m_2 final Object obj, @w20.m_2 final String excludeFieldName) {
        // Any failure is logged and turned into an empty JSON object, so callers never get null.
        try {
            if (excludeFieldName == null) {
                return new kj.f_2().e().K(obj).L();
            } else {
                // The strategy is checked for every serialized class, so a nested field with the
                // same name is skipped as well. Only one field name can be excluded.
                a_2 strategy = new a_2() {
                    @Override
                    public boolean shouldSkipField(@w20.m_2 kj.b_2 field) {
                        return dz.s_2.M1(field != null ? field.f() : null, excludeFieldName, false, 2, null);
                    }

                    // No whole type is ever excluded.
                    @Override
                    public boolean shouldSkipClass(@w20.m_2 Class<?> clazz) {
                        return false;
                    }
                };
                return new kj.f_2().c(strategy).e().K(obj).L();
            }
        } catch (Throwable th) {
            AppLogger.INSTANCE.error("AnyExtension", "toJsonObject > error message:" + th.getMessage(), th);
            return new n_2();
        }
    }

    /**
     * 객체를 JSON 형식의 RequestBody로 변환한다. 실패 시 null을 반환한다.
     */
    @w20.m_2
    public static final e0_2 toRequestBody2(@w20.l_2 final Object $this$toRequestBody2) {
        l0_2.p($this$toRequestBody2, "<this>");
        try {
            e0_2.a_2 companion = e0_2.Companion;
            // Failures inside toJsonObject already yield "{}", so a body is still built with an
            // empty object.
            String json = toJsonObject$default($this$toRequestBody2, null, 1, null).toString();
            l0_2.o(json, "this.toJsonObject().toString()");
            // The body is sent with the media type "application/json".
            return companion.c(json, k00.x_2.e.d("application/json"));
        } catch (Throwable th) {
            AppLogger.INSTANCE.error("AnyExtension", "toRequestBody() error > " + $this$toRequestBody2, th);
            // Null is returned only when building the body itself throws.
            return null;
        }
    }
}
