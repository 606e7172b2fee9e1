/*
 * Shows the layout inflated from LayoutFilterEmptyBinding as a placeholder fragment.
 */
package com.xiaomi.kidspace.filter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.xiaomi.children.databinding.LayoutFilterEmptyBinding

class EmptyFragment(private val message: String = "") :
    Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to container to the fragment manager rather than
        // the inflater.
        val binding = LayoutFilterEmptyBinding.inflate(inflater, container, false)
        return binding.root
    }

}
