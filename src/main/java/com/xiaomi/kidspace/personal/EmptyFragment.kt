/*
 * Placeholder fragment whose layout shows only the title given to the constructor, or "Fragment"
 * when none is passed.
 */
package com.xiaomi.kidspace.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.xiaomi.children.databinding.FragmentEmptyBinding

//占位用
class EmptyFragment (private val title:String="Fragment") : Fragment() {
    private var binding: FragmentEmptyBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEmptyBinding.inflate(layoutInflater, container, false)
        // The !! cannot fail here because binding was just assigned.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The text is set after inflation in onCreateView, once binding is non-null.
        binding?.tvContent?.text=title
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
