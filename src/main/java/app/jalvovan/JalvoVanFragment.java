/*
 * Binds a group of view models to a host fragment and turns their LiveData events into dialogs and
 * error screens. The constructor creates four lazily resolved view models. All four use the host
 * fragment as their ViewModelStoreOwner. It then builds an AlarmDialogPresenter over the alarm
 * view model and wires every observer in bindViewModels. Each observer is a small Function1 or
 * Function0 class that casts the value it receives and forwards it to a dialog method of this
 * class, of its superclass, or of the presenter. The supplier classes at the end give
 * createViewModelLazy the owner, store, creation extras and factory for each view model, in four
 * identical sets.
 */
package app.jalvovan;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.extensions.LiveDataExtKt;
import app.solrera.ui.HostFragment;
import app.livechat.dialog.LiveDialogFactory;
import app.jalvovan.headsup.LoungeViewModel;
import app.jalvovan.headsup.JalvoVanProductViewModel;
import app.viewer.state.SolreRaFragmentHelper;
import app.viewer.state.CalreDexViewerBaseViewModel;
import playerviewmodel.CalreDexPlayerPresenter;
import fenviria.alarm.AlarmDialogPresenter;

import calredex.viewer.model.AlarmAlertInfo;
import calredex.viewer.model.CalreDexViewerErrorType;
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanAlarmViewModel;
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * All wiring runs in the constructor, so creating an instance already registers every observer;
 * this class has no separate start call.
 */
public final class JalvoVanFragment extends SolreRaFragmentHelper {
    /**
     * Resolved on the first getValue through getClipViewModel, then kept by the Lazy, so later
     * getter calls return the same object.
     */
    @NonNull
    private final Lazy<CalreDexViewerJalvoVanViewModel> clipViewModel;
    /**
     * Resolved during construction, because the AlarmDialogPresenter built in the constructor
     * needs the instance.
     */
    @NonNull
    private final Lazy<CalreDexViewerJalvoVanAlarmViewModel> alarmViewModel;
    /**
     * Only its login message stream is observed in this class.
     */
    @NonNull
    private final Lazy<JalvoVanProductViewModel> handleViewModel;
    /**
     * Read by the two lounge observers and again each time showLoungeDialog builds its three
     * button callbacks.
     */
    @NonNull
    private final Lazy<LoungeViewModel> loungeDialogViewModel;
    /**
     * Built from the resolved alarm view model. AlarmAlertReference takes it as its receiver, and
     * NotificationSettingHandler reads it through the enclosing instance.
     */
    @NonNull
    private final AlarmDialogPresenter alarmAlertHandler;

    /**
     * fragment is both the store owner for every view model and the fragment whose default factory
     * each FactorySupplier falls back to.
     */
    public JalvoVanFragment(@NonNull HostFragment fragment) {
        super(fragment);
        // Each view model is scoped to the host fragment as its store owner.
        Lazy<ViewModelStoreOwner> clipOwnerLazy = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                new ClipOwnerSupplier(new ClipFragmentSupplier(fragment))
        );

