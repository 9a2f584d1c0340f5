/*
 * Part of the backend stand-in (see HealthServer): one request, its JSON body (the app's request pojo), form fields
 * and files of a multipart upload, and the user its Authorization token names.
 */
package com.lanmemex.android.health.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

/**
 * 一次请求
 */
public class Req {
	public final String name;
	public final JsonObject body;
	public final String token;
	/** 本服务的地址，如 http://127.0.0.1:8080（无末尾斜杠），用于回答可访问的文件地址 */
	public final String base;
	public final Map<String, String> form;
	public final List<HealthServer.Upload> files;
	private final Store store;

	Req(String name, JsonObject body, String token, String base, Map<String, String> form,
		List<HealthServer.Upload> files, Store store) {
		this.name = name;
		this.body = body;
		this.token = token;
		this.base = base;
		this.form = form;
		this.files = files;
		this.store = store;
	}

	/** 令牌对应的登录用户，无则为 null */
	public Store.User userOrNull() {
		return token == null || token.isEmpty() ? null : store.byToken.get(token);
	}

	/** 令牌对应的登录用户；未登录时拒绝（code 2） */
	public Store.User user() {
		Store.User u = userOrNull();
		if (u == null) throw Api.refuse(2, "请先登录");
		return u;
	}

	public boolean has(String k) {
		JsonElement e = body.get(k);
		return e != null && !e.isJsonNull();
	}

	public String s(String k) {
		if (form.containsKey(k)) return form.get(k);
		return has(k) ? (body.get(k).isJsonPrimitive() ? body.get(k).getAsString() : body.get(k).toString()) : "";
	}

	public int i(String k) {
		String v = s(k).trim();
		try {
			return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public double d(String k) {
		String v = s(k).trim();
		try {
			return v.isEmpty() ? 0 : Double.parseDouble(v);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public JsonElement el(String k) {
		return body.get(k);
	}
}
