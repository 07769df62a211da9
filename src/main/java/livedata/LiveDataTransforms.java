package livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import mapping.ValueMapper;

/**
 * LiveData derived from another one: the mapped value of each change, or only the changes of value.
 */
public final class LiveDataTransforms {

    private LiveDataTransforms() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static LiveData map(LiveData source, ValueMapper mapper) {
        return Transformations.map(source, mapper::apply);
    }

    public static <T> LiveData<T> distinctUntilChanged(LiveData<T> source) {
        return Transformations.distinctUntilChanged(source);
    }
}
