/*
 * Runs handleFenceAt on each stored fence in list order, passing its position.
 */
package com.miui.xm_base.map

private object HandleFenceListAction : () -> Unit {
    override fun invoke() {
        FenceUtils.getFenceList().forEachIndexed { i, fenceBean ->
            FenceUtils.handleFenceAt(i, fenceBean)
        }
    }
}
