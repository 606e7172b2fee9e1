/*
 * Mutable result of a routing run: a result code that stays -1 until set, a message, and extras
 * whose map is created on the first putExtra.
 */
package welvilio.core;

import java.util.HashMap;
import java.util.Map;

public class UriResponse {
	private int resultCode = -1;
	private String msg;
	private Map<String, Object> extras;

	private void ensureExtras() {
		if (extras == null) {
			extras = new HashMap<>(3);
		}
	}

	public void putExtra(String key, Object val) {
		ensureExtras();
		extras.put(key, val);
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * Extras are left out of this text.
	 */
	@Override
	public String toString() {
		return "UriResponse{" +
				"resultCode=" + resultCode +
				", msg='" + msg + '\'' +
				'}';
	}
}
