package logger

import logging.DebugLogger

/** A debug line of [tag] (DebugLogger). */
fun debugLog(tag: String, message: String) = DebugLogger.debug(tag, message)
