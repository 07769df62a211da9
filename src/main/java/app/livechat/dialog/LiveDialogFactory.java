/*
 * Builds CalreDexCommonDialog instances from caller callbacks. Each method starts a fresh Builder,
 * wraps every Function0, Function1 or Function2 in a listener class from this package, and then
 * shows the result or hands it back. Error types without dialog info, and a disabled chat-report
 * config, lead to no dialog at all. The static WithDefaults helpers clear optional callbacks by
 * mask before they delegate. The object keeps no state besides INSTANCE, so its methods can be
 * called in any order.
 */
package app.livechat.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import chat.CreateChatResult;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;

import calredex.viewer.model.CalreDexViewerErrorDialogInfo;
import calredex.viewer.model.CalreDexViewerErrorType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import go.AppResources;

import com.navercorp.android.selective.livecommerceviewer.R;

import app.ui.util.ResourceUtil;

/**
 * Stateless singleton that builds CalreDexCommonDialog instances. The show methods display the
 * dialog through the given FragmentManager, and the create methods return it unshown.
 */
public final class LiveDialogFactory {

    /**
     * The only instance, since the constructor is private.
     */
    @NotNull
    public static final LiveDialogFactory INSTANCE = new LiveDialogFactory();

    private LiveDialogFactory() {}

    /**
     * Title, body, layout and both button texts all come from the error's dialog info. The
     * positive callback goes on the primary button and the negative one on the secondary button.
     */
    public final void showErrorDialog(
        @NotNull FragmentManager fragmentManager,
        @NotNull CalreDexViewerErrorType error,
        @NotNull Function0<Unit> onNegativeClickListener,
        @NotNull Function0<Unit> onPositiveClickListener
    ) {
        CalreDexViewerErrorDialogInfo dialogInfo = error.getDialogInfo();
        // Returns silently, so for such errors neither callback is ever invoked.
        if (dialogInfo == null) {
            return;
        }
        new CalreDexCommonDialog.Builder()
            .setTitle(dialogInfo.getTitle())
            .setText(dialogInfo.getBody(), dialogInfo.getSubBody())
            .setLayoutType(dialogInfo.getButtonType())
            .setPrimaryButtonRes(dialogInfo.getPositiveButtonTextResId(), false,
                new PositiveButtonListener(onPositiveClickListener))
            .setSecondaryButtonRes(dialogInfo.getNegativeButtonTextResId(),
                new NegativeButtonListener(onNegativeClickListener))
            .build()
            .showFromFragmentManager(fragmentManager);
    }

    public final void showAlertDialog(
        @NotNull FragmentManager fragmentManger,
        @NotNull String bodyText,
        @NotNull Function0<Unit> onPositiveClickListener
    ) {
        // Fetched only for comparison: the select range is applied when bodyText equals this
        // default text exactly. String.equals is case-sensitive, so text that differs by one
        // character or only in case skips setSelectRange.
        String defaultAlertMessage = ResourceUtil.getString(AppResources.string.defaultAlertMessage);
        CalreDexCommonDialog.Builder builder =
                    new CalreDexCommonDialog.Builder().setTitleRes(AppResources.string.alertTitle)
                    .setText(bodyText, null)
                    .setLayoutType(CalreDexCommonDialog.Builder.LayoutType.SINGLE_CONTAINED_CLOSE)
                .setPrimaryButtonRes(AppResources.string.alertConfirmButton, true,
                new ConfirmClickListener(onPositiveClickListener))
            .setSecondaryButtonRes(R.string.dialog_secondary_button_text, null);

        (bodyText.equals(defaultAlertMessage) ? builder.setSelectRange(AppResources.id.selectRange, 6) : builder)
            .build()
            .showFromFragmentManager(fragmentManger);
    }

    /**
     * Looks up the same resource that showAlertDialog compares against. When the two lookups
     * return equal text, the default alert therefore always gets the select range.
     */
    public final void showDefaultAlert(
        @NotNull FragmentManager fragmentManger,
        @NotNull Function0<Unit> onPositiveClickListener
    ) {
        showAlertDialog(
            fragmentManger,
            ResourceUtil.getString(AppResources.string.defaultAlertMessage),
            onPositiveClickListener
        );
    }

