/*
 * Supplies the home screen with its tab menu, page loading state and two kinds of promotional
 * popup data, all exposed as LiveData that the UI observes. requestMenuEntity fetches the server
 * menu through a cached, 15-second-timeout pipeline and keeps only the tabs it knows locally. It
 * then applies any stored cartoon control settings through onCartoonsManagerEventChange, which
 * adds or removes one channel tab. currentMenus and lastControlsBean are shared between these
 * steps, so a control change is always rebuilt from the latest server list and an unchanged
 * control bean is ignored. requestPopCommon and requestZeroPop fetch popups independently and
 * publish their results to commonPop and benefit.
 */
package com.xiaomi.kidspace.home.viewmodel

import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.HomeApi
import app.http.cache.CacheOptions
import app.http.cache.CacheTransformerFactory
import app.observer.BaseObserver
import transformer.TimeoutTransformer
import com.google.gson.Gson
import com.fenrerex.http.HttpManager
import com.fenrerex.http.HttpTransformer
import com.fenrerex.http.Result
import com.fenrerex.tvhome.PageStateFrameLayout.PageState
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.children.app.utils.KspLog
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.home.HomeTabEntity
import com.xiaomi.kidspace.home.entity.CommonPopResponseBean
import com.xiaomi.talvorix.home.entity.HomeMenuEntity
import com.xiaomi.kidspace.home.entity.PopResponseBean
import com.xiaomi.kidspace.paternalism.bean.ResponseBase
import com.xiaomi.kidspace.paternalism.bean.request.ControlsMenuListBean
import json.JsonUtils
import com.xiaomi.kidspace.utils.PrivacyManager
import com.xiaomi.origin.talvorix.manager.DbManager
import device.DeviceInfo

class HomeMainViewModel : ViewModel() {

      private val menuApi: HomeApi by lazy {
        HttpManager.getInstance().createService<HomeApi>(
          HomeApi::class.java
        )
          }

      /**
       * Only setMenuList and the onSuccess callback write this value; observers receive whole
       * replacement lists rather than in-place edits.
       */
      private val menuListData = MutableLiveData<List<HomeTabEntity>>()
      val menuList: LiveData<List<HomeTabEntity>>
            get() = menuListData

      /**
       * Moves from FullFishBone while a menu request runs to Success or Retry when it finishes.
       */
      private val pageStateData = MutableLiveData<PageState>()
      val pageState: MutableLiveData<PageState>
            get() = pageStateData

      private val benefitData = MutableLiveData<PopResponseBean.BenefitsBean>()
      val benefit: LiveData<PopResponseBean.BenefitsBean>
            get() = benefitData

      private val commonPopData = MutableLiveData<List<CommonPopResponseBean.BenefitsBean>>()
      val commonPop: LiveData<List<CommonPopResponseBean.BenefitsBean>>
            get() = commonPopData

      // this menu list save tab menu from network response
      private var currentMenus = mutableListOf<HomeTabEntity>()

      /**
       * Last control bean applied to the menu; onCartoonsManagerEventChange compares against it to
       * skip repeated identical events.
       */
      private var lastControlsBean: ControlsMenuListBean? = null

      /**
       * Uses value rather than postValue, so callers must be on the main thread.
       */
      fun setMenuList(menuList: List<HomeTabEntity>) {
            menuListData.value = menuList
      }

      fun defaultMenuList(): MutableList<HomeTabEntity> {
            // mapOf keeps insertion order, so index 0 is always the study tab "1". The entries are
            // shared companion instances, so setting isSelected here changes the map's own objects
            // and the flag persists into later calls.
            val menuList =
                  (if (PrivacyManager.isPrivacyAgreed()) fullMenuMap.values else limitedMenuMap.values).toMutableList()
            menuList[0].isSelected = true
            return menuList
      }

      /**
       * request home menu data from network
       */
      private var requesting = false
      /**
       * Time of the last network request start in milliseconds, used by the one-second throttle
       * below.
       */
      private var lastRequestTime: Long = 0

