/*
 * Holds shared constants for the viewer, mostly string keys, header names, domain names and fixed
 * defaults. Several values are built from others at class load, and getAppContext swaps a context
 * for its application context. Other classes read these directly; for example, the cookie helper
 * uses SHOPPING_LIVE_DOMAIN, SL_CTX_KEY and PATH_SEPARATOR.
 */
package app.calredex.viewer;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class SolreRaConstants {

    /**
     * Sentinels of -1 for long and int values that are not set, so a real value must not be -1.
     */
    public static final long NO_VALUE_LONG = -1;
    public static final int NO_VALUE_INT = -1;

    public static final @NotNull SolreRaConstants INSTANCE = new SolreRaConstants();

    private SolreRaConstants() {}

    /**
     * PATH_SEPARATOR is passed as the cookie path when the SL context cookie is written.
     */
    public static final @NotNull String HASH_SYMBOL = "#";
    public static final @NotNull String PATH_SEPARATOR = "/";
    public static final @NotNull String TIME_KEY = "t";
    public static final @NotNull String NOTI_KEY = "noti";
    public static final int ALT_REQUEST_CODE = 22032;
    public static final int DEFAULT_REQUEST_CODE = 2032;
    public static final int DEFAULT_FLAG = 0;

    public static final @NotNull String SELECTIVE_NAME = "SELECTIVE";

    public static final @NotNull String SELECTIVE_PACKAGE_NAME = "com.navercorp.android.selective";
    /**
     * Private prefix made by adding ".live." to SELECTIVE_PACKAGE_NAME; LIVE_URL_PROPERTY below
     * appends "url" to it.
     */
    private static final @NotNull String LIVE_PACKAGE_PREFIX = SELECTIVE_PACKAGE_NAME + ".live.";

    public static final @NotNull String LIVE_ID_EXTRA = "liveId";
    public static final @NotNull String SHORT_CLIP_ID_EXTRA = "jalvoVanId";
    public static final @NotNull String LIVE_VIEWER_REQUEST_INFO_EXTRA = "solreRaRequestInfo";
    public static final @NotNull String SHOPPING_LIVE_URL = "https://live.portal.example";

    /**
     * Made by adding "/android" to SHOPPING_LIVE_URL, so changing the base URL changes this value
     * too.
     */
    public static final @NotNull String SHOPPING_LIVE_ANDROID_URL = SHOPPING_LIVE_URL + "/android";

    public static final @NotNull String M_PORTAL_DOMAIN = "m.portal.example";
    /**
     * Adds the https scheme to M_PORTAL_DOMAIN, so the two always name the same host.
     */
    public static final @NotNull String M_PORTAL_URL = "https://" + M_PORTAL_DOMAIN;
    public static final @NotNull String PORTAL_DOMAIN = "portal.example";

    /**
     * SELECTIVE_TAG and SELECTIVE_PREFIX are both the same string as SELECTIVE_NAME, and changing
     * that name changes all three.
     */
    public static final @NotNull String SELECTIVE_TAG = SELECTIVE_NAME;
    public static final @NotNull String SELECTIVE_PREFIX = SELECTIVE_NAME;
    public static final @NotNull String TYPE_KEY = "type";

    public static final @NotNull String LIVESOLUTION_OPERATE_POLICY_KEY = "LIVESOLUTION_OPERATE_POLICY";
    public static final @NotNull String ADNETWORK_OPERATE_POLICY_KEY = "ADNETWORK_OPERATE_POLICY";

    /**
     * Built at class load from LIVE_PACKAGE_PREFIX, which is itself based on
     * SELECTIVE_PACKAGE_NAME.
     */
    public static final @NotNull String LIVE_URL_PROPERTY = LIVE_PACKAGE_PREFIX + "url";

    public static final @NotNull String NELO_STORE_URL = "https://collector.example/_store";

    public static final @NotNull String SHOPPING_LIVE_NAME = "calredex";
    public static final @NotNull String SHOPPING_LIVE_KEY = "calredex";
    public static final @NotNull String SHORT_CLIP_NAME = "jalvovan";

    public static final @NotNull String LIVE_BRIDGE_NAME = "livebridge";

    public static final @NotNull String LIVE_VIEWER_ANDROID_NAME = "solrera.android";

    public static final @NotNull String FROM_KEY = "from";
    /**
     * BROADCAST_TYPE and BROADCAST_ACTION hold the same text, as do JALVOVAN_TYPE and
     * JALVOVAN_ACTION, but they are separate constants and can be changed apart.
     */
    public static final @NotNull String BROADCAST_TYPE = "BROADCAST";
    public static final @NotNull String JALVOVAN_TYPE = "JALVOVAN";
    public static final @NotNull String TR_KEY = "tr";
    public static final @NotNull String SRK_KEY = "srk";
    public static final @NotNull String LIVE_TYPE_VALUE = "LIVE";
    public static final @NotNull String CART_FROM_KEY = "cartFrom";
    public static final @NotNull String PRODUCT_FROM_KEY = "prdFrom";
    public static final @NotNull String SHORT_CLIP_TYPE = "SHORT_CLIP";
    public static final @NotNull String SWIPE_KEY = "swipe";
    public static final @NotNull String REPLAY_TYPE = "REPLAY";
    public static final @NotNull String COMMENT_NO_KEY = "sCommentNo";
    public static final @NotNull String SERVICE_NAME_KEY = "sn";
    public static final @NotNull String FROM_MODULE_KEY = "fm";
    public static final @NotNull String EXTRAS_KEY = "extras";
    public static final @NotNull String OFF_FEATURE_KEY = "offFeature";
    public static final @NotNull String RETURN_PARAMS_KEY = "returnParams";
    public static final @NotNull String EXTERNAL_SERVICE_ID_PARAM = "externalServiceId";

    public static final @NotNull String APIGW_ROUTING_KEY_HEADER = "apigw-routing-key";

    public static final @NotNull String CLICK_ACTION = "CLICK";
    public static final @NotNull String PHASE_KEY = "Phase";
    public static final @NotNull String BROADCAST_ACTION = "BROADCAST";
    public static final @NotNull String JALVOVAN_ACTION = "JALVOVAN";

    /**
     * Host passed to the web-cookie reads and writes as the cookie domain;
     * VIEW_SHOPPING_LIVE_DOMAIN puts "view." in front of it.
     */
    public static final @NotNull String SHOPPING_LIVE_DOMAIN = "live.portal.example";
    public static final @NotNull String VIEW_SHOPPING_LIVE_DOMAIN = "view." + SHOPPING_LIVE_DOMAIN;

    public static final @NotNull String LIVE_ID_KEY = "LiveID";
    public static final @NotNull String SHORT_CLIP_ID_KEY = "jalvovanId";
    public static final @NotNull String LIVE_TYPE_KEY = "LiveType";
    public static final @NotNull String DEVICE_UNIQUE_ID_KEY = "DeviceUniqueID";
    /**
     * Same text as EXTERNAL_SERVICE_ID_PARAM, kept under its own name.
     */
    public static final @NotNull String EXTERNAL_SERVICE_ID_KEY = "externalServiceId";

    public static final @NotNull String HAS_HEADER_KEY = "hasHeader";
    public static final @NotNull String HOST_KEY = "host";
    public static final @NotNull String REFERER_KEY = "referer";
    public static final @NotNull String RESOLUTION_KEY = "resolution";

    public static final @NotNull String USER_AGENT_APP_KEY = "UserAgentApp";
    public static final @NotNull String USER_AGENT_INAPP_KEY = "UserAgentInapp";
    public static final @NotNull String ERROR_TYPE_KEY = "ErrorType";

    public static final @NotNull String SERVER_PHASE_KEY = "serverPhase";
    public static final @NotNull String EA_KEY = "ea";
    public static final @NotNull String EXTERNAL_ACCESS_TOKEN_HEADER = "X-EXTERNAL-USER-ACCESS-TOKEN";

    public static final @NotNull String HEADER_INFO_KEY = "HeaderInfo";
    public static final @NotNull String VIEWER_BASIC_INFO_KEY = "ViewerBasicInfo";
    public static final @NotNull String SL_CTX_KEY = "sl_ctx";
    public static final @NotNull String SL_SESSION_ID_KEY = "slSessionId";

    /**
     * EXTERNAL_SERVICE_ID_HEADER and EXTERNAL_SERVICE_ID_HEADER_NAME hold the same header name.
     */
    public static final @NotNull String EXTERNAL_SERVICE_ID_HEADER = "X-EXTERNAL-SERVICE-ID";
    public static final @NotNull String EXTERNAL_SERVICE_ID_HEADER_NAME = "X-EXTERNAL-SERVICE-ID";
    public static final @NotNull String SL_CTX_HEADER = "X-SL-CTX";

    public static final @NotNull String CPA_HEADER_PREFIX = "X-CPA-";
    /**
     * Standard HTTP header names, written in the form the HTTP specification uses.
     */
    public static final @NotNull String COOKIE_HEADER = "Cookie";
    public static final @NotNull String USER_AGENT_HEADER = "User-Agent";
    public static final @NotNull String SELECTIVE_CARRIER_HEADER = "x-selective-carrier";

    public static final @NotNull String SERVICE_ID_KEY = "ServiceId";
    public static final @NotNull String SERVICE_APP_NAME_KEY = "ServiceAppNAME";
    public static final @NotNull String SERVICE_APP_VERSION_KEY = "ServiceAppVersion";

    public static final @NotNull String ESUK_KEY = "esuk";
    public static final @NotNull String ESUN_KEY = "esun";
    public static final @NotNull String ESUG_KEY = "esug";
    public static final @NotNull String ESUA_KEY = "esua";

    public static final int DEFAULT_LIMIT = 20;
    public static final @NotNull String LIMIT_KEY = "lim";
    public static final @NotNull String SHORT_CLIP_LIMIT_KEY = "sclim";
    public static final @NotNull String INDEX_KEY = "index";

    public static final int DEFAULT_SPAN = 4;

    public static final @NotNull String VIEWER_RIGHT_LAYER = "VIEWER_RIGHT_LAYER";

    public static final @NotNull String MODAL_VIEW_NAME = "CalreDexModalView";
    public static final @NotNull String CLOSE_POPUP_ACTION = "CLOSE_POPUP";

    public static final @NotNull String NOT_LOGGED_IN_STATE = "NOT_LOGGED_IN";
    public static final @NotNull String GP_ANDROID_NAME = "gp.android";
    /**
     * Standard charset name that Java charset lookups accept.
     */
    public static final @NotNull String UTF8_CHARSET_NAME = "UTF-8";

    public static final @NotNull String POPUP_TYPE = "popup";
    public static final @NotNull String BROADCAST_ID_KEY = "broadcastId";
    public static final @NotNull String SHARE_ACTION = "share";
    public static final @NotNull String IS_LANDSCAPE_KEY = "isLandscape";
    public static final @NotNull String IS_NEW_WINDOW_KEY = "isNewWindow";

    public static final @NotNull String LIVE_VIEWER_INSTANCE_NAME = "live-viewer-instance";
    public static final @NotNull String MOVING_ACTION_KEY = "movingAction";
    public static final @NotNull String LATENCY_KEY = "latency";

    /**
     * Match the text Boolean.toString produces, so they compare equal to a formatted boolean.
     */
    public static final @NotNull String FALSE_VALUE = "false";
    public static final @NotNull String TRUE_VALUE = "true";

    /**
     * Uses the application context when one is available and otherwise returns the given context,
     * so the result is never null for a non-null argument.
     */
    public static @NotNull Context getAppContext(@NotNull Context context) {
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        return context;
    }
}
