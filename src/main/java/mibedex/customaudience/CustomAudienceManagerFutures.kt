package mibedex.customaudience

import android.content.Context
import j.a1_2
import j.u_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import o4.d_2
import o4.e_2
import o4.f_2
import v4.c
import zg.q1_2

/**
 * 커스텀 오디언스(Custom Audience) 기능을 수행합니다.
 */
abstract class CustomAudienceManagerFutures internal constructor() {

    companion object {

        /**
         * 오디언스를 기록하는 객체
         *
         * @param context 애플리케이션 컨텍스트
         * @return 사용 가능한 오디언스인 경우 객체, 불가능한 경우 null
         */
        @JvmStatic
        fun a(
            context: Context,
        ): CustomAudienceManagerFutures? {
            // Returns null when no manager is available; callers must handle null.
            val manager = d_2.a.a(context) ?: return null
            return Api33Ext4JavaImpl(manager)
        }
    }

    /**
     * Callers must hold this permission, and the same applies to leaveCustomAudienceAsync.
     */
    @a1_2("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
    abstract fun joinCustomAudienceAsync(request: e_2): q1_2<Unit>

    @a1_2("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
    abstract fun leaveCustomAudienceAsync(request: f_2): q1_2<Unit>

    /**
     * b is nullable in type, but a() only builds this class with a non-null manager.
     */
    private class Api33Ext4JavaImpl(
        private val b: d_2?,
    ) : CustomAudienceManagerFutures() {

        @a1_2("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
        @u_2
        override fun joinCustomAudienceAsync(request: e_2): q1_2<Unit> {
            // Each call starts a new scope on Dispatchers.Default. The Deferred result is returned
            // as q1_2 through c().
            return CoroutineScope(Dispatchers.Default).async {
                b!!.a(request)
            }.c()
        }

        @a1_2("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
        @u_2
        override fun leaveCustomAudienceAsync(request: f_2): q1_2<Unit> {
            return CoroutineScope(Dispatchers.Default).async {
                b!!.b(request)
            }.c()
        }
    }

}
