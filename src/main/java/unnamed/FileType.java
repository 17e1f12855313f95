package unnamed;

/**
 * The kind of a file as told by its extension (FileTypeManager); files of no known kind are plain
 * FileType.
 */
public class FileType {
}
