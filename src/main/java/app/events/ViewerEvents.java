/*
 * Groups the viewer's event types as static nested classes of a singleton that has no members of
 * its own. Six of them carry no data and are told apart only by their class. Four wrap one
 * non-null value fixed at construction: a URL string, a modal web view request, an external notice
 * and a JSON string. None of them overrides equals, so two events compare equal only when they are
 * the same object.
 */
package app.events;

import app.braderia.ModalWebViewRequestInfo;

import kotlin.jvm.internal.Intrinsics;

import calredex.viewer.model.ShowExternalNoticeInfo;

import org.jetbrains.annotations.NotNull;

public final class ViewerEvents {

    @NotNull
    public static final ViewerEvents instance = new ViewerEvents();

    private ViewerEvents() {
    }

    /**
     * A marker event: with no fields, a receiver can only test its type, for example with
     * instanceof.
     */
    public static final class PauseEvent {
        public PauseEvent() {
        }
    }

    public static final class RefreshEvent {
        public RefreshEvent() {
        }
    }

    public static final class CloseEvent {
        public CloseEvent() {
        }
    }

    public static final class ErrorEvent {
        public ErrorEvent() {
        }
    }

    public static final class ReloadEvent {
        public ReloadEvent() {
        }
    }

    public static final class ResumeEvent {
        public ResumeEvent() {
        }
    }

    public static final class UrlEvent {
        @NotNull
        private final String url;

        /**
         * Rejects a null URL at once, so getUrl never returns null; the string is kept as given,
         * with no format check.
         */
        public UrlEvent(@NotNull String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }

        @NotNull
        public final String getUrl() {
            return url;
        }
    }

    public static final class WebViewEvent {
        @NotNull
        private final ModalWebViewRequestInfo requestInfo;

        public WebViewEvent(@NotNull ModalWebViewRequestInfo modalWebViewRequestInfo) {
            Intrinsics.checkNotNullParameter(modalWebViewRequestInfo, "modalWebViewRequestInfo");
            this.requestInfo = modalWebViewRequestInfo;
        }

        @NotNull
        public final ModalWebViewRequestInfo getRequestInfo() {
            return requestInfo;
        }
    }

    public static final class NoticeEvent {
        @NotNull
        private final ShowExternalNoticeInfo noticeInfo;

        public NoticeEvent(@NotNull ShowExternalNoticeInfo showExternalNoticeInfo) {
            Intrinsics.checkNotNullParameter(showExternalNoticeInfo, "showExternalNoticeInfo");
            this.noticeInfo = showExternalNoticeInfo;
        }

        @NotNull
        public final ShowExternalNoticeInfo getNoticeInfo() {
            return noticeInfo;
        }
    }

    public static final class JsonEvent {

        @NotNull
        private final String jsonString;

        /**
         * The JSON text is stored unparsed, so any syntax error only surfaces where a receiver
         * parses it.
         */
        public JsonEvent(@NotNull String jsonString) {
            Intrinsics.checkNotNullParameter(jsonString, "jsonString");
            this.jsonString = jsonString;
        }

        @NotNull
        public final String getJsonString() {
            return jsonString;
        }
    }
}