    public final void showLoungeDialog(
        @NotNull FragmentManager fragmentManager,
        @NotNull String loungeName,
        @NotNull Function0<Unit> onRegisterClickListener,
        @NotNull Function0<Unit> onLookAroundLounge,
        @NotNull Function0<Unit> onCancelClickListener
    ) {
        CalreDexCommonDialog.Builder builder = new CalreDexCommonDialog.Builder()
            .setTitle(ResourceUtil.getString(AppResources.string.loungeTitle));
        // String.format uses the default locale, ignores a loungeName the format does not consume,
        // and throws if the resource text expects more arguments than one.
        String message = String.format(ResourceUtil.getString(AppResources.string.loungeNameFormat), loungeName);
        CalreDexCommonDialog.Builder withCancelButton = builder
            .setText(message, null)
            .setLayoutType(CalreDexCommonDialog.Builder.LayoutType.STACK_CLOSE)
            .setSecondaryButton(ResourceUtil.getString(AppResources.string.cancelButtonText),
                new CancelButtonListener(onCancelClickListener));
        // Register is added before look-around. Both get the same true/false flags but their own
        // id and color resources.
        CalreDexCommonDialog.Builder withRegisterButton = withCancelButton.addButton(
            ResourceUtil.getString(AppResources.string.registerButtonText),
            null,
            null,
            new RegisterButtonListener(onRegisterClickListener),
            true,
            false,
            AppResources.id.registerButtonId,
            AppResources.color.registerButtonColor
        );
        withRegisterButton.addButton(
            ResourceUtil.getString(AppResources.string.lookAroundButtonText),
            null,
            null,
            new LookAroundButtonListener(onLookAroundLounge),
            true,
            false,
            AppResources.id.lookAroundButtonId,
            AppResources.color.lookAroundButtonColor
        )
            .build()
            .showFromFragmentManager(fragmentManager);
    }

    /**
     * The dialog is shown through the child FragmentManager that the caller supplies.
     */
    public final void showChatReportDialog(
        @NotNull CreateChatResult result,
        @NotNull FragmentManager childFragmentManager,
        @NotNull Function0<Unit> onClickOk
    ) {
        // With chat report disabled, nothing is built, and onClickOk is never called.
        if (!CalreDexViewerSdkUiConfigsManager.INSTANCE.isChatReportEnable()) {
            return;
        }

        CalreDexCommonDialog.Builder builder = new CalreDexCommonDialog.Builder()
            .setTitleRes(AppResources.string.chatReportTitleRes);
        String title = ResourceUtil.getString(AppResources.string.chatReportTitle);
        // A null name or id becomes "" before formatting, so the body always receives two strings.
        String name = result.getName();
        String id = result.getId();
                builder.setText(
                    title,
                    ResourceUtil.getFormattedString(
                        AppResources.string.chatReportBodyRes,
                        name == null ? "" : name,
                        id != null ? id : ""
                    )
                ).setLayoutType(CalreDexCommonDialog.Builder.LayoutType.DOUBLE)
                .setPrimaryButtonRes(AppResources.string.chatReportConfirmButton, true,
                new ReportConfirmListener(onClickOk))
            .setSecondaryButtonRes(R.string.dialog_secondary_button_text, ReportCancelListener.INSTANCE)
            .build()
            .showFromFragmentManager(childFragmentManager);
    }

    /**
     * Returns the dialog unshown, so the caller must display it. The title is unsubscribeTitle
     * whatever isSubscribed is, while the message switches on isSubscribed.
     */
    @NotNull
    public final CalreDexCommonDialog createChannelDialog(
        @NotNull Context context,
        @Nullable String imageUrl,
        @Nullable String name,
        @Nullable String channelId,
        boolean isSubscribed,
        @NotNull Function1<? super String, Unit> onClickChannel,
        @Nullable Function0<Unit> onCancelClick,
        @NotNull Function0<Unit> onPositiveClickListener
    ) {
        String title = context.getString(AppResources.string.unsubscribeTitle);
        String message = context.getString(
            isSubscribed ? AppResources.string.unsubscribeMessage : AppResources.string.subscribeMessage
        );
        // A null imageUrl or name is replaced with "" here. A null channelId is left for
        // ChannelSelectListener to replace at click time.
        return
            new CalreDexCommonDialog.Builder()
                .setHeaderType(CalreDexCommonDialog.Builder.HeaderType.CHANNEL)
                .setMessage(imageUrl == null ? "" : imageUrl)
                .setTitle(name == null ? "" : name)
                .setChannelHeader(true, new ChannelSelectListener(onClickChannel, channelId))
                .setText(title, message)
                .setLayoutType(CalreDexCommonDialog.Builder.LayoutType.DOUBLE)
            .setSecondaryButtonRes(R.string.dialog_secondary_button_text, new NullableClickListener(onCancelClick))
            .setPrimaryButtonRes(AppResources.string.unsubscribeButton, true,
                new ClickListener(onPositiveClickListener))
            .build();
    }

