/*
 * Runs a repeating QR-code binding loop and one-off control-setting requests against ControlsApi,
 * publishing results through LiveData. bindingRequest fetches a QR code, publishes it, stores its
 * binding tid and then calls queryBindingResult. That call publishes the binding list and posts
 * message 101 three seconds later; the handler turns 101 back into bindingRequest, so the two
 * calls alternate until the binding limit state reaches 2 or cancelPendingMessages runs. The
 * pollActive flag is shared between this loop and unbind, which uses it to decide whether to
 * trigger an immediate refresh.
 */
package com.xiaomi.talvorix.paternalism.viewmodel

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ControlsApi
import app.observer.BaseObserver
import transformer.TimeoutTransformer as TimeoutTransformers
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenrerex.http.HttpManager
import com.fenrerex.http.Result
import com.fenrerex.http.RxSchedulers as Transformers
import com.miui.lib_common.KaLogger
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.lib_common.setting.RemoteSettingManager
import com.miui.lib_common.setting.ResultCommonSetting
import com.xiaomi.kidspace.home.RemoteSettingEvent
import com.xiaomi.kidspace.paternalism.bean.BindingsBean
import com.xiaomi.kidspace.paternalism.bean.QrBindingResult
import com.xiaomi.kidspace.paternalism.bean.ResponseBase
import com.xiaomi.kidspace.paternalism.bean.ResponseQrcodeBen
import com.xiaomi.kidspace.paternalism.bean.request.RequestControlsQuery
import com.xiaomi.kidspace.paternalism.bean.request.RequestQrBean
import com.xiaomi.kidspace.paternalism.bean.request.RequestUnbindingBean
import com.xiaomi.kidspace.utils.CustomToastUtil
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * description ： 远程管理页面VM
 */
class RemoteManagementViewModel : ViewModel() {

    companion object

    /**
     * Set to true when bindingRequest starts and to false when the limit state ends the loop or
     * cancelPendingMessages runs; unbind reads it to see whether a poll is running.
     */
    private var pollActive = false

    /**
     * Writable backing store for the QR code; callers only see it through the read-only
     * qrcodeLiveData.
     */
    private val qrcodeData = MutableLiveData<ResponseQrcodeBen>()

    /**
     * 二维码数据
     */
    val qrcodeLiveData: LiveData<ResponseQrcodeBen>
        get() = qrcodeData

    /**
     * Writable backing store for the binding result, exposed read-only as bindingResultLiveData;
     * it is updated on every successful query while the loop runs.
     */
    private val bindingResultData = MutableLiveData<QrBindingResult>()

    /**
     * 扫码绑定结果数据
     */
    val bindingResultLiveData: LiveData<QrBindingResult>
        get() = bindingResultData

