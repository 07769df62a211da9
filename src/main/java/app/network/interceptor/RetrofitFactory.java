package app.network.interceptor;

import org.jetbrains.annotations.NotNull;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds one Retrofit per API: built from createRetrofit() on first use and kept until reset().
 */
public abstract class RetrofitFactory {
    @NotNull
    public static final Creator creator = new Creator();

    private Retrofit retrofit;

    @NotNull
    public abstract Retrofit createRetrofit();

    @NotNull
    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = createRetrofit();
        }
        return retrofit;
    }

    /** Forgets the built Retrofit; the next getRetrofit() builds a new one. */
    public synchronized void reset() {
        retrofit = null;
    }

    public static final class Creator {
        /** A Retrofit on the base URL and client, with the converter and RxJava 2 call adapters. */
        @NotNull
        public Retrofit create(@NotNull String baseUrl, @NotNull OkHttpClient client, @NotNull Converter.Factory factory) {
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(factory)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
    }
}
