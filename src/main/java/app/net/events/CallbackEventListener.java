/*
 * Delivers the metrics gathered by the inherited listener hooks to a single Receiver, wrapped as a
 * DiagState together with the failing call's options, at most once per instance.
 */
package app.net.events;

import com.pipeline.Receiver;

import netinfo.DiagState;
import netinfo.NetInfo;
import netinfo.State;

import okhttp3.EventListener;

import http.cache.rx.RequestConfig;

public class CallbackEventListener extends HttpMetricsEventListener {

    private static final com.network.Utils.TrafficSample TIMEOUT_GUARD = new 
            com.network.Utils.TrafficSample(2000L);
    private Receiver<State> callback;

    public CallbackEventListener(Receiver<State> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(EventListener listener, RequestConfig.RequestOptions2 callFrom) {
        //触发注册回调接口，只回调一次;
        try {
            NetInfo info = metricsBuilder.build();
            if (callback != null) {
                callback.onResult(new DiagState(info, callFrom));
                // Clearing the receiver after the first delivery makes later onFailure calls build
                // the NetInfo but deliver nothing.
                callback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
