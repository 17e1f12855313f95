package unnamed;

/**
 * Options specific to GIFs.
 */
public final class GifOptions {
    /**
     * The format for decoding GIFs. The default is {@link DecodeFormat#DEFAULT}.
     */
    @SuppressWarnings("WeakerAccess")
    public static final Option<DecodeFormat> DECODE_FORMAT = Option.withDefault(
            "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);

    /**
     * Whether GIF animation is disabled.
     *
     * <p>The default is {@code false}
     */
    @SuppressWarnings("WeakerAccess")
    public static final Option<Boolean> DISABLE_ANIMATION = Option.withDefault(
            "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
