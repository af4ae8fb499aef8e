package com.my.fakerti.bean;

import com.google.gson.JsonElement;

/**
 * The app server's answer: code 200 ok, 401 login invalid, other codes with a message to show.
 * result stays JSON, so its toString() is JSON text.
 */
public class BaseResultBean {
	private int code;
	private String message;
	private JsonElement result;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public JsonElement getResult() {
		return result;
	}
}
