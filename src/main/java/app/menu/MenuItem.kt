/*
 * Holds a menu entry's drawable resource id, label and checked flag, with equality and hashing
 * over all three.
 */
package app.menu

import androidx.annotation.DrawableRes

class MenuItem(@DrawableRes private val idRes: Int, private val text: String, private var check: Boolean = false) {

    fun getIdRes(): Int {
        return idRes
    }

    fun getText(): String {
        return text
    }

    fun isCheck(): Boolean {
        return check
    }

    fun setCheck(check: Boolean) {
        this.check = check
    }

    /**
     * Because check takes part in equals and hashCode, setCheck changes both, so an item placed in
     * a hash-based set or map before being toggled may no longer be found.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuItem) return false
        if (idRes != other.idRes) return false
        if (text != other.text) return false
        if (check != other.check) return false
        return true
    }

    override fun hashCode(): Int {
        var result = idRes.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + if (check) 1 else 0
        return result
    }

    override fun toString(): String {
        return "MenuItem(idRes=$idRes, text=$text, isCheck=$check)"
    }


}
