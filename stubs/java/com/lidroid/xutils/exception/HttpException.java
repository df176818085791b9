package com.lidroid.xutils.exception;

/**
 * Stand-in for the xUtils library's HttpException (outside library, not shipped here):
 * the error handed to RequestCallBack.onFailure, carrying only a message.
 */
public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpException(String message) {
		super(message);
	}
}