      fun requestMenuEntity() {

            Log.i(TAG, "requestMenuEntity: PrivacyManager.isPrivateAgree ${PrivacyManager.isPrivacyAgreed()}")
            // Without privacy consent no network call is made; the limited, study-only list is
            // published at once.
            if (!PrivacyManager.isPrivacyAgreed()) {
                  requesting = false
                  setMenuList(defaultMenuList())
                  return
            }


            // Returns early only when both conditions hold. Example: a request started at t=0 with
            // requesting still true causes a call at t=500 to return, while a call at t=1200
            // proceeds.
            if (System.currentTimeMillis() - lastRequestTime < 1000L && requesting) {
                  Log.i(TAG, "requestMenuEntity: already request form network, don't frequent request ")
                  return
            }

            // Shows the skeleton loading state until onSuccess or onFailure replaces it.
            pageStateData.value = PageState.FullFishBone

            // Built from the configured defaults with setCacheResult(true) so the response is
            // stored by the cache transformer.
            val cacheOptions =  CacheOptions.builderFromConfig()
              .setMode(3)
              .setCacheResult(true)
              .build()

            requesting = true
            lastRequestTime = System.currentTimeMillis()
            // Transformers run in the order written: the cache layer first, then a 15000 ms
            // timeout, then the common HTTP result mapping before BaseObserver.
            HttpManager.getInstance().createService<HomeApi>(
              HomeApi::class.java
            ).requestMenuData()
                  .compose(CacheTransformerFactory.forCacheOptions<ResponseBase<HomeMenuEntity>>(cacheOptions))
                  .compose(TimeoutTransformer.of(15000))
                  .compose(HttpTransformer.create())
                  .subscribe(object : BaseObserver<ResponseBase<HomeMenuEntity>?>() {

                        // Success is set even when the nested menu items are missing; in that case
                        // the chain below is skipped and menuList keeps its previous value.
                        override fun onSuccess(result: Result<ResponseBase<HomeMenuEntity>?>?) {
                            pageStateData.value = PageState.Success
                            result?.data?.data?.lightStyle?.menuItems?.let {
                                // Keeps only server items whose id is a key of fullMenuMap, takes
                                // action and icons from that local entry and the title from the
                                // server, and selects index 0. Example: ids [3, 7, 1] give [3
                                // (selected), 1]. An item with a null id looks up key "1" but gets
                                // requestId "".
                                val value =
                                    it.filter { item -> fullMenuMap.containsKey(item.id?.toString() ?: "1") }.mapIndexed { index, item ->
                                        HomeTabEntity(
                                            action = fullMenuMap[item.id?.toString()
                                                ?: "1"]!!.action,
                                            text = item.title ?: "",
                                            selectIcon = fullMenuMap[item.id?.toString()
                                                ?: "1"]!!.selectIcon,
                                            unselectIcon =fullMenuMap[item.id?.toString()
                                                ?: "1"]!!.unselectIcon,
                                            requestId = item.id?.toString() ?: "",
                                            isSelected = index == 0
                                        )
                                    }
                                // currentMenus keeps the full server list; closeChannelExpand and
                                // openChannelExpand rebuild from it rather than from the shown
                                // list.
                                currentMenus.clear()
                                currentMenus.addAll(value)
                                // Stored control settings are read from the config database on
                                // every successful fetch; an empty string means none are stored
                                // and the server list is published as is.
                                val cartoons_data =  DbManager.getConfigDb().getString("cartoons_data", "")
                                if (!TextUtils.isEmpty(cartoons_data)) {
                                    // A malformed stored value makes runCatching fail, getOrNull
                                    // yields null, and the plain list is published instead.
                                    val parseResult = kotlin.runCatching {
                                        JsonUtils.fromJson(
                                            cartoons_data,
                                            ControlsMenuListBean::class.java
                                        )
                                    }
                                    val controlsMenuListBean: ControlsMenuListBean? = parseResult.getOrNull()
                                    controlsMenuListBean?.let {
                                        // Cleared so the stored bean is not treated as a duplicate
                                        // of the one applied before this fetch, which would return
                                        // null and skip the filtering.
                                        lastControlsBean = null
                                        // toList copies the list but not the HomeTabEntity
                                        // objects, so selection changes made by the expand helpers
                                        // also show up in currentMenus.
                                        onCartoonsManagerEventChange(it, value.toList())?.let {
                                            menuListData.value = it
                                        } ?: run {
                                            menuListData.value = value
                                        }
                                    } ?: run {
                                        setMenuList(value)
                                    }
                                } else {
                                    setMenuList(value)
                                }
                            }
                            Log.i(TAG, "requestMenuEntity: ${menuListData.value}")
                        }

                        override fun onFailure(result: Result<ResponseBase<HomeMenuEntity>?>?) {
                            Log.i(TAG, "requestMenuEntity: onFailure")
                            pageStateData.value = PageState.Retry
                        }
                  })
      }

