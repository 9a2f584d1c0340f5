/*
 * Part of the backend stand-in (see HealthServer): the in-memory store (users, tokens, codes, stored rows, uploaded
 * files) and the catalogue loaded at start from catalogue.json beside this class. Tests reach it through
 * HealthServer.store() to add data or to read or set what the app can't (an SMS code "sent", an Alipay payment).
 */
package com.lanmemex.android.health.server;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;

/**
 * 内存存储与目录数据
 */
public class Store {

	/** 一个注册用户 */
	public static class User {
		public int uid;
		public String mobile, userName, password, token = "", imSign;
		public String nickName = "", reaName = "", headPath = "", sex = "", age = "", birthDate = "", bloodType = "";
		public int height;
		public float weight;
		public int healthStatus, realCheck;
		public String physicalStrength = "", healthTarget = "", sickId = "", idcard = "";
		public String provinceCode = "", cityCode = "", areaCode = "", userAddress = "";
		public String payPassword = "", payToken = "";
		public double balance, frozen;
		public String inviteCode;
		public boolean superUser, topicUser, dataOn = true;
		public String qqOpenId, wxOpenId;
		public int boundUser, shopUserId;
		/** 其它资料：extTypeID -> [valueIds, otherContent] */
		public final Map<String, String[]> otherInfo = new LinkedHashMap<>();
		/** 关注的用户 */
		public final Set<Integer> follows = new LinkedHashSet<>();
		/** 关注的医生 */
		public final Set<Integer> doctors = new LinkedHashSet<>();
		/** 健康管理项的开关：code -> 开 */
		public final Map<String, Boolean> states = new LinkedHashMap<>();
	}

	public final Map<Integer, User> users = new LinkedHashMap<>();
	final Map<String, User> byToken = new HashMap<>();
	/** 图片验证码 sid -> 码 */
	public final Map<String, String> imageCodes = new HashMap<>();
	/** 短信验证码 sid -> {手机号, 码} */
	public final Map<String, String[]> smsCodes = new LinkedHashMap<>();
	/** 上传的文件与验证码图片：路径 -> 内容 */
	public final Map<String, byte[]> files = new HashMap<>();
	/** 存储的数据：表名 -> 行 */
	public final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
	/** 目录数据（catalogue.json），测试可增加 */
	public final Map<String, Object> catalogue;
	/** 连续登录失败次数，达到 3 次后登录须图片验证码 */
	public int loginFailures;
	private int nextId = 1000;

	public Store(Map<String, Object> catalogue) {
		this.catalogue = catalogue;
	}

	/** 读取本类旁的 catalogue.json（类路径，或工程下 stubs/server 中的文件） */
	public static Store load() {
		try {
			InputStream in = Store.class.getResourceAsStream("catalogue.json");
			if (in == null) {
				Path p = Paths.get("stubs/server/com/lanmemex/android/health/server/catalogue.json");
				in = Files.newInputStream(p);
			}
			try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				Map<String, Object> cat = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
						.create().fromJson(reader, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
				return new Store(cat);
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException("catalogue.json not found", e);
		}
	}

	public synchronized int newId() {
		return ++nextId;
	}

	/** 目录中的一组数据 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> cat(String section) {
		Object v = catalogue.get(section);
		if (v == null) {
			v = new ArrayList<Map<String, Object>>();
			catalogue.put(section, v);
		}
		return (List<Map<String, Object>>) v;
	}

	/** 目录中按 key 取一项 */
	public Map<String, Object> catFind(String section, String key, Object value) {
		return find(cat(section), key, value);
	}

	public List<Map<String, Object>> table(String name) {
		List<Map<String, Object>> t = tables.get(name);
		if (t == null) tables.put(name, t = new ArrayList<>());
		return t;
	}

	/** 加一行 */
	public Map<String, Object> add(String table, Map<String, Object> row) {
		table(table).add(row);
		return row;
	}

	/** 表中某用户（行的 _uid）的行，新加的在前 */
	public List<Map<String, Object>> rows(String table, int uid) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> row : table(table)) if (Api.num(row.get("_uid")) == uid) list.add(0, row);
		return list;
	}

	public Map<String, Object> find(String table, Object id) {
		return find(table(table), "id", id);
	}

	public static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
		for (Map<String, Object> row : list) if (String.valueOf(row.get(key)).equals(String.valueOf(value))) return row;
		return null;
	}

	/* ---- 测试用 ---- */

	/** 直接加一个用户（已注册） */
	public User addUser(String mobile, String password) {
		User u = new User();
		u.uid = newId();
		u.mobile = mobile;
		u.userName = mobile;
		u.password = password;
		u.nickName = mobile;
		u.inviteCode = String.valueOf(100000 + u.uid);
		users.put(u.uid, u);
		return u;
	}

	public User user(String mobile) {
		for (User u : users.values()) if (mobile.equals(u.mobile) || mobile.equals(u.userName)) return u;
		return null;
	}

	/** 登录：换一个新令牌（测试可直接用它得到会话的令牌 u.token） */
	public User login(User u) {
		byToken.remove(u.token);
		u.token = java.util.UUID.randomUUID().toString().replace("-", "");
		u.imSign = "sig" + u.uid + u.token.substring(0, 8);
		byToken.put(u.token, u);
		return u;
	}

	/** 最近发往该手机号的短信验证码 */
	public String smsCode(String mobile) {
		String code = null;
		for (String[] sms : smsCodes.values()) if (sms[0].equals(mobile)) code = sms[1];
		return code;
	}

	/** 图片验证码的内容 */
	public String imageCode(String sid) {
		return imageCodes.get(sid);
	}

	/** 测试用：第三方通知某支付单已付款（payType 1 支付宝，2 微信） */
	public void markPaid(String payLogId, int payType) {
		ShopApi.paid(this, payLogId, payType);
	}
}
