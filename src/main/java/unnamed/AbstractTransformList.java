package unnamed;

import java.util.List;

/**
 * A {@link ListTransform} whose input and output types are the same.
 */
abstract class AbstractTransformList<T> extends ListTransform<T,T> {

    /**
     * The keyframe list goes straight to the ListTransform constructor.
     */
    AbstractTransformList(List<? extends Keyframe<T>> inputList) {
        super(inputList);
    }

}
