/*
 * Wraps the androidx Privacy Sandbox CustomAudienceManager so that joining and leaving a custom
 * audience return Guava ListenableFutures instead of suspending. The factory a obtains the manager
 * and returns null when obtain gives none; otherwise it wraps the manager in Api33Ext4JavaImpl.
 * Each join or leave call runs the matching suspend function in a new coroutine and turns its
 * Deferred into a future.
 */
package mibedex.customaudience

import android.content.Context
import androidx.annotation.RequiresPermission
import androidx.annotation.DoNotInline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import androidx.privacysandbox.ads.adservices.customaudience.CustomAudienceManager
import androidx.privacysandbox.ads.adservices.customaudience.JoinCustomAudienceRequest
import androidx.privacysandbox.ads.adservices.customaudience.LeaveCustomAudienceRequest
import kotlinx.coroutines.guava.asListenableFuture
import com.google.common.util.concurrent.ListenableFuture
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
            // A null from obtain ends here, so the caller gets null and has no manager to call.
            val manager = CustomAudienceManager.obtain(context) ?: return null
            return Api33Ext4JavaImpl(manager)
        }
    }

    /**
     * The annotation lets lint flag callers that lack this permission.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
    abstract fun joinCustomAudienceAsync(request: JoinCustomAudienceRequest): ListenableFuture<Unit>

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
    abstract fun leaveCustomAudienceAsync(request: LeaveCustomAudienceRequest): ListenableFuture<Unit>

    private class Api33Ext4JavaImpl(
        private val b: CustomAudienceManager?,
    ) : CustomAudienceManagerFutures() {

        @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
        @DoNotInline
        override fun joinCustomAudienceAsync(request: JoinCustomAudienceRequest): ListenableFuture<Unit> {
            // Each call starts a new scope on Dispatchers.Default. The Deferred result is returned
            // as ListenableFuture through asListenableFuture().
            return CoroutineScope(Dispatchers.Default).async {
                // b is set only from a, with a manager that obtain returned, so it is non-null
                // here; an exception from joinCustomAudience completes the future exceptionally.
                b!!.joinCustomAudience(request)
            }.asListenableFuture()
        }

        @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
        @DoNotInline
        override fun leaveCustomAudienceAsync(request: LeaveCustomAudienceRequest): ListenableFuture<Unit> {
            // The scope is not kept anywhere, so cancelling the returned future is the only way to
            // stop the call.
            return CoroutineScope(Dispatchers.Default).async {
                b!!.leaveCustomAudience(request)
            }.asListenableFuture()
        }
    }

}
