package network;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the result code of a JSON response body by the rule's field and logs a code other than the
 * rule's success code. The body is handed on unchanged.
 */
public class ResponseCodeInterceptor implements Interceptor {
    private static final String TAG = "ResponseCodeInterceptor";
    private final ResponseCodeRule rule;

    public ResponseCodeInterceptor(ResponseCodeRule rule) {
        this.rule = rule;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        MediaType type = body.contentType();
        if (type == null || !"json".equalsIgnoreCase(type.subtype())) {
            return response;
        }
        String text = body.string();
        try {
            JSONObject json = new JSONObject(text);
            if (json.has(rule.getCodeField())) {
                int code = json.optInt(rule.getCodeField(), Integer.MIN_VALUE);
                if (code != rule.getSuccessCode()) {
                    Log.w(TAG, chain.request().url() + ": " + rule.getCodeField() + "=" + code);
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, "not a JSON object: " + chain.request().url());
        }
        return response.newBuilder().body(ResponseBody.create(type, text)).build();
    }
}
