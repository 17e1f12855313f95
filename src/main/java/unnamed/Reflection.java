/*
 * Routes type-reflection requests to a single TypeAdapters factory chosen once at class load. The
 * static initializer tries to load and instantiate the kotlin-reflect implementation by name and
 * keeps it only if it is a TypeAdapters; otherwise it uses a plain TypeAdapters. Each static
 * method forwards its argument to one factory method and returns the result unchanged.
 */
package unnamed;

public class Reflection {

    private static final TypeAdapters factory;
    static {
        TypeAdapters result = null;
        // Use the full reflection implementation when available, otherwise the default factory.
        try {
            // Any failure to find, create, access or cast the class leaves result null, so the
            // fallback below is used instead.
            result = (TypeAdapters) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException e) {
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }
        factory = result != null ? result : new TypeAdapters();
    }


    public static KClass kotlinClass(Class jClass) {
        return factory.newClassAdapter(jClass);
    }

    public static KPackage kotlinPackage(Class jClass) {
        return factory.newNamedAdapter(jClass, "");
    }

    public static KProperty property(PropertyReference f) {
        return factory.toAdapter(f);
    }

    public static KMutableProperty mutableProperty(MutablePropertyDescriptor f) {
        return factory.toAdapterFromX(f);
    }

    public static FunctionDescriptor function(FunctionDescriptor2 f) {
        return factory.toKotlinType(f);
    }

    public static String renderType(FunctionWithArity functionWithArity) {
        return factory.getInterfaceName(functionWithArity);
    }

    public static String renderTypeName(TypeReference typeReference) {
        return factory.getNameOf(typeReference);
    }

    private static final KClass[] emptyKClasses = new KClass[0];
}
