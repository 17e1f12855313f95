/*
 * Lets listeners register and unregister for context-available notifications.
 */
package unnamed;

public interface ContextAvailableRegistry {
  void addOnContextAvailableListener(OnContextAvailableListener listener);

  void removeOnContextAvailableListener(OnContextAvailableListener listener);
}
