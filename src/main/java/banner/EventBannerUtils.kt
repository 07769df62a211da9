package banner

import gp.EventBanner

/**
 * Rules about the live page's event banner.
 */
object EventBannerUtils {
    /** No banner to show: none was sent, or it has no text. */
    fun isEmpty(banner: EventBanner.Data?): Boolean = banner?.message.isNullOrBlank()
}
