/*
 * Receives the response body text on success or a failure message.
 */
package com.lanmemex.android.health.task.http;

public interface ResponseCallBack {

	void success(String object);

	void failed(String object);
}
