/*
 * Typed transition-options subclass that declares no members of its own.
 */
package unnamed;

public final class GlideRequest<TranscodeType> extends com.bumptech.glide.TransitionOptions<GlideRequest<TranscodeType>, TranscodeType> {
}
