package com.miui.lib_common

/**
 * The delegate factories the settings objects use. mmkvX: a missing key reads as the default
 * (MmkvDefaultDelegate); constantX: the default is handed to decode (MmkvConstantDelegate);
 * stringDelegate: a nullable string, null when missing.
 */
const val mmkvTag = "MMKV"

fun mmkvBoolean(default: Boolean = false) =
    MmkvDefaultDelegate<Boolean>({ k, d -> decodeBool(k, d ?: default) }, { k, v -> encode(k, v) }, default)

fun mmkvInt(default: Int = 0) =
    MmkvDefaultDelegate<Int>({ k, d -> decodeInt(k, d ?: default) }, { k, v -> encode(k, v) }, default)

fun mmkvLong(default: Long = 0L) =
    MmkvDefaultDelegate<Long>({ k, d -> decodeLong(k, d ?: default) }, { k, v -> encode(k, v) }, default)

fun mmkvString(default: String = "") =
    MmkvDefaultDelegate<String>({ k, d -> decodeString(k, d ?: default) ?: default }, { k, v -> encode(k, v) }, default)

fun constantBoolean(default: Boolean = false) =
    MmkvConstantDelegate<Boolean>({ k, d -> decodeBool(k, d ?: default) }, { k, v -> encode(k, v) }, default)

fun constantInt(default: Int = 0) =
    MmkvConstantDelegate<Int>({ k, d -> decodeInt(k, d ?: default) }, { k, v -> encode(k, v) }, default)

fun constantLong(default: Long = 0L) =
    MmkvConstantDelegate<Long>({ k, d -> decodeLong(k, d ?: default) }, { k, v -> encode(k, v) }, default)

fun constantDouble(default: Double = 0.0) =
    MmkvConstantDelegate<Double>({ k, d -> decodeDouble(k, d ?: default) }, { k, v -> encode(k, v) }, default)

fun stringDelegate() =
    MmkvDelegate<String?>({ k, d -> decodeString(k, d) }, { k, v -> encode(k, v) })

fun defaultStringDelegate(default: String) =
    MmkvDefaultDelegate<String>({ k, d -> decodeString(k, d ?: default) ?: default }, { k, v -> encode(k, v) }, default)
