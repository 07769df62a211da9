/*
 * When invoked, logs an error that no CalreDexViewerRootFragment parent was found, with a new
 * NullPointerException attached for its stack trace. For a fragment class X, the message reads
 * "findParentFragment > can not find [X ==> CalreDexViewerRootFragment]".
 */
package app.solrera.ui

import androidx.fragment.app.Fragment
import logging.AppLogger

class ParentFragmentLogger2(private val fragment: Fragment) : () -> Unit {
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
