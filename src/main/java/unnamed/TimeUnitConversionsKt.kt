/*
 * Two identical extensions that convert a Long between DurationUnits through TimeUnit.convert. A
 * coarser target truncates, so 1500 milliseconds becomes 1 second.
 */
package unnamed

fun Long.convertTimeValue(sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
   return targetUnit.timeUnit.convert(this, sourceUnit.timeUnit)
}

fun Long.convertTimeAmount(sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
   return targetUnit.timeUnit.convert(this, sourceUnit.timeUnit)
}