      /**
       * Returns a new menu list when the control bean changes what should be shown, or null
       * meaning the caller should keep its current list.
       */
      fun onCartoonsManagerEventChange(controlsMenuListBean: ControlsMenuListBean, menuShowList: List<HomeTabEntity>?) : MutableList<HomeTabEntity>?  {
          lastControlsBean?.let{
              // Equality is checked by comparing JSON serializations of the two beans, not by
              // object identity.
              if (TextUtils.equals(JsonUtils.toJson(it), JsonUtils.toJson(controlsMenuListBean))) {
                  Log.i(TAG, "onCartoonsManagerEventChange: return null")
                  return null
              }
          }
          Log.i(TAG, "onCartoonsManagerEventChange: ")
          // Recorded before the state switch, so even a bean with an unknown state is remembered
          // and an identical repeat returns null at the check above.
          lastControlsBean = controlsMenuListBean
            when (controlsMenuListBean.state) {
                // State 1 opens the channel only when at least one epgList entry has state 1;
                // otherwise it behaves like state 2.
                1 -> {
                    if (controlsMenuListBean.epgList?.firstOrNull { it.state == 1 } != null) {
                        return openChannelExpand(menuShowList, controlsMenuListBean)

                    }else{
                        return  closeChannelExpand(menuShowList, controlsMenuListBean)
                    }
                }
                2 -> {
                    return  closeChannelExpand(menuShowList, controlsMenuListBean)

                }
                else -> {
                    Log.w(TAG, "onCartoonsManagerEventChange: the state error")
                }
            }

          Log.i(TAG, "onCartoonsManagerEventChange: return null")
          return null
        }

    /**
     * remove the menu whose request id matches the controls bean from the current menus,
     * selecting the first remaining menu if the removed one was selected
     */
    private fun closeChannelExpand(
        menuShowList: List<HomeTabEntity>?, controlsMenuListBean: ControlsMenuListBean
    ): MutableList<HomeTabEntity>? {

        // Both helpers return null for a null shown list, which the caller treats as no change.
        if (menuShowList == null) {
            Log.i(TAG, "closeChannelExpand: menuShowList = null")
            return null
        }
        // hide tv{requestId} expand
        val channelTab = menuShowList.firstOrNull {
            // The tab is looked up by matching requestId against the bean id as a string; no match
            // means the channel is already hidden and null is returned.
            it.requestId == controlsMenuListBean.id.toString()
        }

        channelTab?.let {
            val remainingMenus = mutableListOf<HomeTabEntity>()
            // The result is built from currentMenus, not menuShowList, so other tabs absent from
            // the shown list reappear.
            remainingMenus.addAll(currentMenus.filter { it.requestId != channelTab?.requestId })

            if (it.isSelected) {
                // channelTab may be the same object held in currentMenus, so clearing the flag
                // also updates that list.
                channelTab!!.isSelected = false
                if (remainingMenus.isNotEmpty()) {
                    remainingMenus[0].isSelected = true
                }
            }

            return remainingMenus
        }
        Log.i(TAG, "closeChannelExpand: return null")
        return null
    }

