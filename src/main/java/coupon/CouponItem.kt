package coupon

import model.CouponInfo

/** One row of the coupon list: a coupon of the live's list. */
class CouponItem(val couponInfo: CouponInfo) {

    /** An issued coupon can't be downloaded again: its row shows disabled. */
    val isDownloadable: Boolean get() = couponInfo.coupon.issueStatus != CouponIssueStatus.ISSUED

    companion object {
        /** The rows before the live's first coupon list arrives: none. */
        fun create(): List<CouponItem> = emptyList()
    }
}
