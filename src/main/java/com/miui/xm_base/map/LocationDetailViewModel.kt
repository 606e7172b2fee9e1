/*
 * Holds the state behind a location detail screen: the device's last coordinates, its fences and
 * its recent track, exposed as observable flags and plain lists. Work starts at loadLastPosition,
 * which fetches a coordinate and calls loadAllData only when both latitude and longitude are
 * non-zero. loadAllData launches three independent coroutines for the position refresh, the fences
 * and the tracks, so their results can arrive in any order. The position refresh has two stages:
 * postPosition obtains a position id, then tryToGetLatestPosition polls for the location. Every
 * coroutine here shares exceptionHandler, so a thrown error in any of them is logged, reported and
 * ends in the location tip toast.
 */
package com.miui.xm_base.map

import app.admin.FenceRequest2
import app.admin.LatestPositionRequest
import app.admin.PositionQueryRequest
import app.admin.PositionSaveRequest
import app.admin.TrackRequest
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.miui.lib_arch.BaseViewModel
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.ControlledLiveData
import com.miui.lib_common.DeviceUtils
import com.miui.lib_common.KaLogger
import com.miui.lib_common.PushStatReporter
import com.miui.lib_common.ToastUtils
import com.miui.lib_common.UiUtils
import com.miui.lib_net.CoroutineRxHttps
import com.miui.lib_net.exception.BaseError
import com.miui.xm_base.R
import com.miui.xm_base.utils.DateFormatUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miuix.popupwidget.widget.a
import app.api.response.CoordinateResponse
import app.api.response.LocationResponse
import app.api.response.PoiListResponse
import app.api.response.PositionResponse
import app.api.response.RegionListResponse
import kotlin.coroutines.CoroutineContext

class LocationDetailViewModel : BaseViewModel() {
    /**
     * Null until a request sets it; read through getLatitude, which turns null into 0.0 so
     * isValidPosition rejects it.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null
    var userId: String? = null
    var deviceId: String? = null
    var status: String? = null
    /**
     * Text shown with the status; after a successful poll it holds the updated label followed by
     * the current formatted time.
     */
    var extra: Any? = null
    var popup: a? = null
    private var currentFence: FenceModel? = null
    private val tag: String = "LocationDetailViewModel"
    /**
     * False while the status equals the updating text and true otherwise; showDisplay is the only
     * writer.
     */
    private val locationUpdating = ControlledLiveData<Boolean>()

    /**
     * Rebuilt by getTracks on each call; toggleTrailList refuses to show a trail with fewer than
     * two entries.
     */
    val trackList = ArrayList<LocModel>()
    /**
     * Starts as false because toggleTrailList negates the value with a non-null assertion.
     */
    val trailVisible = ControlledLiveData<Boolean>(false)

    /**
     * Rebuilt by getFence and never holds more than three entries.
     */
    val fenceList = ArrayList<FenceModel>()

    private val selectedFence = ControlledLiveData<Int>()
    private val fenceState = ControlledLiveData<Int>()

    val fenceDisplay = ControlledLiveData<Boolean>(false)

    val addFenceVisible = ControlledLiveData<Boolean>(false)

    val fenceGroupVisible = ControlledLiveData<Boolean>(false)
    val updateLocationValid = ControlledLiveData<Boolean>(false)

    /**
     * Shared by all launched coroutines, so a network or parsing error anywhere ends the same way:
     * a debug log, an error report and the location tip, which also refreshes locationUpdating.
     */
    private val exceptionHandler =
        CoroutineRxHttps.ExceptionHandlerElement { context: CoroutineContext, throwable: Throwable ->
            if (throwable is BaseError) {
                KaLogger.debug("Net_log =>", throwable.cusMessage)
            } else {
                KaLogger.debug("Net_log =>", throwable.message ?: "exceptionHandler")
            }
            KaLogger.reportError(
                "loadLastPosition exceptionHandler",
                throwable.message ?: "exceptionHandler", throwable
            )
            showLocationTip()
        }

    /**
     * Never returns null despite the type: a missing value reads as 0.0, which isValidPosition
     * treats as no position.
     */
    fun getLatitude(): Double? {
        return latitude ?: 0.0
    }

