package unnamed

import android.content.Context
import java.io.File

/**
 * Returns the [File] of the given [fileName] in the datastore subfolder of filesDir.
 */
fun Context.getDataStoreFile(fileName: String) =
    File(applicationContext.filesDir, "datastore/$fileName")
