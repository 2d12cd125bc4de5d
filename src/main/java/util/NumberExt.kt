package util

import app.report.ArrayUtils

/** The String forms of ArrayUtils' parsing: an unparsable or null text gives the default. */
fun String?.parseIntOrDefault(default: Int = 0): Int = ArrayUtils.parseInt(this, default)
fun String?.toIntSafely(default: Int = 0): Int = ArrayUtils.parseInt(this, default)
fun String?.map2Int(default: Int = 0): Int = ArrayUtils.parseInt(this, default)
fun String?.toDoubleOrDefault(default: Double = 0.0): Double = ArrayUtils.parseDouble(this, default)
fun String?.toIntOrDefault(default: Int = 0): Int = ArrayUtils.parseInt(this, default)
fun String?.parseDouble(default: Double = 0.0): Double = ArrayUtils.parseDouble(this, default)
