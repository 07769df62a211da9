package app.braderia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import er.TitleInfo;

import go.AppResources;

import o3.b0_2;

import calredex.viewer.model.CalreDexViewerModalDisplayInfo;

import app.viewer.prefs.CalreDexViewerPrefs;

import w20.l_2;

/**
 * Header state for one modal viewer. Each value holder has a LiveData-typed twin, so getters hand
 * out a read-only view and only this class writes.
 */
public final class ModalViewModel extends ViewModel {

    @l_2
    private final b0_2<String> descriptionValue = new b0_2<>("");
    @l_2
    private final LiveData<String> description = descriptionValue;
    @l_2
    private final b0_2<Integer> heightValue = new b0_2<>(0);
    @l_2
    private final LiveData<Integer> height = heightValue;
    @l_2
    private final b0_2<String> urlValue;
    @l_2
    private final LiveData<String> url;
    @l_2
    private final b0_2<Boolean> visibleValue;
    @l_2
    private final LiveData<Boolean> visible;
    @l_2
    private final b0_2<String> defaultTitleValue;
    @l_2
    private final b0_2<String> titleValue;
    @l_2
    private final LiveData<String> title;
    @l_2
    private final b0_2<Integer> iconResourceValue = new b0_2<>(0);
    @l_2
    private final LiveData<Integer> iconResource = iconResourceValue;
    @l_2
    private final MediatorLiveData<String> titleMerged;

    public ModalViewModel(@l_2 CalreDexViewerModalDisplayInfo modalDisplayInfo) {
        super();
        this.urlValue = new b0_2<>(modalDisplayInfo.getTitleImageUrlValue());
        this.url = urlValue;
        this.visibleValue = new b0_2<>(false);
        this.visible = visibleValue;
        this.defaultTitleValue = new b0_2<>(modalDisplayInfo.getFixTitleValue());
        this.titleValue = new b0_2<>("");
        this.title = titleValue;

        // Default-title changes are posted, so they reach the mediator later than received-title
        // changes, which are set at once.
        final MediatorLiveData<String> mediator = new MediatorLiveData<>();
        mediator.addSource(defaultTitleValue, it -> {
            mediator.postValue(it);
        });
        // Header type B: an empty received title falls back to the default. Other types: a
        // non-empty default wins. With default "Shop", B gives "Live" for "Live" and "Shop" for
        // "". Other types give "Shop" for both, and pass the received title through only when the
        // default is empty.
        mediator.addSource(title, it -> {
            final String merged;
            if (modalDisplayInfo.isHeaderTypeB()) {
                merged = (it.length() == 0) ? defaultTitleValue.getValue() : it;
            } else {
                // a non-empty default title takes precedence over the received one
                final String defaultTitle = defaultTitleValue.getValue();
                if (defaultTitle == null || defaultTitle.length() == 0) {
                    merged = it;
                } else {
                    final String value = defaultTitleValue.getValue();
                    merged = (value == null) ? "" : value;
                }
            }
            mediator.setValue(merged);
        });
        this.titleMerged = mediator;
    }

    /**
     * The flag is one-shot. It is cleared before the icon is set, so only the first text title
     * bound after an external product click gets the first-run icon.
     */
    private final void handleFirstRun() {
        CalreDexViewerPrefs prefs = CalreDexViewerPrefs.INSTANCE;
        if (prefs.isExternalProductItemClicked()) {
            prefs.setExternalProductItemClicked(false);
            setIconResource(AppResources.ResourceIds.firstRunIcon);
        }
    }

    public final void setTitle(@l_2 String title) {
        titleValue.setValue(title);
    }

    public final void bind(@l_2 TitleInfo info) {
        setTitle(info.getTitle());
        setIconResource(info.getIconResource());
        setHeight(info.getHeight());
        // Visible only for the empty title info.
        setVisible(info instanceof TitleInfo.TitleInfoEmpty);

        // Only type E and text infos keep a description. The other listed kinds clear it, and
        // unlisted kinds leave the previous one.
        if (info instanceof TitleInfo.TitleInfoEmpty) {
            setDescription("");
        } else if ((info instanceof TitleInfo.TitleInfoTypeA) ||
                (info instanceof TitleInfo.TitleInfoTypeB)) {
            setDescription("");
        } else if (info instanceof TitleInfo.TitleInfoTypeE) {
            setDescription(((TitleInfo.TitleInfoTypeE) info).getDescription());
        } else if (info instanceof TitleInfo.TitleInfoTypeF) {
            setDescription("");
        } else if (info instanceof TitleInfo.TitleInfoText) {
            setDescription(((TitleInfo.TitleInfoText) info).getDescription());
            // Runs after the icon set above, so its icon replaces the one from the info.
            handleFirstRun();
        }
    }

    private final void setIconResource(int value) {
        iconResourceValue.setValue(value);
    }

    private final void setDescription(String value) {
        descriptionValue.setValue(value);
    }

    private final void setVisible(boolean value) {
        visibleValue.setValue(value);
    }

    private final void setHeight(int value) {
        heightValue.setValue(value);
    }

    @l_2
    public final LiveData<Integer> getHeight() {
        return height;
    }

    @l_2
    public final LiveData<String> getTitle() {
        return title;
    }

    @l_2
    public final LiveData<String> getUrl() {
        return url;
    }

    @l_2
    public final LiveData<Boolean> isVisible() {
        return visible;
    }

    @l_2
    public final MediatorLiveData<String> getTitleMerged() {
        return titleMerged;
    }

    @l_2
    public final LiveData<Integer> getIconResource() {
        return iconResource;
    }

    @l_2
    public final LiveData<String> getDescription() {
        return description;
    }
}
