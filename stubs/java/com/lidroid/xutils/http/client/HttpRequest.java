package com.lidroid.xutils.http.client;

/**
 * Stand-in for the xUtils library's HttpRequest (outside library, not shipped here):
 * holds only the request methods the app uses.
 */
public class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}
}
