package solrera.polling;

import w20.NotNull;

public interface ShortFormObserver {

    /**
     * Receives the short form type whose state changed.
     */
    void onShortFormChanged(@NotNull ShortFormType shortFormType);
}
