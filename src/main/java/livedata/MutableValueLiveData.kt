package livedata

import androidx.lifecycle.MutableLiveData

/** A settable LiveData the live page keeps a flag in. */
class MutableValueLiveData<T> : MutableLiveData<T>()
