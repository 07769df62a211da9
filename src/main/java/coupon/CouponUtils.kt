package coupon

import model.CouponInfo

/** Rules over the live's coupon list. */
object CouponUtils {
    /** The list holds a coupon that is issued only with the channel's alarm on and that the viewer does not have yet. */
    fun hasAlarmCoupon(coupons: List<CouponInfo>?): Boolean =
        coupons.orEmpty().any { it.coupon.alarmCoupon && it.coupon.issueStatus == CouponIssueStatus.NOT_ISSUE }
}
