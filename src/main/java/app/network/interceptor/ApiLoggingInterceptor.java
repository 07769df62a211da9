/*
 * Logs each outgoing request, passes it down the chain, then stores a summary of its URL into the
 * shared LoggerHolder before returning the response unchanged. The summary also carries the
 * request headers when the SDK config reports an external viewer. Two guarded blocks write more
 * detail through AppLogger: the request and response, and the external token's expiry state.
 */
package app.network.interceptor;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.livesolution.ShoppingLiveViewerExternalTokenManager;

import java.io.IOException;
import java.util.Date;

import logging.AppLogger;
import logging2.LoggerHolder;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import app.token.ExternalTokenInfo;

/**
 * Logging interceptor class
 */
public final class ApiLoggingInterceptor implements Interceptor {

    /**
     * Evaluates to the simple class name "ApiLoggingInterceptor" and serves as the AppLogger tag.
     */
    private final String TAG = ApiLoggingInterceptor.class.getSimpleName();

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();

        // The request is logged before proceeding, so it is recorded even if the call below
        // throws.
        RequestLogger.INSTANCE.logRequest(request.toString());

        // An IOException from proceed propagates to the caller, so the URL and header summary
        // below is not stored for failed calls.
        Response response = chain.proceed(chain.request());

        // Verbose logging only in the dev, qa and stage phases
        if ("real".equals("dev")
                || "real".equals("qa")
                || "real".equals("stage")) {

            AppLogger.INSTANCE.log(TAG, "CalreDexViewerNeloLoggingInterceptor > intercept() \n"
                    + "** APIRequest=" + request + ", \n"
                    + "** APIResponse=" + response);
        }

        String rtn;
        String urlInfo = "(1) API URL : " + request.url();
        String headerInfo = "";

        if (CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer()) {
            Headers headers = request.headers();
            headerInfo = "\n(2) API Header : " + headers;
        }
        rtn = urlInfo + headerInfo;
        // Runs for every response that reaches this point, whatever the outcome of the guarded
        // blocks.
        LoggerHolder.INSTANCE.setHeaderInfo(rtn);

        if ("real".equals("dev")
                || "real".equals("qa")
                || "real".equals("stage")) {

            final ShoppingLiveViewerExternalTokenManager instanceExternal = ShoppingLiveViewerExternalTokenManager.INSTANCE;
            final ExternalTokenInfo externalTokenInfo = instanceExternal.getExternalTokenInfo();
            Date accessTokenExpiredDate = null;
            Date refreshTokenExpiredDate = null;

            Number temp;
            // The expire times are read as epoch milliseconds for Date. A null token info or a
            // null time leaves the Date null, so it prints as "null".
            if (externalTokenInfo != null && (temp = externalTokenInfo.getAccessTokenExpireTime()) != null) {
                accessTokenExpiredDate = new Date(temp.longValue());
            }
            if (externalTokenInfo != null && (temp = externalTokenInfo.getRefreshTokenExpireTime()) != null) {
                refreshTokenExpiredDate = new Date(temp.longValue());
            }
            AppLogger.INSTANCE.log(TAG, "CalreDexOkHttpClientFactory > "
                    + "apiInfo=" + rtn + ", \n"
                    + "externalTokenInfo=" + externalTokenInfo + ", \n"
                    + "accessTokenExpiredDate=" + accessTokenExpiredDate + ", \n"
                    + "accessTokenExpire=" + instanceExternal.isAccessTokenExpired() + ", \n"
                    + "refreshTokenExpiredDate=" + refreshTokenExpiredDate + ", \n"
                    + "isRefreshTokenExpired=" + instanceExternal.isRefreshTokenExpired());
        }

        // The downstream response is returned without modification.
        return response;
    }
}
