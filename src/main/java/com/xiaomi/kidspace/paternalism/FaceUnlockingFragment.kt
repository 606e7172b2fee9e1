/*
 * Shows the face-unlocking help page and sizes its two step images from the measured width of the
 * first. setupContent waits for one layout pass, then gives both images a height of 31% of
 * ivStep1's width, so they share one aspect ratio. It also records a popup-exposure statistics
 * event named after the page title. createContentView must run first, because it sets the binding
 * that setupContent uses.
 */
package com.xiaomi.kidspace.paternalism

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import app.context.ContextHolder

import com.xiaomi.children.databinding.FragmentFaceUnlockingBinding
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.personal.PersonalBaseFragment
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.getContextContentKey
import com.xiaomi.talvorix.stat.event.PopupExpose

class FaceUnlockingFragment : PersonalBaseFragment() {

    private lateinit var mBinding: FragmentFaceUnlockingBinding

    override fun setupContent() {
        mBinding.ivStep1.viewTreeObserver.run {
            if (isAlive) {
                // Widths are not known until layout, so a global layout listener reads the
                // measured width once it has been laid out.
                addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val width = mBinding.ivStep1.measuredWidth
                        // The listener removes itself, so the resize happens only once and does
                        // not fire again on every later layout.
                        mBinding.ivStep1.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // For example, a measured width of 1000px gives a height of 310px.
                        val height = (width * 0.31f).toInt()

                        mBinding.ivStep1.apply {
                            // Setting layoutParams again after changing the height makes the view
                            // request a new layout.
                            layoutParams = layoutParams.apply { this.height = height }
                        }
                        mBinding.ivStep2.apply {
                            layoutParams = layoutParams.apply { this.height = height }
                        }
                    }
                })
            }
        }.let {
            // The exposure event is recorded on each setupContent call, whether or not the
            // observer was alive.
            PopupExpose(
                ContextHolder.getContext().getContextContentKey()
            ).apply {
                this.popup_name = getString(R.string.parental_face_unlocking)
            }.let {
                TalvoRixStatUtils.recordEvent(it)
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentFaceUnlockingBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun isAccountViewEnabled(): Boolean {
        return false
    }

    override fun isBackButtonEnabled(): Boolean {
        return true
    }

    override fun getTitle(): String = getString(R.string.parental_face_unlocking)

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
