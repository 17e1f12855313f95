/*
 * Adapter helpers that return their argument under another declared type or wrap a Class in a
 * descriptor object. The two name helpers read a function reference's first generic interface.
 */
package unnamed;

public class TypeAdapters {

    public FunctionDescriptor toKotlinType(FunctionDescriptor2 function) { return function;}

    public ClassDescriptor newClassAdapter(Class type) {
        return new ClassDescriptorImpl(type);
    }

    public PackageDescriptor newNamedAdapter(Class type, String name) {
        return new PackageDescriptorImpl(type, name);
    }

    public PropertyType toAdapter(PropertyDescriptor property) {
        return property;
    }

    public MutablePropertyType toAdapterFromX(MutablePropertyDescriptor property) {
        return property;
    }

    public String getInterfaceName(FunctionWithArity reference) {
        // Index 0 assumes the class implements at least one interface.
        String referenceName = reference.getClass().getGenericInterfaces()[0].toString();
        // The prefix is 21 characters long, so "kotlin.jvm.functions.Function2<A, B, C>" becomes
        // "Function2<A, B, C>"; other names are returned unchanged.
        if (referenceName.startsWith("kotlin.jvm.functions.")) {
            referenceName = referenceName.substring(21);
        }
        return referenceName;
    }

    public String getNameOf(FunctionLambda typeReference) {
        return getInterfaceName(typeReference);
    }


}
