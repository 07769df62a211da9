/*
 * Declares the callbacks a live viewer receives, one abstract method per event type, each taking
 * either nullable payloads or payloads marked NotNull. Implementers must provide all 21 methods.
 * The nested ListenerDefaults class holds one static body for each of them, taking the listener as
 * its first argument, which implementations can call for events they do not handle.
 */
package viewer;

import broadcast.DrmInfo;
import broadcast.LiveResult;
import broadcast.MapSerializable;

import chat.LiveChatList;
import chat.ReplyChat;

import java.util.List;

import sessionio.Clock;
import sessionio.ProductResult;
import rebate.RebateResult;
import live.state.LiveInfo;
import clip.ShortClipInfo;

import product.ExternalProductsSessionIoInfo;

import kotlin.jvm.internal.Intrinsics;

import calredex.viewer.model.PlaybackResult;
import calredex.viewer.model.CalreDexProduct;
import calredex.viewer.model.CalreDexSessionIoPromotionWinnerDataResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SolreRaEventListener {

    /**
     * A static holder rather than interface default methods, so implementing the interface does
     * not pick these bodies up by itself.
     */
    final class ListenerDefaults {
        /**
         * Defaults whose parameters are nullable or primitive have empty bodies, so any value,
         * null included, is accepted.
         */
        public static void onLiveEnded(@NotNull SolreRaEventListener listener) {}

        public static void onPromotionDetailChanged(@NotNull SolreRaEventListener listener, @Nullable DrmInfo drmInfo) {}

        public static void onStreamInfoChanged(@NotNull SolreRaEventListener listener, @Nullable LiveChatList liveChatList) {}

        public static void onCouponApplied(@NotNull SolreRaEventListener listener, @Nullable ShortClipInfo jalvoVanInfo) {}

        public static void onExternalSessionIoInfo(@NotNull SolreRaEventListener listener, @NotNull ExternalProductsSessionIoInfo externalProductsSessionIoInfo) {
            // Defaults for parameters marked NotNull still check them: a null here throws from
            // Intrinsics even though the body does nothing else.
            Intrinsics.checkNotNullParameter(externalProductsSessionIoInfo,"externalProductsSessionIoInfo");
        }

        public static void onCouponRemoved(@NotNull SolreRaEventListener listener, @Nullable ShortClipInfo jalvoVanInfo) {}

        public static void onResultReceived(@NotNull SolreRaEventListener listener, @NotNull MapSerializable result) {
            Intrinsics.checkNotNullParameter(result,"result");
        }

        public static void onSessionResult(@NotNull SolreRaEventListener listener, @NotNull LiveResult result) {
            Intrinsics.checkNotNullParameter(result,"result");
        }

        /**
         * A primitive long cannot be null, so no check is needed.
         */
        public static void onLiveStarted(@NotNull SolreRaEventListener listener, long id) {}

        public static void onLiveInfoUpdated(@NotNull SolreRaEventListener listener, @NotNull LiveInfo liveInfo) {
            Intrinsics.checkNotNullParameter(liveInfo,"liveInfo");
        }

        public static void onUserNotified(@NotNull SolreRaEventListener listener, @Nullable Long id, @Nullable String data) {}

        public static void onProductSelected(@NotNull SolreRaEventListener listener, @Nullable PlaybackResult products) {}

        public static void onMessageSent(@NotNull SolreRaEventListener listener, @Nullable Long id, @Nullable String data) {}

        public static void onProductListUpdated(@NotNull SolreRaEventListener listener, @NotNull List<ProductResult> productInfo) {
            Intrinsics.checkNotNullParameter(productInfo,"productInfo");
        }

        public static void onPurchaseQuantityChanged(@NotNull SolreRaEventListener listener, @Nullable CalreDexProduct dataResult) {}

        public static void onPromotionResult(@NotNull SolreRaEventListener listener, @NotNull CalreDexSessionIoPromotionWinnerDataResult promotionResult) {
            Intrinsics.checkNotNullParameter(promotionResult,"promotionResult");
        }

        public static void onRealTimeStatusResult(@NotNull SolreRaEventListener listener, @NotNull Clock realTimeStatusResult) {
            Intrinsics.checkNotNullParameter(realTimeStatusResult,"realTimeStatusResult");
        }

        public static void onNoticeReceived(@NotNull SolreRaEventListener listener, @NotNull RebateResult notice) {
            Intrinsics.checkNotNullParameter(notice,"notice");
        }

        public static void onChatReplied(@NotNull SolreRaEventListener listener, @NotNull ReplyChat replyChat) {
            Intrinsics.checkNotNullParameter(replyChat,"replyChat");
        }

        public static void onRequestFailed(@NotNull SolreRaEventListener listener, @Nullable Long id, @Nullable String data) {}

        public static void onViewerCountChanged(@NotNull SolreRaEventListener listener, long result) {}
    }

    /**
     * Unlike the defaults, these methods have no bodies, so an implementer that wants to ignore an
     * event must delegate to ListenerDefaults or write an empty body.
     */
    void onLiveEnded();
    void onLiveStarted(long version);
    void onLiveInfoUpdated(@NotNull LiveInfo data);
    /**
     * Both arguments are nullable; implementers must handle a null id as well as null data.
     */
    void onMessageSent(@Nullable Long id, @Nullable String data);
    void onChatReplied(@NotNull ReplyChat data);
    void onSessionResult(@NotNull LiveResult data);
    void onNoticeReceived(@NotNull RebateResult data);
    void onCouponApplied(@Nullable ShortClipInfo data);
    void onCouponRemoved(@Nullable ShortClipInfo data);
    void onProductSelected(@Nullable PlaybackResult result);
    void onRealTimeStatusResult(@NotNull Clock result);
    void onUserNotified(@Nullable Long id, @Nullable String data);
    /**
     * The default rejects a null result and otherwise ignores it.
     */
    void onResultReceived(@NotNull MapSerializable data);
    void onPromotionResult(@NotNull CalreDexSessionIoPromotionWinnerDataResult data);
    void onViewerCountChanged(long result);
    /**
     * An empty list is a valid argument; only null is excluded, by the annotation and by the
     * default's check.
     */
    void onProductListUpdated(@NotNull List<ProductResult> products);
    void onPromotionDetailChanged(@Nullable DrmInfo data);
    void onPurchaseQuantityChanged(@Nullable CalreDexProduct data);
    void onRequestFailed(@Nullable Long id, @Nullable String data);
    void onStreamInfoChanged(@Nullable LiveChatList streamInfo);
    void onExternalSessionIoInfo(@NotNull ExternalProductsSessionIoInfo externalProductsSessionIoInfo);
}
