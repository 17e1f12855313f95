/*
 * Gives each thread its own java.util.Random, created on that thread's first getRandom call.
 */
package unnamed

import java.util.Random

class PerThreadRandom : JavaRandomBase() {
  class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue(): Random {
      return Random()
    }
  }

  private val randomHolder = RandomThreadLocal()
  override fun getRandom(): Random {
    return randomHolder.get()
  }
}
