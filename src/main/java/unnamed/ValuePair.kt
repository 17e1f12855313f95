/*
 * An immutable serializable pair; as a data class it compares by both values, and toString prints
 * them as (1, x).
 */
package unnamed

import java.io.Serializable

public data class ValuePair<out A, out B> public constructor(public val first: A, public val second: B) : Serializable {

    public override fun toString(): String = "($first, $second)"
}
