package app.braderia;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import o3.q0_2;

import calredex.viewer.model.CalreDexViewerModalDisplayInfo;

import w3.a_2;

import w20.l_2;

public final class ModalViewModelFactory implements ViewModelProvider.Factory {

    @l_2
    private final CalreDexViewerModalDisplayInfo modalDisplayInfo;

    public ModalViewModelFactory(@l_2 CalreDexViewerModalDisplayInfo modalDisplayInfo) {
        this.modalDisplayInfo = modalDisplayInfo;
    }

    @l_2
    @Override
    public <T extends ViewModel> T create(@l_2 Class<T> modelClass) {
        // modelClass is not checked: the result is always a ModalViewModel, so request only that
        // class from this factory.
        return (T) new ModalViewModel(modalDisplayInfo);
    }

    // delegates to the factory's default implementation
    @Override
    public ViewModel create(Class modelClass, a_2 extras) {
        return q0_2.b(this, modelClass, extras);
    }
}
