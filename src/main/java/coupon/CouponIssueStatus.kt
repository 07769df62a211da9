package coupon

/** Whether the viewer has a coupon yet (a coupon of the live's list, model.CouponInfo.Coupon). */
enum class CouponIssueStatus {
    NOT_ISSUE,
    ISSUED,
}
