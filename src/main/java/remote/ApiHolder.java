package remote;

import com.navercorp.android.selective.livecommerceviewer.prismplayer.pip.overlaypip.CalreDexViewerOverlayPipApi;

import org.jetbrains.annotations.NotNull;

import shopping.live.network.CalreDexLcsRetrofit;

/**
 * Hands out the Rx form of the live API (CalreDexViewerOverlayPipApi: live info, extras, group, playback, HLS URL,
 * duration time) that LiveRepository calls, made by the viewer's one Retrofit (CalreDexLcsRetrofit: UrlUtils' base URL,
 * the viewer's client, the RxJava 2 call adapter). Retrofit.create runs on each call, as CalreDexLcsRetrofit.getLcsApi does.
 */
public final class ApiHolder {
    @NotNull
    public static final ApiHolder INSTANCE = new ApiHolder();

    private ApiHolder() {
    }

    @NotNull
    public CalreDexViewerOverlayPipApi getService() {
        return CalreDexLcsRetrofit.INSTANCE.getRetrofit().create(CalreDexViewerOverlayPipApi.class);
    }
}
