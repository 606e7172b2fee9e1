/*
 * Builds an HTTP PUT whose body is the string NetHelper builds from the spec, encoded as UTF-8 and
 * sent with the NetHelper media type.
 */
package app.request;

import com.miui.lib_common.DeviceUtils;
import com.miui.lib_common.KaLogger;
import com.miui.lib_net.NetHelper;

import java.io.UnsupportedEncodingException;

import okhttp3.RequestBody;

import request.RequestSpec;

public class PutRequest extends BaseRequest {
    public PutRequest(RequestSpec spec) {
        super(spec);
    }

    @Override
    protected void sendRequestBody(RequestSpec spec) {
        super.sendRequestBody(spec);

        try {
            String data = NetHelper.buildBodyString(spec);
            // The body is logged only when DeviceUtils.isGreenguardOpenP1 returns true.
            if (DeviceUtils.isGreenguardOpenP1()) KaLogger.debug("Net_log =>", spec.getTag() + " => body: " + data);
            byte[] content = data.getBytes("utf-8");
            RequestBody body = RequestBody.create(NetHelper.MEDIA_TYPE, content);
            // If encoding throws, the stack trace is printed and this method sets no body.
            mRequestBuilder.put(body);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
