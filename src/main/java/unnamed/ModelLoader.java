package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Translates a model object into data that an {@link AsyncRequest} can fetch.
 *
 * @param <Model> The type of the model object.
 * @param <Data>  The type of the data that can be used by the AsyncRequest to fetch
 *                the resource represented by the given model.
 */
public interface ModelLoader<Model, Data> {

    /**
     * Holder pairing the key for loaded data with the fetcher that produces it. All fields are
     * final.
     */
    class LoadData<Data> {
        public final Key sourceKey;
        public final List<Key> alternateKeys;
        public final AsyncRequest<Data> fetcher;

        public LoadData(Key sourceKey, AsyncRequest<Data> fetcher) {
            // With no alternates, the list is Collections.emptyList(), which is immutable.
            this(sourceKey, Collections.emptyList(), fetcher);
        }

        /**
         * Alternate keys are extra keys for the same data, kept beside sourceKey.
         */
        public LoadData(Key sourceKey, List<Key> alternateKeys, AsyncRequest<Data> fetcher) {
            this.sourceKey = ArrayCopies.checkNotNull(sourceKey);
            this.alternateKeys = ArrayCopies.checkNotNull(alternateKeys);
            this.fetcher = ArrayCopies.checkNotNull(fetcher);
        }
    }

    /**
     * Returns whether this loader can handle the given model.
     */
    boolean handles(Model model);

    /**
     * Returns a {@link LoadData} for the given model.
     *
     * @param model   The model to load data for.
     * @param width   The target width in pixels.
     * @param height  The target height in pixels.
     * @param options Options to apply to the load.
     */
    LoadData<Data> buildLoadData(Model model, int width, int height, Options options);
}
