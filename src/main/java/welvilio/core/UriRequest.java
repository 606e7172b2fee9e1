/*
 * Parses a scheme string or an Android Uri into a route key and a parameter map that interceptors
 * read and extend. Both public constructors lead into the private one, which fills in
 * originalScheme and runs parseUri once, so requestScheme, encodedUri and parameters are ready
 * right after construction. Typed getters go through getParamOrDefault.
 */
package welvilio.core;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import common.CommonUtils;

import com.lanmera.welvilio.android.utils.UriUtils;

public class UriRequest {
	private final String originalScheme;
	private final Uri originalUri;
	private String encodedUri;
	private String requestScheme;
	private Map<String, Object> parameters;

	public UriRequest(String scheme) {
		this(scheme, null, null);
	}

	/**
	 * Without a Uri, the scheme string is parsed instead, after normalizeKey when UriUtils reports
	 * it absolute; an empty string would become Uri.EMPTY, but the constructor has already
	 * replaced an empty scheme.
	 */
	private void parseUri() {
		Uri originalUri = this.originalUri;
		if (originalUri == null) {
			String scheme = originalScheme;
			if (UriUtils.isAbsolute(originalScheme)) {
				scheme = UriUtils.normalizeKey(scheme);
			}
			originalUri = toUri(scheme);
		}

		if (originalUri == null) {
			throw new IllegalArgumentException("跳转页面的scheme或者uri不能为null");
		} else {
			requestScheme = originalUri.getScheme() + "://" + originalUri.getHost();
			String path = originalUri.getPath();
			path = UriUtils.extractPath(path);
			requestScheme += path;
			Uri encodedUri = Uri.parse(requestScheme);
			// This is computed before any extraWelviLio suffix is appended, so encodedUri never
			// contains it.
			this.encodedUri = UriUtils.keyFromUri(encodedUri);
			if (parameters == null) {
				parameters = new HashMap<>(2);
			}
			// Query entries are added after this, so a query key named original_scheme overwrites
			// it.
			parameters.put("original_scheme", originalScheme);
			Map<String, Object> querys = UriUtils.parseQuery(originalUri.getQuery());
			if (querys != null && querys.size() > 0) {
				parameters.putAll(querys);
			}
			String fragment = originalUri.getFragment();
			if (!TextUtils.isEmpty(fragment)) {
				/*******适配Google的Intent Scheme******/
				int endIndex = fragment.indexOf("Intent");
				if (endIndex >= 0) {
					fragment = fragment.substring(0, endIndex);
				}
				/*******适配Google的Intent Scheme******/
				Map<String, String> fragmentMap = CommonUtils.parseURLFragmentParams(fragment);
				if (fragmentMap != null && fragmentMap.size() > 0) {
					/*******从fragment取出xrouter标识并附加到请求scheme******/
					String welvilioVal = fragmentMap.get("extraWelviLio");
					if (!CommonUtils.isEmpty(welvilioVal)) {
						requestScheme += "#extraWelviLio=" + welvilioVal;
					}
					/*******从fragment取出xrouter标识并附加到请求scheme******/
				}

				// Stored after trimming, even when trimming left it empty because it began with
				// Intent.
				parameters.put("uri_param_fragment", fragment);
			}
		}
	}

	/**
	 * A direct cast is tried first; on ClassCastException the value's text is converted for
	 * Integer, Boolean or Long, so a stored "5" read as Integer gives 5. Primitive classes always
	 * fail Class.cast and take this path. Other mismatches, missing keys and logged parse errors
	 * return defaultValue.
	 */
	public <T> T getParamOrDefault(@NonNull Class<T> clazz, @NonNull String key, T defaultValue) {
		if (parameters == null) {
			return defaultValue;
		}

		Object value = parameters.get(key);
		if (value != null) {
			try {
				return clazz.cast(value);
			} catch (ClassCastException e) {
				try {
					if (clazz == Integer.class || clazz == int.class) {
						return (T) Integer.valueOf(value.toString());
					}
					if (clazz == Boolean.class || clazz == boolean.class) {
						return (T) Boolean.valueOf(value.toString());
					}
					if (clazz == Long.class || clazz == long.class) {
						return (T) Long.valueOf(value.toString());
					}
				} catch (Exception e1) {
					Logger.error(e1);
				}
			}
		}
		return defaultValue;
	}

