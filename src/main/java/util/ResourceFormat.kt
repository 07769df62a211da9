package util

import app.ui.util.ResourceUtil

/** This string resource formatted with [args]. */
fun Int.getFormattedString(vararg args: Any): String = ResourceUtil.getFormattedString(this, *args)
