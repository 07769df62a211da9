package player

import model.CouponInfo
import request.LiveExtras

/** The live extras' coupons as the live coupon view model lists them. */
object Clock {
    fun toCouponList(extras: LiveExtras): List<CouponInfo> = extras.coupons.orEmpty().map(::CouponInfo)
}
