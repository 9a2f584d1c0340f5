/*
 * Part of the backend stand-in (see HealthServer): what every group of endpoints shares. Answers are built as the
 * app's entity classes: a map with the entity's JSON keys is checked field by field against the class (nested lists
 * and objects too; keys starting with "_" are the store's own and are left out), turned into the entity with Gson
 * and serialised from it, so an answer can't drift from what the app parses.
 */
package com.lanmemex.android.health.server;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.*;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * 接口分组的公共部分：作答、拒绝、分页
 */
abstract class Api {
	static final Gson GSON = HealthServer.GSON;
	final HealthServer server;
	final Store store;

	Api(HealthServer server) {
		this.server = server;
		this.store = server.store();
	}

	abstract void register();

	void on(String name, HealthServer.Handler h) {
		server.on(name, h);
	}

	/* ---- 作答 ---- */

	static String ok() {
		return GSON.toJson(new ResponseResult(0, "操作成功"));
	}

	static String ok(String message) {
		return GSON.toJson(new ResponseResult(0, message));
	}

	/** 成功，data 为答复数据（实体或以实体字段为键的 map/list） */
	static String ok(Class<? extends ResponseResult> json, Object data) {
		return GSON.toJson(make(json, m("code", 0, "message", "成功", "data", data)));
	}

	/** 成功，答复类的若干字段（data 之外还有别的字段时） */
	static String okWith(Class<? extends ResponseResult> json, Map<String, Object> fields) {
		Map<String, Object> all = m("code", 0, "message", "成功");
		all.putAll(fields);
		return GSON.toJson(make(json, all));
	}

	static HealthServer.Refuse refuse(int code, String message) {
		return new HealthServer.Refuse(GSON.toJson(new ResponseResult(code, message)));
	}

	/** 拒绝：code 1 和可读的原因 */
	static HealthServer.Refuse fail(String message) {
		return refuse(1, message);
	}

	/** 由实体字段名为键的值组成实体：每个键都须是该类（含父类）的字段 */
	static <T> T make(Class<T> c, Map<String, Object> values) {
		Object clean = clean(values);
		check(c, clean, c.getSimpleName());
		return GSON.fromJson(GSON.toJsonTree(clean), c);
	}

	static <T> T make(Class<T> c, Object... kv) {
		return make(c, m(kv));
	}

	/** 按给定类型（如 List<X>）检查并序列化 */
	static String json(Type t, Object values) {
		Object clean = clean(values);
		check(t, clean, t.getTypeName());
		return GSON.toJson(GSON.fromJson(GSON.toJsonTree(clean), t), t);
	}

