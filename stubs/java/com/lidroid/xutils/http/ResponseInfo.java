package com.lidroid.xutils.http;

/**
 * Stand-in for the xUtils library's ResponseInfo (outside library, not shipped here):
 * carries the response body of a successful request in the public field result.
 */
public class ResponseInfo<T> {

	public T result;
}