    private fun openChannelExpand(
        menuShowList: List<HomeTabEntity>?, controlsMenuListBean: ControlsMenuListBean
    ): MutableList<HomeTabEntity>? {

        if (menuShowList == null) {
            Log.i(TAG, "openChannelExpand: menuShowList is null")
            return null
        }

        // Example: with currentMenus [1, 2, 3] and shown [1, 2], bean id 3 returns currentMenus,
        // while bean id 2 finds the tab and returns null.
        val channelTab = menuShowList.firstOrNull {
            it.requestId == controlsMenuListBean.id.toString()
        }

        // the channel menu is not shown yet: show all current menus
        if (channelTab == null) {
            // Returns the currentMenus object itself rather than a copy, so later clear and addAll
            // calls on it affect this returned list too.
            return currentMenus
        }

        Log.i(TAG, "openChannelExpand: return null")
        return null
    }

    /**
     * remove the application tab (request id "2") from the shown menus,
     * selecting the first remaining menu if the removed one was selected
     */
    fun filterToAppMenu(menuShowList: List<HomeTabEntity>) : List<HomeTabEntity>  {
        // When no tab "2" is shown the input list is returned unchanged. Otherwise the result is
        // the shown list without "2". Example: shown [1,2] (3 hidden) gives [1], so tabs hidden
        // before stay hidden.
        var appTab = menuShowList.firstOrNull { tab ->
            tab.requestId == "2"
        }
        // menus stays the input list when no tab "2" exists, so the caller may get back the same
        // instance it passed.
        var menus = menuShowList
        appTab?.let {
            val filteredList = mutableListOf<HomeTabEntity>()
            filteredList.addAll(menuShowList.filter { it.requestId != appTab?.requestId })
            menus = filteredList

            // Selection moves to the first remaining tab only when the removed application tab was
            // the selected one.
            if (it.isSelected) {
                appTab!!.isSelected = false
                if (filteredList.isNotEmpty()) {
                    filteredList[0].isSelected = true
                }
            }
        }
        return menus
    }

      companion object {

        /**
         * Keys in both maps equal each entry's requestId, which the expand helpers and
         * filterToAppMenu compare against.
         */
        private const val TAG = "HomeMainViewModel"

        /**
           * menus shown when privacy is agreed: study, application, expand
           */
          private val fullMenuMap = mapOf(
            "1" to HomeTabEntity(
                "tv_study",
                "学习中心",
                R.drawable.ic_home_study_select,
                R.drawable.ic_home_study_unselect,
                "1"
            ),// 学习中心
              "2" to HomeTabEntity(
                  "tv_app",
                  "我的应用",
                  R.drawable.ic_home_three_select,
                  R.drawable.ic_home_three_unselect,
                  "2"
              ),// 我的应用
              "3" to HomeTabEntity(
                  "tv_expand",
                  "素质拓展",
                  R.drawable.ic_home_app_select,
                  R.drawable.ic_home_app_unselect,
                  "3"
              )
          )
        /**
         * menus shown when privacy is not agreed: study only
         */
            private val limitedMenuMap = mapOf(
                  "1" to HomeTabEntity(
                        "tv_study",
                        "学习中心",
                        R.drawable.ic_home_study_select,
                        R.drawable.ic_home_study_unselect,
                        "1"
                  )
            )

      }


      /**
       * get popup window
       */