	/** 去掉以 _ 开头的键（存储自用），深拷贝 */
	@SuppressWarnings("unchecked")
	private static Object clean(Object v) {
		if (v instanceof Map) {
			Map<String, Object> out = new LinkedHashMap<>();
			for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet())
				if (!e.getKey().startsWith("_")) out.put(e.getKey(), clean(e.getValue()));
			return out;
		}
		if (v instanceof Collection) {
			List<Object> out = new ArrayList<>();
			for (Object o : (Collection<?>) v) out.add(clean(o));
			return out;
		}
		return v;
	}

	@SuppressWarnings("unchecked")
	private static void check(Type t, Object v, String path) {
		if (v == null) return;
		Class<?> raw = raw(t);
		if (v instanceof Map) {
			if (Map.class.isAssignableFrom(raw) || raw == Object.class) return;
			for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
				Field f = field(raw, e.getKey());
				if (f == null)
					throw new IllegalStateException(raw.getName() + " has no field '" + e.getKey() + "' (" + path + ")");
				check(f.getGenericType(), e.getValue(), path + "." + e.getKey());
			}
		} else if (v instanceof Collection) {
			Type el = Object.class;
			if (t instanceof ParameterizedType) el = ((ParameterizedType) t).getActualTypeArguments()[0];
			else if (t instanceof GenericArrayType) el = ((GenericArrayType) t).getGenericComponentType();
			else if (raw.isArray()) el = raw.getComponentType();
			else if (!Collection.class.isAssignableFrom(raw) && raw != Object.class)
				throw new IllegalStateException(path + " is a list but " + raw.getName() + " is not");
			for (Object o : (Collection<?>) v) check(el, o, path + "[]");
		}
	}

	private static Class<?> raw(Type t) {
		if (t instanceof Class) return (Class<?>) t;
		if (t instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) t).getRawType();
		if (t instanceof GenericArrayType) return Object[].class;
		return Object.class;
	}

	private static Field field(Class<?> c, String name) {
		for (; c != null && c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()))
					return f;
		return null;
	}

	/* ---- 小工具 ---- */

	/** 条件不成立时以 message 拒绝 */
	static void need(boolean condition, String message) {
		if (!condition) throw fail(message);
	}

	/** 改当前用户后答 message */
	static String save(Req r, java.util.function.Consumer<Store.User> change, String message) {
		change.accept(r.user());
		return ok(message);
	}

	/** PersonBean：用户和我是否关注了他 */
	static Map<String, Object> person(Store.User u, Store.User me) {
		return m("uid", u.uid, "nickName", u.nickName, "headPath", u.headPath, "hasFollow", me != null && me.follows.contains(u.uid) ? 1 : 0,
				"superUser", u.superUser, "topicUser", u.topicUser);
	}

	/** 逐个变换，f 回答 null 的略去 */
	static <T> List<Map<String, Object>> each(Collection<? extends T> src, java.util.function.Function<T, Map<String, Object>> f) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (T t : src) {
			Map<String, Object> v = f.apply(t);
			if (v != null) out.add(v);
		}
		return out;
	}

	/** 表中 key 为 id、属于该用户（_uid）的行；没有时以 missing 拒绝 */
	Map<String, Object> own(String table, String key, Object id, Store.User u, String missing) {
		Map<String, Object> row = Store.find(store.table(table), key, id);
		if (row == null || num(row.get("_uid")) != u.uid) throw fail(missing);
		return row;
	}

	/** 目录中 key 为 id 的一项；没有时以 missing 拒绝 */
	Map<String, Object> cat(String section, String key, Object id, String missing) {
		Map<String, Object> row = store.catFind(section, key, id);
		if (row == null) throw fail(missing);
		return row;
	}

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
		return map;
	}

	/** 行中的若干键（可写 "新键=旧键"） */
	static Map<String, Object> pick(Map<String, Object> row, String... keys) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (String k : keys) {
			String[] kk = k.split("=");
			Object v = row.get(kk[kk.length - 1]);
			if (v != null) map.put(kk[0], v);
		}
		return map;
	}

	static List<Map<String, Object>> pickAll(List<Map<String, Object>> rows, String... keys) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> row : rows) list.add(pick(row, keys));
		return list;
	}

	/** 分页：pageNo 从 base 起（多数接口从 0 起），pageSize 为 0 时不分页 */
	static <T> List<T> page(List<T> all, Req r, int base) {
		int size = r.i("pageSize"), no = r.i("pageNo") - base;
		if (size <= 0) return all;
		int from = Math.max(no, 0) * size;
		return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}

	static <T> List<T> page(List<T> all, Req r) {
		return page(all, r, 0);
	}

	static long num(Object v) {
		if (v instanceof Number) return ((Number) v).longValue();
		try {
			return v == null ? 0 : (long) Double.parseDouble(v.toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static double dbl(Object v) {
		if (v instanceof Number) return ((Number) v).doubleValue();
		try {
			return v == null ? 0 : Double.parseDouble(v.toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String str(Object v) {
		return v == null ? "" : v instanceof Double && (Double) v == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : v.toString();
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** 包含每个给定词（空格分开）；无词时为真 */
	static boolean matches(String words, Object... texts) {
		if (empty(words)) return true;
		StringBuilder all = new StringBuilder();
		for (Object t : texts) all.append(str(t)).append(' ');
		for (String w : words.trim().split("\\s+")) if (all.indexOf(w) < 0) return false;
		return true;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	static String money(double v) {
		return String.format(java.util.Locale.US, "%.2f", v);
	}

	/** 画出一串数字的 PNG（3x5 点阵字形，放大 6 倍），用于图片验证码和分享图 */
	static byte[] png(String code) throws java.io.IOException {
		String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
				"111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
		int s = 6, w = code.length() * 4 * s + s, h = 7 * s;
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, 0xF2F2F2);
		for (int i = 0; i < code.length(); i++) {
			String g = font[code.charAt(i) - '0'];
			for (int p = 0; p < 15; p++) {
				if (g.charAt(p) != '1') continue;
				for (int dx = 0; dx < s; dx++) for (int dy = 0; dy < s; dy++)
					img.setRGB(s + (i * 4 + p % 3) * s + dx, s + (p / 3) * s + dy, 0x1A6FB0);
			}
		}
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		javax.imageio.ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
