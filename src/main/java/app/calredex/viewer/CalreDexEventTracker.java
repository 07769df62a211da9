package app.calredex.viewer;

import android.content.Context;

import app.extensions.BooleanExtensionKt;
import app.webclient.RequestFactory;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import kotlin.jvm.functions.Function0;
import live.model.FlickingLogCode;
import live.model.LiveViewIcon;
import logging.AppLogger;
import app.webrequest.NetworkRequest;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import calredex.viewer.model.CalreDexSessionStatus;
import urls.UrlUtils;

/**
 * CalreDex 뷰어에서 이벤트 로그를 전송하기 위한 매니저 클래스입니다.
 *
 * 로그 코드 전송, ACE 연동, 라이브 상태별 이벤트 분기 등을 담당합니다.
 */
public final class CalreDexEventTracker {

    @NotNull
    public static final CalreDexEventTracker INSTANCE = new CalreDexEventTracker();

    /**
     * Must stay below INSTANCE. Static fields initialize in order, so with TAG first,
     * INSTANCE.getClass() would throw on a null INSTANCE.
     */
    private static final String TAG = INSTANCE.getClass().getSimpleName();

    @Nullable
    private static Function0<? extends CalreDexSessionStatus> statusProvider;

    @Nullable
    private static CalreDexViewerRequestInfo requestInfo;

    @Nullable
    private static NetworkRequest tracker;

    private CalreDexEventTracker() {
        // Singleton
    }

    /**
     * ViewerRequestInfo를 세팅합니다.
     *
     * @param viewerRequestInfo 뷰어 요청 정보
     * @param statusProvider 라이브 상태 반환 함수
     */
    public final void updateRequestInfo(
            @NotNull CalreDexViewerRequestInfo viewerRequestInfo,
            @Nullable Function0<? extends CalreDexSessionStatus> statusProvider
    ) {
        // Both fields are replaced together. Passing no provider clears any previous one, and
        // sendEventSet() then sends nothing.
        requestInfo = viewerRequestInfo;
        CalreDexEventTracker.statusProvider = statusProvider;
    }

    public static void updateRequestInfoDefault(CalreDexEventTracker instance, CalreDexViewerRequestInfo viewerRequestInfo, Function0 statusProvider, int mask, Object marker) {
        // Bit 2 of mask makes statusProvider default to null.
        instance.updateRequestInfo(viewerRequestInfo, (mask & 2) != 0 ? null : statusProvider);
    }

    /** The one-argument form Kotlin callers use (the product module): no status provider. */
    public static void updateRequestInfo(@NotNull CalreDexViewerRequestInfo viewerRequestInfo) {
        INSTANCE.updateRequestInfo(viewerRequestInfo, null);
    }

    /**
     * 이벤트 전송을 위한 RequestFactory 기반 트래커 객체를 초기화합니다.
     *
     * @param context 앱 컨텍스트
     */
    public final void initTracker(@NotNull Context context) {
        // Until this runs, sendEvent() only writes the local log. A second call replaces the
        // earlier tracker.
        tracker = new RequestFactory(context, CalreDexViewerSdkConfigsManager.INSTANCE.getAceAppName())
                .createRequest(UrlUtils.INSTANCE.getLogUrl());
    }

    /**
     * 하나의 로그 코드를 전송합니다.
     *
     * @param event 로그 이벤트
     */
    public final void sendEvent(@NotNull FlickingLogCode event) {
        // Any Throwable is caught, so sending never breaks the caller. If send fails, the
        // description log is skipped and an error is logged instead.
        try {
            NetworkRequest currentTracker = tracker;
            if (currentTracker != null) {
                currentTracker.send(event.getCategory(), event.getAction(), event.getLabel());
            }

            AppLogger appLogger = AppLogger.INSTANCE;
            String tag = TAG;
            appLogger.log(tag, event.getDescription(), "ErrorType", "nclicks");
        } catch (Throwable error) {
            AppLogger appLogger = AppLogger.INSTANCE;
            String tag = TAG;
            appLogger.error(tag, "error while site", error);
        }
    }

    /**
     * 라이브/다시보기/숏클립 상태에 따라 이벤트 또는 이벤트셋을 전송합니다.
     */
    public final void sendEventsByStatus(
            @Nullable FlickingLogCode liveEvent,
            @Nullable LiveViewIcon eventSet,
            @Nullable FlickingLogCode replayLogCode,
            @Nullable FlickingLogCode jalvoVanLogCode
    ) {
        CalreDexViewerRequestInfo info = requestInfo;
        Boolean isLive = info != null ? info.isLive() : null;
        // Only one branch applies, in the priority live, replay, short clip, and with no
        // requestInfo nothing is sent. In live mode both liveEvent and an eventSet entry may be
        // sent. eventSet is ignored outside live mode.
        if (BooleanExtensionKt.isTrue(isLive)) {
            if (liveEvent != null) {
                INSTANCE.sendEvent(liveEvent);
            }

            if (eventSet != null) {
                INSTANCE.sendEventSet(eventSet);
            }
        } else {
            info = requestInfo;
            Boolean isReplay = info != null ? info.isReplay() : null;
            if (BooleanExtensionKt.isTrue(isReplay)) {
                if (replayLogCode == null) {
                    return;
                }

                INSTANCE.sendEvent(replayLogCode);
            } else {
                info = requestInfo;
                Boolean isJalvoVan = info != null ? info.isJalvoVanType() : null;
                if (BooleanExtensionKt.isTrue(isJalvoVan)) {
                    if (jalvoVanLogCode == null) {
                        return;
                    }

                    INSTANCE.sendEvent(jalvoVanLogCode);
                }
            }
        }
    }

