/*
 * Connects eight ViewModels to a HostFragment: the constructor sets up eight ViewModel lazies
 * whose owner is the host fragment itself, builds the alarm dialog presenter, then registers
 * observers. Observed LiveData values turn into dialog, message, share and fullscreen calls on the
 * fragment, while dialog callbacks flow back into the ViewModels. Every lazy field must be
 * assigned before observeViewModels runs, because each observer reads one. Small callback classes
 * in the package reach private members through the static access$ methods.
 */
package app.replay.headsup;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager;
import com.navercorp.android.selective.livecommerceviewer.ui.common.report.ShoppingLiveViewerReportDialog;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayAlarmViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayChatViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayLikeViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayViewModel;

import app.extensions.LiveDataExtKt;
import app.solrera.ui.HostFragment;
import app.livechat.dialog.LiveDialogFactory;
import app.viewer.state.SolreRaFragmentHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import fenviria.alarm.AlarmDialogPresenter;

import org.jetbrains.annotations.NotNull;

import playerviewmodel.CalreDexPlayerPresenter;

import share.ShareUrlHelper;

import app.replay.BroadcastLoungeViewModel;
import qs.CalreDexViewerReplayMoreViewModel;
import app.replay.ReplayProductViewModel;
import qs.CalreDexViewerReplayPromotionViewModel;

/**
 * 다시보기 화면의 뷰모델 이벤트를 HostFragment에 연결해 처리하는 클래스.
 */
public final class CalreDexReplayController extends SolreRaFragmentHelper {
    /**
     * Player handed in by the host; the option dialog receives it and the report dialog reads its
     * current position.
     */
    @NotNull
    private final CalreDexPrismPlayerManager playerManager;

    @NotNull
    private final Lazy<CalreDexViewerReplayViewModel> replayViewModel;

    @NotNull
    private final Lazy<CalreDexViewerReplayChatViewModel> chatViewModel;

    /**
     * Holds CalreDexViewerReplayMoreViewModel, the source of option, report and share events;
     * getLoungeViewModel returns it.
     */
    @NotNull
    private final Lazy<CalreDexViewerReplayMoreViewModel> loungeViewModel;

    @NotNull
    private final Lazy<CalreDexViewerReplayAlarmViewModel> alarmViewModel;

    @NotNull
    private final Lazy<CalreDexViewerReplayLikeViewModel> likeViewModel;

    /**
     * Holds ReplayProductViewModel; only its login messages are observed.
     */
    @NotNull
    private final Lazy<ReplayProductViewModel> infoViewModel;

    /**
     * Emits lounge names that open the lounge dialog and receives that dialog's register,
     * look-around and cancel clicks.
     */
    @NotNull
    private final Lazy<BroadcastLoungeViewModel> loungeDialogViewModel;

    /**
     * Holds CalreDexViewerReplayPromotionViewModel; only its login messages are observed.
     */
    @NotNull
    private final Lazy<CalreDexViewerReplayPromotionViewModel> productViewModel;

    /**
     * Built in the constructor from the alarm ViewModel; it shows the notification setting dialog
     * and takes alarm state values.
     */
    @NotNull
    private final AlarmDialogPresenter alarmAlertController;

    /**
     * The fragment must already be able to provide its ViewModelStore here, because the alarm lazy
     * and, through observeViewModels, every other lazy are resolved before the constructor
     * returns.
     */
    public CalreDexReplayController(@NotNull HostFragment fragment, @NotNull CalreDexPrismPlayerManager playerManager) {
        super(fragment);
        this.playerManager = playerManager;

        // Owner chain: this producer returns the host fragment, the supplier casts it to
        // ViewModelStoreOwner and the lazy caches it; the same owner lazy then feeds the store,
        // extras and factory providers so all three agree.
        ReplayVmOwnerFragment replayOwnerFragment = new ReplayVmOwnerFragment(fragment);
        // NONE skips synchronization, so these owner lazies must only be read from one thread.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        Lazy replayOwner = LazyKt.lazy(mode, new ReplayVmOwnerSupplier(replayOwnerFragment));
        // No ViewModel is created yet; the first getValue() asks the store provider for the store
        // and, if the store holds no instance of this class, builds one with the factory and
        // extras providers. Passing null as the extras producer makes the owner's default extras
        // apply.
        this.replayViewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment,
                Reflection.getOrCreateKotlinClass(CalreDexViewerReplayViewModel.class),
                new ReplayVmStoreProvider(replayOwner),
                new ReplayVmExtrasProvider(null, replayOwner),
                new ReplayVmFactoryProvider(fragment, replayOwner));

