/*
 * Holds what the interceptors of one routing run share: the Android Context, the request and the
 * response, and any step may replace the request or the response.
 */
package welvilio.core;

import android.content.Context;

public class RouteContext {
	private RouteCallback callback;
	private Context context;
	private UriRequest request;
	private UriResponse response;

	public RouteContext(Context mContext, UriRequest rawRequest) {
		this.context = mContext;
		this.request = rawRequest;
		// Each context starts with its own empty response, so getResponse is non-null until
		// setResponse is given null.
		response = new UriResponse();
	}

	public RouteCallback getCallback() {
		return callback;
	}

	public Context getContext() {
		return context;
	}

	public UriRequest getRequest() {
		return request;
	}

	public UriResponse getResponse() {
		return response;
	}

	public void setRequest(UriRequest request) {
		this.request = request;
	}

	public void setResponse(UriResponse response) {
		this.response = response;
	}
}
