/*
 * Chooses once, at file initialization, which DelayProvider serves main. It uses Dispatchers.Main
 * only when the kotlinx.coroutines.main.delay flag is set and Main supports delays; otherwise it
 * uses FallbackExecutor.
 */
package unnamed

import kotlinx.coroutines.Dispatchers

private val mainDelayEnabled = readSystemFlag("kotlinx.coroutines.main.delay", false)

private val mainDispatcher: DelayProvider = createMainDispatcher()

val main: DelayProvider get() = mainDispatcher

/**
 * Uses the main dispatcher for delays only when enabled and supported by it,
 * otherwise the fallback executor.
 */
private fun createMainDispatcher(): DelayProvider {
    return when {
        !mainDelayEnabled -> FallbackExecutor
        else -> {
            val main = Dispatchers.Main
            // Both checks must pass, because a Main that is not a DelayProvider cannot serve
            // delays.
            if (main.isNotDelayable() || main !is DelayProvider) FallbackExecutor else main
        }
    }
}
