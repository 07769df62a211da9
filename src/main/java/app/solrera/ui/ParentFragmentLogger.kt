package app.solrera.ui

import androidx.fragment.app.Fragment
import logging.AppLogger

/**
 * Error-logs that this fragment's CalreDexViewerRootFragment parent was not found. The
 * exception is attached only for its stack trace and is never thrown.
 */
class ParentFragmentLogger(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        AppLogger.e(
            "FragmentExtension", buildString {
                append("findParentFragment > can not find [")
                append(fragment.javaClass.simpleName)
                append(" ==> ")
                append(CalreDexViewerRootFragment::class.java.simpleName)
                append("]")
            }, NullPointerException("findParentFragment")
        )
    }
}
