package model

import coupon.CouponIssueStatus

/**
 * A coupon of the live's coupon list (the live extras' coupons, read by Gson): the live coupon view model's list item
 * (imported there as coupon.AnalyticsEventListener) and the coupon list screen's row.
 */
data class CouponInfo(val coupon: Coupon) {
    /** The coupon: its publication number, whether the viewer has it yet, and whether it needs the channel's alarm on. */
    data class Coupon(
        val couponNo: String = "",
        val issueStatus: CouponIssueStatus? = null,
        val alarmCoupon: Boolean = false,
    )
}
