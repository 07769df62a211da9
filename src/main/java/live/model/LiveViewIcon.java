/*
 * Maps each viewer icon to up to three FlickingLogCode values, one per constructor argument, read
 * back through getStbIcon, getLiveIcon and getEndIcon. 17 of the 44 constants set all three; the
 * other 27 set only the middle one and leave the first and third null. Callers of getStbIcon and
 * getEndIcon must therefore handle null, while getLiveIcon is non-null for every constant as
 * declared.
 */
package live.model;

import org.jetbrains.annotations.Nullable;

public enum LiveViewIcon {
    LIVE_LOGO(FlickingLogCode.LIVE_LIVE_STB_LOGO, FlickingLogCode.LIVE_LIVE_LOGO, FlickingLogCode.LIVE_LIVE_END_LOGO),
    LIVE_ALARM_ON(FlickingLogCode.LIVE_LIVE_STB_ALARM_ON, FlickingLogCode.LIVE_LIVE_ALARM_ON, FlickingLogCode.LIVE_LIVE_END_ALARM_ON),
    LIVE_ALARM_OFF(FlickingLogCode.LIVE_LIVE_STB_ALARM_OFF, FlickingLogCode.LIVE_LIVE_ALARM_OFF, FlickingLogCode.LIVE_LIVE_END_ALARM_OFF),
    LIVE_SHARE(FlickingLogCode.LIVE_LIVE_STB_SHARE, FlickingLogCode.LIVE_LIVE_SHARE, FlickingLogCode.LIVE_LIVE_END_SHARE),
    LIVE_CLOSE(FlickingLogCode.LIVE_LIVE_STB_CLOSE, FlickingLogCode.LIVE_LIVE_CLOSE, FlickingLogCode.LIVE_LIVE_END_CLOSE),
    LIVE_PROFILE(FlickingLogCode.LIVE_LIVE_STB_PROFILE, FlickingLogCode.LIVE_LIVE_PROFILE, FlickingLogCode.LIVE_LIVE_END_PROFILE),
    LIVE_CHAT_LIST(FlickingLogCode.LIVE_LIVE_STB_CHAT_LIST, FlickingLogCode.LIVE_LIVE_CHAT_LIST, FlickingLogCode.LIVE_LIVE_END_CHAT_LIST),
    LIVE_MAIN_ITEM(FlickingLogCode.LIVE_LIVE_STB_MAIN_ITEM, FlickingLogCode.LIVE_LIVE_MAIN_ITEM, FlickingLogCode.LIVE_LIVE_END_MAIN_ITEM),
    LIVE_ITEM_LIST(FlickingLogCode.LIVE_LIVE_STB_ITEM_LIST, FlickingLogCode.LIVE_LIVE_ITEM_LIST, FlickingLogCode.LIVE_LIVE_END_ITEM_LIST),
    LIVE_CHAT(FlickingLogCode.LIVE_LIVE_STB_CHAT, FlickingLogCode.LIVE_LIVE_CHAT, FlickingLogCode.LIVE_LIVE_END_CHAT),
    LIVE_LIKE(FlickingLogCode.LIVE_LIVE_STB_LIKE, FlickingLogCode.LIVE_LIVE_LIKE, FlickingLogCode.LIVE_LIVE_END_LIKE),
    LIVE_OPTION(FlickingLogCode.LIVE_LIVE_STB_OPTION, FlickingLogCode.LIVE_LIVE_OPTION, FlickingLogCode.LIVE_LIVE_END_OPTION),
    LIVE_PIP_BT(FlickingLogCode.LIVE_LIVE_STB_PIP_BT, FlickingLogCode.LIVE_LIVE_PIP_BT, FlickingLogCode.LIVE_LIVE_END_PIP_BT),
    LIVE_INFO(FlickingLogCode.LIVE_LIVE_STB_INFO, FlickingLogCode.LIVE_LIVE_INFO, FlickingLogCode.LIVE_LIVE_END_INFO),
    /**
     * From here on most constants carry only the middle code; LIVE_EVENT_BT, LIVE_LANDSCAPE and
     * LIVE_PORTRAIT below are the exceptions that set all three.
     */
    LIVE_ITEM_IMG(null, FlickingLogCode.LIVE_LIVE_ITEM_IMG, null),
    LIVE_ITEM_TXT(null, FlickingLogCode.LIVE_LIVE_ITEM_TXT, null),
    LIVE_PROPAGE(null, FlickingLogCode.LIVE_LIVE_PROPAGE, null),
    LIVE_PMAIN_ITEM(null, FlickingLogCode.LIVE_LIVE_PMAIN_ITEM, null),
    LIVE_PITEM_LIST(null, FlickingLogCode.LIVE_LIVE_PITEM_LIST, null),
    LIVE_PITEM_IMG(null, FlickingLogCode.LIVE_LIVE_PITEM_IMG, null),
    LIVE_PITEM_TXT(null, FlickingLogCode.LIVE_LIVE_PITEM_TXT, null),
    LIVE_ROLL_DOWN_CHAT(null, FlickingLogCode.LIVE_LIVE_ROLL_DOWN_CHAT, null),
    LIVE_ALL_QUERY_BT(null, FlickingLogCode.LIVE_LIVE_ALL_QUERY_BT, null),
    LIVE_RESOLUTION(null, FlickingLogCode.LIVE_LIVE_RESOLUTION, null),
    LIVE_RESOLUTION_AUTO(null, FlickingLogCode.LIVE_LIVE_RESOLUTION_AUTO, null),
    LIVE_RESOLUTION_AUTO_DOLBY(null, FlickingLogCode.LIVE_LIVE_RESOLUTION_AUTO_DOLBY, null),
    LIVE_RESOLUTION_1080P(null, FlickingLogCode.LIVE_LIVE_RESOLUTION_1080P, null),
    LIVE_RESOLUTION_1080P_DOLBY(null, FlickingLogCode.LIVE_LIVE_RESOLUTION_1080P_DOLBY, null),
    LIVE_RESOLUTION_720P(null, FlickingLogCode.LIVE_LIVE_RESOLUTION_720P, null),
    LIVE_RESOLUTION_480P(null, FlickingLogCode.LIVE_LIVE_RESOLUTION_480P, null),
    LIVE_RESOLUTION_360P(null, FlickingLogCode.LIVE_LIVE_RESOLUTION_360P, null),
    LIVE_EVENT_BT(FlickingLogCode.LIVE_LIVE_STB_EVENT_BT, FlickingLogCode.LIVE_LIVE_EVENT_BT, FlickingLogCode.LIVE_LIVE_END_EVENT_BT),
    LIVE_CART(null, FlickingLogCode.LIVE_LIVE_CART, null),
    LIVE_LANDSCAPE(FlickingLogCode.LIVE_LIVE_STB_LANDSCAPE, FlickingLogCode.LIVE_LIVE_LANDSCAPE, FlickingLogCode.LIVE_LIVE_END_LANDSCAPE),
    LIVE_PORTRAIT(FlickingLogCode.LIVE_LIVE_STB_PORTRAIT, FlickingLogCode.LIVE_LIVE_PORTRAIT, FlickingLogCode.LIVE_LIVE_END_PORTRAIT),
    LIVE_OPTION_ADD(null, FlickingLogCode.LIVE_LIVE_OPTION_ADD, null),
    LIVE_OPTION_BACK(null, FlickingLogCode.LIVE_LIVE_OPTION_BACK, null),
    LIVE_OPTION_HANDLER_EXPAND(null, FlickingLogCode.LIVE_LIVE_OPTION_HANDLER_EXPAND, null),
    LIVE_OPTION_HANDLER_CLOSE(null, FlickingLogCode.LIVE_LIVE_OPTION_HANDLER_CLOSE, null),
    LIVE_OPTION_PRICE_MORE(null, FlickingLogCode.LIVE_LIVE_OPTION_PRICE_MORE, null),
    LIVE_OPTION_CART(null, FlickingLogCode.LIVE_LIVE_OPTION_CART, null),
    LIVE_OPTION_GIFT(null, FlickingLogCode.LIVE_LIVE_OPTION_GIFT, null),
    LIVE_OPTION_BUY(null, FlickingLogCode.LIVE_LIVE_OPTION_BUY, null),
    LIVE_OPTION_CART_WEBVIEW(null, FlickingLogCode.LIVE_LIVE_OPTION_CART_WEBVIEW, null);

    /**
     * Null for each of the 27 constants declared with a null first argument.
     */
    @Nullable
    private final FlickingLogCode stbIcon;

    @Nullable
    private final FlickingLogCode liveIcon;

    /**
     * Null for exactly the same constants as stbIcon.
     */
    @Nullable
    private final FlickingLogCode endIcon;

    /**
     * Stores the arguments as given with no null check, since null is a legitimate value for the
     * first and third.
     */
    LiveViewIcon(FlickingLogCode stbIcon, FlickingLogCode liveIcon, FlickingLogCode endIcon) {
        this.stbIcon = stbIcon;
        this.liveIcon = liveIcon;
        this.endIcon = endIcon;
    }

    @Nullable
    public final FlickingLogCode getEndIcon() {
        return endIcon;
    }

    @Nullable
    public final FlickingLogCode getLiveIcon() {
        return liveIcon;
    }

    @Nullable
    public final FlickingLogCode getStbIcon() {
        // Null for constants that have only a live code, so check before use.
        return stbIcon;
    }

}
