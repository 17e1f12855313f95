/*
 * Describes a function through flags for its external, infix, inline, operator and suspend
 * modifiers; isSuspend overrides a property inherited from a parent interface.
 */
package unnamed

/**
 * Represents a function.
 */
public interface FunctionDescriptor<R> : CallableDescriptor<R>, ResultFunction<R> {
    public val isExternal: Boolean

    public val isInfix: Boolean

    public val isInline: Boolean

    public val isOperator: Boolean

    override val isSuspend: Boolean
}
