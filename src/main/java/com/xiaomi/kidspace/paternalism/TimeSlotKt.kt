/*
 * Converts between milliseconds, seconds and 600-second slots. For example, 1500 s gives 2 slots
 * and index 1, and slot 1 ends at 1200 s; a duration under one slot maps to index 0.
 */
package com.xiaomi.kidspace.paternalism

fun Long.millisToSeconds(): Long = this / 1000

fun Long.secondsToMillis(): Long = this * 1000

fun Long.toSlotCount(): Int = (this / 600).toInt()

fun Long.toSlotIndex(): Int = if (toSlotCount() > 0) toSlotCount() - 1 else 0

fun Int.slotEndSeconds(): Long = ((this + 1) * 10 * 60).toLong()
