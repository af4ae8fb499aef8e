package com.my.fakerti.base;

/**
 * The sign-in server's token answer.
 */
public class HttpLoginBeans {
	private String access_token;

	public String getAccess_token() {
		return access_token;
	}
}
