package logging

// Top-level forms of Logger2 for the Kotlin callers that import them (logging.logi, loge, logw, e).

fun logi(tag: String, message: String, throwable: Throwable? = null) = Logger2.info(tag, message, throwable)

fun logw(tag: String, message: String, throwable: Throwable? = null) = Logger2.warn(tag, message, throwable)

fun loge(tag: String, message: String, throwable: Throwable? = null) = Logger2.error(tag, message, throwable)

fun e(tag: String, message: String, throwable: Throwable? = null) = Logger2.e(tag, message, throwable)
