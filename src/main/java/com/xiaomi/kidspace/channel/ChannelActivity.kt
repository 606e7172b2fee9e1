/*
 * Shows a page of content blocks loaded from a URL passed in the intent. onCreate prepares a
 * ContentKey and the view binding, then handleIntent shows the loading state and asks
 * ChannelViewModel for that URL. The observed Block arrives in updateBlock, which shows either the
 * empty state or a PageWithLoaderFragment backed by a BlockAdapter. onNewIntent runs handleIntent
 * again, so a reused activity loads the new URL, and each block that arrives replaces the
 * fragment.
 */
package com.xiaomi.kidspace.channel

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout

import com.fenrerex.tvhome.PageStateFrameLayout
import com.fenrerex.tvhome.app.PageWithLoaderFragment
import com.fenrerex.tvhome.mitvui.presenter.BlockAdapter
import com.fenrerex.tvhome.model.Block
import com.fenrerex.tvhome.model.DisplayItem
import com.fenrerex.tvhome.presenter.BlockPresenterSelector
import com.xiaomi.children.databinding.ActivityChannelBinding
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.channel.viewmodel.ChannelViewModel
import com.xiaomi.kidspace.ext.replaceFragment
import com.xiaomi.kidspace.ext.setGroupClickListener
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.event.general.ContentKey

import statkey.ContentKeyProvider

import app.common.StatusBarUtils

import miuix.appcompat.app.AppCompatActivity

class ChannelActivity : AppCompatActivity(), ContentKeyProvider {
    /**
     * After onCreate this is never null; it comes from the intent or is made new, and its page
     * name always starts as the fixed page-name string.
     */
    private var contentKey: ContentKey? = null
    private val tag = ChannelActivity::class.java.simpleName
    lateinit var mBinding: ActivityChannelBinding

    private val viewModel: ChannelViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(tag, "onCreate: ")
        // The as? cast turns an extra of the wrong type into null, which the next check then
        // replaces with a new key.
        if (intent.hasExtra("content_key")) {
            contentKey = intent.getSerializableExtra("content_key") as? ContentKey
            contentKey?.page_name = "运营二级页"
        }
        if (contentKey == null) {
            contentKey = ContentKey()
            contentKey!!.page_name = "运营二级页"
        }
        // The binding has to exist before handleIntent and the observers, because they write to
        // its views.
        mBinding = ActivityChannelBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)

        if (intent != null) {
            handleIntent(intent)
        }
        initTitleClick()
        observeBlocks()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(tag, "onDestroy: ")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            handleIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i(tag, "onResume: ")
        StatusBarUtils.hideNavigationBars(window)
    }

    private fun initTitleClick() {
        mBinding.groupTitle.setGroupClickListener {
            finish()
        }
    }

    private fun observeBlocks() {
        // The observer is tied to the activity lifecycle, and null values reach updateBlock as
        // well.
        viewModel.liveData.observe(this) { block ->
            updateBlock(block)
        }
    }

    private fun updateBlock(block: Block<DisplayItem>?) {
        // The title is set even when the block has no children, so an empty page still shows the
        // block title.
        block?.let {
            mBinding.tvPageTitle.setText(block.title)
        }

        // A null block, or one with a null or empty child list, shows the Empty state and adds no
        // fragment.
        if (block == null || block.blocks.isNullOrEmpty()) {
            Log.i(tag, "initObserver: blockLiveData.value is null")
            mBinding.pageStateFrameLayout.showState(PageStateFrameLayout.PageState.Empty)
            return
        }
        mBinding.pageStateFrameLayout.showState(PageStateFrameLayout.PageState.Success)

        val fragment = PageWithLoaderFragment()
        // getContentKey returns this same object, so setting the page name changes the stored key:
        // with title "X" it becomes "运营二级页,X", and a later block titled "Y" gives "运营二级页,Y".
        contentKey?.page_id =  block.id
        val key = getContentKey()
        key.page_name = "运营二级页" + "," + block.title
        fragment.setContentKey(key)
        fragment.setPageType(1)
        // Each call puts a new fragment into fl_container, replacing the earlier one; its adapter
        // is set only after the replacement.
        replaceFragment(fragment, R.id.fl_container)
        val presenterSelector =
            BlockPresenterSelector(this)
        fragment.adapter = BlockAdapter(block, presenterSelector)
    }

    private fun handleIntent(intent: Intent) {
        val url = intent.getStringExtra("url")
        if (url != null) {
            // Only this exact path moves the back icon and shows the search entry; any other URL
            // hides search.
            if ("/api/edu/controls/appstore" == url) {
                val layoutParams = mBinding.imgBack.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart =
                    resources.getDimension(R.dimen.activity_filter_img_back_layout_marginStart_app_download)
                        .toInt()
                mBinding.tvSearch.visibility = View.VISIBLE
                mBinding.tvSearch.setOnClickListener(::onSearchClick)
            } else {
                mBinding.tvSearch.visibility = View.GONE
            }
            mBinding.pageStateFrameLayout.showState(PageStateFrameLayout.PageState.Loading)
            viewModel.requestForUrl(url)
        } else {
            // With no URL, no request is made and the page state is left as it was.
            Log.i(tag, "onCreate: url is empty or null")
        }

        // The intent title shows at once, and updateBlock later overwrites it with the block
        // title.
        val title = intent.getStringExtra("title")
        if (title != null) {
            mBinding.tvPageTitle.setText(title)
        } else {
            Log.i(tag, "onCreate: title is null")
        }
    }

    private fun onSearchClick(view: View) {
        Log.d(tag, "parseIntent: search click")
        // The open position is recorded before the activity is left for the market search.
        TalvoRixStatUtils.setOpenPosition("market")
        startActivity(Intent.parseUri("mimarket://search?ref=TalvoRix&back=true", 0))
    }

    /**
     * The fallback is used only before onCreate sets the key; after that the stored object is
     * returned, so changes to it persist.
     */
    override fun getContentKey(): ContentKey {
        return contentKey ?: ContentKey()
    }


}
