/*
 * Property reference whose getter and delegate come from the reflected declaration, which
 * computeReflected builds through Reflection.property(this); subclasses supply get(), and invoke()
 * reads the property through it.
 */
package unnamed;

public abstract class PropertyReference extends ReferenceBase implements KProperty {
    public PropertyReference() {
    }

    public PropertyReference(Object container) {
        super(container);
    }

    public PropertyReference(Object container, Class owner, String name, String signature, int flags) {
        super(container, owner, name, signature, flags);
    }

    /**
     * Casts whatever getReflected() returns to KProperty, so that object must implement it.
     */
    public KProperty.Getter getGetter() {
        return ((KProperty) getReflected()).getGetter();
    }

    // Getter as declared by the base property interface.
    @Override
    public KPropertyBase.Getter getBaseGetter() {
        return getGetter();
    }

    public Object getDelegate() {
        return ((KProperty) getReflected()).getDelegate();
    }

    /**
     * Supplies the reflected object that getGetter and getDelegate cast and query.
     */
    protected ReflectedDeclaration computeReflected() {
        return Reflection.property(this);
    }

    public abstract Object get();

    /**
     * Invoking the reference reads the property's current value.
     */
    public Object invoke() {
        return get();
    }
}
