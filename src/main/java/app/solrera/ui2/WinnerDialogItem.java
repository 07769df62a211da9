/*
 * Models the items a winner dialog renders. Each has a layout resource, a view type and a bind
 * step that fills an inflated view and wires its buttons to the owning DialogFragment. The one
 * concrete item shows text built from the user with a fixed fallback, a resized reward image and
 * the reward name, and plays a timed scale-and-fade animation on iv_win. Confirming dismisses the
 * dialog, then hands the shipment-input URL to the optional listener.
 */
package app.solrera.ui2;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;

import app.extensions.NumberExtKt;
import app.extensions.StringExtensionKt;

import androidx.core.view.animation.PathInterpolatorCompat;

import go.AppResources;

import image.loader.GlideImageLoaderKt;
import image.loader.ImageSizeType;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import calredex.viewer.model.CalreDexSessionIoPromotionWinnerDataRewardResult;
import calredex.viewer.model.UserResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class WinnerDialogItem {

	/**
	 * Returned unchanged by getViewType; WinnerDialogViewItem always sets it to
	 * AppResources.Layout2.dialog_winner, whatever layoutRes it gets.
	 */
	private final int viewType;

	public abstract int getLayoutRes();

	public final int getViewType() {
		return this.viewType;
	}

	public abstract void bind(@NotNull View view, @NotNull DialogFragment dialog);

	private WinnerDialogItem(int viewType) {
		this.viewType = viewType;
	}

	public WinnerDialogItem(int i, DefaultConstructorMarker defaultConstructorMarker) {
		this(i);
	}

	public static final class WinnerDialogViewItem extends WinnerDialogItem {

		private final int layoutRes;
		@Nullable
		private final UserResult user;
		@Nullable
		private final CalreDexSessionIoPromotionWinnerDataRewardResult reward;
		@Nullable
		private final kotlin.jvm.functions.Function1<String, Unit> confirmListener;

		// Fills in defaults for the arguments whose bits are set in the mask.
		public WinnerDialogViewItem(int layoutRes, UserResult user2, CalreDexSessionIoPromotionWinnerDataRewardResult reward, kotlin.jvm.functions.Function1 confirmListener, int i, DefaultConstructorMarker defaultConstructorMarker) {
			// Bits 1, 2, 4 and 8 of i swap layoutRes, user2, reward and confirmListener for their
			// defaults. For example, i = 15 defaults all four, while i = 6 keeps layoutRes and
			// confirmListener and nulls user and reward.
			this((i & 1) != 0 ? AppResources.ViewTypes.winner_dialog : layoutRes, (i & 2) != 0 ? null : user2, (i & 4) != 0 ? null : reward,
					(i & 8) != 0 ? null : confirmListener);
		}

		/**
		 * Mask 15 discards the 0 and the nulls passed here.
		 */
		public WinnerDialogViewItem() {
			this(0, null, null, null, 15, null);
		}

		@Override
		public int getLayoutRes() {
			return this.layoutRes;
		}

		@Override
		public void bind(@NotNull View view, @NotNull DialogFragment dialog) {
			CharSequence string;
			String giveawayImageUrlAlt;
			String resizedImageUrl;
			CharSequence string2;
			Intrinsics.checkNotNullParameter(view, "view");
			Intrinsics.checkNotNullParameter(dialog, "dialog");
			CardView cvDialog = view.findViewById(AppResources.Id.cv_dialog);
			// The radius comes from the SDK config in dp and is converted to px; a layout without
			// cv_dialog makes this line throw.
			cvDialog.setRadius(NumberExtKt.intDpToPx(CalreDexViewerSdkUiConfigsManager.INSTANCE.getDialogCornerRadiusDp()));
			AppCompatTextView tv_winner_title = view.findViewById(AppResources.Id.tv_close);
			// Closing only dismisses the dialog; the confirm listener is not called.
			tv_winner_title.setOnClickListener(view1 -> {
				dismissOnClick(dialog, view1);
			});
			AppCompatTextView appCompatTextView = view.findViewById(AppResources.Id.tv_winner_desc);
			Context context = view.getContext();
			int i = AppResources.Strings.winner_desc_format;
			Object[] objArr = new Object[1];
			// Uses user.component5() when user and that value are non-null, else
			// user.component2(), else the fixed fallback; a null user therefore always gets the
			// fallback.
			if (user == null || (string = user.component5()) == null) {
				string = user != null ? user.component2() : null;
				if (string == null) {
					string = "당첨자";
				}
			}
			objArr[0] = string;
			appCompatTextView.setText(context.getString(i, objArr));
			AppCompatImageView appCompatImageView = view.findViewById(AppResources.Id.iv_winner_main);
			String str = "iv_winner_main";
			Intrinsics.checkNotNullExpressionValue(appCompatImageView, str);
			// Stays null unless reward and its giveaway image URL both exist; otherwise it is that
			// URL with the SQUARE_MEDIUM thumbnail type applied.
			if (reward != null) {
				giveawayImageUrlAlt = reward.getGiveawayImageUrl();
				if (giveawayImageUrlAlt != null) {
					resizedImageUrl = StringExtensionKt.applyThumbnailType(giveawayImageUrlAlt, ImageSizeType.SQUARE_MEDIUM);
				} else {
					resizedImageUrl = null;
				}
			} else {
				resizedImageUrl = null;
			}
			// Mask 6 sets bits 1 and 2, so the 0 and null in those positions are replaced by the
			// loader's defaults; the URL and placeholder are used as given.
			GlideImageLoaderKt.loadBitmapOnReady$default(appCompatImageView, resizedImageUrl, 0, null, AppResources.Drawables.winner_placeholder, 6, null);
			AppCompatTextView tvGoodsTitle = view.findViewById(AppResources.Id.tv_goods_title);
			string2 = reward != null ? reward.getGiveawayName() : null;
			// A null reward or a null name leaves the text empty.
			tvGoodsTitle.setText(string2);
			AppCompatTextView btnConfirm = view.findViewById(AppResources.Id.btn_confirm);
			btnConfirm.setOnClickListener(view12 -> {
				onConfirmClick(dialog, this, view12);
			});
			View findViewById = view.findViewById(AppResources.Id.iv_win);
			// Type 1 with pivots of 0.5 scales around the view's centre. The view grows from 0 to
			// 1.1 while fading in between 200 and 500 ms, settles to 1.0 by 2100 ms and fades out
			// from 1700 ms, so both closing animations end at 2100 ms.
			Animation scaleUp = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f, 1, 0.5f, 1, 0.5f);
			scaleUp.setStartOffset(200L);
			scaleUp.setDuration(300L);
			scaleUp.setInterpolator(PathInterpolatorCompat.create(0.15f, 0.0f, 0.12f, 1.0f));
			Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
			fadeIn.setStartOffset(200L);
			// Holds alpha at 0 through the 200 ms offset so the view doesn't flash before fading
			// in.
			fadeIn.setFillBefore(true);
			fadeIn.setDuration(300L);
			fadeIn.setInterpolator(PathInterpolatorCompat.create(0.83f, 0.0f, 0.67f, 1.0f));
			Animation scaleDown = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
			scaleDown.setStartOffset(500L);
			scaleDown.setDuration(1600L);
			scaleDown.setInterpolator(PathInterpolatorCompat.create(0.42f, 0.0f, 0.0f, 1.0f));
			Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
			fadeOut.setStartOffset(1700L);
			fadeOut.setDuration(400L);
			fadeOut.setInterpolator(PathInterpolatorCompat.create(0.83f, 0.0f, 0.67f, 1.0f));
			// Passing false keeps each child's own interpolator.
			AnimationSet animationSet = new AnimationSet(false);
			// Keeps the end state, so the view stays at alpha 0 after 2100 ms.
			animationSet.setFillAfter(true);
			animationSet.addAnimation(scaleUp);
			animationSet.addAnimation(fadeIn);
			animationSet.addAnimation(scaleDown);
			animationSet.addAnimation(fadeOut);
			findViewById.startAnimation(animationSet);
		}

		private static final void dismissOnClick(DialogFragment dialog, View it) {
			Intrinsics.checkNotNullParameter(dialog, "$dialog");
			dialog.dismiss();
		}

		/**
		 * Dismisses before the listener runs; without a listener only the dismiss happens, and
		 * without a reward the listener gets null.
		 */
		private static final void onConfirmClick(DialogFragment dialog, WinnerDialogViewItem this$0, View it) {
			String shipmentInputUrlAlt;
			Intrinsics.checkNotNullParameter(dialog, "$dialog");
			Intrinsics.checkNotNullParameter(this$0, "this$0");
			dialog.dismiss();
			kotlin.jvm.functions.Function1<String, Unit> confirmListener = this$0.confirmListener;
			if (confirmListener != null) {
				CalreDexSessionIoPromotionWinnerDataRewardResult reward = this$0.reward;
				if (reward != null) {
					shipmentInputUrlAlt = reward.getShipmentInputUrl();
				} else {
					shipmentInputUrlAlt = null;
				}
				confirmListener.invoke(shipmentInputUrlAlt);
			}
		}

		public WinnerDialogViewItem(int layoutRes, @Nullable UserResult user, @Nullable CalreDexSessionIoPromotionWinnerDataRewardResult reward, @Nullable kotlin.jvm.functions.Function1<? super String, Unit> confirmListener) {
			super(AppResources.Layout2.dialog_winner, null);
			this.layoutRes = layoutRes;
			this.user = user;
			this.reward = reward;
			this.confirmListener = (kotlin.jvm.functions.Function1<String, Unit>) confirmListener;
		}
	}
}
