package livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData its view model sets (setValue on the main thread, postValue from others) and shows to
 * its views as a plain LiveData.
 */
public class AppChecker<T> extends MutableLiveData<T> {
}
