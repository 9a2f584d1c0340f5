/*
 * Part of the backend stand-in (see HealthServer): weather by city, the area list (another server's format with
 * capitalised keys), the AI assistant (FAQ, greeting, word handling, another server's format), service packages and
 * feedback.
 */
package com.lanmemex.android.health.server;

import com.google.gson.reflect.TypeToken;
import com.lanmemex.android.health.entity.*;

import java.text.SimpleDateFormat;
import java.util.*;

/**
 * 天气、地区、AI 助手、服务包、意见反馈
 */
class MiscApi extends Api {
	private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

	MiscApi(HealthServer server) {
		super(server);
	}

	@Override
	void register() {
		// ---- 天气 ----
		on("cityWeather", r -> ok(WeatherJson.class, weather(city(r.s("cityName")))));
		on("locationWeather", r -> {
			Map<String, Object> w = empty(r.s("city")) ? null : city(r.s("city"));
			if (w == null) {
				// 按坐标取最近的城市
				double best = Double.MAX_VALUE;
				for (Map<String, Object> c : store.cat("weather")) {
					double km = ShopApi.km(r.d("latitude"), r.d("longitude"), dbl(c.get("lat")), dbl(c.get("lng")));
					if (km < best) {
						best = km;
						w = c;
					}
				}
			}
			if (w == null) throw fail("暂无该城市的天气");
			return ok(WeatherJson.class, weather(w));
		});
		on("weatherCity", r -> ok(WeatherCityJson.class, pickAll(store.cat("weatherCities"), "province", "city", "pinyin")));

		// ---- 地区 ----
		on("getAreaList", r -> {
			// 另一服务器的格式：Obj 为省市区列表
			String areas = json(new TypeToken<List<ProvinceListBean>>() { }.getType(), store.cat("areas"));
			return "{\"Code\":1,\"Message\":\"成功\",\"TotalSize\":" + store.cat("areas").size() + ",\"Obj\":" + areas + "}";
		});
		on("locInfo", r -> {
			// 省、市的 entity 只带名称
			return ok(LocJson.class, each(store.cat("areas"), p -> m("entity", m("name", cast(p.get("Entity")).get("Name")),
					"city", each((List<?>) p.get("City"), c -> m("entity", m("name", cast(cast(c).get("Entity")).get("Name")),
							"area", each((List<?>) cast(c).get("Area"), a -> m("name", cast(a).get("Name"))))))));
		});

		// ---- AI 助手 ----
		on("getAiMain", r -> {
			return ok(AiMainQuestionJson.class, m("questionList", each(store.cat("faq"), q -> Boolean.TRUE.equals(q.get("main")) ? faq(q) : null)));
		});
		on("getReplyByQuestionId", r -> {
			// 回答在左（site 1），接着可问的问题在右
			Map<String, Object> q = cat("faq", "id", r.s("questionId"), "问题不存在");
			List<Map<String, Object>> list = each((List<?>) q.get("next"), next -> store.catFind("faq", "id", next) == null ? null
					: m("site", 0, "faqQuestion", faq(store.catFind("faq", "id", next))));
			list.add(0, m("site", 1, "headPath", "", "reply", faq(q)));
			return ok(AiQuestionListJson.class, list);
		});
		on("getSalutation", r -> {
			Store.User u = r.userOrNull();
			int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			String time = hour < 11 ? "早上好" : hour < 13 ? "中午好" : hour < 18 ? "下午好" : "晚上好";
			return ok(AiTipJson.class, m("salutation", (u == null ? "" : u.nickName + "，") + time, "marks", "有什么可以帮您？", "face", ""));
		});
		on("HandleWord", r -> {
			// 另一服务器的格式：Code 为 1 表示成功，Obj 为回答
			String word = r.s("Word");
			List<Map<String, Object>> speech = new ArrayList<>();
			String[] intent = intent(word);
			if (intent == null) {
				speech.add(m("text", "抱歉，我没有听懂，请换个说法试试", "type", "TEXT", "params", r.s("SymId"), "site", 1));
			} else {
				speech.add(m("text", intent[2], "type", "TEXT", "params", intent[1], "site", 1));
				// 按钮：buttonUrl 为去处，params 为参数
				speech.add(m("text", intent[3], "type", "BUTTON", "params", intent[1], "site", 1, "buttonUrl", intent[0]));
			}
			return GSON.toJson(make(NewAiJson.class, "Code", 1, "Message", "成功",
					"Obj", m("Id", str(store.newId()), "objectList", speech, "faceState", intent == null ? 0 : 1)));
		});

		// ---- 服务包 ----
		on("getServiceIndex", r -> {
			// 已加入的（加入天数）与其余的服务包
			Store.User u = r.user();
			List<Map<String, Object>> mine = each(store.cat("services"), s -> join(u, s) == null ? null
					: m("days", daysSince(str(join(u, s).get("_date"))), "servicePackage", service(s, u)));
			long days = mine.stream().mapToLong(x -> num(x.get("days"))).max().orElse(0);
			return ok(ServiceListJson.class, m("days", str(days), "tip", mine.isEmpty() ? "选择适合您的健康服务" : "坚持就是胜利",
					"mine", mine, "more", each(store.cat("services"), s -> join(u, s) == null ? service(s, u) : null)));
		});
		on("getServiceTitle", r -> ok(ServiceTitleJson.class, pickAll(store.cat("serviceTypes"), "id", "name")));
		on("getServiceListByType", r -> {
			return ok(ServiceMoreListJson.class, page(each(store.cat("services"), s -> r.s("type").equals(str(s.get("typeId"))) ? service(s, r.userOrNull()) : null), r));
		});
		on("getServiceDetail", r -> ok(ServiceDetailJson.class, service(serviceRow(r.s("serviceId")), r.userOrNull())));
		on("getServiceStage", r -> ok(ServiceStageJson.class, serviceRow(r.s("serviceId")).get("stages")));
		on("setJoin", r -> {
			Store.User u = r.user();
			Map<String, Object> s = serviceRow(r.s("serviceId"));
			need(join(u, s) == null, "您已加入该服务");
			store.add("serviceJoins", m("_uid", u.uid, "_service", s.get("id"), "_date", today()));
			return ok("已加入" + s.get("name"));
		});
		on("setCancel", r -> {
			Store.User u = r.user();
			Map<String, Object> s = serviceRow(r.s("serviceId"));
			need(join(u, s) != null, "您未加入该服务");
			store.table("serviceJoins").remove(join(u, s));
			return ok("已退出" + s.get("name"));
		});

		// ---- 意见反馈 ----
		on("addFeedBack", r -> {
			need(!empty(r.s("content")), "请输入反馈内容");
			Store.User u = r.userOrNull();
			store.add("feedback", m("_uid", u == null ? 0 : u.uid, "_content", r.s("content"), "_contact", r.s("contact"), "_time", now()));
			return ok("感谢您的反馈");
		});
	}

