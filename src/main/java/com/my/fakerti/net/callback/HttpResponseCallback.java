/*
 * Turns OkHttp results into one of three callbacks: onSuccess, onFailed with one of the code
 * constants, or onTokenInvalid. A body containing both "key" and "info" is treated as an envelope:
 * EncryptUtil opens it, it is parsed into a BaseResultBean and dispatched on its code. Any other
 * body is parsed as a login reply, and its access token goes to onSuccess. Every outcome,
 * including a network failure, is posted through one static main-looper Handler, so the callbacks
 * run on the UI thread.
 */
package com.my.fakerti.net.callback;

import android.os.Handler;
import android.os.Looper;

import com.my.fakerti.base.HttpLoginBeans;
import com.my.fakerti.bean.BaseResultBean;
import com.my.fakerti.util.encrypt.EncryptUtil;
import com.my.fakerti.util.json.JsonUtility;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 
 * @Title: HttpResponseCallback
 * @Description: 请求回调
 */
public abstract class HttpResponseCallback implements Callback {
	/**
	 * 成功
	 * 
	 * @param data
	 */
	public abstract void onSuccess(String data);

	/**
	 * 失败
	 * 
	 * @param code
	 * @param message
	 */
	public abstract void onFailed(int code, String message);
	
	/**
	 * 重登
	 * 
	 * @param code
	 * @param message
	 */
	public abstract void onTokenInvalid(int code, String message);

	/**
	 * 返回值为0 表示未能连接
	 */
	public static final int REQUEST_CODE_ERROR = 0;
	/**
	 * 返回值为2 表示未获取到数据
	 */
	public static final int REQUEST_CODE_NULL_DATA = 2;
	/**
	 * 返回值为1 表示未获取到Response
	 */
	public static final int REQUEST_CODE_NULL_RESPONSE = 1;
	/**
	 * 返回值为3 表示数据解析失败
	 */
	public static final int REQUEST_CODE_NULL_BaseResultBean = 3;
	/**
	 * 服务器返回错误信息
	 */
	public static final int REQUEST_CODE_SERVER_MESSAGE = 4;
	/**
	 * data数据异常
	 */
	public static final int REQUEST_CODE_ERROR_DATA = 5;
	/**
	 * Holds the latest response body, first as raw text and then replaced by the opened envelope
	 * text.
	 */
	public String result;

	public static final int USER_STATUS_NO = 6;
	/**
	 * 登录信息无效
	 */
	public static final int USER_TOKEN = 7;
	/**
	 * Shared by all instances and created by the first constructor call; it targets the main
	 * looper whichever thread constructs it.
	 */
	public static Handler handler;

	public HttpResponseCallback() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
	}

	@Override
	public void onFailure(Call call, IOException e) {
		// Any transport IOException is reported as REQUEST_CODE_ERROR with a fixed message; the
		// exception itself is not passed on.
		handler.post(new Runnable() {
			@Override
			public void run() {
				onFailed(REQUEST_CODE_ERROR, "连接失败");
			}
		});
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		
		if (response != null) {
			// string() reads the whole body into memory and can be consumed only once, so the text
			// is kept in result for all later steps.
			result = response.body().string();
			if (result != null) {
				// This is a plain substring test on the raw text, so a body that mentions both
				// words anywhere, even inside a field value, also takes the envelope path.
				if (result.contains("key") && result.contains("info")) {
					
						result = EncryptUtil.openEnvelope(result);
						// A null from openEnvelope is reported as REQUEST_CODE_NULL_DATA, and a
						// null bean from parsing as REQUEST_CODE_NULL_BaseResultBean.
						if (result != null) {
							final BaseResultBean baseResultBean = JsonUtility.fromBean(result, BaseResultBean.class);
							if (baseResultBean != null) {
								// Code 200 is success; a null result is delivered as an empty
								// string, never null, and a text result as the text itself.
								if (baseResultBean.getCode() == 200) {
									handler.post(new Runnable() {
										@Override
										public void run() {
											if (baseResultBean.getResult() == null) {
												onSuccess("");
											} else if (baseResultBean.getResult().isJsonPrimitive()) {
												onSuccess(baseResultBean.getResult().getAsString());
											} else {
												// Objects and arrays are handed over as their JSON
												// text.
												onSuccess(baseResultBean.getResult().toString());
											}
										}
									});
								} else if (baseResultBean.getCode() == 401) {
									// Code 401 yields USER_TOKEN with a fixed message. The
									// server's own message is passed on only for other non-200
									// codes, as REQUEST_CODE_SERVER_MESSAGE.
									handler.post(new Runnable() {
										@Override
										public void run() {
											onTokenInvalid(USER_TOKEN, "登录信息无效，请重新登录！");
										}
									});
								} else {
									handler.post(new Runnable() {
										@Override
										public void run() {
											onFailed(REQUEST_CODE_SERVER_MESSAGE, baseResultBean.getMessage());
										}
									});
								}
							} else {
								handler.post(new Runnable() {
									@Override
									public void run() {
										onFailed(REQUEST_CODE_NULL_BaseResultBean, "数据解析异常");
									}
								});
							}
						} else {
							handler.post(new Runnable() {
								@Override
								public void run() {
									onFailed(REQUEST_CODE_NULL_DATA, "未获取到数据");
								}
							});
						}
					
					
				} else  {
					if(result != null){
						// A body without the envelope markers is read as a login reply, and a
						// missing access token is delivered as an empty string.
						final HttpLoginBeans loginBeans = JsonUtility.fromBean(result, HttpLoginBeans.class);
						if (loginBeans != null) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (loginBeans.getAccess_token() == null) {
										onSuccess("");
									} else {
										onSuccess(loginBeans.getAccess_token());
									}
								}
							});
						} else {
							handler.post(new Runnable() {
								@Override
								public void run() {
									onFailed(REQUEST_CODE_NULL_BaseResultBean, "数据解析异常");
								}
							});
						}
					}else {
						handler.post(new Runnable() {
							@Override
							public void run() {
								onFailed(REQUEST_CODE_NULL_DATA, "未获取到数据");
							}
						});
					}
					
					
				} 
				
			}else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						onFailed(REQUEST_CODE_NULL_DATA, "未获取到数据");
					}
				});
			}
		}else {
			// A null Response is reported as REQUEST_CODE_NULL_RESPONSE, with the same message as
			// the no-data case.
			handler.post(new Runnable() {
				@Override
				public void run() {
					onFailed(REQUEST_CODE_NULL_RESPONSE, "未获取到数据");
				}
			});
		}
	}
	
	
}
