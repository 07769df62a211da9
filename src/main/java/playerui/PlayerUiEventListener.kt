package playerui

/** What a page's screen tells its view model of the player UI around it. */
interface PlayerUiEventListener {
    fun onModalVisibilityChanged(isVisible: Boolean)

    fun onPopupVisibilityChanged(isVisible: Boolean)

    fun onCleanModeChanged(isCleanMode: Boolean)

    fun onNaverLogoLoadFailed(e: Throwable?)

    fun dismissMessage(callback: (() -> Unit)?)

    fun showStandbyImage()

    fun onOverlayPipModeChanged(isInOverlayPip: Boolean)

    fun onPictureInPictureModeChanged(isInPip: Boolean)
}
