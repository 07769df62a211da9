/*
 * Models each kind of heads-up banner as a subclass of HeadsUpLayer that holds the data it shows
 * and the layout resource it uses, and each subclass's createView builds a banner from it.
 * createView inflates the layout into the given parent without attaching it, fills in the icon and
 * text, and usually wires taps on the root to the callback it was passed. Constructors that take
 * an int mask pick a default for each set bit: bit 1 gives a default layout, and higher bits give
 * a default message string from resources or a null callback. The base class keeps one optional
 * action; every subclass passes null for it except DailyData, whose createView runs it while the
 * view is built. Checker sorts out the promotion types, and callers reach it through the shared
 * static checker instance.
 */
package app.solrera.ui;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.ui.binding.ImageTextLabelBinding;

import chat.ReplyChat;

import app.extensions.StringExtensionKt;
import app.extensions.TextViewExtensionKt;
import app.extensions.ViewUtils;

import image.loader.GlideImageLoaderKt;
import image.loader.ImageSizeType;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import logging.AppLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rebate.RebateResult;

import com.navercorp.android.selective.livecommerceviewer.R;

import app.ui.util.ResourceUtil;

import app.calredex.viewer.NonBreakingHyphenTransformationMethod;

/**
 * Base of all heads-up kinds; it holds only the optional action read by getClickAction, and each
 * subclass adds its own fields and its own createView.
 */
public abstract class HeadsUpLayer {

    /**
     * Simple class name, used as the log tag by every createView and returned by getTag.
     */
    private static final String TAG = HeadsUpLayer.class.getSimpleName();

    /**
     * Null for every subclass except DailyData, because all the others construct the base through
     * the mask constructor with bit 1 set.
     */
    @Nullable private final Function0<Unit> clickAction;

    /**
     * The marker argument is ignored; this only forwards to the private constructor so that the
     * mask constructor below can reach it.
     */
    public HeadsUpLayer(Function0<Unit> clickAction, DefaultConstructorMarker marker) {
        this(clickAction);
    }

    private HeadsUpLayer(@Nullable Function0<Unit> clickAction) {
        this.clickAction = clickAction;
    }

    // mask 의 비트가 설정된 파라미터는 기본값을 사용
    public HeadsUpLayer(Function0<Unit> clickAction, int mask, DefaultConstructorMarker marker) {
        // Example: subclasses call super(null, 1, null), so 1 & 1 is nonzero and this becomes
        // this(null, null), which ends with clickAction stored as null.
        this((mask & 1) != 0 ? null : clickAction, null);
    }

    /**
     * Static accessor for the shared log tag.
     */
    public static final String getTag() {
        return TAG;
    }

    /**
     * DailyData.createView reads this to get the action it runs on show; for all other subclasses
     * it returns null.
     */
    @Nullable
    public final Function0<Unit> getClickAction() {
        return clickAction;
    }

    /**
     * Chat (일반 댓글)
     *
     * @property replyChat 댓글 메시지 정보
     */
    public static final class Chat extends HeadsUpLayer{

        /**
         * Resource id of the layout that createView inflates; it must contain iv_notice and
         * tv_message or the lookups below return null.
         */
        private final int layoutId;
        @NotNull private final ReplyChat replyChat;

        // mask 의 비트가 설정된 파라미터는 기본값을 사용
        public Chat(int layoutId, ReplyChat replyChat, int mask, DefaultConstructorMarker marker) {
            // Only bit 1 is checked, so replyChat is always passed through; for example, mask 1
            // swaps any layoutId for layout_heads_up_default.
            this((mask & 1) != 0 ? R.layout.layout_heads_up_default : layoutId, replyChat);
        }

        /**
         * @param layoutId            CustomView 의 Layout Res Id
         * @param replyChat           댓글 메시지 정보
         */
        public Chat(@LayoutRes int layoutId, @NotNull ReplyChat replyChat) {
            // Leaves the base action null; taps reach the caller only through the clickAction
            // argument of createView.
            super(null, 1, null);
            this.layoutId = layoutId;
            this.replyChat = replyChat;
        }

        /**
         * @param clickAction HeadsUpLayer 의 Root View 에 클릭 이벤트를 설정할 때 사용
         */
        @NotNull
        public final View createView(@NotNull ViewGroup parentView, @Nullable Function0<Unit> clickAction) {
            // Logs before anything else, so a null message is logged as the text null.
            AppLogger.INSTANCE.log(TAG,"CalreDexHeadsUpLayer.Chat > headsUpLayer.message = " + replyChat.getMessage());

            // attachToRoot is false, so the parent only supplies layout params and the caller must
            // add the returned view itself.
            View view = LayoutInflater.from(parentView.getContext()).inflate(layoutId,parentView,false);
            String message = replyChat.getMessage();
            // With a null message, the freshly inflated layout is returned as it is, with no icon,
            // no text and no click listener.
            if(message != null) {
                ImageView ivNotice = view.findViewById(R.id.iv_notice);
                ivNotice.setImageDrawable(ContextCompat.getDrawable(ivNotice.getContext(), R.drawable.ic_heads_up_chat));

                TextView tvMessage = view.findViewById(R.id.tv_message);
                // Puts the message into the reply format string, then bolds the part of the result
                // that matches the message, so only the reply body is emphasised.
                tvMessage.setText(
                        StringExtensionKt.makeBoldSpannable(
                                ResourceUtil.getFormattedString(
                                        R.string.heads_up_reply_chat_format,
                                        message),
                                message)
                );
                // The transformation method is applied to text that is already set, so putting it
                // after setText still affects what is shown.
                tvMessage.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);

                // The null check runs at tap time, so a null clickAction still installs a listener
                // that does nothing.
                ViewUtils.setClickListener$default(view,0L,()->{
                    if(clickAction!=null)
                        clickAction.invoke();
                    return Unit.INSTANCE;
                },1,null);
            }
            return view;
        }

