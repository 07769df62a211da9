/*
 * Builds, reads and writes cookies for the viewer's web content. setCookie2 turns a name/value
 * pair and its attributes into one cookie string, and formatExpireDate supplies the expires date.
 * The public setters set up an expiry offset so that the GMT date comes out as intended, then hand
 * the cookie to the platform CookieManager. Reads go through the SDK configs manager, and
 * addCookie2 only joins strings. The class keeps no instance state, so a fresh instance is as good
 * as any other.
 */
package app.calredex.viewer;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import logging.AppLogger;
import app.extensions.TimeExtKt;
import app.token.ExternalTokenInfo;
import calredex.viewer.model.CalreDexViewerExternalLinkTrackResult;
import app.viewer.prefs.CalreDexViewerPrefs;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.livesolution.ShoppingLiveViewerExternalTokenManager;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class WebCookieHelper {

    private static final String TAG = WebCookieHelper.class.getSimpleName();
    private static final @NotNull String CPA_COOKIE_PREFIX = "cpa_";

    public static final @NotNull Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }

    /**
     * 쿠키 문자열 포맷 양식 : `요일(영어단어 3글자만), 일-월(영어단어 3글자만)-연(4글자), 시(24시간타입):분:초. 타임존(항상 GMT로 작성)`
     */
    private @NotNull String formatExpireDate(long expireDuration) {
        // Subtracting the raw zone offset shifts the time so that formatting it in the local zone
        // prints the GMT wall-clock time. In a zone at UTC+9, 9 hours are taken off, and the
        // printed local time then equals UTC.
        final long nowRawOffset = TimeZone.getDefault().getRawOffset();
        final Date now = new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss", Locale.US);
        final long expireTimeMillis = now.getTime() + expireDuration - nowRawOffset;
        // DateFormat.format accepts a Number, and the long is formatted as epoch milliseconds.
        final String expires = sdf.format(expireTimeMillis);

        return expires + " GMT";
    }

    /**
     * @param url    the url which can access the Cookie
     * @param expireDuration    expire millis
     * @param httpOnly  httpOnly security Cookie
     */
    private void setCookie2(String url, long expireDuration, Pair<String, String> cookie, String path, String domain, boolean httpOnly, boolean secure) {
        AppLogger.INSTANCE.log(TAG, TAG + " > setCookie() > " + "url=" + url + ", expireDuration=" + expireDuration + ", cookie=" + cookie.first + ", path=" + path + ", domain=" + domain + ", httpOnly=" + httpOnly + ", secure=" + secure);

        // Attributes are joined with ";" and no space. For example, cookie ("a","b") with an empty
        // path, domain "d" and duration 0 gives "a=b;path=/;domain=d".
        List<String> cookieList = new ArrayList<String>();
        cookieList.add(cookie.first + "=" + cookie.second);
        if (TextUtils.isEmpty(path)) {
            cookieList.add("path=/");
        } else {
            cookieList.add("path=" + path);
        }
        if (!TextUtils.isEmpty(domain)) {
            cookieList.add("domain=" + domain);
        }
        // With a zero or negative duration no expires attribute is added, so the cookie is a
        // session cookie.
        if (expireDuration > 0) {
            final String expires = formatExpireDate(expireDuration);
            cookieList.add("expires=" + expires);
        }

        if( httpOnly ) cookieList.add("httponly=true");
        if( secure ) cookieList.add("secure=true");

        String cookieString = TextUtils.join(";", cookieList);
        // the cookie value is kept out of the log
        AppLogger.INSTANCE.log(TAG, "cookieString=" + cookieString.replace(cookie.first + "=" + cookie.second, cookie.first + "=***"));
        // The sync call pushes the cookie store to persistent storage after the write.
        CookieManager.getInstance().setCookie(url, cookieString);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * @param oldCookie 기존에 갖고있던 쿠키
     * @param addedCookieList 새롭게 필요에 의해 쿠키를 추가로 더 주입하고 싶을 때.
     */
    public @NotNull String addCookie2(@Nullable String oldCookie, @NotNull List<String> addedCookieList) {
        List<String> cookiesList = new ArrayList<>();
        if (oldCookie != null) {
            // Splits on ";" without trimming, so "a=1; b=2" plus ["c=3"] gives "a=1; b=2;c=3" with
            // the original space kept.
            List<String> splitCookies = StringsKt.split(oldCookie, new String[] {";"}, false, 0);
            if (splitCookies != null) {
                cookiesList.addAll(splitCookies);
            }
        }
        cookiesList.addAll(addedCookieList);
        // A limit of -1 means no truncation, so every part is joined whatever the count.
        String finalCookie = CollectionsKt.joinToString(cookiesList, ";", "", "", -1, "...", null);
        AppLogger.INSTANCE.log(TAG, TAG + " > addCookie() : " + "\noldCookie=" + oldCookie + ", \naddedCookieList=" + addedCookieList + ", \nfinal cookie=" + finalCookie);
        return finalCookie;
    }

    public @Nullable String getCpaWebCookies2(final @NotNull String channelId) {
        // For channelId "123" the key is "cpa_123", read from the SHOPPING_LIVE_DOMAIN cookies.
        final String key = CPA_COOKIE_PREFIX + channelId;
        final String webBrowserCookie = CalreDexViewerSdkConfigsManager.INSTANCE.getWebBrowserCookie(SolreRaConstants.SHOPPING_LIVE_DOMAIN, key);
        AppLogger.INSTANCE.log(TAG, TAG + " > getCpaWebCookies() : " + "\n.live.portal.example 도메인 쿠키 - " + "\ngetCookie(CalreDexViewerConstants.SHOPPING_LIVE_DOMAIN)=" + webBrowserCookie + ", \nchannelId=" + channelId);
        // A null or blank cookie value are both reported as null, so callers only ever get null or
        // non-blank text.
        final boolean isWebBrowserCookieEmpty = webBrowserCookie == null || StringsKt.isBlank(webBrowserCookie);
        return isWebBrowserCookieEmpty ? null : webBrowserCookie;
    }

    public boolean isNtCpsCookieExpired2() {
        final CalreDexViewerSdkConfigsManager manager = CalreDexViewerSdkConfigsManager.INSTANCE;
        final String webBrowserCookie = manager.getWebBrowserCookie("portal.example", "NT_CPS");

        AppLogger.INSTANCE.log(TAG, TAG + " > isNtCpsCookieExpired() : " + "\nportal.example 도메인 쿠키 - " + "\ngetCookie(CalreDexViewerConstants.SHOPPING_LIVE_DOMAIN)=" + webBrowserCookie);
        // Returns true only when NT_CPS is absent, after asking for it to be set to "1" with a
        // seven-day lifetime on the portal domain; if the cookie exists it returns false and
        // writes nothing.
        if (webBrowserCookie == null) {
            manager.setWebBrowserCookie("portal.example", TimeExtKt.daysToMillis(7L), new Pair<>("NT_CPS", "1"), "", ".portal.example");
            return true;
        }
        return false;
    }

    public void setExternalTokenCookie(@NotNull String url) {
        final CalreDexViewerSdkConfigsManager manager = CalreDexViewerSdkConfigsManager.INSTANCE;
        // The cookie is written only for an external viewer whose account-type check is false;
        // otherwise the method does nothing.
        if (manager.isExternalViewer() && !manager.isNaverAuthAccountType()) {
            final String key = manager.getExternalServiceId() + "_external_user_access_token";
            final String value = ShoppingLiveViewerExternalTokenManager.INSTANCE.getAccessToken();
            final ExternalTokenInfo externalTokenInfo = ShoppingLiveViewerExternalTokenManager.INSTANCE.getExternalTokenInfo();
            final Long tokenExpireMillis = externalTokenInfo != null ? externalTokenInfo.getExpireMillis() : null;
            AppLogger.INSTANCE.log(TAG, TAG + " > setExternalTokenCookie > " + "\nurl:" + url + "\nkey:" + key + "\nvalue:" + (value != null ? "***" : null) + "\ntokenExpireMillis:" + tokenExpireMillis + "\n");
            // Both the token and its expiry must be present; if either is null no cookie is
            // written.
            if (value != null && tokenExpireMillis != null) {
                WebCookieHelper webCookieHelper = new WebCookieHelper();
                // The raw offset added here cancels the one formatExpireDate subtracts, so the
                // expires date comes out as the current time plus tokenExpireMillis, printed in
                // GMT.
                long expireMillis = tokenExpireMillis + TimeZone.getDefault().getRawOffset();
                webCookieHelper.setCookie2(url, expireMillis, new Pair<>(key, value), "/", SolreRaConstants.SHOPPING_LIVE_DOMAIN, true, true);
            }
        }
    }

    public void setSlCtxWebCookie(@Nullable String url) {
        CalreDexViewerSdkConfigsManager manager = CalreDexViewerSdkConfigsManager.INSTANCE;
        // Only an external viewer gets the SL context cookie; otherwise the method returns before
        // reading any preferences.
        if (!manager.isExternalViewer()) return;
        String slCtx = null;
        CalreDexViewerPrefs prefs = CalreDexViewerPrefs.INSTANCE;
        CalreDexViewerExternalLinkTrackResult statusData = prefs.getStatusData();
        if (statusData != null) {
            slCtx = statusData.getSlCtxRaw();
        }

        final long slCtxExpiredTime = prefs.getStatusTimeMillis();
        // Adding the raw offset cancels its removal in formatExpireDate, so the expires date works
        // out to slCtxExpiredTime. For example, a stored time one hour ahead gives a cookie that
        // expires one hour from now.
        final long expireDuration = (slCtxExpiredTime - System.currentTimeMillis()) + TimeZone.getDefault().getRawOffset();
        AppLogger.INSTANCE.log(TAG, TAG + " > setSlCtxWebCookieWithPreferenceValue() : " + "\nurl=" + url + " \nslCtx=" + slCtx + " \nslCtxExpiredTime=" + slCtxExpiredTime + " \nexpireDuration=" + expireDuration);
        final boolean isUrlEmpty = url == null || StringsKt.isBlank(url);
        // The values are logged before this check, and a null or blank URL or SL context ends the
        // method without writing a cookie.
        if (isUrlEmpty || slCtx == null || StringsKt.isBlank(slCtx)) return;
        WebCookieHelper webCookieHelper = new WebCookieHelper();
        webCookieHelper.setCookie2(url, expireDuration, new Pair<>(SolreRaConstants.SL_CTX_KEY, slCtx), SolreRaConstants.PATH_SEPARATOR, SolreRaConstants.SHOPPING_LIVE_DOMAIN, true, true);
    }
}