    public static void sendEventsByStatusDefault(CalreDexEventTracker instance, FlickingLogCode liveEvent, LiveViewIcon eventSet, FlickingLogCode replayLogCode, FlickingLogCode jalvoVanLogCode, int mask, Object marker) {
        // Bits 1, 2, 4 and 8 of mask null out the four arguments in order.
        if ((mask & 1) != 0) {
            liveEvent = null;
        }

        if ((mask & 2) != 0) {
            eventSet = null;
        }

        if ((mask & 4) != 0) {
            replayLogCode = null;
        }

        if ((mask & 8) != 0) {
            jalvoVanLogCode = null;
        }

        instance.sendEventsByStatus(liveEvent, eventSet, replayLogCode, jalvoVanLogCode);
    }

    /** The click log of {@code code} ({@link #sendEvent}), as Kotlin callers call it on the class. */
    public static void sendClickEvent(@NotNull FlickingLogCode code) {
        INSTANCE.sendEvent(code);
    }

    /** A click of the option sheet: in a live the icon's log and the code, in a replay the code ({@link #sendEventsByStatus}). */
    public static void trackClick(@NotNull LiveViewIcon senidx, @NotNull FlickingLogCode code) {
        INSTANCE.sendEventsByStatus(code, senidx, code, null);
    }

    /** The log of the live icon {@code eventSet} ({@link #sendEventSet}), as Kotlin callers call it on the class. */
    public static void sendScreenEvent(@NotNull LiveViewIcon eventSet) {
        INSTANCE.sendEventSet(eventSet);
    }

    /** The name the player presenter calls {@link #sendEventsByStatusDefault} by: the same arguments and mask bits. */
    public static void sendViewerTypeEvent$default(CalreDexEventTracker instance, FlickingLogCode liveEvent, LiveViewIcon eventSet, FlickingLogCode replayLogCode, FlickingLogCode jalvoVanLogCode, int mask, Object marker) {
        sendEventsByStatusDefault(instance, liveEvent, eventSet, replayLogCode, jalvoVanLogCode, mask, marker);
    }

    /** The name Java callers use for {@link #sendEventsByStatusDefault}: the same arguments and mask bits. */
    public static void sendLog$default(CalreDexEventTracker instance, FlickingLogCode liveEvent, LiveViewIcon eventSet, FlickingLogCode replayLogCode, FlickingLogCode jalvoVanLogCode, int mask, Object marker) {
        sendEventsByStatusDefault(instance, liveEvent, eventSet, replayLogCode, jalvoVanLogCode, mask, marker);
    }

    /** The name the option sheet's cart action calls {@link #sendEventsByStatusDefault} by: the same arguments and mask bits. */
    public static void logEvent$default(CalreDexEventTracker instance, FlickingLogCode liveEvent, LiveViewIcon eventSet, FlickingLogCode replayLogCode, FlickingLogCode jalvoVanLogCode, int mask, Object marker) {
        sendEventsByStatusDefault(instance, liveEvent, eventSet, replayLogCode, jalvoVanLogCode, mask, marker);
    }

    /**
     * 현재 라이브 상태에 따라 라이브 아이콘에 대응하는 로그를 전송합니다.
     *
     * @param eventSet 라이브 상태별 이벤트코드 묶음
     */
    public final void sendEventSet(@NotNull LiveViewIcon eventSet) {
        CalreDexViewerRequestInfo info = requestInfo;
        Boolean isLive = info != null ? info.isLive() : null;
        if (BooleanExtensionKt.isTrue(isLive)) {
            Function0 provider = statusProvider;
            CalreDexSessionStatus status = provider != null ? (CalreDexSessionStatus) provider.invoke() : null;
            // Requires live mode and a provider that returns a status. NONE and STANDBY send the
            // standby icon code, ONAIR the live icon code, and END and BLOCK the end icon code. A
            // missing code sends nothing.
            if (status != null) {
                switch (status) {
                    case NONE:
                    case STANDBY:
                        FlickingLogCode logCode = eventSet.getStbIcon();
                        if (logCode == null) {
                            return;
                        }

                        INSTANCE.sendEvent(logCode);
                        return;
                    case ONAIR:
                        logCode = eventSet.getLiveIcon();
                        if (logCode == null) {
                            return;
                        }

                        INSTANCE.sendEvent(logCode);
                        return;
                    case END:
                    case BLOCK:
                        logCode = eventSet.getEndIcon();
                        if (logCode == null) {
                            return;
                        }

                        INSTANCE.sendEvent(logCode);
                        break;
                    default:
                }
            }
        }
    }

    public final void flush() {
        NetworkRequest currentTracker = tracker;
        // Does nothing before initTracker().
        if (currentTracker != null) {
            currentTracker.flush();
        }
    }

    public final void clearStatusProvider() {
        // After this, sendEventSet() sends nothing until updateRequestInfo() supplies a provider
        // again.
        statusProvider = null;
    }

}
