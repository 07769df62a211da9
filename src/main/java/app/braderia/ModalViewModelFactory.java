/*
 * Supplies ModalViewModel instances to ViewModelProvider, each built from the single
 * CalreDexViewerModalDisplayInfo handed to the factory.
 */
package app.braderia;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import calredex.viewer.model.CalreDexViewerModalDisplayInfo;

import androidx.lifecycle.viewmodel.CreationExtras;

import org.jetbrains.annotations.NotNull;

public final class ModalViewModelFactory implements ViewModelProvider.Factory {

    @NotNull
    private final CalreDexViewerModalDisplayInfo modalDisplayInfo;

    public ModalViewModelFactory(@NotNull CalreDexViewerModalDisplayInfo modalDisplayInfo) {
        this.modalDisplayInfo = modalDisplayInfo;
    }

    @NotNull
    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // Ignores modelClass and always builds a ModalViewModel, so the factory must only be asked
        // for that class.
        return (T) new ModalViewModel(modalDisplayInfo);
    }

    // delegates to the factory's default implementation
    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }
}
