package app.viewer.prefs

/** The PreferenceStore keys that CalreDexViewerPrefs builds. */
object ViewerPrefKeys {
    /** The stored agreement list (AgreementLocalInfo). */
    fun productDataKey() = "productData"

    /** The stored external link track (CalreDexViewerExternalLinkTrackResult). */
    fun statusDataKey() = "statusData"

    fun statusFlagKey() = "statusShown"

    fun statusTimeKey(time: Long) = "statusShown_$time"

    fun viewerTypeKey(viewerType: String) = "viewerType_$viewerType"

    fun rewardCheckedKey() = "rewardChecked"

    fun rewardStartedKey() = "rewardStarted"

    fun currentShownKey() = "currentShown"

    fun previousShownKey() = "previousShown"
}
