/*
 * Callback told which ShortFormType changed.
 */
package solrera.polling;

import org.jetbrains.annotations.NotNull;

public interface ShortFormObserver {

    void onShortFormChanged(@NotNull ShortFormType shortFormType);
}
