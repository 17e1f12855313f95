/*
 * Wraps one ListNode and prints it as Removed[item].
 */
package unnamed

internal class Removed(@JvmField val item: ListNode) {
  override fun toString(): String {
    return "Removed[" + item + ']'
  }
}
