/*
 * Supplies a read-only property delegate whose receiver is a Context and whose value is a
 * preferences DataStore for fileName. The delegate object is built from the four arguments
 * unchanged.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.properties.ReadOnlyProperty

/**
 * The defaults are no corruption handler and no migrations. The default scope runs on
 * Dispatchers.IO, and its SupervisorJob keeps one failed child coroutine from cancelling the
 * others.
 */
public fun dataStore(
    fileName: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
): ReadOnlyProperty<Context, DataStore<Preferences>> {
    return PreferenceDataStoreSingletonDelegate(
        fileName,
        corruptionHandler,
        produceMigrations,
        scope
    )
}
