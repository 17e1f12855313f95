/*
 * Supplies Handlers, including an asynchronous one for the main looper. createHandler chooses how
 * to build an async handler by platform level, and mainHandler wraps the result; it is null if
 * building it throws.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

public object MainHandlerProvider {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmField
    public final val mainHandler: MainHandler? = runCatching {
        MainHandlerImpl(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    @JvmStatic
    public final fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }
        // Handler.createAsync exists from API 28 and is called here by reflection.
        val isAtLeast28 = Build.VERSION.SDK_INT >= 28
        if (isAtLeast28) {
            val createAsyncMethod =
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return createAsyncMethod.invoke(null, looper) as Handler
        }
        // Falls back to a plain handler when the hidden async constructor is missing.
        val constructor: Constructor<Handler>
        try {
            constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        // The final true asks for an asynchronous handler with no callback.
        return constructor.newInstance(looper, null, true)
    }
}
