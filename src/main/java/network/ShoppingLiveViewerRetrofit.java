package network;

import app.network.interceptor.RetrofitFactory;
import okhttp3.OkHttpClient;
import org.jetbrains.annotations.NotNull;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import shopping.live.network.CalreDexOkHttpFactory;
import urls.UrlUtils;

/** The SDK's Retrofit for file downloads: the viewer's base URL and default client, as CalreDexLcsRetrofit builds it. */
public final class ShoppingLiveViewerRetrofit extends RetrofitFactory {
    @NotNull
    public static final ShoppingLiveViewerRetrofit INSTANCE = new ShoppingLiveViewerRetrofit();

    private ShoppingLiveViewerRetrofit() {
    }

    @Override
    @NotNull
    public Retrofit createRetrofit() {
        // Mask 7: the default timeouts for connect, read and write.
        OkHttpClient client = CalreDexOkHttpFactory.createClientDefault(CalreDexOkHttpFactory.INSTANCE, 0L, 0L, 0L, 7, null);
        return RetrofitFactory.creator.create(UrlUtils.INSTANCE.getBaseUrl(), client, GsonConverterFactory.create());
    }

    @NotNull
    public ShoppingLiveViewerFileService getService() {
        return getRetrofit().create(ShoppingLiveViewerFileService.class);
    }
}
