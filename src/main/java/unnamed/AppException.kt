/*
 * Unchecked exception type whose four constructors pass message and cause straight to
 * RuntimeException.
 */
package unnamed

class AppException : RuntimeException {
    constructor() : super() {}
    constructor(message: String?) : super(message) {}
    constructor(message: String?, cause: Throwable?) : super(message, cause) {}
    constructor(cause: Throwable?) : super(cause) {}
}
