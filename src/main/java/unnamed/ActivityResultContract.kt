package unnamed

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {

    /**
     * Provide a synchronous result for a given input. Returns `null` if
     * the result needs to be computed asynchronously. The default
     * implementation always returns `null`.
     *
     * @param context Context for the ActivityResult
     * @param input The input from the caller
     */
    open fun b(
        context: Context,
        input: I
    ): SynchronousResult<O>? = null

    /**
     * Create an intent that can be dispatched to start an `Activity`
     * for result.
     *
     * @param context [android.content.Context] to be used to build
     * this call's intent.
     * @param input Application-specific input.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert result obtained from an `Activity` into the
     * [O][O] to be returned from this call.
     *
     * @param resultCode The integer result code returned by the
     * `Activity`.
     * @param intent An Intent, which can return result data to the caller
     * (various data can be attached to Intent "extras").
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Static wrapper object representing a synchronous result.
     */
    class SynchronousResult<T>(val value: T)
}
