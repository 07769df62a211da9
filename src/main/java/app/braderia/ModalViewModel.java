/*
 * Holds the observable state of a modal header: description, height, image url, visibility, icon,
 * the received title, and a merged title that combines the received title with a fixed default
 * title from CalreDexViewerModalDisplayInfo. Each value lives in a private MutableLiveData exposed
 * as read-only LiveData. bind copies a TitleInfo into them, and the mediator recomputes the merged
 * title whenever either title source changes. All writes use setValue, so bind and setTitle must
 * run on the main thread.
 */
package app.braderia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import urlinfo.TitleInfo;

import go.AppResources;

import androidx.lifecycle.MutableLiveData;

import calredex.viewer.model.CalreDexViewerModalDisplayInfo;

import app.viewer.prefs.CalreDexViewerPrefs;

import org.jetbrains.annotations.NotNull;

public final class ModalViewModel extends ViewModel {

    @NotNull
    private final MutableLiveData<String> descriptionValue = new MutableLiveData<>("");
    @NotNull
    private final LiveData<String> description = descriptionValue;
    @NotNull
    private final MutableLiveData<Integer> heightValue = new MutableLiveData<>(0);
    @NotNull
    private final LiveData<Integer> height = heightValue;
    @NotNull
    private final MutableLiveData<String> urlValue;
    @NotNull
    private final LiveData<String> url;
    @NotNull
    private final MutableLiveData<Boolean> visibleValue;
    @NotNull
    private final LiveData<Boolean> visible;
    @NotNull
    private final MutableLiveData<String> defaultTitleValue;
    @NotNull
    private final MutableLiveData<String> titleValue;
    @NotNull
    private final LiveData<String> title;
    @NotNull
    private final MutableLiveData<Integer> iconResourceValue = new MutableLiveData<>(0);
    @NotNull
    private final LiveData<Integer> iconResource = iconResourceValue;
    @NotNull
    private final MediatorLiveData<String> titleMerged;

    public ModalViewModel(@NotNull CalreDexViewerModalDisplayInfo modalDisplayInfo) {
        super();
        // The url and the default title are taken once from modalDisplayInfo; no method of this
        // class changes them afterwards.
        this.urlValue = new MutableLiveData<>(modalDisplayInfo.getTitleImageUrlValue());
        this.url = urlValue;
        this.visibleValue = new MutableLiveData<>(false);
        this.visible = visibleValue;
        this.defaultTitleValue = new MutableLiveData<>(modalDisplayInfo.getFixTitleValue());
        this.titleValue = new MutableLiveData<>("");
        this.title = titleValue;

        // Default-title changes are set at once, like received-title changes, so the mediator
        // sees them in source order.
        final MediatorLiveData<String> mediator = new MediatorLiveData<>();
        // Forwards each default-title change straight to the merged value, without consulting the
        // received title.
        mediator.addSource(defaultTitleValue, it -> {
            mediator.setValue(it);
        });
        mediator.addSource(title, it -> {
            final String merged;
            // With the default header type, the received title wins unless it is empty. For
            // example, received "" with default "Shop" gives "Shop", and received "Live" gives
            // "Live". Since titleValue starts as "", the default shows until bind supplies a
            // non-empty title.
            if (modalDisplayInfo.isDefaultHeaderType()) {
                merged = (it.length() == 0) ? defaultTitleValue.getValue() : it;
            } else {
                // a non-empty default title takes precedence over the received one
                final String defaultTitle = defaultTitleValue.getValue();
                // For example, default "Shop" with received "Live" gives "Shop", while a null or
                // empty default lets "Live" through. The second read turns a null default into "".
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
     * Called only for text titles, after bind has set the icon. If the external-product-clicked
     * preference is set, it is cleared and the icon is replaced by firstRunIcon, so the override
     * happens once each time that flag is raised.
     */
    private final void handleFirstRun() {
        CalreDexViewerPrefs prefs = CalreDexViewerPrefs.INSTANCE;
        if (prefs.isExternalProductItemClicked()) {
            prefs.setExternalProductItemClicked(false);
            setIconResource(AppResources.ResourceIds.firstRunIcon);
        }
    }

    public final void setTitle(@NotNull String title) {
        titleValue.setValue(title);
    }

    /**
     * Order matters: the icon is set before handleFirstRun may overwrite it.
     */
    public final void bind(@NotNull TitleInfo info) {
        setTitle(info.getTitle());
        setIconResource(info.getIconResource());
        setHeight(info.getHeight());
        // Visible is true only for TitleInfoEmpty; every other subtype hides the view.
        setVisible(info instanceof TitleInfo.TitleInfoEmpty);

        // Description comes from TypeE and Text infos and is reset to "" for Empty, TypeA, TypeB
        // and TypeF. Any other TitleInfo subtype leaves the previous description unchanged.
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

    @NotNull
    public final LiveData<Integer> getHeight() {
        return height;
    }

    @NotNull
    public final LiveData<String> getTitle() {
        return title;
    }

    @NotNull
    public final LiveData<String> getUrl() {
        return url;
    }

    @NotNull
    public final LiveData<Boolean> isVisible() {
        return visible;
    }

    @NotNull
    public final MediatorLiveData<String> getTitleMerged() {
        return titleMerged;
    }

    @NotNull
    public final LiveData<Integer> getIconResource() {
        return iconResource;
    }

    @NotNull
    public final LiveData<String> getDescription() {
        return description;
    }
}