        @NotNull
        public final ReplyChat getReplyChat() {
            return replyChat;
        }

        public final int getLayoutId() {
            return layoutId;
        }
    }
    /**
     * OutOfStock (상품 품절 제보)
     */
    public static final class OutOfStock extends HeadsUpLayer{

        /**
         * Layout to inflate; it must hold iv_icon, tv_product and tv_out_of_stock.
         */
        private final int layoutId;
        @Nullable private final String text;
        @Nullable private final String imageUrl;

        // mask 의 비트가 설정된 파라미터는 기본값을 사용
        public OutOfStock(int layoutId, String text, String imageUrl, int mask, DefaultConstructorMarker marker) {
            // Bit 1 swaps in layout_heads_up_out_of_stock; text and imageUrl are never defaulted
            // here.
            this((mask & 1) != 0 ? R.layout.layout_heads_up_out_of_stock : layoutId, text, imageUrl);
        }

        /**
         * @param layoutId            CustomView 의 Layout Res Id
         * @param text                품절 제보 메시지
         * @param imageUrl            상품 이미지 URL
         */
        public OutOfStock(@LayoutRes int layoutId, @Nullable String text, @Nullable String imageUrl) {
            // Same null base action as the other display-only kinds.
            super(null, 1, null);
            this.layoutId = layoutId;
            this.text = text;
            this.imageUrl = imageUrl;
        }

        /**
         * @param clickAction HeadsUpLayer 의 Root View 에 클릭 이벤트를 설정할 때 사용
         */
        @NotNull
        public final View createView(@NotNull ViewGroup parentView, @Nullable Function0<Unit> clickAction) {
            AppLogger.INSTANCE.log(TAG,"CalreDexHeadsUpLayer.OutOfStock > headsUpLayer.message = " + text);

            // Inflated without attaching, as in the other kinds; the caller places the view.
            View view = LayoutInflater.from(parentView.getContext()).inflate(layoutId,parentView,false);

            ImageView ivIcon = view.findViewById(R.id.iv_icon);
            // The URL is rewritten with applyThumbnailType for SQUARE_SMALL before loading; a null
            // imageUrl passes null straight to the loader rather than skipping the call.
            GlideImageLoaderKt.loadRoundedImage$default(
                    ivIcon,
                    imageUrl!=null?
                            StringExtensionKt.applyThumbnailType(imageUrl, ImageSizeType.SQUARE_SMALL):
                            null,
                    2,
                    null,
                    null,
                    null,
                    28,
                    null);

            // The prefix comes from resources, and its length fixes how many leading characters
            // get highlighted below.
            String star = ResourceUtil.getString(R.string.heads_up_out_of_stock_prefix);
            TextView tvProduct = view.findViewById(R.id.tv_product);
            // A null product text shows as empty rather than clearing through null.
            tvProduct.setText(text!=null?text:"");
            TextView tvOutOfStock = view.findViewById(R.id.tv_out_of_stock);
            // Colors the range from 0 to the prefix length of prefix plus suffix with
            // heads_up_highlight; for example, a 3-character prefix followed by a 10-character
            // suffix colors characters 0 to 2 only.
            SpannableStringBuilder spannableOutOfStock = StringExtensionKt.makeColorSpannable(
                    star+ ResourceUtil.getString(R.string.heads_up_out_of_stock_suffix),
                    R.color.heads_up_highlight,
                    0,
                    star.length());
            // Also bolds the prefix inside the colored builder; if the builder came back null, the
            // TextView is given null text.
            tvOutOfStock.setText(spannableOutOfStock !=null ? StringExtensionKt.boldTarget(spannableOutOfStock,star) :null);

            // Tapping anywhere on the root calls clickAction when it is non-null.
            ViewUtils.setClickListener$default(view,0L,()->{
                if(clickAction!=null)
                    clickAction.invoke();
                return Unit.INSTANCE;
            },1,null);
            return view;
        }

        @Nullable
        public final String getImageUrl() {
            return imageUrl;
        }

        @Nullable
        public final String getText() {
            return text;
        }

        public final int getLayoutId() {
            return layoutId;
        }
    }
    /**
     * Notice (일반 공지)
     *
     * @property imageUrl 이미지 URL
     * @property text 공지 메시지
     */
    public static final class Notice extends HeadsUpLayer{

        /**
         * Layout to inflate; it must hold iv_notice and tv_message.
         */
        private final int layoutId;
        @Nullable private final String imageUrl;
        @Nullable private final String text;

        // mask 의 비트가 설정된 파라미터는 기본값을 사용
        public Notice(int layoutId, String imageUrl, String text, int mask, DefaultConstructorMarker marker) {
            // Bit 1 swaps in layout_heads_up_notice; imageUrl and text pass through unchanged.
            this((mask & 1) != 0 ? R.layout.layout_heads_up_notice : layoutId, imageUrl, text);
        }

        /**
         * @param layoutId            CustomView 의 Layout Res Id
         * @param imageUrl            이미지 URL
         * @param text                공지 메시지
         */
        public Notice(@LayoutRes int layoutId, @Nullable String imageUrl, @Nullable String text) {
            // Base action left null; this kind takes separate link and body callbacks in
            // createView instead.
            super(null, 1, null);
            this.layoutId = layoutId;
            this.imageUrl = imageUrl;
            this.text = text;
        }

        /**
         * @param titleLinkClickAction 공지 메시지 내부의 URL 링크를 클릭하였을 때 실행되는 함수
         * @param bodyClickAction 공지 메시지 중 URL 링크가 아닌 부분을 클릭하였을 때 실행되는 함수
         */
        @NotNull
        public final View createView(@NotNull ViewGroup parentView,
                                     @NotNull Function1<? super String,Unit> titleLinkClickAction,
                                     @NotNull Function0<Unit> bodyClickAction) {

            AppLogger.INSTANCE.log(TAG,"CalreDexHeadsUpLayer.Notice > headsUpLayer.message = " + text);

            View view = LayoutInflater.from(parentView.getContext()).inflate(layoutId,parentView,false);

            ImageView ivIcon = view.findViewById(R.id.iv_notice);
            // Loads the small square thumbnail into iv_notice with img_notice_placeholder as the
            // placeholder; a null imageUrl passes null as the URL.
            GlideImageLoaderKt.loadBitmapOnReady$default(
                    ivIcon,
                    imageUrl!=null?
                            StringExtensionKt.applyThumbnailType(imageUrl, ImageSizeType.SQUARE_SMALL):
                            null,
                    R.drawable.img_notice_placeholder,
                    null,
                    null,
                    12,
                    null);

            TextView tvMessage = view.findViewById(R.id.tv_message);
            // Here the transformation is set before the text; TextView applies it either way.
            tvMessage.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);
            // A null notice text shows as empty.
            tvMessage.setText(text!=null?text:"");
            // When setClickableLinks hands this callback a link URL, the callback registers a
            // click listener on tvMessage that passes that same URL to titleLinkClickAction.
            TextViewExtensionKt.setClickableLinks(tvMessage,
                    linkUrl->{
                        ViewUtils.setClickListener$default(tvMessage,0L,()->{
                            titleLinkClickAction.invoke(linkUrl);
                            return Unit.INSTANCE;
                        },1,null);
                        return Unit.INSTANCE;
                    });

            // Registers bodyClickAction on the message view itself, for taps that are not link
            // taps.
            ViewUtils.setClickListener$default(tvMessage,0L,()->{
                bodyClickAction.invoke();
                return Unit.INSTANCE;
            },1,null);

            // The root gets bodyClickAction too, so taps outside the message view also count as
            // body taps.
            ViewUtils.setClickListener$default(view,0L,()->{
                bodyClickAction.invoke();
                return Unit.INSTANCE;
            },1,null);
            return view;
        }

        @Nullable
        public final String getImageUrl() {
            return imageUrl;
        }

        @Nullable
        public final String getText() {
            return text;
        }

        public final int getLayoutId() {
            return layoutId;
        }
    }
    /**
     * RewardNotice (리워드 알림)
     *
     * @property message 리워드 알림 메시지
     */
    public static final class RewardNotice extends HeadsUpLayer{

        /**
         * Layout to inflate; it must hold iv_notice and tv_message.
         */
        private final int layoutId;
        @NotNull private final String message;

        // mask 의 비트가 설정된 파라미터는 기본값을 사용
        public RewardNotice(int layoutId, String message, int mask, DefaultConstructorMarker marker) {
            // Only the layout has a default here; message is required and always passed through.
            this((mask & 1) != 0 ? R.layout.layout_heads_up_default : layoutId, message);
        }

        /**
         * @param layoutId            CustomView 의 Layout Res Id
         * @param message             리워드 알림 메시지
         */
        public RewardNotice(@LayoutRes int layoutId, @NotNull String message) {
            // Base action left null; taps go only to the createView argument.
            super(null, 1, null);
            this.layoutId = layoutId;
            this.message = message;
        }

        /**
         * @param clickAction HeadsUpLayer 의 Root View 에 클릭 이벤트를 설정할 때 사용
         */
        @NotNull
        public final View createView(@NotNull ViewGroup parentView, @Nullable Function0<Unit> clickAction) {
            AppLogger.INSTANCE.log(TAG,"CalreDexHeadsUpLayer.RewardNotice > headsUpLayer.message = " + message);

            View view = LayoutInflater.from(parentView.getContext()).inflate(layoutId,parentView,false);

            ImageView ivNotice = view.findViewById(R.id.iv_notice);
            // Uses the reward icon; the other simple kinds differ mainly in this drawable and in
            // the source of their text.
            ivNotice.setImageDrawable(ContextCompat.getDrawable(ivNotice.getContext(), R.drawable.ic_heads_up_reward));

            TextView tvMessage = view.findViewById(R.id.tv_message);
            // The message is non-null by contract, so it is set as it is, with no empty fallback.
            tvMessage.setText(message);
            tvMessage.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);

            ViewUtils.setClickListener$default(view,0L,()->{
                if(clickAction!=null)
                    clickAction.invoke();
                return Unit.INSTANCE;
            },1,null);
            return view;
        }

        @NotNull
        public final String getMessage() {
            return message;
        }

        public final int getLayoutId() {
            return layoutId;
        }
    }
    /**
     * RebateNotice (포인트 적립 알림)
     *
     * @property rebateResult RebateResult 객체
     */
    public static final class RebateNotice extends HeadsUpLayer{

        /**
         * The result object; createView shows its getText value, while getMessage and getNickname
         * are only logged.
         */
        @NotNull private final RebateResult rebateResult;
        private final int layoutId;

        // mask 의 비트가 설정된 파라미터는 기본값을 사용
        public RebateNotice(int layoutId, RebateResult rebateResult, int mask, DefaultConstructorMarker marker) {
            // Bit 1 gives layout_heads_up_default; rebateResult is always passed through.
            this((mask & 1) != 0 ? R.layout.layout_heads_up_default : layoutId, rebateResult);
        }

        /**
         * @param layoutId            CustomView 의 Layout Res Id
         * @param rebateResult        RebateResult 객체
         */
        public RebateNotice(@LayoutRes int layoutId, @NotNull RebateResult rebateResult) {
            // Base action left null, like the other display-only kinds.
            super(null, 1, null);
            this.layoutId = layoutId;
            this.rebateResult = rebateResult;
        }

        /**
         * @param clickAction HeadsUpLayer 의 Root View 에 클릭 이벤트를 설정할 때 사용
         */
        @NotNull
        public final View createView(@NotNull ViewGroup parentView, @Nullable Function0<Unit> clickAction) {
            // Logs the message and the nickname, although the banner below shows getText.
            AppLogger.INSTANCE.log(TAG,"CalreDexHeadsUpLayer.RebateNotice > headsUpLayer.message = " + rebateResult.getMessage() + ", nickname = " +rebateResult.getNickname());

            View view = LayoutInflater.from(parentView.getContext()).inflate(layoutId,parentView,false);

            ImageView ivNotice = view.findViewById(R.id.iv_notice);
            // Benefit icon, shared with RewardsStart and the promotion kinds.
            ivNotice.setImageDrawable(ContextCompat.getDrawable(ivNotice.getContext(), R.drawable.ic_heads_up_benefit));

            TextView tvMessage = view.findViewById(R.id.tv_message);
            // The displayed text comes from getText, not from getMessage.
            tvMessage.setText(rebateResult.getText());
            tvMessage.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);

            ViewUtils.setClickListener$default(view,0L,()->{
                if(clickAction!=null)
                    clickAction.invoke();
                return Unit.INSTANCE;
            },1,null);
            return view;
        }

        @NotNull
        public final RebateResult getRebateResult() {
            return rebateResult;
        }

        public final int getLayoutId() {
            return layoutId;
        }
    }

    /**
     * RewardsStart (리워드 시작)
     *
     * @property message 리워드 시작 메시지
     */
    public static final class RewardsStart extends HeadsUpLayer{

        /**
         * Stored and exposed by getLayoutId, but createView below inflates through
         * ImageTextLabelBinding rather than through this id.
         */
        private final int layoutId;
        @NotNull private final String message;

        // mask 의 비트가 설정된 파라미터는 기본값을 사용
        public RewardsStart(int layoutId, String message, int mask, DefaultConstructorMarker marker) {
            // Bit 1 gives layout_heads_up_default; message is always passed through.
            this((mask & 1) != 0 ? R.layout.layout_heads_up_default : layoutId, message);
        }

        /**
         * @param layoutId            CustomView 의 Layout Res Id
         * @param message             리워드 시작 메시지
         */
        public RewardsStart(@LayoutRes int layoutId, @NotNull String message) {
            // Base action left null.
            super(null, 1, null);
            this.layoutId = layoutId;
            this.message = message;
        }

        /**
         * @param clickAction HeadsUpLayer 의 Root View 에 클릭 이벤트를 설정할 때 사용
         */
        @NotNull
        public final View createView(@NotNull ViewGroup parentView,
                                     @Nullable Function0<Unit> clickAction) {
            AppLogger.INSTANCE.log(TAG,"CalreDexHeadsUpLayer.RewardsStart > headsUpLayer.message = " + message);

            // Inflates through the generated binding, whose views are iconImage and labelText
            // instead of iv_notice and tv_message, and does not attach it to the parent.
            ImageTextLabelBinding binding = ImageTextLabelBinding.inflate(LayoutInflater.from(parentView.getContext()),parentView,false);
            ImageView iconImage = binding.iconImage;
            iconImage.setImageDrawable(ContextCompat.getDrawable(iconImage.getContext(), R.drawable.ic_heads_up_benefit));
            TextView labelText = binding.labelText;
            labelText.setText(message);
            labelText.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);

            // The binding's root is a ConstraintLayout; the click listener goes on it, and it is
            // also the returned view.
            ConstraintLayout root = binding.getRoot();
            ViewUtils.setClickListener$default(root,0L,()->{
                if(clickAction!=null)
                    clickAction.invoke();
                return Unit.INSTANCE;
            },1,null);
            return binding.getRoot();
        }

        @NotNull
        public final String getMessage() {
            return message;
        }

        public final int getLayoutId() {
            return layoutId;
        }
    }

    /**
     * DailyData (오늘의 상품 시작)
     *
     * @property message 오늘의 상품 시작 메시지
     */
    public static final class DailyData extends HeadsUpLayer{

        /**
         * Layout to inflate; it must hold iv_notice and tv_message.
         */
        private final int layoutId;
        @NotNull private final String message;

        /**
         * Mask 7 sets bits 1, 2 and 4, so the 0 and nulls passed are all dropped: the layout
         * becomes layout_heads_up_default, the message comes from heads_up_daily_data_message, and
         * onClick becomes null.
         */
        public DailyData() {
            this(0, null, null, 7, null);
        }

        // mask 의 비트가 설정된 파라미터는 기본값을 사용
        public DailyData(int layoutId, String message, Function0<Unit> onClick, int mask, DefaultConstructorMarker marker) {
            // Each bit defaults one argument independently; for example, mask 2 keeps the given
            // layout and onClick but loads the default message.
            this((mask & 1) != 0 ? R.layout.layout_heads_up_default : layoutId,
                    (mask & 2) != 0 ? ResourceUtil.getString(R.string.heads_up_daily_data_message) : message,
                    (mask & 4) != 0 ? null : onClick);
        }

        /**
         * @param layoutId            CustomView 의 Layout Res Id
         * @param message             오늘의 상품 시작 메시지
         * @param onClick             View 가 생성될 때 실행되는 함수
         */
        public DailyData(@LayoutRes int layoutId, @NotNull String message, @Nullable Function0<Unit> onClick) {
            // The only subclass that stores a caller action in the base class instead of passing
            // null.
            super(onClick, null);
            this.layoutId = layoutId;
            this.message = message;
        }

        /**
         * @param clickAction HeadsUpLayer 의 Root View 에 클릭 이벤트를 설정할 때 사용
         */
        @NotNull
        public final View createView(@NotNull ViewGroup parentView, @Nullable Function0<Unit> clickAction) {
            AppLogger.INSTANCE.log(TAG,"CalreDexHeadsUpLayer.DailyData > show");

            // 생성자로 전달된 함수는 View 를 만들 때 바로 실행
            Function0<Unit> onShow = getClickAction();
            if (onShow != null) {
                onShow.invoke();
            }

            View view = LayoutInflater.from(parentView.getContext()).inflate(layoutId,parentView,false);

            ImageView ivNotice = view.findViewById(R.id.iv_notice);
            // Notice icon, shared with SubtitleAlert, MaintenanceNotice and DolbyVision.
            ivNotice.setImageDrawable(ContextCompat.getDrawable(ivNotice.getContext(), R.drawable.ic_heads_up_notice));

            TextView tvMessage = view.findViewById(R.id.tv_message);
            tvMessage.setText(message);
            tvMessage.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);

            // This tap handler uses the clickAction argument, which is separate from the stored
            // action already run above.
            ViewUtils.setClickListener$default(view,0L,()->{
                if(clickAction!=null)
                    clickAction.invoke();
                return Unit.INSTANCE;
            },1,null);
            return view;
        }

        @NotNull
        public final String getMessage() {
            return message;
        }

        public final int getLayoutId() {
            return layoutId;
        }
    }

    /**
     * SubtitleAlert (자막 안내)
     *
     * @property message 자막 안내 메시지
     */
    public static final class SubtitleAlert extends HeadsUpLayer {

        /**
         * Layout to inflate; it must hold iv_notice and tv_message.
         */
        private final int layoutId;
        @NotNull private final String message;

        /**
         * Mask 3 sets bits 1 and 2, giving layout_heads_up_default and the
         * heads_up_subtitle_alert_message string.
         */
        public SubtitleAlert() {
            this(0, null, 3, null);
        }

        // mask 의 비트가 설정된 파라미터는 기본값을 사용
        public SubtitleAlert(int layoutId, String message, int mask, DefaultConstructorMarker marker) {
            // Bit 2 loads the default message from resources at construction time, not when the
            // view is built.
            this((mask & 1) != 0 ? R.layout.layout_heads_up_default : layoutId,
                    (mask & 2) != 0 ? ResourceUtil.getString(R.string.heads_up_subtitle_alert_message) : message);
        }

        /**
         * @param layoutId            CustomView 의 Layout Res Id
         * @param message             자막 안내 메시지
         */
        public SubtitleAlert(@LayoutRes int layoutId, @NotNull String message) {
            // Base action left null.
            super(null, 1, null);
            this.layoutId = layoutId;
            this.message = message;
        }

        /**
         * @param clickAction HeadsUpLayer 의 Root View 에 클릭 이벤트를 설정할 때 사용
         */
        @NotNull
        public final View createView(@NotNull ViewGroup parentView, @Nullable Function0<Unit> clickAction) {
            AppLogger.INSTANCE.log(TAG,"CalreDexHeadsUpLayer.SubtitleAlert > headsUpLayer.message = " + message);

            View view = LayoutInflater.from(parentView.getContext()).inflate(layoutId,parentView,false);

            ImageView ivNotice = view.findViewById(R.id.iv_notice);
            ivNotice.setImageDrawable(ContextCompat.getDrawable(ivNotice.getContext(), R.drawable.ic_heads_up_notice));

            TextView tvMessage = view.findViewById(R.id.tv_message);
            tvMessage.setText(message);
            tvMessage.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);

            ViewUtils.setClickListener$default(view,0L,()->{
                if(clickAction!=null)
                    clickAction.invoke();
                return Unit.INSTANCE;
            },1,null);
            return view;
        }

        @NotNull
        public final String getMessage() {
            return message;
        }

        public final int getLayoutId() {
            return layoutId;
        }
    }

    /**
     * Promotion kind counted by Checker.isPromotion; it shows a message with one fixed phrase set
     * in bold.
     */
    public static final class PromotionBlind extends HeadsUpLayer {

        private final int layoutId;
        @NotNull private final String message;

        /**
         * Mask 3 gives layout_heads_up_default and the heads_up_promotion_blind_message string.
         */
        public PromotionBlind() {
            this(0, null, 3, null);
        }

        // mask 의 비트가 설정된 파라미터는 기본값을 사용
        public PromotionBlind(int layoutId, String message, int mask, DefaultConstructorMarker marker) {
            // Bits 1 and 2 default the layout and the message independently.
            this((mask & 1) != 0 ? R.layout.layout_heads_up_default : layoutId,
                    (mask & 2) != 0 ? ResourceUtil.getString(R.string.heads_up_promotion_blind_message) : message);
        }

        public PromotionBlind(@LayoutRes int layoutId, @NotNull String message) {
            // Base action left null.
            super(null, 1, null);
            this.layoutId = layoutId;
            this.message = message;
        }

        @NotNull
        public final View createView(@NotNull ViewGroup parentView, @Nullable Function0<Unit> clickAction) {
            AppLogger.INSTANCE.log(TAG,"CalreDexHeadsUpLayer.PromotionBlind > headsUpLayer.message = " + message);

            View view = LayoutInflater.from(parentView.getContext()).inflate(layoutId,parentView,false);

            ImageView ivNotice = view.findViewById(R.id.iv_notice);
            ivNotice.setImageDrawable(ContextCompat.getDrawable(ivNotice.getContext(), R.drawable.ic_heads_up_benefit));

            TextView tvMessage = view.findViewById(R.id.tv_message);
            // Bolds the fixed literal substring inside the message; if that substring is not
            // present, what happens depends on makeBoldSpannable.
            tvMessage.setText(StringExtensionKt.makeBoldSpannable(message,"MY>혜택"));
            tvMessage.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);

            ViewUtils.setClickListener$default(view,0L,()->{
                if(clickAction!=null)
                    clickAction.invoke();
                return Unit.INSTANCE;
            },1,null);
            return view;
        }

        @NotNull
        public final String getMessage() {
            return message;
        }

        public final int getLayoutId() {
            return layoutId;
        }
    }
    /**
     * Promotion kind counted by Checker.isPromotion; createView shows only the message, and link
     * is read through getLink.
     */
    public static final class PromotionStart extends HeadsUpLayer {

        private final int layoutId;
        @NotNull private final String message;
        /**
         * Required and never defaulted; no mask bit covers it.
         */
        @NotNull private final String link;

        // mask 의 비트가 설정된 파라미터는 기본값을 사용
        public PromotionStart(int layoutId, String message, String link, int mask, DefaultConstructorMarker marker) {
            // Bit 1 gives the default layout and bit 2 the heads_up_promotion_start_message
            // string; link always passes through.
            this((mask & 1) != 0 ? R.layout.layout_heads_up_default : layoutId,
                    (mask & 2) != 0 ? ResourceUtil.getString(R.string.heads_up_promotion_start_message) : message,
                    link);
        }

        /**
         * @param layoutId            CustomView 의 Layout Res Id
         */
        public PromotionStart(@LayoutRes int layoutId, @NotNull String message, @NotNull String link) {
            // Base action left null.
            super(null, 1, null);
            this.layoutId = layoutId;
            this.message = message;
            this.link = link;
        }

        @NotNull
        public final View createView(@NotNull ViewGroup parentView, @Nullable Function0<Unit> clickAction) {
            AppLogger.INSTANCE.log(TAG,"CalreDexHeadsUpLayer.PromotionStart > headsUpLayer.message = " + message);

            View view = LayoutInflater.from(parentView.getContext()).inflate(layoutId,parentView,false);

            ImageView ivNotice = view.findViewById(R.id.iv_notice);
            ivNotice.setImageDrawable(ContextCompat.getDrawable(ivNotice.getContext(), R.drawable.ic_heads_up_benefit));

            TextView tvMessage = view.findViewById(R.id.tv_message);
            tvMessage.setText(message);
            tvMessage.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);

            ViewUtils.setClickListener$default(view,0L,()->{
                if(clickAction!=null)
                    clickAction.invoke();
                return Unit.INSTANCE;
            },1,null);
            return view;
        }

        @NotNull
        public final String getLink() {
            return link;
        }

        @NotNull
        public final String getMessage() {
            return message;
        }

        public final int getLayoutId() {
            return layoutId;
        }
    }
    /**
     * Promotion kind counted by Checker.isPromotion; it has no default message, so callers must
     * supply the text.
     */
    public static final class PromotionZeroParticipants extends HeadsUpLayer {

        private final int layoutId;
        @NotNull private final String message;

        // mask 의 비트가 설정된 파라미터는 기본값을 사용
        public PromotionZeroParticipants(int layoutId, String message, int mask, DefaultConstructorMarker marker) {
            // Only bit 1 is read, so the message must always be given.
            this((mask & 1) != 0 ? R.layout.layout_heads_up_default : layoutId, message);
        }

        public PromotionZeroParticipants(@LayoutRes int layoutId, @NotNull String message) {
            // Base action left null.
            super(null, 1, null);
            this.layoutId = layoutId;
            this.message = message;
        }

        @NotNull
        public final View createView(@NotNull ViewGroup parentView, @Nullable Function0<Unit> clickAction) {
            AppLogger.INSTANCE.log(TAG,"CalreDexHeadsUpLayer.PromotionZeroParticipants > headsUpLayer.message = " + message);

            View view = LayoutInflater.from(parentView.getContext()).inflate(layoutId,parentView,false);

            ImageView ivNotice = view.findViewById(R.id.iv_notice);
            ivNotice.setImageDrawable(ContextCompat.getDrawable(ivNotice.getContext(), R.drawable.ic_heads_up_benefit));

            TextView tvMessage = view.findViewById(R.id.tv_message);
            tvMessage.setText(message);
            tvMessage.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);

            ViewUtils.setClickListener$default(view,0L,()->{
                if(clickAction!=null)
                    clickAction.invoke();
                return Unit.INSTANCE;
            },1,null);
            return view;
        }

        @NotNull
        public final String getMessage() {
            return message;
        }

        public final int getLayoutId() {
            return layoutId;
        }
    }

    /**
     * IsNotWinner (당첨자 아님)
     *
     * @property message 당첨자 아님 메시지
     */
    public static final class PromotionIsNotWinner extends HeadsUpLayer {
        /**
         * Promotion kind counted by Checker.isPromotion; like PromotionStart, it carries a link
         * that createView does not show.
         */
        private final int layoutId;
        @NotNull private final String message;
        @NotNull private final String link;

        // mask 의 비트가 설정된 파라미터는 기본값을 사용
        public PromotionIsNotWinner(int layoutId, String message, String link, int mask, DefaultConstructorMarker marker) {
            // Bit 1 gives the default layout and bit 2 the heads_up_promotion_not_winner_message
            // string; link always passes through.
            this((mask & 1) != 0 ? R.layout.layout_heads_up_default : layoutId,
                    (mask & 2) != 0 ? ResourceUtil.getString(R.string.heads_up_promotion_not_winner_message) : message,
                    link);
        }

        /**
         * @param layoutId            CustomView 의 Layout Res Id
         */
        public PromotionIsNotWinner(@LayoutRes int layoutId, @NotNull String message, @NotNull String link) {
            // Base action left null.
            super(null, 1, null);
            this.layoutId = layoutId;
            this.message = message;
            this.link = link;
        }

        /**
         * @param clickAction HeadsUpLayer 의 Root View 에 클릭 이벤트를 설정할 때 사용
         */
        @NotNull
        public final View createView(@NotNull ViewGroup parentView, @Nullable Function0<Unit> clickAction) {
            AppLogger.INSTANCE.log(TAG,"CalreDexHeadsUpLayer.PromotionIsNotWinner > headsUpLayer.message = " + message);

            View view = LayoutInflater.from(parentView.getContext()).inflate(layoutId,parentView,false);

            ImageView ivNotice = view.findViewById(R.id.iv_notice);
            ivNotice.setImageDrawable(ContextCompat.getDrawable(ivNotice.getContext(), R.drawable.ic_heads_up_benefit));

            TextView tvMessage = view.findViewById(R.id.tv_message);
            tvMessage.setText(message);
            tvMessage.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);

            ViewUtils.setClickListener$default(view,0L,()->{
                if(clickAction!=null)
                    clickAction.invoke();
                return Unit.INSTANCE;
            },1,null);
            return view;
        }

        @NotNull
        public final String getLink() {
            return link;
        }

        @NotNull
        public final String getMessage() {
            return message;
        }

        public final int getLayoutId() {
            return layoutId;
        }
    }

    /**
     * The one kind with no layout parameter; it always uses layout_heads_up_default and has value
     * equality over id and message.
     */
    public static final class MaintenanceNotice extends HeadsUpLayer {

        @Nullable private final Long id;
        @Nullable private final String message;

        /**
         * Both fields may be null; there is no mask constructor, so nothing is defaulted.
         */
        public MaintenanceNotice(@Nullable Long id, @Nullable String message) {
            super(null, 1, null);
            this.id = id;
            this.message = message;
        }

        @NotNull
        public final View createView(@NotNull ViewGroup parentView, @Nullable Function0<Unit> clickAction) {
            AppLogger.INSTANCE.log(TAG,"CalreDexHeadsUpLayer.MaintenanceNotice > headsUpLayer.message = " + message);

            // Fixed layout, so it must be a layout that contains iv_notice and tv_message.
            View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.layout_heads_up_default,parentView,false);

            ImageView ivNotice = view.findViewById(R.id.iv_notice);
            ivNotice.setImageDrawable(ContextCompat.getDrawable(ivNotice.getContext(), R.drawable.ic_heads_up_notice));

            TextView tvMessage = view.findViewById(R.id.tv_message);
            // A null message is handed to setText as null rather than as an empty string.
            tvMessage.setText(message);
            tvMessage.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);

            ViewUtils.setClickListener$default(view,0L,()->{
                if(clickAction!=null)
                    clickAction.invoke();
                return Unit.INSTANCE;
            },1,null);
            return view;
        }

        @Nullable
        public final Long getId() {
            return id;
        }

        @Nullable
        public final String getMessage() {
            return message;
        }

        /**
         * Returns the same id as getId, so the pair can be destructured in the order id then
         * message.
         */
        @Nullable
        public final Long component1() {
            return id;
        }

        @Nullable
        public final String component2() {
            return message;
        }

        /**
         * Builds a new instance from the given values; nothing is carried over from this one.
         */
        @NotNull
        public final MaintenanceNotice copy(@Nullable Long id, @Nullable String message) {
            return new MaintenanceNotice(id, message);
        }

        // mask 의 비트가 설정된 파라미터는 기존 값을 사용
        public static MaintenanceNotice copy$default(MaintenanceNotice notice, Long id, String message, int mask, Object marker) {
            // Each set bit keeps the current value; for example, mask 1 with message x gives a
            // copy with the old id and message x.
            return notice.copy((mask & 1) != 0 ? notice.id : id, (mask & 2) != 0 ? notice.message : message);
        }

        @Override
        @NotNull
        public String toString() {
            // Null fields print as null, for example MaintenanceNotice(id=null, message=null).
            return "MaintenanceNotice(id=" + this.id + ", message=" + this.message + ")";
        }

        @Override
        public int hashCode() {
            // Combines as 31 times the id hash plus the message hash, with null counted as 0; for
            // example, id 1L and a null message give 31 times 1 plus 0, which is 31.
            int result = (this.id == null ? 0 : this.id.hashCode()) * 31;
            return result + (this.message != null ? this.message.hashCode() : 0);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // The same instance is equal at once; otherwise both fields must match, with two nulls
            // counted as equal, in line with hashCode above.
            if (this == other) {
                return true;
            }
            if (!(other instanceof MaintenanceNotice)) {
                return false;
            }
            MaintenanceNotice notice = (MaintenanceNotice) other;
            if (!Objects.equals(this.id, notice.id)) {
                return false;
            }
            if (!Objects.equals(this.message, notice.message)) {
                return false;
            }
            return true;
        }
    }
    /**
     * 돌비 비전 시작
     *
     * @property message 돌비 비전 시작 메시지
     */
    public static final class DolbyVision extends HeadsUpLayer {
        /**
         * Layout to inflate; by default it is layout_heads_up_dolby_vision, which must hold
         * tv_message and iv_notice.
         */
        private final int layoutId;
        @NotNull private final String message;

        /**
         * Mask 3 gives layout_heads_up_dolby_vision and the heads_up_dolby_vision_message string.
         */
        public DolbyVision() {
            this(0, null, 3, null);
        }

        // mask 의 비트가 설정된 파라미터는 기본값을 사용
        public DolbyVision(int layoutId, String message, int mask, DefaultConstructorMarker marker) {
            // The only kind besides OutOfStock and Notice whose default layout is not
            // layout_heads_up_default.
            this((mask & 1) != 0 ? R.layout.layout_heads_up_dolby_vision : layoutId,
                    (mask & 2) != 0 ? ResourceUtil.getString(R.string.heads_up_dolby_vision_message) : message);
        }

        /**
         * @param layoutId            CustomView 의 Layout Res Id
         * @param message             돌비 비전 시작 메시지
         */
        public DolbyVision(@LayoutRes int layoutId, @NotNull String message) {
            // Base action left null.
            super(null, 1, null);
            this.layoutId = layoutId;
            this.message = message;
        }

        /**
         * @param clickAction HeadsUpLayer 의 Root View 에 클릭 이벤트를 설정할 때 사용
         */
        @NotNull
        public final View createView(@NotNull ViewGroup parentView, @Nullable Function0<Unit> clickAction) {
            AppLogger.INSTANCE.log(TAG,"CalreDexHeadsUpLayer.DolbyVision > headsUpLayer.message = " + message);

            View view = LayoutInflater.from(parentView.getContext()).inflate(layoutId,parentView,false);

            TextView tvMessage = view.findViewById(R.id.tv_message);
            // The text is set before the icon and before the transformation; the
            // setTransformationMethod call later still applies to it.
            tvMessage.setText(message);

            ImageView ivNotice = view.findViewById(R.id.iv_notice);
            ivNotice.setImageDrawable(ContextCompat.getDrawable(ivNotice.getContext(), R.drawable.ic_heads_up_notice));

            tvMessage.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);

            ViewUtils.setClickListener$default(view,0L,()->{
                if(clickAction!=null)
                    clickAction.invoke();
                return Unit.INSTANCE;
            },1,null);
            return view;
        }

        @NotNull
        public final String getMessage() {
            return message;
        }

        public final int getLayoutId() {
            return layoutId;
        }
    }

    /**
     * Holds no state; its only instance is the static checker field, since the public constructor
     * just forwards to the private one.
     */
    public static final class Checker {

        public Checker(DefaultConstructorMarker marker) {
            this();
        }

        private Checker() {

        }

        /**
         * True only for PromotionBlind, PromotionIsNotWinner, PromotionStart and
         * PromotionZeroParticipants; every other kind, including RewardsStart and RebateNotice,
         * returns false.
         */
        public final boolean isPromotion(@NotNull final HeadsUpLayer headsUpLayer) {
            return headsUpLayer instanceof PromotionBlind ||
                    headsUpLayer instanceof PromotionIsNotWinner ||
                    headsUpLayer instanceof PromotionStart ||
                    headsUpLayer instanceof PromotionZeroParticipants ;
        }
    }

    /**
     * Shared instance built once when the class loads; callers use it instead of constructing
     * Checker.
     */
    @NotNull public static final Checker checker = new Checker(null);

}
