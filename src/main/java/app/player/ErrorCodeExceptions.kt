@file:JvmName("ErrorCodeExceptions")

package app.player

import com.navercorp.android.selective.livecommerceviewer.R

/**
 * ErrorCode.toException: the player exception of an error code (ErrorCode's int values), the form PlayerException's
 * deprecated factories point to.
 */
fun Int.toException(
    message: String? = null,
    cause: Throwable? = null,
    messageResId: Int = R.string.prism_error_unknown
): PlayerException = PlayerException(this, message, cause, messageResId, null, emptyList<Any>(), null)
