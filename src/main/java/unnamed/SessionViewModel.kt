/*
 * Base ViewModel whose Rx subscriptions, added to state, are disposed when the ViewModel is
 * cleared.
 */
package unnamed

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

open class SessionViewModel : ViewModel() {

    private val lazyState = lazy { CompositeDisposable() }

    val state: CompositeDisposable get() = lazyState.value

    override fun onCleared() {
        // Skips creating a container that nothing used.
        if (lazyState.isInitialized()) {
            lazyState.value.dispose()
        }
        super.onCleared()
    }
}
