package unnamed

/**
 * Lets callers read how many parameters the function takes without invoking it.
 */
interface FunctionWithArity<out R> : ResultFunction<R> {
    /**
     * The parameters count of the function type.
     */
    public val arity: Int
}
