package logger

import logging.AppLogger

/**
 * The live page's error log: warnings and errors go to the viewer's logger (logging.AppLogger).
 */
object ErrorLogger {
    fun warning(tag: String, message: String) = AppLogger.warn(tag, message)

    fun error(tag: String, message: String, throwable: Throwable?) = AppLogger.error(tag, message, throwable)
}