	private Map<String, Object> city(String name) {
		for (Map<String, Object> c : store.cat("weather"))
			if (!empty(name) && (name.startsWith(str(c.get("city"))) || str(c.get("city")).startsWith(name.replace("市", "")))) return c;
		return null;
	}

	/** Weather：今天和今后几天的日期按当天算出 */
	private Map<String, Object> weather(Map<String, Object> c) {
		if (c == null) throw fail("暂无该城市的天气");
		Calendar cal = Calendar.getInstance();
		Map<String, Object> today = new LinkedHashMap<>((Map<String, Object>) cast(c.get("today")));
		today.put("city", c.get("city"));
		today.put("date_y", new SimpleDateFormat("yyyy年MM月dd日").format(cal.getTime()));
		today.put("week", WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1]);
		List<Map<String, Object>> future = each((List<?>) c.get("future"), o -> {
			Map<String, Object> f = new LinkedHashMap<>(cast(o));
			f.put("date", new SimpleDateFormat("yyyyMMdd").format(cal.getTime()));
			f.put("week", WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1]);
			cal.add(Calendar.DAY_OF_MONTH, 1);
			return f;
		});
		Map<String, Object> sk = new LinkedHashMap<>(cast(c.get("sk")));
		sk.put("time", now().substring(11, 16));
		Map<String, Object> pm25 = new LinkedHashMap<>(cast(c.get("pm25")));
		pm25.put("city", c.get("city"));
		pm25.put("time", now());
		return m("sk", sk, "today", today, "future", future, "pm25", pm25);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> cast(Object o) {
		return (Map<String, Object>) o;
	}

	/** FAQ 问题：内容为 App 的消息 JSON（AiChatMessage） */
	private Map<String, Object> faq(Map<String, Object> q) {
		return m("id", str(q.get("id")), "questionContent", message(str(q.get("question"))), "replyContent", message(str(q.get("reply"))));
	}

	private static String message(String text) {
		return GSON.toJson(make(AiChatMessage.class, "list", java.util.Collections.singletonList(m("type", 0, "text", text, "index", 0))));
	}

	/**
	 * 识别一句话的意图：{去处, 参数, 回答, 按钮文字}；按目录中的疾病、医生、科室、城市和 aiIntents 的关键词
	 */
	private String[] intent(String word) {
		if (empty(word)) return null;
		for (Map<String, Object> c : store.cat("weather"))
			if (word.contains(str(c.get("city"))) && word.contains("天气"))
				return new String[]{"CITYTIANQI", str(c.get("city")), "为您查询" + c.get("city") + "的天气", "查看" + c.get("city") + "天气"};
		for (Map<String, Object> d : store.cat("doctors"))
			if (word.contains(str(d.get("reaName")))) return new String[]{"DOCTOR", str(d.get("uid")), "为您找到" + d.get("reaName") + "医生", "查看医生"};
		for (Map<String, Object> s : store.cat("diseases"))
			if (word.contains(str(s.get("name")))) return new String[]{"SICK", str(s.get("id")), "为您找到疾病：" + s.get("name"), "查看" + s.get("name")};
		for (Map<String, Object> d : store.cat("departments"))
			if (word.contains(str(d.get("name")))) return new String[]{"DEPT", str(d.get("id")), "为您找到" + d.get("name"), "查看科室"};
		for (Map<String, Object> s : store.cat("diseases"))
			for (Object w : (List<?>) s.get("symptoms"))
				if (word.contains(str(w))) return new String[]{"SYMPTOM", word, "您说的症状可能与以下疾病有关", "症状自查"};
		for (Map<String, Object> i : store.cat("aiIntents"))
			for (Object w : (List<?>) i.get("words"))
				if (word.contains(str(w))) return new String[]{str(i.get("name")), word, str(i.get("text")), str(i.get("button"))};
		return null;
	}

	private Map<String, Object> serviceRow(String id) {
		return cat("services", "id", id, "服务不存在");
	}

	private Map<String, Object> join(Store.User u, Map<String, Object> s) {
		return Store.find(store.rows("serviceJoins", u.uid), "_service", s.get("id"));
	}

	/** ServicePackage：加入人数按存储计算 */
	private Map<String, Object> service(Map<String, Object> s, Store.User u) {
		long joined = store.table("serviceJoins").stream().filter(j -> str(s.get("id")).equals(str(j.get("_service")))).count();
		return m("id", str(s.get("id")), "name", s.get("name"), "img", s.get("img"), "price", num(s.get("price")), "joinedNum", joined,
				"checked", u != null && join(u, s) != null, "sickStage", s.get("sickStage"));
	}

	private static int daysSince(String date) {
		return (int) Math.round((System.currentTimeMillis() - RecordApi.cal(date).getTimeInMillis()) / 86400000.0) + 1;
	}
}
