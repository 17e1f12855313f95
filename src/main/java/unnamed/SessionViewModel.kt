package unnamed

import androidx.lifecycle.ViewModel

class SessionViewModel : ViewModel() {

    /**
     * SessionState is built on first read of state, so one instance lives as long as this view
     * model.
     */
    private val lazyState = lazy { SessionState() }

    val state: SessionState get() = lazyState.value
}
