/*
 * Stores a signed duration in one Long: the lowest bit marks the unit, the other bits hold the
 * magnitude, and the raw values b and c stand for positive and negative infinity. The companion
 * functions decode this layout. e detects the infinities, g and d split a magnitude into whole
 * units and sub-second nanoseconds, c orders raw values, and f and a add them. toString works on
 * the absolute value and prints only the parts it needs.
 */
package ic

@JvmInline
value class b_2(val a_3: Long) : Comparable<b_2> {

    override fun compareTo(other: b_2): Int = c(a_3, other.a_3)

    override fun toString(): String {
        val value = a_3
        if (value == 0L) return "0s"
        if (value == b) return "Infinity"
        if (value == c) return "-Infinity"

        val isNegative = value < 0

        val result = StringBuilder()
        if (isNegative) result.append('-')

        // h flips the sign but keeps the unit bit; the minus sign is already written.
        val absValue = if (value < 0) h(value) else value


        val days: Long
        val hours: Int
        val minutes: Int
        val seconds: Int
        val nanos: Int

        if (e(absValue)) {
            days = g(absValue, d_2.DAYS)
            hours = 0
            minutes = 0
            seconds = 0
            nanos = 0
        } else {
            days = g(absValue, d_2.DAYS)
            hours = (g(absValue, d_2.HOURS) % 24).toInt()
            minutes = (g(absValue, d_2.MINUTES) % 60).toInt()
            seconds = (g(absValue, d_2.SECONDS) % 60).toInt()
            nanos = d(absValue)
        }

        val hasDays = days != 0L
        val hasHours = hours != 0
        val hasMinutes = minutes != 0
        val hasSeconds = seconds != 0 || nanos != 0

        var components = 0

        if (hasDays) {
            result.append(days)
            result.append('d')
            components++
        }

        // A zero hour or minute is printed when it sits between larger and smaller parts, so 1 day
        // plus 5 seconds prints as 1d 0h 0m 5s.
        if (hasHours || hasDays && (hasMinutes || hasSeconds)) {
            if (components > 0) result.append(' ')
            result.append(hours)
            result.append('h')
            components++
        }

        if (hasMinutes || hasSeconds && (hasHours || hasDays)) {
            if (components > 0) result.append(' ')
            result.append(minutes)
            result.append('m')
            components++
        }

        if (hasSeconds) {
            if (components > 0) result.append(' ')
            // Fractional seconds are used whenever a larger part exists. Otherwise the largest
            // non-zero of ms, us or ns is chosen, so 1_500_000 ns alone prints as 1.5ms.
            if (seconds != 0 || hasDays || hasHours || hasMinutes) {
                b(result, seconds, nanos, 9, "s", false)
            } else if (nanos >= 1_000_000) {
                b(result, nanos / 1_000_000, nanos % 1_000_000, 6, "ms", false)
            } else if (nanos >= 1_000) {
                b(result, nanos / 1_000, nanos % 1_000, 3, "us", false)
            } else {
                result.append(nanos).append("ns")
            }
            components++
        }

        // Several parts are wrapped after the minus sign, as in -(1d 0h 0m 5s); a single part
        // stays as -5s.
        if (isNegative && components > 1) {
            result.insert(1, '(').append(')')
        }

        return result.toString()
    }


    // The lowest bit of a raw value selects its unit: 0 for nanoseconds, 1 for milliseconds.
    companion object {
        val b: Long = ac.a_2.q(4611686018427387903L)
        val c: Long = ac.a_2.q(-4611686018427387903L)

        // Adds a nanosecond value to a millisecond value.
        fun a(duration: Long, fractionNanos: Long): Long {
            // Example: duration 2 and fractionNanos 3_500_000 give millis 5 and a remainder of
            // 500_000, so 5_500_000 goes to ac.a_2.s. Out of range, millis is clamped instead and
            // the remainder is dropped.
            val millis = duration + fractionNanos / 1_000_000
            return when (millis) {
                in -4611686018426L..4611686018426L ->
                    ac.a_2.s(millis * 1_000_000 + (fractionNanos - fractionNanos / 1_000_000 * 1_000_000))
                else -> ac.a_2.q(millis.coerceIn(-4611686018427387903L, 4611686018427387903L))
            }
        }

        /**
         * The fraction is left-padded to totalDigits and its trailing zeros are cut. Fewer than
         * three remaining digits are kept as they are unless isoZeroFormat is set; otherwise the
         * length rounds up to a multiple of three. So with six digits, 500000 gives .5 and 123400
         * gives .123400.
         */
        fun b(sb: StringBuilder, whole: Int, fractionDigits: Int, totalDigits: Int, unitShortName: String, isoZeroFormat: Boolean) {
            sb.append(whole)
            if (fractionDigits != 0) {
                sb.append('.')
                val fractionString = fractionDigits.toString().padStart(totalDigits, '0')
                val nonZeroDigits = if (fractionString.last() == '0') fractionString.dropLast(1).dropLastWhile { it == '0' } else fractionString
                if (!isoZeroFormat && nonZeroDigits.length < 3) {
                    sb.append(fractionString, 0, nonZeroDigits.length)
                } else {
                    sb.append(fractionString, 0, (nonZeroDigits.length + 2) / 3 * 3)
                }
            }
            sb.append(unitShortName)
        }

        fun c(first: Long, second: Long): Int {
            val bits = first xor second
            // The xor is non-negative when the signs match and odd when the units differ; then
            // only the unit decides. Raw 3 against raw 2000 gives 1, and negatives reverse the
            // result.
            if (bits >= 0L && (bits.toInt() and 1) != 0) {
                // Same sign, different units
                val unitDiff = (first.toInt() and 1) - (second.toInt() and 1)
                return if (first < 0L) -unitDiff else unitDiff
            }
            return first.compareTo(second)
        }

        // Nanoseconds part of the value below one second.
        fun d(value: Long): Int = when {
            // A millisecond magnitude of 1500 gives 500 * 1_000_000 = 500_000_000 nanoseconds.
            e(value) -> 0
            (value.toInt() and 1) == 1 -> ((value shr 1) % 1_000 * 1_000_000).toInt()
            else -> ((value shr 1) % 1_000_000_000).toInt()
        }

        fun e(value: Long): Boolean = value == b || value == c

        fun f(first: Long, second: Long): Long {
            return when {
                e(first) -> {
                    when {
                        // Infinities add only when their sign bits match; a finite value plus an
                        // infinity gives that infinity.
                        e(second) && (second xor first) < 0L -> throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                        else -> first
                    }
                }
                e(second) -> second
                else -> {
                    val firstUnit = first.toInt() and 1
                    // With equal units the magnitudes add directly. A nanosecond sum out of range
                    // is divided by a million first.
                    if (firstUnit == (second.toInt() and 1)) {
                        val sum = (first shr 1) + (second shr 1)
                        if (firstUnit == 0) {
                            when (sum) {
                                in -4611686018426999999L..4611686018426999999L -> ac.a_2.s(sum)
                                else -> ac.a_2.q(sum / 1_000_000)
                            }
                        } else {
                            ac.a_2.r(sum)
                        }
                    } else if (firstUnit == 1) {
                        a(first shr 1, second shr 1)
                    } else {
                        a(second shr 1, first shr 1)
                    }
                }
            }
        }

        fun g(value: Long, unit: d_2): Long {
            return when (value) {
                b -> Long.MAX_VALUE
                c -> Long.MIN_VALUE
                else -> android.support.v4.media.session.b_2.l(
                    value shr 1,
                    if ((value.toInt() and 1) == 0) d_2.NANOSECONDS else d_2.MILLISECONDS,
                    unit
                )
            }
        }

        // Negates the value and keeps its unit bit.
        fun h(value: Long): Long = (-(value shr 1) shl 1) + (value.toInt() and 1)
    }
}
