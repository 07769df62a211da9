package preference

import app.viewer.prefs.CalreDexViewerPrefs

/** The viewer's preferences under the names the live page reads them by (CalreDexViewerPrefs). */
object ViewerPreferences {
    val isExternalProductItemClicked: Boolean
        get() = CalreDexViewerPrefs.INSTANCE.isExternalProductItemClicked()

    var isSwipeGuideShown: Boolean
        get() = CalreDexViewerPrefs.INSTANCE.isShowSwipeGuide()
        set(value) = CalreDexViewerPrefs.INSTANCE.setShowSwipeGuide(value)
}