    fun getLongitude(): Double? {
        return longitude ?: 0.0
    }

    /**
     * First stage of the refresh; an empty or missing position id stops the chain and marks the
     * location update as invalid, otherwise the id is handed to the polling stage.
     */
    private fun postPosition(userId: String, deviceId: String) {
        KaLogger.debug(tag, "postPosition: ")
        viewModelScope.launch(exceptionHandler) {
            val positionQueryRequest = PositionQueryRequest()
            positionQueryRequest.endTime = userId
            positionQueryRequest.startTime = deviceId
            val coroutineReply =
                CoroutineRxHttps.doRequest(positionQueryRequest) as PositionResponse
            val response = coroutineReply.value
            if (response == null || TextUtils.isEmpty(response.positionId)) {
                showLocationTip()
                setUpdateLocationValid(false)
            } else {
                tryToGetLatestPosition(userId, deviceId, response.positionId)
            }
        }
    }

    private fun showDisplay(latitude: Double?, longitude: Double?, status: String?, extra: Any?) {
        if (DeviceUtils.isGreenguardOpenP1()) {
            KaLogger.debug(tag, "showDisplay: ${latitude}  ${longitude}  ${status}   ${extra}")
        }
        // For example, with status set to the updating text from loadAllData this stores false;
        // with a place name from a finished poll it stores true.
        this.locationUpdating.value = !TextUtils.equals(UiUtils.getText(R.string.location_updating), status)
    }

    private fun showLocationTip() {
        ToastUtils.helper.show(UiUtils.getText(R.string.locaiton_tip))
        showDisplay(getLatitude(), getLongitude(), status, extra)
    }

    /**
     * Makes up to five requests on the IO dispatcher, sleeping one second after each empty answer,
     * so a failure takes about five seconds before the tip appears.
     */
    private fun tryToGetLatestPosition(userId: String, deviceId: String, positionId: String) {
        KaLogger.debug(tag, "tryToGetLatestPosition: ")
        viewModelScope.launch(exceptionHandler) {
            var coroutineReply: LocationResponse? = null
            var count = 0
            val tryTime = 5
            withContext(Dispatchers.IO) {
                val latestPositionSaveRequest = PositionSaveRequest()
                latestPositionSaveRequest.deviceId = deviceId
                latestPositionSaveRequest.position = positionId
                latestPositionSaveRequest.time = userId
                // Poll once per second until a position arrives or the attempts run out
                for (index in 0 until tryTime) {
                    KaLogger.debug(tag, "tryToGetLatestPosition: ${index}")
                    coroutineReply =
                        CoroutineRxHttps.doRequest(latestPositionSaveRequest) as LocationResponse?
                    if (coroutineReply?.value != null) {
                        break
                    }
                    // Counts only failed attempts: success on the third try leaves count at 2,
                    // while five empty answers leave it at 5, which selects the failure branch
                    // below.
                    count++
                    Thread.sleep(1000)
                }
            }
            KaLogger.debug(tag, "tryToGetLatestPosition: count ${count}  tryTime${tryTime}")
            // Equality with tryTime is the only failure signal, because the loop breaks before
            // incrementing on success.
            if (count == tryTime) {
                KaLogger.warn(
                    tag,
                    "tryToGetLatestPosition: count ${count}  tryTime${tryTime} failed!!!"
                )
                showLocationTip()
            } else {
                val time: String =
                    DateFormatUtils.formatWithPattern(System.currentTimeMillis())
                val latestLocationModel = coroutineReply?.value
                setLatitude(latestLocationModel?.latitude)
                setLongitude(latestLocationModel?.longitude)
                status = latestLocationModel?.name
                extra = CommonApplication.getAppContext().getString(R.string.location_updated) + time
                // Fences are shown whether or not the polled coordinates turn out valid.
                setFenceDisplay(true)
                // The new coordinates are already stored before this check, so an invalid fix
                // replaces the earlier valid one with zeros or null.
                if (isValidPosition(getLatitude(), getLongitude())) {
                    showDisplay(getLatitude(), getLongitude(), status, extra)
                    setUpdateLocationValid(true)
                } else {
                    showLocationTip()
                    setUpdateLocationValid(false)
                }
            }

        }
    }

