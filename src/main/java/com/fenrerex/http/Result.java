/*
 * Carries a request outcome: data, an exception, or both, plus whether it came from cache. Only
 * package or subclass code may set the cache flag.
 */
package com.fenrerex.http;

import com.fenrerex.http.exception.PWException;

/**
 * 返回数据类型
 *
 * @param <T> 数据类型
 */
public class Result<T> {

	// 数据
	private T data;

	private PWException exception;

	private boolean fromCache = false;

	public Result(T data, PWException exception) {
		this.data = data;
		this.exception = exception;
	}

	public Result(PWException exception) {
		this.exception = exception;
	}


	public PWException getException() {
		return exception;
	}

	public T getData() {
		return data;
	}

	/**
	 * False whenever data is null, even when exception is also null.
	 */
	public boolean hasData() {
		return data != null;
	}

	public boolean isFromCache() {
		return fromCache;
	}

	protected void setFromCache(boolean fromCache) {
		this.fromCache = fromCache;
	}
}
