/*
 * Computes the last value an arithmetic progression from start toward end with a nonzero step
 * actually reaches, in Int and Long versions. A zero step throws IllegalArgumentException.
 */
@file:JvmName("ProgressionUtils")

package progression

fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
    return when {
      // Example: start 0, end 10, step 3 gives differenceModulo 1, so the last element is 9; with
      // start 1 the result is 0, so it is 10.
      step > 0 -> if (start < end) end - differenceModulo(end, start, step) else end
      step < 0 -> if (start > end) end + differenceModulo(start, end, -step) else end
      else -> throw IllegalArgumentException("Step is zero.")
    }
}


fun getProgressionLastElement(start: Long, end: Long, step: Long): Long {
    return when {
      step > 0 -> if (start < end) end - differenceModulo(end, start, step) else end
      step < 0 -> if (start > end) end + differenceModulo(start, end, -step) else end
      else -> throw IllegalArgumentException("Step is zero.")
    }
}

private fun differenceModulo(a: Int, b: Int, c: Int): Int {
    return mod(mod(a, c) - mod(b, c), c)
}


private fun differenceModulo(a: Long, b: Long, c: Long): Long {
    return mod(mod(a, c) - mod(b, c), c)
}


private fun mod(a: Int, b: Int): Int {
    val mod = a % b
    // Keeps the result in [0, b) for positive b; for example, mod(-1, 3) gives 2.
    return if (mod >= 0) mod else mod + b
}


private fun mod(a: Long, b: Long): Long {
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}