    /**
     * Reads the fence list, keeps at most the first three entries and turns fence display on when
     * it finishes.
     */
    private fun getFence(userId: String, deviceId: String, shouldSync: Boolean) {
        KaLogger.debug(tag, "getFence: ")
        viewModelScope.launch(exceptionHandler) {
            val fenceRequest = FenceRequest2()
            fenceRequest.id = userId
            fenceRequest.name = deviceId
            val coroutineReply = CoroutineRxHttps.doRequest(fenceRequest) as PoiListResponse
            // Cleared before the null check, so a reply without a value leaves the list empty.
            fenceList.clear()
            coroutineReply.value?.let { list ->
                repeat(list.size) {
                    // On a fourth entry the coroutine returns at once; fence display is still
                    // turned on, but the sync and setSelectedFence below are skipped.
                    if (it >= 3) {
                        setFenceDisplay(true)
                        return@launch
                    }
                    val mapResponseModel = list[it]
                    val fenceModel = FenceModel()
                    fenceModel.mId = mapResponseModel.id
                    // Titles are numbered from 1, so the entries read as fence 1, 2 and 3.
                    fenceModel.mDisplayName = UiUtils.getFormattedText(R.string.fence_title, it + 1)
                    fenceModel.mLatitude = mapResponseModel.latitude.toDouble()
                    fenceModel.mLongitude = mapResponseModel.longitude.toDouble()
                    fenceModel.mAddressName = mapResponseModel.address
                    fenceModel.mRadius = mapResponseModel.type
                    fenceList.add(fenceModel)
                    // Called for each added entry, so currentFence ends as the last fence kept.
                    setCurrentFence(fenceModel)
                }
                if (shouldSync) {
                    PushStatReporter.syncStorage(false)
                }
                // Reached only when the reply held three entries or fewer.
                setSelectedFence(-100)
            }
            setFenceDisplay(true)

        }
    }

    /**
     * trackList is rebuilt from the answer on every call. Entries with a zero latitude or
     * longitude are left out of it. A skipped entry is still read as the neighbour when computing
     * the stay time of the entry after it.
     */
    private fun getTracks(userId: String, deviceId: String) {
        KaLogger.debug(tag, "getTracks: ")
        viewModelScope.launch(exceptionHandler) {
            val trackRequest = TrackRequest()
            trackRequest.timeRange = userId
            trackRequest.deviceId = deviceId
            val coroutineReply = CoroutineRxHttps.doRequest(trackRequest) as RegionListResponse
            trackList.clear()
            coroutineReply.value?.let { list ->
                if (list.isNotEmpty()) {
                    var locationTime: Long
                    // Walks the answer from last to first, so trackList holds the kept entries in
                    // reverse of the reply order.
                    for (index in list.size - 1 downTo 0) {
                        val mapEventLocationModel = list[index]
                        if (mapEventLocationModel.latitude != 0.0 && mapEventLocationModel.longitude != 0.0) {
                            locationTime = TimeUtils.parseTime(mapEventLocationModel.name)
                            val locModel = LocModel()
                            locModel.mAddress = mapEventLocationModel.code
                            locModel.mLatitude = mapEventLocationModel.latitude
                            locModel.mLongitude = mapEventLocationModel.longitude
                            locModel.mLocatedTime = TimeUtils.formatDateTime(locationTime)
                            if (index >= 1) {
                                val mapEventLocationModelBefore = list[index - 1]
                                val locationTimeBefore = TimeUtils.parseTime(
                                    mapEventLocationModelBefore.name
                                )
                                // Stay time is the parsed time of list[index-1] minus this entry's
                                // time; for example, times of 10:30 and 10:00 give 30 minutes.
                                locModel.mStayTime = UiUtils.getFormattedText(
                                    R.string.stay_time, TimeUtils.formatDuration(
                                        CommonApplication.getAppContext(),
                                        locationTimeBefore - locationTime
                                    )
                                )
                            } else {
                                // The first entry in the reply has no neighbour before it, so its
                                // stay runs until the current time.
                                locModel.mStayTime = UiUtils.getFormattedText(
                                    R.string.stay_time, TimeUtils.formatDuration(
                                        CommonApplication.getAppContext(),
                                        System.currentTimeMillis() - locationTime
                                    )
                                )
                            }
                            trackList.add(locModel)
                        }
                    }
                }
            }
        }
    }

