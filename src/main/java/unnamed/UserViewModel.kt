/*
 * Turns a null user answer from the inherited user loading into a close signal, while the user
 * stream itself is passed through unchanged for display.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.rendalix.afspdf.module.sign.data.UserRsp

/**
 * AiActivity's user model (a class of its own, so its user answer does not reach ChatViewModel's
 * observers): loads the user's AI quota; when the user can't be loaded the page closes.
 */
class UserViewModel : AiViewModel() {
    private val closeLive = MediatorLiveData<Boolean>().apply {
        // A non-null user sets nothing, so the close event only ever carries true.
        addSource(userLive) { user -> if (user == null) value = true }
    }

    fun load() = loadUserInfo()

    fun getUserEvent(): LiveData<UserRsp> = userLive

    fun getCloseEvent(): LiveData<Boolean> = closeLive
}
