/*
 * Declares the two modes a caller passes when opening a file; COMMON is the reading one and EDIT
 * the editing one.
 */
package unnamed;

/**
 * How a file is opened in the reader: to read it, or straight into editing.
 */
public enum OpenType {
    COMMON, EDIT
}
