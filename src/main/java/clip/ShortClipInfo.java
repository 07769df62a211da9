package clip;

/**
 * A short-clip item (coupon or notice) that the shopping viewer's data source publishes
 * (SolreRaDataSource.observeCoupons/observeNotices). The files that join so far only pass it on.
 */
public final class ShortClipInfo {
}
