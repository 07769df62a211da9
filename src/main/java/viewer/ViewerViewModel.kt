package viewer

/**
 * What a product module or the modal web view tells its host viewer: product and banner clicks,
 * the products drawn, the modal ready or dismissed, a url the viewer should move to. Each has a
 * no-op default, so a listener takes only what it handles.
 */
interface ViewerViewModel {
    fun onClickProduct(url: String, extra: String?) {}

    fun onDrawProductComplete() {}

    fun onClickBannerMore(url: String) {}

    fun onClickProductMore(url: String) {}

    fun onClickBanner(url: String) {}

    fun onReady() {}

    fun onDismissed() {}

    fun onUrlChanged(url: String) {}

    companion object {
        /**
         * The time source the watching-reward policy test shifts its lower bound with
         * (calredex.reward.LiveRewardConfigResult); no file states an offset to apply, so times pass unchanged.
         */
        @JvmField
        val timeSource: TimeSource = TimeSource()
    }

    class TimeSource {
        fun adjust(time: Long): Long = time
    }
}
