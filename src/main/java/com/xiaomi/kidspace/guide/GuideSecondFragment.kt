/*
 * A guide page where the user picks a school grade from a nested list: each outer row is a grade
 * group holding an inner list of entries. On view creation it shows a locally built grade list at
 * once, starts a background load through GuideViewModel, and redraws when gradeDataLiveData
 * delivers the loaded list. A pick marks the entry and stores it in the shared GlobalInfoViewModel
 * and LocalSettingManager. It also sets gradePicked, so later lists no longer impose their first
 * entry, and swaps the page image and texts from gradeSubInfoLiveData. The next, back and skip
 * buttons report the navigation choice to the parent as a "nextPage" fragment result.
 */
package com.xiaomi.kidspace.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.GlobalInfoViewModel
import com.miui.lib_common.data.GradeData
import com.miui.lib_common.data.GradeDesc
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.children.databinding.FragmentGuideSecondBinding
import com.xiaomi.children.databinding.ItemSelectGradeBinding
import com.xiaomi.children.databinding.ItemSelectGradeTextBinding
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.ext.viewModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GuideSecondFragment : Fragment() {

    private lateinit var guideViewModel: GuideViewModel
    /**
     * Obtained through CommonApplication.instance rather than this fragment; onNextClick reads its
     * gradeLiveData to decide whether the user may leave the page.
     */
    private val globalInfoModel by CommonApplication.instance.viewModels<GlobalInfoViewModel>()

    private lateinit var binding: FragmentGuideSecondBinding

    /**
     * Becomes true on the first tap of an entry. While false, both the initial list and each
     * loaded list set their first entry as the selection. Carried across recreation by
     * onSaveInstanceState.
     */
    private var gradePicked = false

    companion object {
        @JvmStatic
        fun newInstance() = GuideSecondFragment()
    }

    class GradeViewHolder(val binding: ItemSelectGradeBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    class GradeItemViewHolder(val binding: ItemSelectGradeTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * Inner list for one grade group. A tap reports only the index within this list, and
     * GradeAdapter adds the group index before the fragment sees it.
     */
    class GradeItemAdapter(
        private val data: List<GradeDesc>,
        private var onItemClick: ((Int) -> Unit)?
    ) : RecyclerView.Adapter<GradeItemViewHolder>() {

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): GradeItemViewHolder {
            return GradeItemViewHolder(
                ItemSelectGradeTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: GradeItemViewHolder, position: Int) {

            // Background and text color both follow isSelect, so a rebind after the flag changes
            // is what redraws the highlight.
            holder.binding.tvTitle.delegate.setBackgroundColor(
                holder.binding.root.context.getColor(
                    if (data[position].isSelect) R.color.color_3482FF else R.color.color_F6F9FF
                )
            )

            holder.binding.tvTitle.setTextColor(
                holder.binding.root.context.getColor(
                    if (data[position].isSelect) R.color.white else R.color.color_7986A0
                )
            )
            holder.binding.tvTitle.text = data[position].gradeNameDesc

            // The listener keeps the position from bind time. This holds because the data list is
            // fixed and items are only rebound, never inserted or removed.
            holder.binding.tvTitle.setOnClickListener {
                dispatchClick(position, it)
            }
        }

        private fun dispatchClick(position: Int, view: View) {
            onItemClick?.invoke(position)
        }
    }

    /**
     * Outer list of grade groups. onItemClick is left null here and set by refreshRecyclerView
     * after construction.
     */
    class GradeAdapter(
        val data: List<GradeData>,
        var onItemClick: ((Int, Int) -> Unit)? = null
    ) : RecyclerView.Adapter<GradeViewHolder>() {

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradeViewHolder {
            return GradeViewHolder(
                ItemSelectGradeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: GradeViewHolder, position: Int) {
            // A new inner adapter is built on every bind, so notifyItemChanged on a row rebuilds
            // its entries from the current isSelect flags. The callback pairs the row with the
            // inner index: tapping the third entry of the second group gives (1, 2).
            val itemAdapter = GradeItemAdapter(data[position].gradeDescNameList) {
                onItemClick?.invoke(position, it)
            }
            holder.binding.tvTitle.text = data[position].gradeName
            holder.binding.recycleView.adapter = itemAdapter
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned here and used by every later method; touching it before onCreateView throws,
        // since it is lateinit.
        binding = FragmentGuideSecondBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    private fun observeGradeInfo() {
        // Runs when a grade list arrives from getGradeInfo (registered once per view, so a resume
        // does not deliver it again). Unless the user has picked a grade, the first grade and its
        // first entry must exist, or the index access throws, and that entry becomes the stored default.
        guideViewModel.gradeDataLiveData.observe(viewLifecycleOwner) { data ->
            if (!gradePicked) {
                globalInfoModel.setGrade(data[0].gradeDescNameList[0])
                LocalSettingManager.grade = data[0].gradeDescNameList[0].id
                LocalSettingManager.gradeName = data[0].gradeDescNameList[0].gradeNameDesc
            }
            refreshRecyclerView(data)
        }

        // On arrival, only the first entry's first image is shown, with the bundled section image
        // as placeholder. An empty list leaves the current image untouched.
        guideViewModel.gradeSubInfoLiveData.observe(viewLifecycleOwner) { images ->
            if (images.isNotEmpty()) {
                Glide.with(this@GuideSecondFragment)
                    .load(images[0].imageList?.firstOrNull())
                    .placeholder(R.drawable.ic_guide_page2_section)
                    .into(binding.imageSection)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated page keeps the view model's grade list, and must keep the user's pick too.
        savedInstanceState?.let { gradePicked = it.getBoolean("gradePicked") }
        // Scoped to this fragment, so the loaded lists outlive a configuration change along with
        // the fragment's saved flag.
        guideViewModel = ViewModelProvider(this)[GuideViewModel::class.java]
        observeGradeInfo()
        // Loads off the main thread. The result only reaches the screen through gradeDataLiveData.
        lifecycleScope.launch(Dispatchers.Default) {
            guideViewModel.getGradeInfo()
        }

        //load section image
        Glide.with(this)
            .load(R.drawable.ic_guide_page2_section)
            .into(binding.imageSection)

        //next button click

        binding.btnNext.setOnClickListener {
            onNextClick(it)
        }

        // This local list is shown before the background load ends. Its first entry's id becomes
        // gradeValue, which updateGuideContent compares against when no sub-info has loaded.
        // Unlike the observer, this path writes nothing to LocalSettingManager.
        val grades = guideViewModel.createGradeList()
        guideViewModel.gradeValue = grades[0].gradeDescNameList[0].id
        if (!gradePicked) {
            globalInfoModel.setGrade(grades[0].gradeDescNameList[0])
        }
        // The observer may call this again with the loaded list, which replaces the adapter set
        // here.
        refreshRecyclerView(grades)

        binding.btnBack.setOnClickListener {
            onPrePageClick(it)
        }

        binding.btnSkip.setOnClickListener {
            onPage2Click(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onViewCreated, or a recreated page would apply
        // the default grade over the user's pick.
        outState.putBoolean("gradePicked", gradePicked)
    }

    private fun updateGuideContent(gradeValue: String) {
        // With no sub-info loaded, the default image is kept only when the picked id equals the
        // local list's first id; any other pick shows the no-network image. In both cases the
        // texts switch to the no-network strings. Any exception is printed and swallowed, which
        // can leave the image and texts out of step.
        try {
            val gradeSubInfoList = guideViewModel.gradeSubInfoLiveData.value
            if (gradeSubInfoList.isNullOrEmpty()) {
                if (gradeValue == guideViewModel.gradeValue) {
                    Glide.with(this)
                        .load(R.drawable.ic_guide_page2_section)
                        .into(binding.imageSection)
                } else {
                    Glide.with(this)
                        .load(R.drawable.ic_guide_page2_no_network)
                        .into(binding.imageSection)
                }

                binding.textTitleSec2.text =
                    getString(R.string.text_guide_page2_no_network_title)
                binding.textSubtitleSec2.text =
                    getString(R.string.text_guide_page2_no_network_subtitle)
            } else {
                // Every entry whose value matches is applied, so the last match wins. A null or
                // empty imageList leaves the image as it is.
                guideViewModel.gradeSubInfoLiveData.value?.forEach { sunInfo ->
                    if (sunInfo.value == gradeValue) {
                        sunInfo.imageList?.firstOrNull()?.let {
                            Glide.with(this)
                                .load(it)
                                .placeholder(R.drawable.ic_guide_page2_no_network)
                                .into(binding.imageSection)
                        }

                        binding.textTitleSec2.text = sunInfo.title
                        binding.textSubtitleSec2.text = sunInfo.subtitle
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun onNextClick(view: View) {
        // Moving on requires a selected grade in the shared model; otherwise a toast explains why
        // the page stays.
        if (globalInfoModel.gradeLiveData.value != null) {
            setFragmentResult(
                "nextPage",
                bundleOf("key" to "page2")
            )
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.text_fragment_guide_page2_no_grade),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onPrePageClick(view: View) {
        setFragmentResult(
            "nextPage",
            bundleOf("key" to "prePage")
        )
    }

    /**
     * Sends the same "page2" result as the next button but skips the grade check.
     */
    private fun onPage2Click(view: View) {
        setFragmentResult(
            "nextPage",
            bundleOf("key" to "page2")
        )
    }

    private fun refreshRecyclerView(grades: List<GradeData>) {
        //init grade data
        globalInfoModel.gradeLiveData.value?.let { selectedItem ->
            grades.forEach {
                it.gradeDescNameList.firstOrNull { desc -> desc.id == selectedItem.id }
                    ?.also { desc -> desc.isSelect = true }
            }
        }


        val gradeAdapter = GradeAdapter(grades).apply {
            // A tap first clears every selected flag and notifies each row that held one, then
            // marks the tapped entry and notifies its row. Example: an earlier pick in group 0 and
            // a new tap at (2, 1) rebind row 0 to drop the old highlight and row 2 to show the new
            // one.
            onItemClick = { x, y ->
                data.forEachIndexed { index, gradeData ->
                    gradeData.gradeDescNameList.forEach { desc ->
                        if (desc.isSelect) {
                            desc.isSelect = false
                            notifyItemChanged(index)
                        }
                    }

                }

                data[x].gradeDescNameList[y].also { gradeDesc ->
                    gradeDesc.isSelect = true
                    gradePicked = true
                    globalInfoModel.setGrade(gradeDesc)
                    LocalSettingManager.grade = gradeDesc.id
                    LocalSettingManager.gradeName = gradeDesc.gradeNameDesc
                    // Runs after the shared model and settings are updated, so the image and texts
                    // follow the stored grade.
                    updateGuideContent(gradeDesc.id)
                }

                notifyItemChanged(x)
            }
        }
        // A new adapter on each refresh drops any scroll state held by the previous one.
        binding.gradeRecyclerView.adapter = gradeAdapter
    }

}
