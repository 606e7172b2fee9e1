/*
 * Groups the key strings under which the debug switches and the network-environment choice are
 * stored, as constants on a companion of the nested Profile interface, so callers share one
 * spelling of each key.
 */
package com.xiaomi.businesslib.app.debug

class Debug {

    interface Profile {
        companion object {
            const val SP_DEBUG = "sp_key_debug"
            const val SP_NET_ENV = "sp_network_environment"
            const val SP_DEBUG_FPS_TRACE = "sp_key_debug_fps_trace"
            const val SP_DEBUG_CAPTURE = "sp_key_debug_capture"
            const val SP_DEBUG_LEAK_CANARY = "sp_key_debug_leak_canary"
            const val SP_DEBUG_FREE_CARD = "sp_debug_free_card"
            const val SP_DEBUG_DELAY_START = "sp_debug_delay_start"
            const val SP_DEBUG_WINDOW_VIEW = "sp_key_debug_window_view"
        }
    }

}
