/*
 * Builds the transformer for "flin" requests and logs each request's tag together with its VIP
 * flag. The VIP flag is true only the first time a given tag string equal to "VIP", ignoring case,
 * is seen in the process. The key set is static and concurrent, so the factory's fresh instances
 * and all threads share that first-time state.
 */
package transform;

import com.fenrerex.lantarex.PLog;
import com.fenrerex.tvhome.app.NetworkRequest;

import app.observable.FlagTransformers;

import io.reactivex.ObservableTransformer;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Transformer for "flin" events; enables network diagnosis only for the first VIP request.
 */
public class FlinTransformerProvider implements RequestTransformer {
    /**
     * Set.add returns true only for a key not yet present, which makes membership the "already
     * seen" record.
     */
    private static Set<String> vipRequestKeys = Collections.newSetFromMap(new ConcurrentHashMap<>(6));

    @Override
    public <T> ObservableTransformer<T, T> transform(NetworkRequest request) {
        String apiTag = request.getTag();
        // Matching ignores case but the raw tag is stored, so "VIP" and "vip" each get one true
        // result.
        boolean firstVip = "VIP".equalsIgnoreCase(apiTag)
                && vipRequestKeys.add(apiTag);
        PLog.log("FlinController", "@" + request.hashCode()
                + " flin for " + apiTag
                + " enableEvroVia: " + firstVip);
        // Unlike the plain provider's all-false call, the first flag is true here and the second
        // carries the VIP result.
        return FlagTransformers.createFlagTransformer(true, firstVip, false);
    }
}
