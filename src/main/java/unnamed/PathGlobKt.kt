/*
 * Lists the directory entries that match a glob, closing the stream after copying them.
 */
package unnamed

import java.nio.file.Files
import java.nio.file.Path

internal fun Path.globPaths(
  glob: String = "*",
): List<Path> = Files.newDirectoryStream(/* dir = */ this, /* glob = */ glob).use { it.toList() }
