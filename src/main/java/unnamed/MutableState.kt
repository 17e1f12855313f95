/*
 * Gives view models one setValue that works from any thread. Callers therefore never have to
 * choose between setValue and postValue.
 */
package unnamed

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * LiveData that view models set from any thread: on the main thread the value is set at once,
 * from another thread (an Rx io answer, the chat stream) it is posted to the main thread.
 */
open class MutableState<T> : MutableLiveData<T>() {
    override fun setValue(value: T?) {
        // Off the main thread this goes through postValue, so if several values are posted before
        // the main thread runs, observers only see the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else postValue(value)
    }
}
