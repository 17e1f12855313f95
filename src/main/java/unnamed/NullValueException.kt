/*
 * A NullPointerException subtype, open for extension, that can be built with or without a message.
 */
package unnamed

open class NullValueException : NullPointerException {
    constructor() : super()
    constructor(msg: String?) : super(msg)
}
