/*
 * Holds a nullable st value and token together as a mutable data class.
 */
package com.xiaomi.children.account.bean

data class LoginTokenEntity (
    var st: String?,
    var token: String?
)
