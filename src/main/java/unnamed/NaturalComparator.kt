/*
 * Orders values by their own compareTo. Reversing it returns the shared ReverseNaturalComparator
 * object rather than a wrapper.
 */
package unnamed

private object NaturalComparator : Comparator<Comparable<Any>> {
  override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
    return a.compareTo(b)
  }

  override fun reversed(): Comparator<Comparable<Any>> {
    return ReverseNaturalComparator
  }
}
