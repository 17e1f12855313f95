/*
 * Maps data classes to adapters: register appends entries in order, and getAdapter returns the
 * first one whose class equals or is a supertype of the requested class, or null. Both methods
 * lock the registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TypeAdapterRegistry {
  private final List<RegistryEntry<?>> entries = new ArrayList<>();

  public synchronized <Z> void register(Class<Z> dataClass, TypeAdapter<Z> dataLoader) {
    entries.add(new RegistryEntry<>(dataClass, dataLoader));
  }

  public synchronized <Z> TypeAdapter<Z> getAdapter(Class<Z> dataClass) {


    int size = entries.size();
    // Registration order decides ties: after register(Number.class, a) and register(Integer.class,
    // b), getAdapter(Integer.class) returns a.
    for (int i = 0; i < size; i++) {
      RegistryEntry<?> entry = entries.get(i);
      if (entry.matches(dataClass)) {
        return (TypeAdapter<Z>) entry.adapter;
      }
    }

    return null;
  }

  private static final class RegistryEntry<T> {
    private final Class<T> dataClass;
    final TypeAdapter<T> adapter;

    RegistryEntry(Class<T> dataClass, TypeAdapter<T> adapter) {
      this.dataClass = dataClass;
      this.adapter = adapter;
    }

    boolean matches(Class<?> dataClass) {
      return this.dataClass.isAssignableFrom(dataClass);
    }
  }
}
