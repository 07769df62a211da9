package prefs

import app.viewer.prefs.CalreDexViewerPrefs

/** The viewer's stored flags under the replay viewer's names (CalreDexViewerPrefs). */
object ViewerPreferences {
    /** The swipe guide was shown once (CalreDexViewerPrefs' showSwipeGuide flag). */
    fun isSwipeGuideShown(): Boolean = CalreDexViewerPrefs.INSTANCE.isShowSwipeGuide()

    fun setSwipeGuideShown(isShown: Boolean) = CalreDexViewerPrefs.INSTANCE.setShowSwipeGuide(isShown)
}
