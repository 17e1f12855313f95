package unnamed;

/**
 * Generic locator for obtaining {@link VersionGate} instances from a shared
 * {@link ViewModelProvider}.
 */
public class ViewModelLocator {

    /**
     * One provider for the whole process, backed by the shared store, so every caller gets the
     * same instance per class.
     */
    private static final ViewModelProvider provider =
            new ViewModelProvider(ViewModelStoreProvider.getInstance());

    /**
     * Retrieves (or creates) an instance of the requested type from the shared provider.
     *
     * @param modelClass the class to resolve
     * @param <T> the type extending {@link VersionGate}
     * @return the instance held by the shared provider
     */
    public static <T extends VersionGate> T getViewModel(Class<T> modelClass) {
        return provider.get(modelClass);
    }

    /**
     * Returns the shared ViewModelProvider backed by {@link ViewModelStoreProvider}.
     *
     * @return the shared ViewModelProvider
     */
    public static ViewModelProvider getViewModelProvider() {
        return provider;
    }
}
