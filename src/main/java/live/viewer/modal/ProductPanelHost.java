package live.viewer.modal;

import androidx.lifecycle.LiveData;

import app.calredex.viewer.CalreDexEventTracker;
import app.calredex.viewer.Event;
import app.viewer.state.ViewerState;

import calredex.viewer.model.CalreDexSessionStatus;

import kotlin.Unit;

import live.model.LiveViewIcon;

/**
 * The view model behind a page's product panel and modal: whether the panel shows, the page's loading,
 * a cart tap, the page's session status, navigation out of the modal and the page's state.
 */
public interface ProductPanelHost {

    boolean shouldShowPanel();

    void onLoadingChanged(boolean isLoading);

    void onClickProductCart(String cartUrl);

    LiveData<CalreDexSessionStatus> getSessionStatusLiveData();

    void onNavigate();

    ViewerState getViewModel();

    boolean isEnabled();

    LiveData<Event<Unit>> getNavigationEvent();

    /** Opens [url] as the page's web page (the view models' base openUrl). */
    void openUrl(String url);

    /** The modal pager (ModalPagerFragment) has a product tab when the panel shows. */
    default boolean hasProductTab() {
        return shouldShowPanel();
    }

    /** The modal pager closes on the navigation event. */
    default LiveData<Event<Unit>> getCloseEvent() {
        return getNavigationEvent();
    }

    /** The modal pager's cart button was tapped: the cart click is logged. */
    default void onCartClicked() {
        CalreDexEventTracker.INSTANCE.sendEventSet(LiveViewIcon.LIVE_CART);
    }
}
