/*
 * Shows the first page of the guide: it inflates a view binding, fills three sections with text
 * and images picked by LocalSettingManager.checkIsRomApp, and signals its parent to move on when
 * the next button is tapped. The binding is set in onCreateView and must exist before
 * onViewCreated touches it. The signal goes out as a fragment result under the request key
 * "nextPage" with "page1" stored under "key", for a listener registered on the parent fragment
 * manager.
 */
package com.xiaomi.kidspace.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.children.databinding.FragmentGuideFirstBinding
import com.xiaomi.kidspace.R

class GuideFirstFragment: Fragment() {
    /**
     * Reading this before onCreateView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentGuideFirstBinding
    private lateinit var guideViewModel: GuideViewModel
    private val views = mutableMapOf<Int, View>()

    companion object {
        @JvmStatic
        fun newInstance() = GuideFirstFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // False keeps the root unattached, because the fragment manager adds the returned view to
        // the container itself.
        binding = FragmentGuideFirstBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this scopes the view model to this fragment, so it is not shared with other
        // guide pages.
        guideViewModel = ViewModelProvider(this).get(GuideViewModel::class.java)

        Glide.with(this)
            .load(R.drawable.ic_guide_page1_section1)
            .placeholder(R.drawable.ic_guide_page1_section1)
            .into(binding.imageSection1)
        // Both branches set the same five text views and two images, so a new section element must
        // be handled in each branch.
        if (LocalSettingManager.checkIsRomApp) {
            binding.textSubtitleSec1.setText(R.string.text_fragment_guide_page1_section1_subtitle)
            binding.textTitleSec2.setText(R.string.text_fragment_guide_page1_section2_title)
            binding.textSubtitleSec2.setText(R.string.text_fragment_guide_page1_section2_subtitle)

            binding.textTitleSec3.setText(R.string.text_fragment_guide_page1_section3_title)
            binding.textSubtitleSec3.setText(R.string.text_fragment_guide_page1_section3_subtitle)

            Glide.with(this)
                .load(R.drawable.ic_guide_page1_section2)
                .placeholder(R.drawable.ic_guide_page1_section2)
                .into(binding.imageSection2)
            Glide.with(this)
                .load(R.drawable.icon_sec1_p3)
                .placeholder(R.drawable.icon_sec1_p3)
                .into(binding.imageSection3)
        } else {
            binding.textSubtitleSec1.setText(R.string.text_fragment_guide_page1_section1_subtitle_notrom)
            binding.textTitleSec2.setText(R.string.text_fragment_guide_page1_section2_title_notrom)
            binding.textSubtitleSec2.setText(R.string.text_fragment_guide_page1_section2_subtitle_notrom)

            binding.textTitleSec3.setText(R.string.text_fragment_guide_page1_section3_title_notrom)
            binding.textSubtitleSec3.setText(R.string.text_fragment_guide_page1_section3_subtitle_notrom)

            Glide.with(this)
                .load(R.drawable.ic_guide_page1_section2_notrom)
                .placeholder(R.drawable.ic_guide_page1_section2)
                .into(binding.imageSection2)

            Glide.with(this)
                .load(R.drawable.ic_guide_page1_section3_notrom)
                .placeholder(R.drawable.icon_sec1_p3)
                .into(binding.imageSection3)
        }

        binding.btnNext.setOnClickListener {
            sendNextPageResult(this, it)
        }

        // Runs on every view creation, so it repeats when the fragment comes back from the back
        // stack.
        guideViewModel.createGradeList()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private fun clearViews() {
        views.clear()
    }

    private fun sendNextPageResult(fragment: Fragment, view: View) {
        // If no listener is registered when this is called, the fragment manager keeps only the
        // latest bundle for "nextPage" until one is.
        fragment.setFragmentResult("nextPage", bundleOf("key" to "page1"))
    }

}
