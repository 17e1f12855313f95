/*
 * Deprecated dialog fragment subclass that only holds its own CacheStore instance.
 */
package unnamed;

@Deprecated
public class LegacyHost extends BaseDialogFragment {
    private CacheStore cache = new CacheStore();
}
