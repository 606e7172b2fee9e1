/*
 * Plain fragment with no layout of its own, since onCreateView is not overridden.
 */
package com.miui.xm_base.ui

import androidx.fragment.app.Fragment

class WelcomeFragment : Fragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
