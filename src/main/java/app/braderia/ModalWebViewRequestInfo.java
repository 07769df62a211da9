/*
 * Describes one modal web view request as a value: the view type, the header, the url to load and
 * an optional callback to run after web data is received. A mask constructor and copyDefault let
 * callers leave out fields, and equals, hashCode and toString cover all four fields.
 */
package app.braderia;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ModalWebViewRequestInfo {

    @NotNull
    private final ViewType viewType;
    @NotNull
    private final HeaderType headerType;
    @NotNull
    private final String url;
    @Nullable
    private final Function0<Unit> actionAfterWebDataReceived;

    public ModalWebViewRequestInfo(
            @NotNull ViewType viewType,
            @NotNull HeaderType headerType,
            @NotNull String url,
            @Nullable Function0<Unit> actionAfterWebDataReceived) {
        super();
        this.viewType = viewType;
        this.headerType = headerType;
        this.url = url;
        this.actionAfterWebDataReceived = actionAfterWebDataReceived;
    }

    /**
     * Bit 1 uses ExpandedViewType, bit 2 builds Companion.create(null, null), and bit 8 drops the
     * action. The url has no default and is always taken as passed. For example, mask 10 keeps the
     * view type and url, creates a default header and sets no action.
     */
    public ModalWebViewRequestInfo(
            ViewType viewType,
            HeaderType header,
            String url,
            Function0 actionAfterWebDataReceived,
            int mask,
            DefaultConstructorMarker marker) {
        this(
                ((mask & 1) != 0) ? ViewType.ExpandedViewType : viewType,
                ((mask & 2) != 0) ? HeaderType.Companion.create(null, null) : header,
                url,
                ((mask & 8) != 0) ? null : actionAfterWebDataReceived
        );
    }

    @NotNull
    public final ViewType getViewType() {
        return viewType;
    }

    @NotNull
    public final HeaderType getHeaderType() {
        return headerType;
    }

    @NotNull
    public final String getUrl() {
        return url;
    }

    @Nullable
    public final Function0<Unit> getActionAfterWebDataReceived() {
        return actionAfterWebDataReceived;
    }

    @NotNull
    public final ModalWebViewRequestInfo copy(
            @NotNull ViewType viewType,
            @NotNull HeaderType headerType,
            @NotNull String url,
            @Nullable Function0<Unit> actionAfterWebDataReceived) {
        return new ModalWebViewRequestInfo(viewType, headerType, url, actionAfterWebDataReceived);
    }

    /**
     * Each set bit keeps the existing field in place of the argument: 1 viewType, 2 header, 4 url,
     * 8 action. For example, mask 13 changes only the header. The source instance is left as it is
     * and a new one is returned.
     */
    public static ModalWebViewRequestInfo copyDefault(
            ModalWebViewRequestInfo modalWebViewRequestInfo,
            ViewType viewType,
            HeaderType header,
            String url,
            Function0 actionAfterWebDataReceived,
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
     * getAction, getHeader, getUrlString and getViewTypeValue return the same fields as the four
     * getters above.
     */
    @Nullable
    public final Function0<Unit> getAction() {
        return actionAfterWebDataReceived;
    }

    @NotNull
    public final HeaderType getHeader() {
        return headerType;
    }

    @NotNull
    public final String getUrlString() {
        return url;
    }

    @NotNull
    public final ViewType getViewTypeValue() {
        return viewType;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, using multiplier 31, with a null
        // action counting as 0.
        int result = viewType.hashCode();
        result = 31 * result + headerType.hashCode();
        result = 31 * result + url.hashCode();
        result = 31 * result + ((actionAfterWebDataReceived == null) ? 0 : actionAfterWebDataReceived.hashCode());
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ModalWebViewRequestInfo)) {
            return false;
        }
        final ModalWebViewRequestInfo modalWebViewRequestInfo = (ModalWebViewRequestInfo) other;
        if (viewType != modalWebViewRequestInfo.viewType) {
            return false;
        } else if (!Intrinsics.areEqual(headerType, modalWebViewRequestInfo.headerType)) {
            return false;
        } else if (!Intrinsics.areEqual(url, modalWebViewRequestInfo.url)) {
            return false;
        } else if (!Intrinsics.areEqual(actionAfterWebDataReceived, modalWebViewRequestInfo.actionAfterWebDataReceived)) {
            return false;
        }

        return true;
    }

    @Override
    @NotNull
    public String toString() {
        // The header prints with Object's default toString, since no HeaderType kind defines one.
        return "CalreDexViewerModalWebViewRequestInfo(viewType=" + viewType +
                ", headerType=" + headerType +
                ", url=" + url +
                ", actionAfterWebDataReceived=" + actionAfterWebDataReceived +
                ")";
    }
}