        // The other seven ViewModels repeat this pattern, each with its own owner lazy; since
        // every owner is the same fragment, they share one ViewModelStore and are told apart by
        // class.
        ChatVmOwnerFragment chatOwnerFragment = new ChatVmOwnerFragment(fragment);
        Lazy chatOwner = LazyKt.lazy(mode, new ChatVmOwnerSupplier(chatOwnerFragment));
        this.chatViewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment,
                Reflection.getOrCreateKotlinClass(CalreDexViewerReplayChatViewModel.class),
                new ChatVmStoreProvider(chatOwner),
                new ChatVmExtrasProvider(null, chatOwner),
                new ChatVmFactoryProvider(fragment, chatOwner));

        LoungeVmOwnerFragment loungeOwnerFragment = new LoungeVmOwnerFragment(fragment);
        Lazy loungeOwner = LazyKt.lazy(mode, new LoungeVmOwnerSupplier(loungeOwnerFragment));
        this.loungeViewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment,
                Reflection.getOrCreateKotlinClass(CalreDexViewerReplayMoreViewModel.class),
                new LoungeVmStoreProvider(loungeOwner),
                new LoungeVmExtrasProvider(null, loungeOwner),
                new LoungeVmFactoryProvider(fragment, loungeOwner));
        AlarmVmOwnerFragment alarmOwnerFragment = new AlarmVmOwnerFragment(fragment);
        Lazy alarmOwner = LazyKt.lazy(mode, new AlarmVmOwnerSupplier(alarmOwnerFragment));
        this.alarmViewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment,
                Reflection.getOrCreateKotlinClass(CalreDexViewerReplayAlarmViewModel.class),
                new AlarmVmStoreProvider(alarmOwner),
                new AlarmVmExtrasProvider(null, alarmOwner),
                new AlarmVmFactoryProvider(fragment, alarmOwner));
        LikeVmOwnerFragment likeOwnerFragment = new LikeVmOwnerFragment(fragment);
        Lazy likeOwner = LazyKt.lazy(mode, new LikeVmOwnerSupplier(likeOwnerFragment));
        this.likeViewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment,
                Reflection.getOrCreateKotlinClass(CalreDexViewerReplayLikeViewModel.class),
                new LikeVmStoreProvider(likeOwner),
                new LikeVmExtrasProvider(null, likeOwner),
                new LikeVmFactoryProvider(fragment, likeOwner));
        InfoVmOwnerFragment infoOwnerFragment = new InfoVmOwnerFragment(fragment);
        Lazy infoOwner = LazyKt.lazy(mode, new InfoVmOwnerSupplier(infoOwnerFragment));
        this.infoViewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment,
                Reflection.getOrCreateKotlinClass(ReplayProductViewModel.class),
                new InfoVmStoreProvider(infoOwner),
                new InfoVmExtrasProvider(null, infoOwner),
                new InfoVmFactoryProvider(fragment, infoOwner));

        LoungeDialogVmOwnerFragment loungeDialogOwnerFragment = new LoungeDialogVmOwnerFragment(fragment);
        Lazy loungeDialogOwner = LazyKt.lazy(mode, new LoungeDialogVmOwnerSupplier(loungeDialogOwnerFragment));
        this.loungeDialogViewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment,
                Reflection.getOrCreateKotlinClass(BroadcastLoungeViewModel.class),
                new LoungeDialogVmStoreProvider(loungeDialogOwner),
                new LoungeDialogVmExtrasProvider(null, loungeDialogOwner),
                new LoungeDialogVmFactoryProvider(fragment, loungeDialogOwner));

        ProductVmOwnerFragment productOwnerFragment = new ProductVmOwnerFragment(fragment);
        Lazy productOwner = LazyKt.lazy(mode, new ProductVmOwnerSupplier(productOwnerFragment));
        this.productViewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment,
                Reflection.getOrCreateKotlinClass(CalreDexViewerReplayPromotionViewModel.class),
                new ProductVmStoreProvider(productOwner),
                new ProductVmExtrasProvider(null, productOwner),
                new ProductVmFactoryProvider(fragment, productOwner));

        // Must follow the alarm lazy's assignment: getAlarmViewModel() forces that lazy, so the
        // alarm ViewModel is created at this point.
        this.alarmAlertController = new AlarmDialogPresenter(fragment, getAlarmViewModel());
        // Runs last because every observer reads a lazy field; calling it before the assignments
        // above would dereference null.
        observeViewModels();
    }

    /**
     * Registers all observers against getViewLifecycleOwner(); each lambda returns Unit.INSTANCE
     * because the callbacks are Kotlin function types. It is called once, from the constructor.
     */
    private void observeViewModels() {
        // Player presenter from the helper base: permission requests open the permission dialog
        // and errors go to showErrorAndFinish.
        CalreDexPlayerPresenter presenter = getViewModel();
        LiveDataExtKt.observe(presenter.getPermissionRequestLive(), getViewLifecycleOwner(), it -> {
            showPermissionDialog(it);
            return Unit.INSTANCE;
        });
        LiveDataExtKt.observe(presenter.getErrorLive(), getViewLifecycleOwner(), it -> {
            showErrorAndFinish(it);
            return Unit.INSTANCE;
        });

        CalreDexViewerReplayViewModel replayVm = getReplayViewModel();
        // Replay ViewModel errors go to handleError, and its message displayer's messages to
        // showMessage.
        LiveDataExtKt.observe(replayVm.getErrorLive(), getViewLifecycleOwner(), it -> {
            handleError(it);
            return Unit.INSTANCE;
        });
        LiveDataExtKt.observe(replayVm.messageDisplayer().getMessage(), getViewLifecycleOwner(), it -> {
            showMessage(it);
            return Unit.INSTANCE;
        });

        CalreDexViewerReplayChatViewModel chatVm = getChatViewModel();
        // For each report target a report dialog opens; ChatSubmitAction keeps this result so
        // confirming reports its comment number through the chat ViewModel.
        LiveDataExtKt.observe(chatVm.getReportTargetLiveData(), getViewLifecycleOwner(), result -> {
            LiveDialogFactory.INSTANCE.showChatReportDialog(result, getChildFragmentManager(),
                    new ChatSubmitAction(this, result));
            return Unit.INSTANCE;
        });
        LiveDataExtKt.observe(chatVm.getLoginMessage(), getViewLifecycleOwner(), it -> {
            showLoginDialog(it);
            return Unit.INSTANCE;
        });

        CalreDexViewerReplayAlarmViewModel alarmVm = getAlarmViewModel();
        // Login messages from seven ViewModels all end in showLoginDialog, some through lambdas
        // and some through forwarder objects that do the same thing.
        LiveDataExtKt.observe(alarmVm.getLoginMessage(), getViewLifecycleOwner(), new LoginDialogForwarder(this));
        // The emitted value is ignored; any emission opens the notification setting dialog.
        LiveDataExtKt.observe(alarmVm.getEventData(), getViewLifecycleOwner(), unused -> {
            alarmAlertController.showNotificationSettingDialog();
            return Unit.INSTANCE;
        });
        // Alarm state values go straight to the presenter through AlarmAlertForwarder.
        LiveDataExtKt.observe(alarmVm.getStateData(), getViewLifecycleOwner(), new AlarmAlertForwarder(alarmAlertController));

        CalreDexViewerReplayMoreViewModel replayMoreVm = getLoungeViewModel();
        LiveDataExtKt.observe(replayMoreVm.getLoginMessage(), getViewLifecycleOwner(), it -> {
            showLoginDialog(it);
            return Unit.INSTANCE;
        });
        LiveDataExtKt.observe(replayMoreVm.getOptionVisibleData(), getViewLifecycleOwner(), it -> {
            setPlayerOptionVisible(it);
            return Unit.INSTANCE;
        });
        LiveDataExtKt.observe(replayMoreVm.getReportEnabledData(), getViewLifecycleOwner(), it -> {
            showReportDialog(it);
            return Unit.INSTANCE;
        });
        LiveDataExtKt.observe(replayMoreVm.getShareUrlData(), getViewLifecycleOwner(), it -> {
            // Each emitted URL is shared from the host fragment.
            ShareUrlHelper.share(getFragment(), it);
            return Unit.INSTANCE;
        });

        LiveDataExtKt.observe(getLikeViewModel().getLoginMessage(), getViewLifecycleOwner(), it -> {
            showLoginDialog(it);
            return Unit.INSTANCE;
        });
        LiveDataExtKt.observe(getInfoViewModel().getLoginMessage(), getViewLifecycleOwner(), new InfoLoginDialogForwarder(this));
        BroadcastLoungeViewModel loungeVm = getLoungeDialogViewModel();
        // A lounge name opens the lounge dialog; the forwarder needs access$showLoungeDialog
        // because that method is private.
        LiveDataExtKt.observe(loungeVm.getLoungeName(), getViewLifecycleOwner(), new LoungeDialogForwarder(this));
        LiveDataExtKt.observe(loungeVm.getLoginMessage(), getViewLifecycleOwner(), new LoungeDialogLoginForwarder(this));
        LiveDataExtKt.observe(getProductViewModel().getLoginMessage(), getViewLifecycleOwner(), new ProductLoginDialogForwarder(this));
    }

    /**
     * Opens the lounge dialog with its register, look-around and cancel actions bound to the
     * lounge ViewModel; each getter call returns the same cached instance.
     */
    private void showLoungeDialog(String loungeName) {
        LiveDialogFactory.INSTANCE.showLoungeDialog(getChildFragmentManager(), loungeName,
                new LoungeRegisterForwarder(getLoungeDialogViewModel()),
                new LoungeLookAroundForwarder(getLoungeDialogViewModel()),
                new LoungeCancelForwarder(getLoungeDialogViewModel()));
    }

    /**
     * Each getter reads its lazy: the first read creates or fetches the ViewModel from the
     * fragment's store, later reads return the cached one.
     */
    private CalreDexViewerReplayViewModel getReplayViewModel() {
        return this.replayViewModel.getValue();
    }

    private CalreDexViewerReplayChatViewModel getChatViewModel() {
        return this.chatViewModel.getValue();
    }

    private CalreDexViewerReplayAlarmViewModel getAlarmViewModel() {
        return this.alarmViewModel.getValue();
    }

    private CalreDexViewerReplayLikeViewModel getLikeViewModel() {
        return this.likeViewModel.getValue();
    }

    private ReplayProductViewModel getInfoViewModel() {
        return this.infoViewModel.getValue();
    }

    private CalreDexViewerReplayPromotionViewModel getProductViewModel() {
        return this.productViewModel.getValue();
    }

    private BroadcastLoungeViewModel getLoungeDialogViewModel() {
        return this.loungeDialogViewModel.getValue();
    }

    private CalreDexViewerReplayMoreViewModel getLoungeViewModel() {
        return this.loungeViewModel.getValue();
    }

    /**
     * These static accessors let the separate callback classes in this package reach private
     * members; ChatSubmitAction uses access$getChatViewModel and LoungeDialogForwarder uses
     * access$showLoungeDialog.
     */
    public static final AlarmDialogPresenter access$getAlarmAlertController(CalreDexReplayController controller) {
        return controller.alarmAlertController;
    }

    public static final CalreDexPrismPlayerManager access$getPlayerManager(CalreDexReplayController controller) {
        return controller.playerManager;
    }

    public static final CalreDexViewerReplayChatViewModel access$getChatViewModel(CalreDexReplayController controller) {
        return controller.getChatViewModel();
    }

    public static final void access$showLoungeDialog(CalreDexReplayController controller, String loungeName) {
        controller.showLoungeDialog(loungeName);
    }

    public static final void access$setPlayerOptionVisible(CalreDexReplayController controller, boolean visible) {
        controller.setPlayerOptionVisible(visible);
    }

    public static final void access$showReportDialog(CalreDexReplayController controller, boolean visible) {
        controller.showReportDialog(visible);
    }

    /**
     * Example: true shows PlayerOptionDialog on the child fragment manager with the player
     * manager; false shows nothing and only calls exitFullscreen on the host fragment.
     */
    private void setPlayerOptionVisible(boolean visible) {
        if (visible) {
            new PlayerOptionDialog().show(getChildFragmentManager(), playerManager);
        } else {
            getFragment().exitFullscreen();
        }
    }

    /**
     * Same split as setPlayerOptionVisible: true opens the report dialog with the replay more
     * ViewModel, false only exits fullscreen.
     */
    private void showReportDialog(boolean visible) {
        if (visible) {
            // 현재 재생 위치를 제공하는 Supplier를 사용하여 dialog 생성
            ShoppingLiveViewerReportDialog reportDialog = new ShoppingLiveViewerReportDialog(this.playerManager::getCurrentPosition);
            reportDialog.show(getFragment().getChildFragmentManager(), getLoungeViewModel());
        } else {
            getFragment().exitFullscreen();
        }
    }
}
