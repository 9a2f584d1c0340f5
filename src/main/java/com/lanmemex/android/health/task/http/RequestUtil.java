/*
 * Builds Retrofit clients for RequestService on top of OkHttp with 45-second connect, write and
 * read timeouts, where every request first passes an interceptor that adds an Authorization header
 * taken from AppPrefs. Two lazily created singletons are kept: one for the built-in base address
 * and one for a caller-supplied address, whose client also logs full traffic. The health.server
 * system property, when non-empty, replaces either address. Callers get the generated service
 * through requestService().
 */
package com.lanmemex.android.health.task.http;

import android.text.TextUtils;
import android.util.Log;

import com.lanmemex.android.health.prefs.AppPrefs;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 数据请求业务类
 *
 */
public class RequestUtil {

	private RequestService requestService;

	private static RequestUtil instance = null;
	/**
	 * Filled by the first getInstance(url) call only; a later call with another url still returns
	 * this first client.
	 */
	private static RequestUtil newinstance = null;

	public static RequestUtil getInstance() {
		if (instance == null) {
			instance = new RequestUtil();
		}
		return instance;
	}

	public static RequestUtil getInstance(String url) {
		if (newinstance == null) {
			newinstance = new RequestUtil(url);
		}
		return newinstance;
	}

	private RequestUtil() {
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.connectTimeout(45, TimeUnit.SECONDS)
				.writeTimeout(45, TimeUnit.SECONDS)
				.readTimeout(45, TimeUnit.SECONDS)
				.addInterceptor(new Interceptor() {
					@Override
					public Response intercept(Chain chain)
							throws IOException {
						Request original = chain.request();
						Request.Builder requestBuilder = original.newBuilder();
						// The token is read per request, so a token stored after the client was
						// built is still sent; with no token the header is sent with an empty
						// value.
						if (!TextUtils.isEmpty(AppPrefs.getUserToken())) {
							requestBuilder.addHeader("Authorization", AppPrefs
									.getUserToken());
							Request request = requestBuilder.build();
							return chain.proceed(request);
						} else {
							requestBuilder.addHeader("Authorization", "");
							Request request = requestBuilder.build();
							return chain.proceed(request);
						}
					}
				}).retryOnConnectionFailure(true)
				.build();
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(baseUrl("https://203.0.113.10/"))
				.addConverterFactory(ScalarsConverterFactory.create())
				.client(okHttpClient).build();
		// The scalars converter limits bodies to plain strings and primitives, so service methods
		// parse any structured text themselves.
		requestService = retrofit.create(RequestService.class);
	}
	
	public RequestUtil(String url) {
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.connectTimeout(45, TimeUnit.SECONDS)
				.writeTimeout(45, TimeUnit.SECONDS)
				.readTimeout(45, TimeUnit.SECONDS)
				.addInterceptor(new Interceptor() {
					@Override
					public Response intercept(Chain chain)
							throws IOException {
						Request original = chain.request();
						Request.Builder requestBuilder = original.newBuilder();
						if (!TextUtils.isEmpty(AppPrefs.getUserToken())) {
							requestBuilder.addHeader("Authorization", AppPrefs
									.getUserToken());
							Request request = requestBuilder.build();
							return chain.proceed(request);
						} else {
							requestBuilder.addHeader("Authorization", "");
							Request request = requestBuilder.build();
							return chain.proceed(request);
						}
					}
				}).retryOnConnectionFailure(true).addInterceptor(getLog())
				.build();
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(baseUrl(url))
				.addConverterFactory(ScalarsConverterFactory.create())
				.client(okHttpClient).build();
		requestService = retrofit.create(RequestService.class);
	}

	/**
	 * 服务器地址可由系统属性 health.server 设置（如 http://127.0.0.1:8080/），设置后替换所有地址；未设置时用代码中的地址
	 */
	private static String baseUrl(String url) {
		String server = System.getProperty("health.server");
		// An empty property counts as unset, so the given url is kept.
		return TextUtils.isEmpty(server) ? url : server;
	}

	public RequestService requestService() {
		return requestService;
	}
	
	private HttpLoggingInterceptor getLog() {
    	return new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
			
						@Override
						public void log(String message) {
							// 不输出用户令牌
							if (message != null && message.startsWith("Authorization:")) {
								return;
							}
							Log.e("Net_jhjk", message);
						}
					}).setLevel(HttpLoggingInterceptor.Level.BODY);
    }

}