    /**
     * Entry point of the screen; sync is requested on the fence load only when the coordinate is
     * valid.
     */
    fun loadLastPosition(userId: String, deviceId: String) {
        KaLogger.debug(tag, "loadLastPosition: ")
        viewModelScope.launch(exceptionHandler) {
            val latestPositionRequest = LatestPositionRequest()
            latestPositionRequest.pageKey = userId
            latestPositionRequest.deviceId = deviceId
            val coroutineReply =
                CoroutineRxHttps.doRequest(latestPositionRequest) as CoordinateResponse
            val mapResponseModel = coroutineReply.value
            // A missing reply stores 0.0 in both fields, which sends control to the invalid
            // branch.
            setLatitude(mapResponseModel?.latitude ?: 0.0)
            setLongitude(mapResponseModel?.longitude ?: 0.0)
            if (isValidPosition(getLatitude(), getLongitude())) {
                loadAllData(userId, deviceId, true)
                setUpdateLocationValid(true)
            } else {
                setUpdateLocationValid(false)
                showLocationTip()
                // Fences are still shown even though no data load was started.
                setFenceDisplay(true)
            }

        }
    }

    fun setUpdateLocationValid(show: Boolean) {
        KaLogger.debug(tag, "setUpdateLocationValid: $show")
        updateLocationValid.value = show
    }

    fun setAddFenceVisible(show: Boolean) {
        KaLogger.debug(tag, "setShowAddFenceView: $show")
        addFenceVisible.value = show
    }

    fun setFenceGroupVisible(show: Boolean) {
        KaLogger.debug(tag, "setShowFenceViewGroup: $show")
        fenceGroupVisible.value = show
    }

    /**
     * Shows the trail toast instead of toggling when fewer than two track points exist.
     */
    fun toggleTrailList() {
        if (trackList.isEmpty() || trackList.size < 2) {
            ToastUtils.helper.showResource(R.string.trail_loc_less_tip)
            return
        }
        trailVisible.value = !trailVisible.value!!
        PushStatReporter.syncStorage(false)
        KaLogger.debug(tag, "setTrailList: " + trailVisible.value.toString())
    }

    fun setFenceDisplay(show: Boolean) {
        KaLogger.debug(tag, "setUpdateFenceDisplayValue: $show")
        fenceDisplay.value = show
    }

    /**
     * Sets the updating status first, so locationUpdating is false until a later showDisplay call
     * replaces it; the three loads then run concurrently without waiting for each other.
     */
    fun loadAllData(userId: String, deviceId: String, shouldSync: Boolean = false) {
        KaLogger.debug(tag, "loadAllData: ")
        showDisplay(
            getLatitude(),
            getLongitude(),
            UiUtils.getText(R.string.location_updating),
            extra = null
        )
        postPosition(userId, deviceId)
        getFence(userId, deviceId, shouldSync)
        getTracks(userId, deviceId)
    }

    private fun setSelectedFence(index: Int) {
        selectedFence.value = index
    }

    fun setFenceState(index: Int) {
        fenceState.value = index
    }

    fun setCurrentFence(currentFence: FenceModel?) {
        this.currentFence = currentFence
    }

    fun setLatitude(latitude: Double?) {
        this.latitude = latitude
    }

    fun setLongitude(longitude: Double?) {
        this.longitude = longitude
    }

    /**
     * Null in either argument, or exactly 0.0 in either coordinate, counts as no fix; a point such
     * as latitude 0.0 with longitude 116.4 is rejected.
     */
    fun isValidPosition(latitude: Double?, longitude: Double?): Boolean {
        if (latitude == null || longitude == null) {
            return false
        }
        return latitude != 0.0 && longitude != 0.0
    }
}