        // createViewModelLazy calls the store, extras and factory suppliers only on the first
        // getValue, so this statement does not touch the fragment's store yet. The owner Lazy
        // above uses LazyThreadSafetyMode.NONE and does no locking, so these lazies should only be
        // read from one thread.
        clipViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                fragment,
                Reflection.getOrCreateKotlinClass(CalreDexViewerJalvoVanViewModel.class),
                new ClipStoreSupplier(clipOwnerLazy),
                new ClipExtrasSupplier(null, clipOwnerLazy),
                new ClipFactorySupplier(fragment, clipOwnerLazy)
        );

        // Same construction as for the clip view model, using the Alarm supplier classes. Each
        // view model gets its own owner Lazy, although all four resolve to the same fragment.
        Lazy<ViewModelStoreOwner> alarmOwnerLazy = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                new AlarmOwnerSupplier(new AlarmFragmentSupplier(fragment))
        );

        alarmViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                fragment,
                Reflection.getOrCreateKotlinClass(CalreDexViewerJalvoVanAlarmViewModel.class),
                new AlarmStoreSupplier(alarmOwnerLazy),
                new AlarmExtrasSupplier(null, alarmOwnerLazy),
                new AlarmFactorySupplier(fragment, alarmOwnerLazy)
        );

        // Same pattern for the product view model held in handleViewModel.
        Lazy<ViewModelStoreOwner> handleOwnerLazy = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                new HandleOwnerSupplier(new HandleFragmentSupplier(fragment))
        );

        handleViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                fragment,
                Reflection.getOrCreateKotlinClass(JalvoVanProductViewModel.class),
                new HandleStoreSupplier(handleOwnerLazy),
                new HandleExtrasSupplier(null, handleOwnerLazy),
                new HandleFactorySupplier(fragment, handleOwnerLazy)
        );

        // Same pattern for the lounge view model.
        Lazy<ViewModelStoreOwner> loungeOwnerLazy = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                new LoungeOwnerSupplier(new LoungeFragmentSupplier(fragment))
        );

        loungeDialogViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                fragment,
                Reflection.getOrCreateKotlinClass(LoungeViewModel.class),
                new LoungeStoreSupplier(loungeOwnerLazy),
                new LoungeExtrasSupplier(null, loungeOwnerLazy),
                new LoungeFactorySupplier(fragment, loungeOwnerLazy)
        );

        // getAlarmViewModel() forces the alarm Lazy here, so the host fragment's view model store
        // is read during construction rather than on first use.
        alarmAlertHandler = new AlarmDialogPresenter(fragment, getAlarmViewModel());
        // Must stay after the alarmAlertHandler assignment. AlarmAlertReference captures the
        // field's value at that moment as its receiver, and a null receiver would make every alarm
        // state event fail in callShowAlarmAlert.
        bindViewModels();
    }

    /**
     * Registers ten observers over five sources: the player presenter from the superclass and the
     * four view models. Each observer is passed with getViewLifecycleOwner(), and each handler
     * receives the values delivered for its own LiveData.
     */
    private void bindViewModels() {
        // getViewModel() comes from the superclass; only its permission request and error streams
        // are observed.
        CalreDexPlayerPresenter playerPresenter = getViewModel();
        // The values are Function0 callbacks, which PermissionDialogHandler hands to
        // showPermissionDialog unchanged.
        LiveDataExtKt.observeLiveData(playerPresenter.getPermissionRequestLive(), getViewLifecycleOwner(), new PermissionDialogHandler());
        // ErrorAndFinishHandler casts each value to CalreDexViewerErrorType before showing it.
        LiveDataExtKt.observeLiveData(playerPresenter.getErrorLive(), getViewLifecycleOwner(), new ErrorAndFinishHandler());

        // Typed as the base view model, so only the login message and error streams declared there
        // are read from the clip view model.
        CalreDexViewerBaseViewModel baseModel = getClipViewModel();
        // One of four login streams, from the clip, alarm, product and lounge view models. All
        // four end in showLoginDialog.
        LiveDataExtKt.observeLiveData(baseModel.getLoginMessage(), getViewLifecycleOwner(), new LoginMessageHandler());
        // Unlike the player presenter's errors, these go to handleError instead of
        // showErrorAndFinish.
        LiveDataExtKt.observeLiveData(baseModel.getErrorLive(), getViewLifecycleOwner(), new ErrorHandler());

        CalreDexViewerJalvoVanAlarmViewModel alarmModel = getAlarmViewModel();
        LiveDataExtKt.observeLiveData(alarmModel.getLoginMessage(), getViewLifecycleOwner(), new AlarmLoginPromptHandler());
        // The values are Unit, so only the arrival of an event matters. Each event opens the
        // notification setting dialog.
        LiveDataExtKt.observeLiveData(alarmModel.getAlarmSettingLiveData(), getViewLifecycleOwner(), new NotificationSettingHandler());
        // The raw Function1 cast lets the bound reference pass as the observer. Each
        // AlarmAlertInfo goes straight to alarmAlertHandler.handleAlarmInfo.
        LiveDataExtKt.observeLiveData(
                alarmModel.getAlarmStateLiveData(),
                getViewLifecycleOwner(),
                (Function1) new AlarmAlertReference(alarmAlertHandler)
        );

        // Creates the product view model here, since this is the only place in the class that
        // reads it.
        LiveDataExtKt.observeLiveData(getHandleViewModel().getLoginMessage(), getViewLifecycleOwner(), new HandleLoginPromptHandler());

        LoungeViewModel loungeModel = getLoungeDialogViewModel();
        // Each lounge name value is passed to showLoungeDialog as its id argument.
        LiveDataExtKt.observeLiveData(
                loungeModel.getLoungeName(),
                getViewLifecycleOwner(),
                (Function1) new LoungeDialogReference(this)
        );
        // Uses a bound reference to showLoginDialog instead of a Lambda subclass; the effect
        // matches the other three login observers.
        LiveDataExtKt.observeLiveData(
                loungeModel.getLoginMessage(),
                getViewLifecycleOwner(),
                (Function1) new LoginDialogReference(this)
        );
    }

    /**
     * Shows the lounge dialog through the child fragment manager, passing the id as given and
     * three no-argument callbacks bound to the lounge view model. All three
     * getLoungeDialogViewModel() calls return the same cached instance, so every button reports to
     * one view model.
     */
    private void showLoungeDialog(String loungeId) {
        LiveDialogFactory.INSTANCE.showLoungeDialog(
                getChildFragmentManager(),
                loungeId,
                new RegisterButtonClick(getLoungeDialogViewModel()),
                new LookAroundButtonClick(getLoungeDialogViewModel()),
                new CancelButtonClick(getLoungeDialogViewModel())
        );
    }

    /**
     * Each of these four getters reads its Lazy. The first call creates the view model and later
     * calls return the cached one; the cast only narrows to the type the Lazy was created for.
     */
    private CalreDexViewerJalvoVanAlarmViewModel getAlarmViewModel() {
        return (CalreDexViewerJalvoVanAlarmViewModel) alarmViewModel.getValue();
    }

    /**
     * First called in bindViewModels during construction, so showLoungeDialog always receives the
     * instance that already exists.
     */
    private LoungeViewModel getLoungeDialogViewModel() {
        return (LoungeViewModel) loungeDialogViewModel.getValue();
    }

    /**
     * Called only from bindViewModels.
     */
    private JalvoVanProductViewModel getHandleViewModel() {
        return (JalvoVanProductViewModel) handleViewModel.getValue();
    }

    /**
     * Called only from bindViewModels, which holds the result as the base view model type.
     */
    private CalreDexViewerJalvoVanViewModel getClipViewModel() {
        return (CalreDexViewerJalvoVanViewModel) clipViewModel.getValue();
    }

    /**
     * Forwards the product view model's login messages to showLoginDialog. As an inner class it
     * holds the enclosing instance, which is how showLoginDialog is reached.
     */
    final class HandleLoginPromptHandler extends Lambda implements Function1 {
        public HandleLoginPromptHandler() {
            // Arity 1 records that this function takes one argument.
            super(1);
        }

        public final void handle(@NonNull String it) {
            // A null message throws here, before any dialog is shown.
            Intrinsics.checkNotNullParameter(it, "it");
            showLoginDialog(it);
        }

        /**
         * The Function1 entry point. The String cast throws ClassCastException if anything else is
         * delivered, and Unit fills the Object return type.
         */
        @Override
        public Object invoke(Object value) {
            handle((String) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Bound reference to showLoungeDialog, used as the lounge name observer.
     */
    final class LoungeDialogReference extends FunctionReference implements Function1 {
        LoungeDialogReference(Object receiver) {
            // The owner class, name and signature only describe the target for the reference's own
            // metadata. The call itself goes through callShowLoungeDialog, so renaming
            // showLoungeDialog means editing these strings as well.
            super(1, receiver, JalvoVanFragment.class, "showLoungeDialog", "showLoungeDialog(Ljava/lang/String;)V", 0);
        }

        /**
         * receiver is the JalvoVanFragment given at construction; any other receiver would fail
         * the cast.
         */
        public final void callShowLoungeDialog(@NonNull String p0) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            ((JalvoVanFragment) this.receiver).showLoungeDialog(p0);
        }

        @Override
        public Object invoke(Object value) {
            callShowLoungeDialog((String) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same shape as LoungeDialogReference, but bound to showLoginDialog and registered on the
     * lounge view model's login messages.
     */
    final class LoginDialogReference extends FunctionReference implements Function1 {
        LoginDialogReference(Object receiver) {
            super(1, receiver, JalvoVanFragment.class, "showLoginDialog", "showLoginDialog(Ljava/lang/String;)V", 0);
        }

        public final void callShowLoginDialog(@NonNull String p0) {
            // A null message throws here, before the receiver cast and call.
            Intrinsics.checkNotNullParameter(p0, "p0");
            ((JalvoVanFragment) this.receiver).showLoginDialog(p0);
        }

        @Override
        public Object invoke(Object value) {
            callShowLoginDialog((String) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Behaves like HandleLoginPromptHandler but is registered on the alarm view model's login
     * messages.
     */
    final class AlarmLoginPromptHandler extends Lambda implements Function1 {
        public AlarmLoginPromptHandler() {
            super(1);
        }

        public final void handle(@NonNull String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            showLoginDialog(it);
        }

        @Override
        public Object invoke(Object value) {
            handle((String) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Has two invoke methods: the typed one does the work, and the Object one is the Function1
     * bridge that casts to Unit and delegates.
     */
    final class NotificationSettingHandler extends Lambda implements Function1 {
        public NotificationSettingHandler() {
            super(1);
        }

        public final void invoke(@NonNull Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Reads alarmAlertHandler through the enclosing instance at call time, so it sees the
            // presenter assigned in the constructor.
            JalvoVanFragment.this.alarmAlertHandler.showNotificationSettingDialog();
        }

        @Override
        public Object invoke(Object value) {
            invoke((Unit) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Registered on the clip view model's login messages; it takes the same path as the other
     * login handlers.
     */
    final class LoginMessageHandler extends Lambda implements Function1 {
        public LoginMessageHandler() {
            super(1);
        }

        public final void handle(@NonNull String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            showLoginDialog(it);
        }

        @Override
        public Object invoke(Object value) {
            handle((String) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Its receiver is an AlarmDialogPresenter, not this fragment. The signature string names
     * AlarmAlertInfo by its full package, so moving that class means editing the string.
     */
    final class AlarmAlertReference extends FunctionReference implements Function1 {
        AlarmAlertReference(Object receiver) {
            // Arity 1 and flags 0. bindViewModels passes alarmAlertHandler as the receiver.
            super(1, receiver, AlarmDialogPresenter.class, "handleAlarmInfo", "handleAlarmInfo(Lcalredex/viewer/model/AlarmAlertInfo;)V", 0);
        }

        public final void callShowAlarmAlert(@NonNull AlarmAlertInfo p0) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            ((AlarmDialogPresenter) this.receiver).handleAlarmInfo(p0);
        }

        @Override
        public Object invoke(Object value) {
            // Any delivered value that is not an AlarmAlertInfo throws ClassCastException before
            // the presenter is reached.
            callShowAlarmAlert((AlarmAlertInfo) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Passes the permission request's Function0 callback to showPermissionDialog; this class never
     * invokes the callback itself.
     */
    final class PermissionDialogHandler extends Lambda implements Function1 {
        public PermissionDialogHandler() {
            super(1);
        }

        public final void handle(@NonNull Function0<Unit> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            JalvoVanFragment.this.showPermissionDialog(it);
        }

        @Override
        public Object invoke(Object value) {
            // The generic type is erased, so at runtime only the Function0 part of this cast is
            // checked.
            handle((Function0<Unit>) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * No-argument reference bound to the lounge view model, passed as the first of the three
     * lounge dialog callbacks. Each invoke calls onClickLoungeDialogRegisterButton.
     */
    final class RegisterButtonClick extends FunctionReference implements Function0 {
        RegisterButtonClick(Object receiver) {
            // Arity 0 matches Function0, and the signature string records a no-argument void
            // method.
            super(0, receiver, LoungeViewModel.class, "onClickLoungeDialogRegisterButton", "onClickLoungeDialogRegisterButton()V", 0);
        }

        public final void onRegisterButtonClick() {
            ((LoungeViewModel) this.receiver).onClickLoungeDialogRegisterButton();
        }

        @Override
        public Object invoke() {
            onRegisterButtonClick();
            return Unit.INSTANCE;
        }
    }

    /**
     * Second of the three callbacks passed by showLoungeDialog; forwards to
     * onClickLoungeDialogLookAroundButton.
     */
    final class LookAroundButtonClick extends FunctionReference implements Function0 {
        LookAroundButtonClick(Object receiver) {
            super(0, receiver, LoungeViewModel.class, "onClickLoungeDialogLookAroundButton", "onClickLoungeDialogLookAroundButton()V", 0);
        }

        public final void onLookAroundButtonClick() {
            ((LoungeViewModel) this.receiver).onClickLoungeDialogLookAroundButton();
        }

        @Override
        public Object invoke() {
            onLookAroundButtonClick();
            return Unit.INSTANCE;
        }
    }

    /**
     * Third callback passed by showLoungeDialog; forwards to onClickLoungeDialogCancelButton.
     */
    final class CancelButtonClick extends FunctionReference implements Function0 {
        CancelButtonClick(Object receiver) {
            super(0, receiver, LoungeViewModel.class, "onClickLoungeDialogCancelButton", "onClickLoungeDialogCancelButton()V", 0);
        }

        public final void onCancelButtonClick() {
            ((LoungeViewModel) this.receiver).onClickLoungeDialogCancelButton();
        }

        @Override
        public Object invoke() {
            // Returns Unit because Function0.invoke must return an object.
            onCancelButtonClick();
            return Unit.INSTANCE;
        }
    }

    /**
     * Registered on the player presenter's error stream. Unlike ErrorHandler, it ends in
     * showErrorAndFinish.
     */
    final class ErrorAndFinishHandler extends Lambda implements Function1 {
        public ErrorAndFinishHandler() {
            super(1);
        }

        public final void handle(@NonNull CalreDexViewerErrorType it) {
            Intrinsics.checkNotNullParameter(it, "it");
            JalvoVanFragment.this.showErrorAndFinish(it);
        }

        @Override
        public Object invoke(Object value) {
            handle((CalreDexViewerErrorType) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Registered on the clip view model's error stream. Each error type goes to handleError, which
     * is inherited rather than declared here.
     */
    final class ErrorHandler extends Lambda implements Function1 {
        public ErrorHandler() {
            super(1);
        }

        public final void handle(@NonNull CalreDexViewerErrorType it) {
            Intrinsics.checkNotNullParameter(it, "it");
            JalvoVanFragment.this.handleError(it);
        }

        @Override
        public Object invoke(Object value) {
            handle((CalreDexViewerErrorType) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Returns the fragment it was built with; it is the producer wrapped by ClipOwnerSupplier.
     */
    static final class ClipFragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
        final Fragment fragment;

        public ClipFragmentSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @NonNull
        public final Fragment invoke() {
            return fragment;
        }
    }

    /**
     * Run once by the owner Lazy. The cast to ViewModelStoreOwner succeeds because the producer
     * returns an AndroidX Fragment, which implements that interface.
     */
    static final class ClipOwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
        final Function0 producer;

        public ClipOwnerSupplier(Function0 producer) {
            super(0);
            this.producer = producer;
        }

        @NonNull
        public final ViewModelStoreOwner invoke() {
            return (ViewModelStoreOwner) this.producer.invoke();
        }
    }

    /**
     * Resolves the owner Lazy, which runs ClipOwnerSupplier on first use, and returns that owner's
     * ViewModelStore.
     */
    static final class ClipStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Lazy<ViewModelStoreOwner> ownerLazy;

        public ClipStoreSupplier(Lazy<ViewModelStoreOwner> ownerLazy) {
            super(0);
            this.ownerLazy = ownerLazy;
        }

        @NonNull
        public final ViewModelStore invoke() {
            ViewModelStore store = ownerLazy.getValue().getViewModelStore();
            // Throws with "owner.viewModelStore" in its message if the store comes back null.
            Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
            return store;
        }
    }

    /**
     * Chooses creation extras in three steps: the explicit producer, then the owner's default
     * extras, then CreationExtras.Empty. The constructor passes null as the producer, so the first
     * step is always skipped.
     */
    static final class ClipExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
        final Function0 extrasProducer;
        final Lazy<ViewModelStoreOwner> ownerLazy;

        public ClipExtrasSupplier(Function0 extrasProducer, Lazy<ViewModelStoreOwner> ownerLazy) {
            super(0);
            this.extrasProducer = extrasProducer;
            this.ownerLazy = ownerLazy;
        }

        @NonNull
        public final CreationExtras invoke() {
            Function0 producer = this.extrasProducer;
            // A null producer, or a producer that returns null, falls through to the owner.
            if (producer != null) {
                CreationExtras producedExtras = (CreationExtras) producer.invoke();
                if (producedExtras != null) {
                    return producedExtras;
                }
            }

            ViewModelStoreOwner owner = ownerLazy.getValue();
            // A Fragment implements HasDefaultViewModelProviderFactory, so with the owner built
            // here this takes the fragment's default extras.
            HasDefaultViewModelProviderFactory loadedExtras = owner instanceof HasDefaultViewModelProviderFactory
                    ? (HasDefaultViewModelProviderFactory) owner
                    : null;

            CreationExtras extras;
            if (loadedExtras != null) {
                extras = loadedExtras.getDefaultViewModelCreationExtras();
            } else {
                extras = null;
            }
            if (extras != null) {
                return extras;
            }

            // Reached only when the owner is not a HasDefaultViewModelProviderFactory or gives no
            // default extras.
            return CreationExtras.Empty.INSTANCE;
        }
    }

    /**
     * Chooses the owner's default factory and falls back to
     * fragment.getDefaultViewModelProviderFactory(). Since owner and fragment are the same object
     * here, both paths ask the same fragment.
     */
    static final class ClipFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Fragment fragment;
        final Lazy<ViewModelStoreOwner> ownerLazy;

        public ClipFactorySupplier(Fragment fragment, Lazy<ViewModelStoreOwner> ownerLazy) {
            super(0);
            this.fragment = fragment;
            this.ownerLazy = ownerLazy;
        }

        @NonNull
        public final ViewModelProvider.Factory invoke() {
            ViewModelStoreOwner owner = ownerLazy.getValue();
            HasDefaultViewModelProviderFactory loadedFactory = owner instanceof HasDefaultViewModelProviderFactory
                    ? (HasDefaultViewModelProviderFactory) owner
                    : null;

            ViewModelProvider.Factory factory;
            if (loadedFactory != null) {
                factory = loadedFactory.getDefaultViewModelProviderFactory();
            } else {
                factory = null;
            }

            if (factory != null) {
                return factory;
            }

            // Fallback for an owner that is not a HasDefaultViewModelProviderFactory or returns no
            // factory.
            return fragment.getDefaultViewModelProviderFactory();
        }
    }

    /**
     * Same as ClipFragmentSupplier; feeds AlarmOwnerSupplier.
     */
    static final class AlarmFragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
        final Fragment fragment;

        public AlarmFragmentSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @NonNull
        public final Fragment invoke() {
            return fragment;
        }
    }

    /**
     * Same cast as ClipOwnerSupplier, run once by the alarm owner Lazy.
     */
    static final class AlarmOwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
        final Function0 producer;

        public AlarmOwnerSupplier(Function0 producer) {
            super(0);
            this.producer = producer;
        }

        @NonNull
        public final ViewModelStoreOwner invoke() {
            return (ViewModelStoreOwner) this.producer.invoke();
        }
    }

    /**
     * Same store lookup as ClipStoreSupplier, through the alarm owner Lazy.
     */
    static final class AlarmStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Lazy<ViewModelStoreOwner> ownerLazy;

        public AlarmStoreSupplier(Lazy<ViewModelStoreOwner> ownerLazy) {
            super(0);
            this.ownerLazy = ownerLazy;
        }

        @NonNull
        public final ViewModelStore invoke() {
            ViewModelStore store = ownerLazy.getValue().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
            return store;
        }
    }

    /**
     * Same three-step choice as ClipExtrasSupplier; the producer is null here too.
     */
    static final class AlarmExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
        final Function0 extrasProducer;
        final Lazy<ViewModelStoreOwner> ownerLazy;

        public AlarmExtrasSupplier(Function0 extrasProducer, Lazy<ViewModelStoreOwner> ownerLazy) {
            super(0);
            this.extrasProducer = extrasProducer;
            this.ownerLazy = ownerLazy;
        }

        @NonNull
        public final CreationExtras invoke() {
            Function0 producer = this.extrasProducer;
            if (producer != null) {
                CreationExtras producedExtras = (CreationExtras) producer.invoke();
                if (producedExtras != null) {
                    return producedExtras;
                }
            }

            ViewModelStoreOwner owner = ownerLazy.getValue();
            HasDefaultViewModelProviderFactory loadedExtras = owner instanceof HasDefaultViewModelProviderFactory
                    ? (HasDefaultViewModelProviderFactory) owner
                    : null;

            CreationExtras extras;
            if (loadedExtras != null) {
                extras = loadedExtras.getDefaultViewModelCreationExtras();
            } else {
                extras = null;
            }
            if (extras != null) {
                return extras;
            }

            return CreationExtras.Empty.INSTANCE;
        }
    }

    /**
     * Same factory choice as ClipFactorySupplier, through the alarm owner Lazy.
     */
    static final class AlarmFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Fragment fragment;
        final Lazy<ViewModelStoreOwner> ownerLazy;

        public AlarmFactorySupplier(Fragment fragment, Lazy<ViewModelStoreOwner> ownerLazy) {
            super(0);
            this.fragment = fragment;
            this.ownerLazy = ownerLazy;
        }

        @NonNull
        public final ViewModelProvider.Factory invoke() {
            ViewModelStoreOwner owner = ownerLazy.getValue();
            HasDefaultViewModelProviderFactory loadedFactory = owner instanceof HasDefaultViewModelProviderFactory
                    ? (HasDefaultViewModelProviderFactory) owner
                    : null;

            ViewModelProvider.Factory factory;
            if (loadedFactory != null) {
                factory = loadedFactory.getDefaultViewModelProviderFactory();
            } else {
                factory = null;
            }

            if (factory != null) {
                return factory;
            }

            return fragment.getDefaultViewModelProviderFactory();
        }
    }

    /**
     * Same as ClipFragmentSupplier; feeds HandleOwnerSupplier for the product view model.
     */
    static final class HandleFragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
        final Fragment fragment;

        public HandleFragmentSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @NonNull
        public final Fragment invoke() {
            return fragment;
        }
    }

    /**
     * Same cast as ClipOwnerSupplier, run once by the handle owner Lazy.
     */
    static final class HandleOwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
        final Function0 producer;

        public HandleOwnerSupplier(Function0 producer) {
            super(0);
            this.producer = producer;
        }

        @NonNull
        public final ViewModelStoreOwner invoke() {
            return (ViewModelStoreOwner) this.producer.invoke();
        }
    }

    /**
     * Same store lookup as ClipStoreSupplier, through the handle owner Lazy.
     */
    static final class HandleStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Lazy<ViewModelStoreOwner> ownerLazy;

        public HandleStoreSupplier(Lazy<ViewModelStoreOwner> ownerLazy) {
            super(0);
            this.ownerLazy = ownerLazy;
        }

        @NonNull
        public final ViewModelStore invoke() {
            ViewModelStore store = ownerLazy.getValue().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
            return store;
        }
    }

    /**
     * Same three-step choice as ClipExtrasSupplier, with a null producer.
     */
    static final class HandleExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
        final Function0 extrasProducer;
        final Lazy<ViewModelStoreOwner> ownerLazy;

        public HandleExtrasSupplier(Function0 extrasProducer, Lazy<ViewModelStoreOwner> ownerLazy) {
            super(0);
            this.extrasProducer = extrasProducer;
            this.ownerLazy = ownerLazy;
        }

        @NonNull
        public final CreationExtras invoke() {
            Function0 producer = this.extrasProducer;
            if (producer != null) {
                CreationExtras producedExtras = (CreationExtras) producer.invoke();
                if (producedExtras != null) {
                    return producedExtras;
                }
            }

            ViewModelStoreOwner owner = ownerLazy.getValue();
            HasDefaultViewModelProviderFactory loadedExtras = owner instanceof HasDefaultViewModelProviderFactory
                    ? (HasDefaultViewModelProviderFactory) owner
                    : null;

            CreationExtras extras;
            if (loadedExtras != null) {
                extras = loadedExtras.getDefaultViewModelCreationExtras();
            } else {
                extras = null;
            }
            if (extras != null) {
                return extras;
            }

            return CreationExtras.Empty.INSTANCE;
        }
    }

    /**
     * Same factory choice as ClipFactorySupplier, through the handle owner Lazy.
     */
    static final class HandleFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Fragment fragment;
        final Lazy<ViewModelStoreOwner> ownerLazy;

        public HandleFactorySupplier(Fragment fragment, Lazy<ViewModelStoreOwner> ownerLazy) {
            super(0);
            this.fragment = fragment;
            this.ownerLazy = ownerLazy;
        }

        @NonNull
        public final ViewModelProvider.Factory invoke() {
            ViewModelStoreOwner owner = ownerLazy.getValue();
            HasDefaultViewModelProviderFactory loadedFactory = owner instanceof HasDefaultViewModelProviderFactory
                    ? (HasDefaultViewModelProviderFactory) owner
                    : null;

            ViewModelProvider.Factory factory;
            if (loadedFactory != null) {
                factory = loadedFactory.getDefaultViewModelProviderFactory();
            } else {
                factory = null;
            }

            if (factory != null) {
                return factory;
            }

            return fragment.getDefaultViewModelProviderFactory();
        }
    }

    /**
     * Same as ClipFragmentSupplier; feeds LoungeOwnerSupplier.
     */
    static final class LoungeFragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
        final Fragment fragment;

        public LoungeFragmentSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @NonNull
        public final Fragment invoke() {
            return fragment;
        }
    }

    /**
     * Same cast as ClipOwnerSupplier, run once by the lounge owner Lazy.
     */
    static final class LoungeOwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
        final Function0 producer;

        public LoungeOwnerSupplier(Function0 producer) {
            super(0);
            this.producer = producer;
        }

        @NonNull
        public final ViewModelStoreOwner invoke() {
            return (ViewModelStoreOwner) this.producer.invoke();
        }
    }

    /**
     * Same store lookup as ClipStoreSupplier, through the lounge owner Lazy.
     */
    static final class LoungeStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Lazy<ViewModelStoreOwner> ownerLazy;

        public LoungeStoreSupplier(Lazy<ViewModelStoreOwner> ownerLazy) {
            super(0);
            this.ownerLazy = ownerLazy;
        }

        @NonNull
        public final ViewModelStore invoke() {
            ViewModelStore store = ownerLazy.getValue().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
            return store;
        }
    }

    /**
     * Same choice as ClipExtrasSupplier. Traced with the arguments the constructor gives:
     * extrasProducer is null, so the first if is skipped; the owner is the host fragment, a
     * HasDefaultViewModelProviderFactory, so its default extras are returned unless they are null,
     * in which case CreationExtras.Empty is returned.
     */
    static final class LoungeExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
        final Function0 extrasProducer;
        final Lazy<ViewModelStoreOwner> ownerLazy;

        public LoungeExtrasSupplier(Function0 extrasProducer, Lazy<ViewModelStoreOwner> ownerLazy) {
            super(0);
            this.extrasProducer = extrasProducer;
            this.ownerLazy = ownerLazy;
        }

        @NonNull
        public final CreationExtras invoke() {
            Function0 producer = this.extrasProducer;
            if (producer != null) {
                CreationExtras producedExtras = (CreationExtras) producer.invoke();
                if (producedExtras != null) {
                    return producedExtras;
                }
            }

            ViewModelStoreOwner owner = ownerLazy.getValue();
            HasDefaultViewModelProviderFactory loadedExtras = owner instanceof HasDefaultViewModelProviderFactory
                    ? (HasDefaultViewModelProviderFactory) owner
                    : null;

            CreationExtras extras;
            if (loadedExtras != null) {
                extras = loadedExtras.getDefaultViewModelCreationExtras();
            } else {
                extras = null;
            }
            if (extras != null) {
                return extras;
            }

            return CreationExtras.Empty.INSTANCE;
        }
    }

    /**
     * Same choice as ClipFactorySupplier. With the host fragment as owner, the owner's default
     * factory is normally returned, and the fallback asks that same fragment again.
     */
    static final class LoungeFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Fragment fragment;
        final Lazy<ViewModelStoreOwner> ownerLazy;

        public LoungeFactorySupplier(Fragment fragment, Lazy<ViewModelStoreOwner> ownerLazy) {
            super(0);
            this.fragment = fragment;
            this.ownerLazy = ownerLazy;
        }

        @NonNull
        public final ViewModelProvider.Factory invoke() {
            ViewModelStoreOwner owner = ownerLazy.getValue();
            HasDefaultViewModelProviderFactory loadedFactory = owner instanceof HasDefaultViewModelProviderFactory
                    ? (HasDefaultViewModelProviderFactory) owner
                    : null;

            ViewModelProvider.Factory factory;
            if (loadedFactory != null) {
                factory = loadedFactory.getDefaultViewModelProviderFactory();
            } else {
                factory = null;
            }

            if (factory != null) {
                return factory;
            }

            return fragment.getDefaultViewModelProviderFactory();
        }
    }
}
