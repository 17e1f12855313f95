package unnamed;

import android.util.Size;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A wrapper holding a set of supported sizes.
 */
public class SupportedSizeSet {

    private final SizeProvider provider;
    private final Set<Size> supportedSizes;

    /**
     * Constructs a set of supported sizes.
     *
     * @param provider The provider of the supported sizes, may be null.
     */
    public SupportedSizeSet(SizeProvider provider) {
        this.provider = provider;
        // Duplicates collapse in the HashSet. A null provider gives an empty, immutable set.
        this.supportedSizes = provider != null ? new HashSet<>(provider.getSupportedSizes()) : Collections.emptySet();
    }

}