    /**
     * Builds an unshown multi-select dialog with two options. The smart-noti option starts checked
     * and the night option starts unchecked. isSubscribed also picks the title, the positive text
     * and dark mode.
     */
    @NotNull
    public final CalreDexCommonDialog createSubscribeOptionsDialog(
        @NotNull Context context,
        @Nullable String imageUrl,
        @Nullable String name,
        @Nullable String channelId,
        boolean isSubscribed,
        boolean hasSmartNoti,
        @NotNull Function1<? super String, Unit> onClickChannel,
        @Nullable Function0<Unit> onCancelClick,
        @NotNull Function2<? super Boolean, ? super Boolean, Unit> onClickPositive,
        @Nullable Function2<? super Boolean, ? super Integer, Unit> onSelectionChange
    ) {
        String title = context.getString(
            isSubscribed ? AppResources.string.subscribeTitleAll : AppResources.string.subscribeTitle
        );
        // The message is null only when both flags are false. Example: isSubscribed=false and
        // hasSmartNoti=true gives the smart-noti label; false and false gives null.
        String message = !isSubscribed && !hasSmartNoti
            ? null
            : context.getString(AppResources.string.smartNotiLabel);
        // These two strings are both the option labels and the keys that SelectionResultListener
        // matches against, so any change to the option text must stay the same on both sides.
        String selectedSmartNotiMessage = context.getString(AppResources.string.smartNotiAccepted);
        String selectedNightMessage = context.getString(AppResources.string.nightAccepted);
        String positiveText = context.getString(
            isSubscribed ? AppResources.string.confirmUnsubscribe : AppResources.string.confirmSubscribe
        );
        // The label arguments go in the order night, then smart-noti, which matches
        // SelectionResultListener's constructor.
        return
            new CalreDexCommonDialog.Builder()
                .setHeaderType(CalreDexCommonDialog.Builder.HeaderType.CHANNEL)
                .setMessage(imageUrl == null ? "" : imageUrl)
                .setTitle(name != null ? name : "")
                .setChannelHeader(true, new ChannelOptionListener(onClickChannel, channelId))
                .setOnSelectionChange(onSelectionChange)
                .setText(title, message)
                .setSelectType(CalreDexCommonDialog.Builder.SelectType.MULTI_SELECT)
                .addOptionChecked(selectedSmartNotiMessage, true)
                .addOption(selectedNightMessage)
                .setLayoutType(CalreDexCommonDialog.Builder.LayoutType.DOUBLE)
            .setSecondaryButtonRes(R.string.dialog_secondary_button_text, new OptionalClickListener(onCancelClick))
            .setPrimaryButton(positiveText, true,
                new SelectionResultListener(onClickPositive, selectedNightMessage, selectedSmartNotiMessage))
            .setDark(isSubscribed)
            .build();
    }

    // A set bit in mask replaces onCancelClick with its default (null).
    public static CalreDexCommonDialog createChannelDialogWithDefaults(
        LiveDialogFactory factory,
        Context context,
        String imageUrl,
        String name,
        String channelId,
        boolean isSubscribed,
        Function1 onClickChannel,
        Function0 onCancelClick,
        Function0 onPositiveClickListener,
        int mask,
        Object marker
    ) {
        // Example: with mask 0x40, null reaches NullableClickListener, so tapping the secondary
        // button runs no cancel callback.
        return factory.createChannelDialog(context, imageUrl, name, channelId, isSubscribed, onClickChannel,
            (mask & 0x40) != 0 ? null : onCancelClick, onPositiveClickListener);
    }

    // Set bits in mask replace onCancelClick and onSelectionChange with their defaults (null).
    public static CalreDexCommonDialog createSubscribeOptionsDialogWithDefaults(
        LiveDialogFactory factory,
        Context context,
        String imageUrl,
        String name,
        String channelId,
        boolean isSubscribed,
        boolean hasSmartNoti,
        Function1 onClickChannel,
        Function0 onCancelClick,
        Function2 onClickPositive,
        Function2 onSelectionChange,
        int mask,
        Object marker
    ) {
        // The two bits are tested independently. Example: mask 0x280 nulls both callbacks, and
        // mask 0x80 nulls only onCancelClick.
        return factory.createSubscribeOptionsDialog(context, imageUrl, name, channelId, isSubscribed, hasSmartNoti,
            onClickChannel, (mask & 0x80) != 0 ? null : onCancelClick, onClickPositive,
            (mask & 0x200) != 0 ? null : onSelectionChange);
    }
}