	public boolean isHttp() {
		if (requestScheme == null) {
			throw new IllegalStateException("Request scheme is null");
		}
		// Matches both http and https keys, since only the prefix is checked.
		return this.requestScheme.startsWith("http");
	}

	/**
	 * First write wins: null values are skipped and an existing key keeps its value, whereas
	 * putParam overwrites and accepts null.
	 */
	public synchronized <T> UriRequest withParam(@NonNull String key, T value) {
		if (value != null) {
			if (parameters == null) {
				parameters = new HashMap<>();
			}
			if (!parameters.containsKey(key)) {
				parameters.put(key, value);
			}
		}
		return this;
	}

	public void putParam(String key, Object val) {
		if (parameters == null) {
			parameters = new HashMap<>(3);
		}
		parameters.put(key, val);
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("{");
		if (parameters != null && parameters.size() > 0) {
			for (Map.Entry<String, Object> entry : parameters.entrySet()) {
				stringBuilder.append(entry.getKey() + "=" + entry.getValue());
			}
		}
		stringBuilder.append("}");

		return "UriRequest{" +
				"mOriginalScheme='" + originalScheme + '\'' +
				", mOriginalUri=" + originalUri +
				", mRequestFullScheme='" + requestScheme + '\'' +
				", mParameters=" + stringBuilder.toString() +
				'}';
	}

	public UriRequest(Uri uri) {
		this(null, uri, null);
	}

	/**
	 * An empty scheme falls back to the Uri's scheme, or to the literal text null when there is no
	 * Uri, so parseUri never parses an empty string.
	 */
	private UriRequest(String originalScheme, Uri originalUri, HashMap<String, Object> parameters) {
		if (TextUtils.isEmpty(originalScheme)) {
			if (originalUri != null) {
				originalScheme = originalUri.getScheme();
			} else {
				originalScheme = "null";
			}
		}
		this.originalScheme = originalScheme;
		this.originalUri = originalUri;
		this.parameters = parameters;

		parseUri();
	}


	private static Uri toUri(@Nullable String url) {
		return TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url);
	}

	/**
	 * 获取布尔类型的参数
	 *
	 * @param key          键
	 * @param defaultValue 默认值
	 * @return boolean
	 */
	public boolean getBoolean(@NonNull String key, boolean defaultValue) {
		return getParamOrDefault(Boolean.class, key, defaultValue);
	}

	/**
	 * 获取整数类型的参数
	 *
	 * @param key          键
	 * @param defaultValue 默认值
	 * @return int
	 */
	public int getInt(@NonNull String key, int defaultValue) {
		// The int default is boxed, so the result is never null and unboxing cannot fail.
		return getParamOrDefault(Integer.class, key, defaultValue);
	}

	public String getOriginalScheme() {
		return originalScheme;
	}

	public Uri getOriginalUri() {
		return originalUri;
	}

	/**
	 * 获取参数
	 *
	 * @param clazz 参数类型
	 * @param key   键
	 * @param <T>   返回值类型
	 * @return T
	 */
	public <T> T getParam(@NonNull Class<T> clazz, @NonNull String key) {
		return getParamOrDefault(clazz, key, null);
	}

	/**
	 * 获取要跳转的页面的参数
	 *
	 * @return java.util.Map<String, java.lang.Object>
	 */
	public Map<String, Object> getParameters() {
		return parameters;
	}

	public String getRequestScheme() {
		return requestScheme;
	}

	public String getEncodedUri() {
		return encodedUri;
	}

	public String getString(@NonNull String key) {
		return getParamOrDefault(String.class, key, null);
	}

	public boolean isSchemeEmpty() {
		return TextUtils.isEmpty(requestScheme);
	}
}
