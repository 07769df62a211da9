/*
 * Supplies the default pager request for one viewer request: invoking it asks PagerRequestInfo's
 * companion to build that default, and parseRequestInfo wraps it in a Kotlin lazy so the build
 * runs on first read only.
 */
package calredex.viewer.model;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class LazyPagerRequestInfo extends Lambda<PagerRequestInfo> implements Function0<PagerRequestInfo> {

    final CalreDexViewerRequestInfo viewerRequestInfo;

    LazyPagerRequestInfo(CalreDexViewerRequestInfo calreDexViewerRequestInfo) {
        super(0);
        this.viewerRequestInfo = calreDexViewerRequestInfo;
    }

    @Override
    @NotNull
    public final PagerRequestInfo invoke() {
        return PagerRequestInfo.Companion.buildRequestInfoOf(PagerRequestInfo.Companion, this.viewerRequestInfo);
    }
}
