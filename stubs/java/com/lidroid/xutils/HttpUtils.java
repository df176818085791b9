package com.lidroid.xutils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Replacement for the xUtils library's HttpUtils (outside library, not shipped here).
 * send() runs the request with HttpURLConnection on a worker thread: query values are
 * URL-encoded (UTF-8) and appended to the URL, body values are POSTed as a UTF-8
 * application/x-www-form-urlencoded form. A 2xx body (UTF-8 text) goes to onSuccess as
 * ResponseInfo.result; any error or other status goes to onFailure. Callbacks run on the
 * main looper. The read timeout is the configSoTimeout value; a GET body is reused for the
 * same full URL within the configCurrentHttpCacheExpiry time (milliseconds).
 */
public class HttpUtils {

	/** GET cache: full URL -> {fetch time (Long), body (String)}. */
	private static final Map<String, Object[]> sGetCache = new HashMap<String, Object[]>();

	private long mCacheExpiry;
	private int mSoTimeout;

	public void configCurrentHttpCacheExpiry(long expiry) {
		mCacheExpiry = expiry;
	}

	public void configSoTimeout(int timeout) {
		mSoTimeout = timeout;
	}

	public <T> void send(final HttpRequest.HttpMethod method, final String url,
			final RequestParams params, final RequestCallBack<T> callBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body;
				try {
					body = request(method, url, params);
				} catch (final Exception e) {
					final HttpException error = e instanceof HttpException ? (HttpException) e
							: new HttpException(e.toString());
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(error, error.getMessage());
						}
					});
					return;
				}
				final ResponseInfo<T> info = new ResponseInfo<T>();
				@SuppressWarnings("unchecked")
				T result = (T) body;
				info.result = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callBack.onSuccess(info);
					}
				});
			}
		}).start();
	}

	/** Runs the request on the calling (worker) thread and returns the 2xx body. */
	private String request(HttpRequest.HttpMethod method, String url, RequestParams params)
			throws Exception {
		String fullUrl = url;
		List<String[]> query = params.getQueryStringParams();
		if (!query.isEmpty()) {
			StringBuilder sb = new StringBuilder(url);
			if (!url.endsWith("?")) {
				sb.append(url.indexOf('?') >= 0 ? '&' : '?');
			}
			sb.append(encode(query));
			fullUrl = sb.toString();
		}

		boolean get = method == HttpRequest.HttpMethod.GET;
		if (get) {
			synchronized (sGetCache) {
				Object[] cached = sGetCache.get(fullUrl);
				if (cached != null
						&& System.currentTimeMillis() - (Long) cached[0] < mCacheExpiry) {
					return (String) cached[1];
				}
			}
		}

		HttpURLConnection conn = (HttpURLConnection) new URL(fullUrl).openConnection();
		try {
			conn.setRequestMethod(method.name());
			if (mSoTimeout > 0) {
				conn.setReadTimeout(mSoTimeout);
			}
			if (method == HttpRequest.HttpMethod.POST) {
				byte[] form = encode(params.getBodyParams()).getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				conn.setFixedLengthStreamingMode(form.length);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(form);
				} finally {
					out.close();
				}
			}
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new HttpException("HTTP " + code + " " + conn.getResponseMessage()
						+ " for " + fullUrl);
			}
			InputStream in = conn.getInputStream();
			String body;
			try {
				body = new String(in.readAllBytes(), "UTF-8");
			} finally {
				in.close();
			}
			if (get) {
				synchronized (sGetCache) {
					sGetCache.put(fullUrl, new Object[] { System.currentTimeMillis(), body });
				}
			}
			return body;
		} finally {
			conn.disconnect();
		}
	}

	private static String encode(List<String[]> pairs) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (String[] pair : pairs) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(pair[0], "UTF-8")).append('=')
					.append(URLEncoder.encode(pair[1], "UTF-8"));
		}
		return sb.toString();
	}
}
