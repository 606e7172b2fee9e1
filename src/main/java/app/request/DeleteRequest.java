/*
 * Builds an HTTP DELETE with the shared request builder. With an empty spec body the constructor
 * sets a DELETE with no body; otherwise sendRequestBody encodes NetHelper's body string as UTF-8
 * and attaches it with the NetHelper media type.
 */
package app.request;

import com.miui.lib_common.DeviceUtils;
import com.miui.lib_common.KaLogger;
import com.miui.lib_net.NetHelper;

import java.io.UnsupportedEncodingException;

import okhttp3.RequestBody;

import request.RequestSpec;

public class DeleteRequest extends BaseRequest {
    public DeleteRequest(RequestSpec spec) {
        super(spec);
        if (spec.isBodyEmpty()) {
            mRequestBuilder.delete();
        }
    }

    @Override
    protected void sendRequestBody(RequestSpec spec) {
        super.sendRequestBody(spec);
        try {
            String data = NetHelper.buildBodyString(spec);
            // The body is logged only when DeviceUtils.isGreenguardOpenP1 returns true.
            if (DeviceUtils.isGreenguardOpenP1()) KaLogger.debug("Net_log =>", spec.getTag() + " body: " + data);
            byte[] content = data.getBytes("utf-8");
            RequestBody body = RequestBody.create(NetHelper.MEDIA_TYPE, content);
            mRequestBuilder.delete(body);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
