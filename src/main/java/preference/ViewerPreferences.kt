package preference

import app.viewer.prefs.CalreDexViewerPrefs

/** The viewer's preferences under the names the live page reads them by (CalreDexViewerPrefs). */
object ViewerPreferences {
    val isExternalProductItemClicked: Boolean
        get() = CalreDexViewerPrefs.INSTANCE.isExternalProductItemClicked()

    var isSwipeGuideShown: Boolean
        get() = CalreDexViewerPrefs.INSTANCE.isShowSwipeGuide()
        set(value) = CalreDexViewerPrefs.INSTANCE.setShowSwipeGuide(value)

    /** The short clip's daily heads-up was seen (CalreDexViewerPrefs' rewardChecked flag). */
    var isRewardChecked: Boolean
        get() = CalreDexViewerPrefs.INSTANCE.isRewardChecked()
        set(value) = CalreDexViewerPrefs.INSTANCE.setRewardChecked(value)
}
