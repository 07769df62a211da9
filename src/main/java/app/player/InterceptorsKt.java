/*
 * Adapts a two-argument function into a DataFetcher. The returned fetch passes the request and the
 * executeRequest continuation straight to that function and returns its result unchanged,
 * including null. The function can therefore rewrite the request, call the continuation, or answer
 * without calling it.
 */
package app.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.player.DataFetcher.DataRequest;
import app.player.DataFetcher.DataResponse;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InterceptorsKt {

    @NonNull
    public static final DataFetcher createInterceptor(
            @NonNull final Function2<? super DataRequest,
                    ? super Function1<? super DataRequest, DataResponse>,
                    DataResponse> interceptor) {
        return (DataFetcher) (new DataFetcher() {
            @Override
            @Nullable
            public DataResponse fetch(@NonNull DataRequest request,
                                      @NonNull Function1<? super DataRequest, DataResponse> executeRequest) {

                return (DataResponse) interceptor.invoke(request, executeRequest);
            }
        });
    }
}
