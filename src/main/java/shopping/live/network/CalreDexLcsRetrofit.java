/*
 * Singleton RetrofitFactory for the LCS API. It builds a Retrofit on the shared base URL, with a
 * client from CalreDexOkHttpFactory and a Gson converter, and hands out CalreDexLcsApi proxies
 * created from that Retrofit.
 */
package shopping.live.network;

import com.navercorp.android.selective.livecommerceviewer.data.common.api.lcs.CalreDexLcsApi;

import app.network.interceptor.RetrofitFactory;
import urls.UrlUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.jetbrains.annotations.NotNull;

public final class CalreDexLcsRetrofit extends RetrofitFactory {

    @NotNull
    public static final CalreDexLcsRetrofit INSTANCE = new CalreDexLcsRetrofit();

    private CalreDexLcsRetrofit() {
    }

    @Override
    @NotNull
    public Retrofit createRetrofit() {
        String baseUrl = UrlUtils.INSTANCE.getBaseUrl();
        // Mask 7 sets all three default bits, so the three zero arguments are ignored and every
        // timeout becomes 10 seconds.
        OkHttpClient client = CalreDexOkHttpFactory.createClientDefault(CalreDexOkHttpFactory.INSTANCE, 0L, 0L, 0L, 7, (Object) null);
        RetrofitFactory.Creator creator = RetrofitFactory.creator;
        GsonConverterFactory gsonConverterFactoryCreate = GsonConverterFactory.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(gsonConverterFactoryCreate, "create()");

        return creator.create(baseUrl, client, gsonConverterFactoryCreate);
    }

    @Override
    public void reset() {
        super.reset();
        createRetrofit();
    }

    @NotNull
    public final CalreDexLcsApi getLcsApi() {
        // Creates a new API proxy from the factory's current Retrofit on every call.
        Retrofit retrofit = INSTANCE.getRetrofit();
        Object api = retrofit.create(CalreDexLcsApi.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(api, "CalreDexLcsRetrofit.\u2026ngLiveLcsApi::class.java)");
        return (CalreDexLcsApi) api;
    }
}