    /**
     * 消息101：重新请求二维码
     */
    val handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so delayed polls and the LiveData writes they lead to happen on
        // the main thread.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only what 101 restarts the loop; any other message is ignored.
            when (msg.what) {
                101 -> {
                    bindingRequest()
                }
            }
        }
    }

    /**
     * EVENT: 查询扫码绑定的结果
     */
    fun queryBindingResult() {
        // A service is created on each call, so every request here builds its own ControlsApi
        // instance.
        val service = HttpManager.getInstance().createService(ControlsApi::class.java)
        service.requestBindingResult()
            .compose(TimeoutTransformers.timeout(15000L))
            .compose(Transformers.applySchedulers())
            .subscribe(object : BaseObserver<Response<ResponseBase<QrBindingResult>>>() {
                override fun onFailure(response: Result<Response<ResponseBase<QrBindingResult>>>) {
                    KaLogger.debug(
                        "RemoteManagementViewModel",
                        "onFailure() called with: response = [" + response.exception + "]"
                    )
                    // On failure the whole cycle is retried after 3 s, including a new QR code,
                    // not just the result query.
                    handler.sendEmptyMessageDelayed(101, 3000)
                }

                override fun onSuccess(response: Result<Response<ResponseBase<QrBindingResult>>>) {
                    val bean = response.data?.body()
                    // Computed before the null check, so it is 0 when the body, data or bindings
                    // list is missing.
                    val size = bean?.data?.bindings?.size ?: 0
                    if (bean != null) {
                        // Both code and status must be 0 for the reply to count as a success.
                        if (bean.code == 0 && bean.status == 0) {
                            // The count is stored only for a successful reply; a missing
                            // bindings list there saves 0.
                            LocalSettingManager.remoteBindCount = size
                            bindingResultData.value = bean.data
                            //超过最大数量，不需要继续获取
                            if (bean.data != null && bean.data?.bindings != null
                                && bean.data?.binding_limit_state!! >= 2
                            ) {
                                pollActive = false
                                return
                            }
                        } else {
                            // The message falls back from msg to message when msg is null or
                            // empty. A toast is shown only if the result is non-null.
                            var msg = bean.msg
                            if (TextUtils.isEmpty(msg)) {
                                msg = bean.message
                            }
                            if (msg != null) {
                                CustomToastUtil.showToast(msg)
                                KaLogger.debug("RemoteManagementViewModel", "msg = $msg")
                            }
                        }
                    }
                    // Reached for every outcome except the limit stop, including a null body or an
                    // error code, so polling continues every 3 s.
                    handler.sendEmptyMessageDelayed(101, 3000)
                }
            })
    }


    /**
     * EVENT: 请求查询数据
     */
    fun requestControlsQuery(callback: (RequestControlsQuery) -> Unit) {
        // The callback is invoked only when the reply has status 0; every other outcome is logged
        // or handled below without calling it.
        val service = HttpManager.getInstance().createService(ControlsApi::class.java)
        service.requestControlsQuery()
            .compose(TimeoutTransformers.timeout(15000L))
            .compose(Transformers.applySchedulers())
            .subscribe(object : BaseObserver<ResponseBase<RequestControlsQuery>>() {
                override fun onFailure(response: Result<ResponseBase<RequestControlsQuery>>) {
                    KaLogger.error(
                        "RemoteManagementViewModel",
                        "requestControlsQuery() onFailure: exception=" + response.exception
                    )
                }


                override fun onSuccess(response: Result<ResponseBase<RequestControlsQuery>>) {
                    // Status 65 marks the stored remote settings as outdated, creating empty
                    // settings if none exist. It saves them and broadcasts a RemoteSettingEvent so
                    // other screens can react, and the callback is not called.
                    if (response.data.status == 65) {
                        KaLogger.debug("requestControlsQuery()", "status=65")
                        val localRemote = RemoteSettingManager.getSettings()
                            ?: ResultCommonSetting()
                        localRemote.reqOutDated = true
                        RemoteSettingManager.postSetting(localRemote)
                        LiveEventBus.get(RemoteSettingEvent::class.java)
                            .post(RemoteSettingEvent(localRemote))
                    } else if (!response.hasData() || response.data.status != 0) {
                        KaLogger.error(
                            "RemoteManagementViewModel",
                            "requestControlsQuery() error: isSuccess="
                                    + response.hasData() + ", status=" + response.data.status
                        )
                    } else {
                        // The callback receives the inner data of the reply, the same type that
                        // requestControlsSync sends back to the server.
                        callback(response.data.data)
                        KaLogger.info(
                            "RemoteManagementViewModel",
                            "requestControlsQuery() data=${response.data.data}"
                        )
                    }
                }
            })
    }

    /**
     * EVENT: 同步管控数据
     */
    fun requestControlsSync(requestControlsQuery: RequestControlsQuery) {
        val service = HttpManager.getInstance().createService(ControlsApi::class.java)
        // The sync is sent once and its reply is only logged; neither failure nor success changes
        // any state or retries.
        service.controlsSync(requestControlsQuery)
            .compose(TimeoutTransformers.timeout(15000L))
            .compose(Transformers.applySchedulers())
            .subscribe(object : BaseObserver<Response<ResponseBase<String>>>() {
                override fun onFailure(response: Result<Response<ResponseBase<String>>>?) {
                    KaLogger.debug(
                        "RemoteManagementViewModel",
                        "onFailure() called with: response = [" + response!!.exception + "]"
                    )
                }

                override fun onSuccess(response: Result<Response<ResponseBase<String>>>?) {
                    val base = response?.data?.body()
                    KaLogger.error("RemoteManagementViewModel", base.toString())
                }
            })
    }

    /**
     * 发送命令解除绑定关系
     */
    fun unbind(bindingTip: String) {
        val service = HttpManager.getInstance().createService(ControlsApi::class.java)
        // The binding tip is wrapped in a RequestUnbindingBean; the callers decide which binding
        // it names.
        service.requestUnbinding(RequestUnbindingBean(bindingTip))
            .compose(TimeoutTransformers.timeout(15000L))
            .compose(Transformers.applySchedulers())
            .subscribe(object : BaseObserver<Response<ResponseBase<BindingsBean>>>() {
                override fun onFailure(response: Result<Response<ResponseBase<BindingsBean>>>) {
                    KaLogger.debug(
                        "RemoteManagementViewModel",
                        "onFailure() called with: response = [" + response.exception + "]"
                    )
                }

                override fun onSuccess(response: Result<Response<ResponseBase<BindingsBean>>>) {
                    val it = response.data?.body()
                    if (it != null) {
                        // A non-zero code or status takes the error branch below.
                        if (it.code == 0 && it.status == 0) {
                            // The pending poll is dropped first so that only one 101 is queued.
                            // The QR code and binding list then refresh right away instead of
                            // after the 3 s delay. A request already in flight reschedules
                            // itself, so it is left to do so.
                            if (handler.hasMessages(101) || !pollActive) {
                                handler.removeMessages(101)
                                handler.sendEmptyMessage(101)
                            }
                        } else {
                            // Uses the same msg-then-message fallback and toast as
                            // queryBindingResult.
                            var msg = it.msg
                            if (TextUtils.isEmpty(msg)) {
                                msg = it.message
                            }
                            if (msg != null) {
                                CustomToastUtil.showToast(msg)
                                KaLogger.debug("RemoteManagementViewModel", "msg = $msg")
                            }
                        }
                    }
                }
            })
    }

    /**
     * 二维码和扫码绑定结果的轮询
     */
    fun bindingRequest() {
        // Set before the request goes out, so unbind treats the loop as running while this request
        // is in flight and does not start a second chain.
        pollActive = true
        // The coroutine only starts the Rx subscription; the results arrive through the observer
        // callbacks below.
        viewModelScope.launch {
            val service = HttpManager.getInstance().createService(ControlsApi::class.java)
            service.requestQrcode(RequestQrBean())
                .compose(TimeoutTransformers.timeout(15000L))
                .compose(Transformers.applySchedulers())
                .subscribe(object : BaseObserver<Response<ResponseBase<ResponseQrcodeBen>>>() {
                    override fun onFailure(response: Result<Response<ResponseBase<ResponseQrcodeBen>>>?) {
                        KaLogger.debug(
                            "RemoteManagementViewModel",
                            "onFailure() called with: response = [" + response!!.exception + "]"
                        )
                        // A failed QR request is retried after 3 s.
                        handler.sendEmptyMessageDelayed(101, 3000)
                    }

                    override fun onSuccess(response: Result<Response<ResponseBase<ResponseQrcodeBen>>>?) {
                        val it = response?.data?.body()
                        if (it != null) {
                            if (it.code == 0 && it.status == 0) {
                                // A new QR code is published before the binding tid is stored.
                                qrcodeData.value = it.data
                                // The tid is stored as text; a missing tid is stored as "null"
                                // because toString is called on a nullable value.
                                LocalSettingManager.bindingTip = it.data?.binding_tid.toString()
                                // No 101 is posted here, because queryBindingResult schedules the
                                // next round itself.
                                queryBindingResult()
                            } else {
                                var msg = it.msg
                                if (TextUtils.isEmpty(msg)) {
                                    msg = it.message
                                }
                                if (msg != null) {
                                    CustomToastUtil.showToast(msg)
                                    KaLogger.debug("RemoteManagementViewModel", "msg = $msg")
                                }
                                // A server error is shown to the user and retried after 3 s.
                                handler.sendEmptyMessageDelayed(101, 3000)
                            }
                        } else {
                            // A reply without a body is retried after 3 s as well.
                            handler.sendEmptyMessageDelayed(101, 3000)
                        }
                    }
                })
        }
    }

    /**
     * Ends the loop by clearing pollActive and dropping the queued 101, so no delayed restart
     * fires afterwards.
     */
    fun cancelPendingMessages() {
        pollActive = false
        // A null token removes every pending callback and message on this handler, not only those
        // with what 101.
        handler.removeCallbacksAndMessages(null)
    }

}
