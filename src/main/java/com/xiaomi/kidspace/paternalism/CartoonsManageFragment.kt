/*
 * Edits a cartoon channel control made of one master switch and a per-channel list, where state 1
 * means open and 2 means closed. The menu is restored from a JSON cache in the config store, and
 * its id drives the view model load. Each channel list the view model publishes is merged with the
 * cached per-channel states before it reaches the adapter. Turning every channel off also turns
 * the master switch off. On pause the whole menu is written back to the cache and posted as an
 * event.
 */
package com.xiaomi.kidspace.paternalism

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.miui.lib_net.GsonUtils
import com.xiaomi.children.app.App
import com.xiaomi.children.databinding.FragmentCartoonsManageBinding
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.paternalism.bean.request.ControlsMenuListBean
import com.xiaomi.kidspace.paternalism.bean.request.ControlsMenuListBean.EpgListBean
import com.xiaomi.kidspace.paternalism.event.CartoonsManagerEvent
import com.xiaomi.kidspace.paternalism.viewmodel.CartoonsManageViewModel
import com.xiaomi.kidspace.personal.PersonalBaseFragment
import com.xiaomi.origin.talvorix.manager.DbManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CartoonsManageFragment : PersonalBaseFragment() {

    companion object {
        /**
         * Config-store key holding the menu as JSON; it is read in setupContent and written in
         * onPause.
         */
        private const val CACHE_KEY = "cartoons_data"
    }

    private lateinit var mBinding: FragmentCartoonsManageBinding
    /**
     * Working copy edited by the switch and adapter callbacks; its state uses 1 for open and 2 for
     * closed.
     */
    private var controlsMenu: ControlsMenuListBean = ControlsMenuListBean()
    private var adapter: CartoonsAdapter? = null
    override fun getTitle(): String {
        return getString(R.string.parental_channel)
    }

    override fun isBackButtonEnabled(): Boolean = true

    override fun isAccountViewEnabled(): Boolean = false

    // Shared through the application's store when the App can hold view models
    private val viewModel: CartoonsManageViewModel by viewModels(ownerProducer = {
        requireContext().applicationContext as? App ?: this
    })

    /**
     * Flips the menu state so that 1 becomes 2 and any other value, including one never set,
     * becomes 1; the result then drives the switch and list visibility.
     */
    private fun handleToggleClick() {
        if (controlsMenu.state == 1) {
            controlsMenu.state = 2
        } else {
            controlsMenu.state = 1
        }
        applyState(controlsMenu.state == 1)
    }

    /**
     * Also writes the state back, so callers that pass a boolean directly keep controlsMenu in
     * step with the switch. Hiding the list leaves each channel's own state untouched.
     */
    private fun applyState(switchOpen: Boolean) {
        mBinding.fivOpenCartoons.switchButton.isChecked = switchOpen
        if (switchOpen) {
            mBinding.cartoonsTip.visibility = View.VISIBLE
            mBinding.cartoonsRecyclerView.visibility = View.VISIBLE
            controlsMenu.state = 1
        } else {
            mBinding.cartoonsTip.visibility = View.GONE
            mBinding.cartoonsRecyclerView.visibility = View.GONE
            controlsMenu.state = 2
        }
    }

    private fun initData(list: List<EpgListBean>) {
        // Does nothing until setupContent has created the adapter, so a list published before then
        // is dropped.
        adapter?.let {
            if (controlsMenu.epgList != null && controlsMenu.epgList.size > 0) {
                // Carries cached states onto the fresh list by id. For example, a loaded channel
                // with state 1 whose cached copy has state 2 ends as 2, while channels with no
                // cached match keep their loaded state.
                for (bean1 in list) {
                    for (bean2 in controlsMenu.epgList) {
                        if (bean1.id.equals(bean2.id)) {
                            bean1.state = bean2.state
                        }
                    }
                }
            }
            controlsMenu.epgList = list
            it.setChannels(list)
            it.notifyDataSetChanged()
            var switchOpen = false
            if (list.size > 0) {
                for (bean in list) {
                    if (bean.state == 1) {
                        switchOpen = true
                    }
                }
            }

            // Only ever closes the master switch; an open channel does not reopen it.
            if (!switchOpen) {
                applyState(false)
            }
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        mBinding =
            FragmentCartoonsManageBinding.inflate(layoutInflater, parent, false)
        return mBinding.root
    }

    override fun setupContent() {
        val cacheJson = DbManager.getConfigDb().getString(CACHE_KEY, "")
        if (!TextUtils.isEmpty(cacheJson)) {
            // A parse that yields null keeps the default menu.
            controlsMenu = GsonUtils.fromJson2(cacheJson, ControlsMenuListBean::class.java) ?: controlsMenu
        }
        mBinding.fivOpenCartoons.tvTitle.text =
            if (!TextUtils.isEmpty(controlsMenu.name)) controlsMenu.name else getString(R.string.parental_channel_cartoons)
        applyState(controlsMenu.state == 1)
        // Uses the restored id, so it must come after the cache read.
        viewModel.loadData(controlsMenu.id.toString())
        mBinding.fivOpenCartoons.switchButton.setOnPerformCheckedChangeListener { _, _ ->
            handleToggleClick()
        }
        mBinding.fivOpenCartoons.setOnClickListener {
            handleToggleClick()
        }
        mBinding.cartoonsRecyclerView.layoutManager =
            LinearLayoutManager(context)
        // Reuses an existing adapter when the view is recreated on the same fragment instance.
        mBinding.cartoonsRecyclerView.adapter = adapter ?: CartoonsAdapter(emptyList()) {
            // Called with the toggled channel. The matching cached entry takes its state, and
            // hasOpen records whether any channel stays open. With no list yet, the channel
            // becomes the list's first entry.
            var hasOpen = false
            controlsMenu.let { bean ->
                if (bean.epgList != null && bean.epgList.size > 0) {
                    for (epgListBean in bean.epgList) {
                        if (epgListBean.id.equals(it.id)) {
                            epgListBean.state = it.state
                        }
                        if (epgListBean.state == 1) {
                            hasOpen = true
                        }
                    }
                } else {
                    bean.epgList = ArrayList()
                    bean.epgList.add(it)
                    if (it.state == 1) {
                        hasOpen = true
                    }
                }
            }
            // hasOpen is fixed at the time of the tap; 200 ms later the switch is closed only if
            // no channel was open then.
            lifecycleScope.launch{
                delay(200)
                if (!hasOpen) {
                    applyState(false)
                }
            }
        }.also { adapter = it }
    }

    override fun onPause() {
        // Saves on every pause so the next setupContent restores these edits; the event carries
        // the same menu object.
        DbManager.getConfigDb().edit()
            .putString(CACHE_KEY, GsonUtils.toJson2(controlsMenu)).apply()
        LiveEventBus.get(CartoonsManagerEvent::class.java).post(CartoonsManagerEvent(controlsMenu))
        super.onPause()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe()
    }

    private fun observe() {
        viewModel.menus.observe(viewLifecycleOwner) {
            initData(it)
        }
    }
}
