package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the xUtils library's RequestParams (outside library, not shipped here):
 * collects query-string and form-body name/value pairs in the order they are added;
 * HttpUtils reads them back.
 */
public class RequestParams {

	private final List<String[]> mQueryStringParams = new ArrayList<String[]>();
	private final List<String[]> mBodyParams = new ArrayList<String[]>();

	public void addQueryStringParameter(String name, String value) {
		mQueryStringParams.add(new String[] { name, value });
	}

	public void addBodyParameter(String name, String value) {
		mBodyParams.add(new String[] { name, value });
	}

	/** Query-string pairs ({name, value}), for HttpUtils. */
	public List<String[]> getQueryStringParams() {
		return mQueryStringParams;
	}

	/** Form-body pairs ({name, value}), for HttpUtils. */
	public List<String[]> getBodyParams() {
		return mBodyParams;
	}
}
