/*
 * CancellationException subclass whose instances carry no message and no cause.
 */
package unnamed

import java.util.concurrent.CancellationException

class JobCancellationException : CancellationException()
