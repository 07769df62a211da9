package api;

import viewer.ProductModuleLog;

/** The product module's log tag (viewer.TAG) under the name ProductBeforeStartingController reads it by. */
public final class LogTag {
    private LogTag() {
    }

    public static String getTag() {
        return ProductModuleLog.getTAG();
    }
}