      fun requestPopCommon(commonPopDoneIdList: MutableList<Int>) {
            // The device model is sent so the server can return popups for this hardware.
            val model: String = Build.MODEL
            KspLog.info(
                  TAG,
                  "requestPopCommon(): model=" + model + ", commonPopDoneIdList=" + LocalSettingManager.commonPopDoneIdList
            )
            HttpManager.getInstance().createService<HomeApi>(
              HomeApi::class.java
            ).requestPopCommon(model)
                  .compose(TimeoutTransformer.of(15000))
                  .compose(HttpTransformer.create())
                  .subscribe(object : BaseObserver<CommonPopResponseBean?>() {

                        public override fun onSuccess(response: Result<CommonPopResponseBean?>?) {
                              KspLog.debug(
                                    TAG,
                                    "requestPopCommon() onSuccess: response: isSuccess=" + response?.hasData() + ", result=" + response?.getData() + ", commonPopDoneIdList=" + commonPopDoneIdList
                              )
                              val result: CommonPopResponseBean? = response?.getData()
                              // Nothing is published unless the response has data; a failure only
                              // logs, leaving commonPop unchanged.
                              if (response != null && response.hasData() && result != null) {
                                    val benefits = result.getBenefits()
                                    val needCheckBeans: MutableList<CommonPopResponseBean.BenefitsBean> =
                                          ArrayList<CommonPopResponseBean.BenefitsBean>()
                                    if (benefits != null && !benefits.isEmpty()) {
                                          for (bean in benefits) {
                                                // The caller's list is mutated in place, so ids
                                                // added here are also visible to the caller after
                                                // the callback runs.
                                                if (!commonPopDoneIdList.contains(bean.id)) {
                                                      KspLog.debug(
                                                            TAG,
                                                            "requestPopCommon() onSuccess: needCheck, bean=$bean"
                                                      )
                                                      // Beans whose button is "3" or "-99" are marked done
                                                      // without being shown; all other unseen beans are
                                                      // queued for the UI.
                                                      if (bean.button.equals("3") || bean.button.equals("-99")) {
                                                            commonPopDoneIdList.add(bean.id)
                                                      } else {
                                                            needCheckBeans.add(bean)
                                                      }
                                                }
                                          }
                                          // The done list is saved as JSON only when the server
                                          // returned at least one benefit.
                                          val savedDoneCommonPopIds: String =
                                                Gson().toJson(commonPopDoneIdList)
                                          LocalSettingManager.commonPopDoneIdList = savedDoneCommonPopIds
                                    }
                                    // Published even when empty, for example when every returned
                                    // benefit was already done.
                                    commonPopData.setValue(needCheckBeans)
                              }
                        }

                        public override fun onFailure(response: Result<CommonPopResponseBean?>?) {
                              KspLog.error(
                                    TAG,
                                    "requestPopCommon() onFailure: response=" + response?.getException()
                              )
                        }
                  })
      }

      fun requestZeroPop() {
            // Returns before any request when the isPopZero setting is set, so no network call is
            // made.
            if (LocalSettingManager.isPopZero) {
                  KspLog.info(TAG, "requestZeroPop: isPopZero = true")
                  return
            }
            val model: String = Build.MODEL
            // Model and SDK version are both sent as strings in the request.
            val sdkVersion: String = DeviceInfo.getSdkVersion().toString()
            HttpManager.getInstance().createService<HomeApi>(
              HomeApi::class.java
            ).requestZeroPop(model, sdkVersion)
                  .compose(TimeoutTransformer.of(15000))
                  .compose(HttpTransformer.create())
                  .subscribe(object : BaseObserver<PopResponseBean?>() {
                        override fun onSuccess(response: Result<PopResponseBean?>?) {
                              KspLog.debug(
                                    TAG,
                                    "requestZeroPop() onSuccess: response: isSuccess=" + response?.hasData() + ",result=" + response?.getData()
                              )
                              val responseBean: PopResponseBean? = response?.getData()
                              if (response != null && response.hasData() && responseBean != null) {
                                    // Publishes the response's benefits field as is; this is done
                                    // only when the response reports data and the body is
                                    // non-null.
                                    benefitData.setValue(responseBean.benefits)
                              }
                        }

                        // A failure is only logged; benefit keeps its previous value and no retry
                        // is made.
                        override fun onFailure(response: Result<PopResponseBean?>?) {
                              KspLog.error(
                                    TAG,
                                    "requestZeroPop() onFailure: response=" + response?.getException()
                              )
                        }
                  })
      }
}
