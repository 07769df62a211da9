package app.braderia;

import oy.a_2;

import px.s2_2;

import py.l0_2;
import py.w_2;

import w20.l_2;
import w20.m_2;

/**
 * One request to open a modal web view. Equality and hashCode cover all four fields, including the
 * action, so changing any of them changes identity.
 */
public final class ModalWebViewRequestInfo {

    @l_2
    private final ViewType viewType;
    @l_2
    private final HeaderType headerType;
    @l_2
    private final String url;
    @m_2
    private final a_2<s2_2> actionAfterWebDataReceived;

    public ModalWebViewRequestInfo(
            @l_2 ViewType viewType,
            @l_2 HeaderType headerType,
            @l_2 String url,
            @m_2 a_2<s2_2> actionAfterWebDataReceived) {
        super();
        this.viewType = viewType;
        this.headerType = headerType;
        this.url = url;
        this.actionAfterWebDataReceived = actionAfterWebDataReceived;
    }

    public ModalWebViewRequestInfo(
            ViewType viewType,
            HeaderType header,
            String url,
            a_2 actionAfterWebDataReceived,
            int mask,
            w_2 marker) {
        // Bit 1 gives ExpandedViewType. Bit 2 builds a header through
        // HeaderType.Companion.create(null, null), which reads config at this moment. Bit 8 gives
        // no action. Bit 4 has no default: url is always taken as passed.
        this(
                ((mask & 1) != 0) ? ViewType.ExpandedViewType : viewType,
                ((mask & 2) != 0) ? HeaderType.Companion.create(null, null) : header,
                url,
                ((mask & 8) != 0) ? null : actionAfterWebDataReceived
        );
    }

    @l_2
    public final ViewType getViewType() {
        return viewType;
    }

    @l_2
    public final HeaderType getHeaderType() {
        return headerType;
    }

    @l_2
    public final String getUrl() {
        return url;
    }

    @m_2
    public final a_2<s2_2> getActionAfterWebDataReceived() {
        return actionAfterWebDataReceived;
    }

    @l_2
    public final ModalWebViewRequestInfo copy(
            @l_2 ViewType viewType,
            @l_2 HeaderType headerType,
            @l_2 String url,
            @m_2 a_2<s2_2> actionAfterWebDataReceived) {
        return new ModalWebViewRequestInfo(viewType, headerType, url, actionAfterWebDataReceived);
    }

    /**
     * A set bit keeps the source's value for that field, and a clear bit takes the argument.
     * Example: mask 4 copies with the new view type, header and action but the old url.
     */
    public static ModalWebViewRequestInfo copyDefault(
            ModalWebViewRequestInfo modalWebViewRequestInfo,
            ViewType viewType,
            HeaderType header,
            String url,
            a_2 actionAfterWebDataReceived,
            int mask,
            Object object) {
        if ((mask & 1) != 0) {
            viewType = modalWebViewRequestInfo.viewType;
        }
        if ((mask & 2) != 0) {
            header = modalWebViewRequestInfo.headerType;
        }
        if ((mask & 4) != 0) {
            url = modalWebViewRequestInfo.url;
        }
        if ((mask & 8) != 0) {
            actionAfterWebDataReceived = modalWebViewRequestInfo.actionAfterWebDataReceived;
        }
        return modalWebViewRequestInfo.copy(viewType, header, url, actionAfterWebDataReceived);
    }

    /**
     * Same field as getActionAfterWebDataReceived. The next three getters likewise repeat earlier
     * ones.
     */
    @m_2
    public final a_2<s2_2> getAction() {
        return actionAfterWebDataReceived;
    }

    @l_2
    public final HeaderType getHeader() {
        return headerType;
    }

    @l_2
    public final String getUrlString() {
        return url;
    }

    @l_2
    public final ViewType getViewTypeValue() {
        return viewType;
    }

    @Override
    public int hashCode() {
        // Fields are combined in declaration order with multiplier 31, and a null action adds 0.
        int result = viewType.hashCode();
        result = 31 * result + headerType.hashCode();
        result = 31 * result + url.hashCode();
        result = 31 * result + ((actionAfterWebDataReceived == null) ? 0 : actionAfterWebDataReceived.hashCode());
        return result;
    }

    @Override
    public boolean equals(@m_2 Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ModalWebViewRequestInfo)) {
            return false;
        }
        final ModalWebViewRequestInfo modalWebViewRequestInfo = (ModalWebViewRequestInfo) other;
        if (viewType != modalWebViewRequestInfo.viewType) {
            return false;
        } else if (!l0_2.g(headerType, modalWebViewRequestInfo.headerType)) {
            return false;
        } else if (!l0_2.g(url, modalWebViewRequestInfo.url)) {
            return false;
        } else if (!l0_2.g(actionAfterWebDataReceived, modalWebViewRequestInfo.actionAfterWebDataReceived)) {
            return false;
        }

        return true;
    }

    @Override
    @l_2
    public String toString() {
        return "CalreDexViewerModalWebViewRequestInfo(viewType=" + viewType +
                ", headerType=" + headerType +
                ", url=" + url +
                ", actionAfterWebDataReceived=" + actionAfterWebDataReceived +
                ")";
    }
}
