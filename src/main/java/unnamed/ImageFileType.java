package unnamed;

/** A picture file (.png, .jpg, .jpeg, .gif, .bmp, .webp). */
public class ImageFileType extends FileType {
}
