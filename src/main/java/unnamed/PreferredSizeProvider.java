/*
 * Reorders a list of sizes so that the preferred size for a given type comes first. The preferred
 * size is looked up in a PreferredSizeSource, which the no-argument constructor obtains through
 * ViewModelLocator.
 */
package unnamed;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * 首选尺寸提供类
 */
public class PreferredSizeProvider {
    private final PreferredSizeSource sizeSource;

    public PreferredSizeProvider() {
        this(ViewModelLocator.getViewModel(PreferredSizeSource.class));
    }

    /**
     * @param sizeSource 尺寸提供类
     */
    PreferredSizeProvider(PreferredSizeSource sizeSource) {
        this.sizeSource = sizeSource;
    }

    /**
     * 返回根据类型和输入参数获取到的尺寸
     *
     * @param sizeType 类型
     * @param sizes    尺寸列表数据
     * @return 尺寸列表数据
     */
    public List<Size> getPreferredSizes(SizeConfig.SizeType sizeType, List<Size> sizes) {
        // With no source, or no preferred size for the type, the caller's own list is returned
        // unchanged rather than a copy.
        if (sizeSource == null) {
            return sizes;
        }

        Size preferredSize = sizeSource.getPreferredSize(sizeType);
        if (preferredSize == null) {
            return sizes;
        }

        // Builds a new list with the preferred size first, followed by every input size not equal
        // to it, in original order. For example, preferred 1280x720 with [1920x1080, 1280x720]
        // gives [1280x720, 1920x1080]. The preferred size is added even when the input does not
        // contain it.
        List<Size> preferredSizes = new ArrayList<>();
        preferredSizes.add(preferredSize);

        for (Size size : sizes) {
            if (!size.equals(preferredSize)) {
                preferredSizes.add(size);
            }
        }

        return preferredSizes;
    }
}
