/*
 * Builds Retrofit request bodies and runs String calls with an optional loading dialog.
 * requestBody turns any object into a JSON body via Gson, and the requestFiles overloads wrap
 * local files as multipart parts. sendRequest shows the dialog and enqueues the call. On either
 * outcome it posts back to the main looper, where the dialog is dismissed before the
 * ResponseCallBack hears of success or failure.
 */
package com.lanmemex.android.health.task.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lanmemex.android.health.ui.view.LoadingProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发送请求：组装请求体，请求期间显示加载框，在主线程回调结果
 *
 */
public class RetrofitUtil {

	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	private static final MediaType FILE = MediaType.parse("application/octet-stream");

	private Activity activity;
	private boolean showLoading;
	private LoadingProgressDialog dialog;
	/**
	 * Results are re-posted through this main-looper handler, so the dialog and callBack run on
	 * the UI thread whichever thread Retrofit uses to deliver them.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public RetrofitUtil(Activity activity, boolean showLoading) {
		this.activity = activity;
		this.showLoading = showLoading;
	}

	/**
	 * 请求参数转为 JSON 请求体
	 */
	public RequestBody requestBody(Object pojo) {
		return RequestBody.create(JSON, new Gson().toJson(pojo));
	}

	/**
	 * 本地图片转为上传的表单文件
	 */
	public List<MultipartBody.Part> requestFiles(List<String> paths) {
		List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
		for (String path : paths) {
			// Every part in the list uses the field name "files", while the single-file overload
			// uses "file".
			parts.add(filePart("files", path));
		}
		return parts;
	}

	public MultipartBody.Part requestFiles(String path) {
		return filePart("file", path);
	}

	private MultipartBody.Part filePart(String name, String path) {
		File file = new File(path);
		// The form file name is the last path segment, and the body is read from the file when the
		// request is written.
		return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(FILE, file));
	}

	public void sendRequest(Call<String> call, final ResponseCallBack callBack) {
		showDialog();
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, final Response<String> response) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
						// A non-2xx status also ends in failed(null), so the error body never
						// reaches the caller.
						if (response.isSuccessful()) {
							callBack.success(response.body());
						} else {
							callBack.failed(null);
						}
					}
				});
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				t.printStackTrace();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
						callBack.failed(null);
					}
				});
			}
		});
	}

	private void showDialog() {
		// 没有 Activity 时不显示加载框
		if (showLoading && activity != null && !activity.isFinishing()) {
			dialog = new LoadingProgressDialog(activity);
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	private void dismissDialog() {
		// Dismiss errors are printed and swallowed so the callback after it still runs.
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog = null;
	}
}
