/*
 * An empty deprecated subclass that adds nothing to BaseDialogFragment and only inherits its
 * behaviour.
 */
package unnamed;

@Deprecated
public class LegacyBase extends BaseDialogFragment {
}
