package livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import org.jetbrains.annotations.NotNull;

/**
 * LiveData's distinct-until-changed view under the name app.solrera.ui2.SolreRaViewModel imports it by: observers
 * hear a value only when it differs from the last one.
 */
public final class FlickingDirection {
    private FlickingDirection() {
    }

    @NotNull
    public static <T> LiveData<T> distinctUntilChanged(@NotNull LiveData<T> source) {
        return Transformations.distinctUntilChanged(source);
    }
}
