/*
 * Part of the backend stand-in (see HealthServer): the daily health plan (diet, sport, sleep, mind and water tasks of
 * a day, from the catalogue's planTasks), foods and sports, nutrition standards, plan items, rankings.
 */
package com.lanmemex.android.health.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanmemex.android.health.entity.*;

import java.util.*;

/**
 * 健康计划、饮食、运动、排行
 */
class PlanApi extends Api {

	PlanApi(HealthServer server) {
		super(server);
	}

	@Override
	void register() {
		// ---- 当日任务 ----
		on("getMain", r -> {
			Store.User u = r.user();
			String date = r.s("userId").matches("\\d{4}-\\d{2}-\\d{2}.*") ? r.s("userId").substring(0, 10) : today();
			return ok(HealthManageJson.class, main(u, date));
		});
		on("getAssignData", r -> ok(NoLoginMainJson.class, similar(r.userOrNull())));
		on("getTaskDate", r -> {
			// 最近 30 天，有完成的任务为 1
			List<Map<String, Object>> days = new ArrayList<>();
			for (int i = 29; i >= 0; i--) {
				String date = RecordApi.day(today(), -i);
				days.add(m("dateStr", date, "haveFinishData", finished(r.user(), date) > 0 ? 1 : 0));
			}
			return ok(ListJson.class, days);
		});
		on("addFood", r -> {
			Store.User u = r.user();
			Map<String, Object> task = task(r.s("id"), "1");
			List<Map<String, Object>> foods = new ArrayList<>();
			if (r.has("foods")) for (JsonElement e : r.el("foods").getAsJsonArray()) {
				JsonObject o = e.getAsJsonObject();
				String id = o.has("foodId") ? o.get("foodId").getAsString() : "";
				cat("foods", "id", id, "食物不存在");
				foods.add(m("foodId", id, "foodNum", o.has("foodNum") ? o.get("foodNum").getAsDouble() : 0));
			}
			progress(store, u, today(), str(task.get("id"))).put("_foods", foods);
			return ok("已保存");
		});
		on("addSport", r -> {
			Store.User u = r.user();
			if (!r.has("sports")) return planItem(r, "2");
			Map<String, Object> task = task(r.s("id"), "2");
			List<Map<String, Object>> sports = new ArrayList<>();
			for (JsonElement e : r.el("sports").getAsJsonArray()) {
				JsonObject o = e.getAsJsonObject();
				String id = o.has("nameId") ? o.get("nameId").getAsString() : "";
				cat("sports", "id", id, "运动项目不存在");
				sports.add(m("nameId", id, "sportNum", o.has("sportNum") ? o.get("sportNum").getAsInt() : 0));
			}
			need(!sports.isEmpty(), "请添加运动");
			progress(store, u, today(), str(task.get("id"))).put("_sports", sports);
			return ok("运动已记录");
		});
		on("finishTask", r -> {
			Map<String, Object> task = task(r.s("id"), "4");
			progress(store, r.user(), today(), str(task.get("id"))).put("_done", true);
			return ok("任务已完成");
		});
		on("setWater", r -> {
			String date = r.s("date").matches("\\d{4}-\\d{2}-\\d{2}") ? r.s("date") : today();
			need(r.i("waterAmount") >= 0 && r.i("waterAmount") <= 8, "喝水杯数不正确");
			progress(store, r.user(), date, waterTask()).put("_cups", r.i("waterAmount"));
			return ok("已记录喝水 " + r.i("waterAmount") + " 杯");
		});
		on("setDoctorComment", r -> {
			// 把当日计划交给医生点评；点评由医生写入（测试可写 planComments 表：_uid、_date、_text）
			store.add("commentRequests", m("_uid", r.user().uid, "_date", today()));
			return ok(CommonJson.class, "已同步，医生将为您点评今日计划");
		});
		on("getShareImage", r -> {
			// 分享图：画出今日已完成的任务数
			String path = "/pic/share" + store.newId() + ".png";
			store.files.put(path, png(finished(r.user(), today()) + "" + store.cat("planTasks").size()));
			return ok(CommonJson.class, r.base + path);
		});

		// ---- 计划项 ----
		on("addRest", r -> planItem(r, "3"));
		on("addMind", r -> planItem(r, "4"));
		on("getNameListById", r -> {
			if ("2".equals(r.s("id"))) return ok(NameJson.class, pickAll(store.cat("sports"), "id", "name"));
			return ok(NameJson.class, each(store.cat("planNames"), n -> r.s("id").equals(str(n.get("type"))) ? pick(n, "id", "name") : null));
		});
		on("getJkjhList", r -> {
			return ok(JkjhJson.class, each(store.rows("plans", r.user().uid), p -> !today().equals(p.get("_date")) ? null
					: m("id", p.get("id"), "categoryCode", p.get("_type"), "categoryName", typeName(str(p.get("_type"))),
					"beginTime", p.get("_start"), "endTime", p.get("_end"), "state", planState(p), "canClick", num(p.get("_state")) != 2,
					"detail", m("name", m("id", p.get("_name"), "name", p.get("_name")), "time", p.get("_duration"),
							"opBeginTime", p.get("_start"), "opEndTime", p.get("_end"), "opTime", p.get("_date"),
							"finishPercent", num(p.get("_state")) == 2 ? "100" : "0", "remark", p.get("_remark")))));
		});
		on("updatePlanState", r -> {
			own("plans", "id", r.s("planId"), r.user(), "计划不存在").put("_state", r.i("state"));
			return ok("已更新");
		});
		on("deletePlan", r -> {
			store.table("plans").remove(own("plans", "id", r.s("id"), r.user(), "计划不存在"));
			return ok("已删除");
		});
		on("resetJkjh", r -> {
			// 重置：清除计划项和今日任务的进度
			Store.User u = r.user();
			store.table("plans").removeAll(store.rows("plans", u.uid));
			store.table("progress").removeIf(p -> num(p.get("_uid")) == u.uid && today().equals(p.get("_date")));
			return ok("健康计划已重置");
		});
		// 饮食、运动、睡眠、心理各类任务今日完成的百分比
		on("currentJkglPersent", r -> ok(JkglPersentJson.class, m("details", each(Arrays.asList("1", "2", "3", "4"), c -> {
			List<Map<String, Object>> ts = each(store.cat("planTasks"), t -> c.equals(catId(t)) ? t : null);
			long done = ts.stream().filter(t -> done(r.user(), today(), t)).count();
			return m("percent", ts.isEmpty() ? 0 : done * 100 / ts.size());
		}))));
		on("currentJkgl", r -> {
			Store.User u = r.user();
			String time = r.s("curr_time");
			List<Map<String, Object>> hours = new ArrayList<>();
			Map<String, Object> current = null;
			for (Map<String, Object> t : store.cat("planTasks")) {
				boolean done = done(u, today(), t);
				hours.add(m("category_code", catId(t), "begin_time", t.get("beginTime"), "end_time", t.get("endTime"),
						"name", t.get("name"), "content", t.get("desc"), "is_finish", done ? 1 : 0, "finish_flag", done ? 1 : 0,
						"finish_percent", done ? "100" : "0", "time", t.get("beginTime") + "-" + t.get("endTime")));
				if (current == null && str(t.get("beginTime")).compareTo(time) <= 0 && time.compareTo(str(t.get("endTime"))) < 0) current = t;
			}
			Map<String, Object> c = m("healthManage_24hour_list", hours, "uid", u.uid, "height", u.height, "weight", (int) u.weight,
					"uname", u.nickName, "sexName", u.sex, "healthStatus", u.healthStatus);
			if (current != null) {
				boolean done = done(u, today(), current);
				c.putAll(m("curr_code", catId(current), "curr_name", current.get("name"), "curr_begin_time", current.get("beginTime"),
						"curr_end_time", current.get("endTime"), "curr_is_finish", done ? 1 : 0, "curr_finish_flag", done ? 1 : 0,
						"curr_finish_percent", done ? "100" : "0"));
			}
			return ok(JkglCurrentJson.class, c);
		});
		on("jkglState", r -> ok(JkglStateJson.class, states(r.user())));
		on("setJkglState", r -> {
			Store.User u = r.user();
			cat("nutritionPlans", "code", r.s("code"), "项目不存在");
			u.states.put(r.s("code"), "1".equals(r.s("state")));
			return ok("1".equals(r.s("state")) ? "提醒已开启" : "提醒已关闭");
		});
		on("jkglList", r -> ok(JkglEntityJson.class, cat("nutritionPlans", "code", r.s("category_code"), "项目不存在").get("days")));
		on("setJkglFinish", r -> {
			store.add("jkglFinish", m("_uid", r.user().uid, "_code", r.s("category_code"), "_date",
					empty(r.s("insert_date")) ? today() : r.s("insert_date"), "_time", r.s("task_time")));
			return ok("已完成");
		});

		// ---- 食物与营养 ----
		on("getFoodTypeList", r -> ok(FoodTypeJson.class, pickAll(store.cat("foodTypes"), "id", "name", "icon")));
		on("getFoodListById", r -> ok(DietJson.class, each(store.cat("foods"), f -> r.s("id").equals(str(f.get("typeId"))) ? diet(f) : null)));
		on("searchFood", r -> ok(DietJson.class, each(store.cat("foods"), f -> matches(r.s("keyword"), f.get("name")) ? diet(f) : null)));
		on("getStandardFood", r -> ok(GetNutritionalStandardJson.class, standard(r.user(), 1.0, r.s("keyword"))));
		on("getNameStandardRecommedFood", r -> {
			Map<String, Object> task = task(r.s("id"), "1");
			List<Map<String, Object>> cats = each(store.cat("foodTypes"), t -> m("name", t.get("name"), "icon", t.get("icon"), "checked", false));
			// nameId 为第几餐（1 早 2 午 3 晚），App 按它称呼这一餐
			int meal = each(store.cat("planTasks"), t -> "1".equals(catId(t)) ? t : null).indexOf(task) + 1;
			return ok(StandardFoodJson.class, m("standardFood", standard(r.user(), dbl(task.get("share")), str(meal)), "categories", cats));
		});
		on("getSevenDayFood", r -> ok(SevenDayJson.class, r.user() == null ? null : m()));

		// ---- 运动 ----
		on("getSportTypeList", r -> ok(SportTypeJson.class, pickAll(store.cat("sports"), "id", "name", "img", "laborIntensity")));
		on("getStandardSport", r -> {
			Store.User u = r.user();
			double standard = sportStandard(u), min = 99, max = 0;
			List<Map<String, Object>> rec = new ArrayList<>();
			for (Map<String, Object> s : store.cat("sports")) {
				double li = dbl(s.get("laborIntensity"));
				min = Math.min(min, li);
				max = Math.max(max, li);
				int mins = (int) Math.ceil(standard * 60 / (weight(u) * li));
				rec.add(m("name", pick(s, "id", "name", "img", "laborIntensity"), "mins", mins,
						"energy", Math.round(weight(u) * li * mins / 60.0 * 100) / 100.0, "state", "推荐"));
			}
			return ok(StandardSportJson.class, m("minLaborIntensity", min, "maxLaborIntensity", max, "standard", standard, "recommended", rec));
		});

		// ---- 排行 ----
		on("jkgjPhb", r -> ok(PhbEntityJson.class, phb(r, "finishDays")));
		on("jbPhb", r -> ok(PhbEntityJson.class, phb(r, "stepCount")));
		on("newPhb", r -> {
			int total = store.cat("planTasks").size();
			List<Map<String, Object>> all = each(store.users.values(), u -> {
				int f = finished(u, today());
				return m("uid", u.uid, "uname", u.nickName, "headPath", u.headPath, "finishDays", finishDays(u), "finishCount", f,
						"totalCount", total, "finishPercent", total == 0 ? 0 : f * 100 / total, "tip", "今日完成 " + f + "/" + total,
						"superUser", u.superUser, "topicUser", u.topicUser);
			});
			Map<String, Object> me = rank(all, "finishCount", r.user());
			return ok(JkPhbJson.class, m("me", me, "userChartList", all.subList(0, Math.min(10, all.size()))));
		});
		on("getXzs", r -> {
			// 小助手：我的身体状况（病历中的疾病）
			List<Map<String, Object>> sicks = new ArrayList<>();
			for (Map<String, Object> row : store.rows("records", r.user().uid))
				for (Object o : (List<?>) row.get("sicks")) {
					Object sick = ((Map<?, ?>) o).get("sick");
					if (sick != null) sicks.add(m("sickName", ((Map<?, ?>) sick).get("name")));
				}
			return ok(XzsJson.class, m("body", m("bodySicks", sicks)));
		});
	}

	/* ---- 当日任务 ---- */

	/** 某用户某日某任务的进度行（没有时新加一行） */
	static Map<String, Object> progress(Store store, Store.User u, String date, String taskId) {
		Map<String, Object> p = find(store, u, date, taskId);
		return p.isEmpty() ? store.add("progress", m("_uid", u.uid, "_date", date, "_task", taskId)) : p;
	}

	private static Map<String, Object> find(Store store, Store.User u, String date, String taskId) {
		for (Map<String, Object> p : store.rows("progress", u.uid))
			if (date.equals(p.get("_date")) && taskId.equals(p.get("_task"))) return p;
		return new LinkedHashMap<>();
	}

	/** 计划中的任务；不存在或类别不符时拒绝 */
	private Map<String, Object> task(String id, String category) {
		Map<String, Object> t = store.catFind("planTasks", "id", id);
		if (t == null || !category.equals(catId(t))) throw fail("任务不存在");
		return t;
	}

	private String waterTask() {
		for (Map<String, Object> t : store.cat("planTasks")) if ("water".equals(catId(t))) return str(t.get("id"));
		throw fail("没有喝水任务");
	}

	private static String catId(Map<String, Object> t) {
		return str(((Map<?, ?>) t.get("category")).get("id"));
	}

	private boolean done(Store.User u, String date, Map<String, Object> t) {
		Map<String, Object> p = find(store, u, date, str(t.get("id")));
		switch (catId(t)) {
			case "1":
				return p.get("_foods") != null && !((List<?>) p.get("_foods")).isEmpty();
			case "2":
				return p.get("_sports") != null;
			case "3":
				return p.get("_sleep") != null;
			case "water":
				return num(p.get("_cups")) >= 8;
			default:
				return Boolean.TRUE.equals(p.get("_done"));
		}
	}

	int finished(Store.User u, String date) {
		return (int) store.cat("planTasks").stream().filter(t -> done(u, date, t)).count();
	}

	/** 累计完成全部任务的天数 */
	private int finishDays(Store.User u) {
		return (int) store.rows("progress", u.uid).stream().map(p -> str(p.get("_date"))).distinct()
				.filter(d -> finished(u, d) == store.cat("planTasks").size()).count();
	}

	private static float weight(Store.User u) {
		return u.weight > 0 ? u.weight : 60;
	}

	/** 每日饮食能量标准：体重 × 每公斤能量（按活动水平 0-3：25/30/35/40 千卡） */
	static double foodStandard(Store.User u) {
		int level = Math.max(0, Math.min(3, (int) num(u.physicalStrength)));
		return weight(u) * (25 + 5 * level);
	}

	/** 每日运动消耗标准：体重 × 5 千卡 */
	static double sportStandard(Store.User u) {
		return weight(u) * 5;
	}

	/** 营养标准（StandardFood）：能量按份额，蛋白质 15%、脂肪 25%、碳水 60% 的能量 */
	private static Map<String, Object> standard(Store.User u, double share, String nameId) {
		double e = Math.round(foodStandard(u) * (share > 0 ? share : 1));
		return m("nameId", nameId, "energy", e, "protein", Math.round(e * 0.15 / 4), "fat", Math.round(e * 0.25 / 9),
				"cho", Math.round(e * 0.6 / 4));
	}

	/** DietEntity：category 为食物的类别，带食物的图标 */
	private Map<String, Object> diet(Map<String, Object> f) {
		Map<String, Object> d = new LinkedHashMap<>(f);
		d.remove("typeId");
		Map<String, Object> type = store.catFind("foodTypes", "id", f.get("typeId"));
		d.put("category", m("id", f.get("typeId"), "name", type == null ? "" : type.get("name"), "icon", f.get("icon")));
		d.remove("icon");
		return d;
	}

	/** 饮食的千卡：每 100 克能量 × 克数 / 100 × 可食部 / 100 */
	private static double kcal(Map<String, Object> food, double grams) {
		return Math.round(dbl(food.get("energy")) * grams / 100 * dbl(food.get("eatable")) / 100 * 100) / 100.0;
	}

	/** 某日的任务（TaskResponse） */
	private Map<String, Object> taskResponse(Store.User u, String date, Map<String, Object> t) {
		Map<String, Object> p = find(store, u, date, str(t.get("id")));
		List<Map<String, Object>> details = new ArrayList<>();
		double actual = 0, recommended = 0;
		switch (catId(t)) {
			case "1":
				recommended = Math.round(foodStandard(u) * dbl(t.get("share")));
				if (p.get("_foods") != null) for (Object o : (List<?>) p.get("_foods")) {
					Map<?, ?> f = (Map<?, ?>) o;
					Map<String, Object> food = store.catFind("foods", "id", f.get("foodId"));
					double grams = dbl(f.get("foodNum")), kcal = kcal(food, grams);
					actual += kcal;
					details.add(m("food", diet(food), "number", grams, "unit", "克", "actualNumber", grams, "actualKcolNumber", kcal));
				}
				break;
			case "2":
				recommended = sportStandard(u);
				if (p.get("_sports") != null) for (Object o : (List<?>) p.get("_sports")) {
					Map<?, ?> s = (Map<?, ?>) o;
					Map<String, Object> sport = store.catFind("sports", "id", s.get("nameId"));
					double mins = dbl(s.get("sportNum")), kcal = Math.round(weight(u) * dbl(sport.get("laborIntensity")) * mins / 60 * 100) / 100.0;
					actual += kcal;
					details.add(m("name", pick(sport, "id", "name", "img", "laborIntensity"), "number", mins, "unit", "分钟",
							"actualNumber", mins, "actualKcolNumber", kcal));
				}
				break;
			case "3":
				if (p.get("_sleep") != null) {
					Map<?, ?> s = (Map<?, ?>) p.get("_sleep");
					details.add(m("beginTime", s.get("beginTime"), "endTime", s.get("endTime"), "actualNumber", dbl(s.get("minutes")) / 60,
							"number", 8, "unit", "小时"));
				}
				break;
			case "water":
				details.add(m("number", 8, "unit", "杯", "actualNumber", num(p.get("_cups"))));
				break;
			default:
				if (t.get("content") != null) details.add(m("name", t.get("content")));
		}
		return m("id", t.get("id"), "name", t.get("name"), "desc", t.get("desc"), "category", t.get("category"),
				"doctorComment", comment(u, date), "state", done(u, date, t) ? 1 : 0, "recommendedIntake", (int) recommended,
				"actualIntake", (int) Math.round(actual),
				"deviate", (float) (recommended * 0.1), "taskDetails", details, "centralKitchenList", kitchens(u, date, t),
				"_actual", actual);
	}

	/** 该餐当日送达的订单中的商品（TaskDetail.kitchens 为每份的营养）；订单类型早 101 午 102 晚 103，即任务 1、3、5 */
	private List<Map<String, Object>> kitchens(Store.User u, String date, Map<String, Object> t) {
		List<Map<String, Object>> list = new ArrayList<>();
		int type = 101 + Arrays.asList("1", "3", "5").indexOf(str(t.get("id")));
		for (Map<String, Object> o : store.rows("orders", u.uid)) {
			if (num(o.get("_orderType")) != type || !str(o.get("sendOrderDate")).startsWith(date)
					|| num(o.get("orderState")) == ShopApi.CANCELLED || num(o.get("orderState")) == ShopApi.REFUNDED) continue;
			for (Object d : (List<?>) o.get("orderDetails")) {
				Map<String, Object> g = store.catFind("goods", "goodsId", ((Map<?, ?>) d).get("goodsId"));
				Map<String, Object> food = m("id", str(g.get("goodsId")), "name", g.get("goodsName"), "energy", g.get("heat"));
				for (Object n : (List<?>) g.get("nutrition")) {
					String key = Map.of("蛋白质", "protein", "脂肪", "fat", "碳水化合物", "cho").get(str(((Map<?, ?>) n).get("name")));
					if (key != null) food.put(key, ((Map<?, ?>) n).get("number"));
				}
				double count = num(((Map<?, ?>) d).get("buyCount"));
				list.add(m("kitchens", food, "number", count, "unit", g.get("unit"), "actualNumber", count));
			}
		}
		return list;
	}

	/** HealthManageBean */
	private Map<String, Object> main(Store.User u, String date) {
		List<Map<String, Object>> tasks = new ArrayList<>();
		double food = 0, sport = 0;
		int finished = 0;
		for (Map<String, Object> t : store.cat("planTasks")) {
			Map<String, Object> tr = taskResponse(u, date, t);
			tasks.add(tr);
			if ("1".equals(catId(t))) food += dbl(tr.get("_actual"));
			if ("2".equals(catId(t))) sport += dbl(tr.get("_actual"));
			if (num(tr.get("state")) == 1) finished++;
		}
		double foodStd = foodStandard(u), sportStd = sportStandard(u);
		List<Map<String, Object>> overviews = new ArrayList<>();
		overviews.add(m("name", "饮食", "desc", "已摄入" + Math.round(food) + "千卡，建议" + Math.round(foodStd) + "千卡"));
		overviews.add(m("name", "运动", "desc", "已消耗" + Math.round(sport) + "千卡，建议" + Math.round(sportStd) + "千卡"));
		overviews.add(m("name", "任务", "desc", "已完成" + finished + "/" + tasks.size()));
		int total = tasks.size();
		Map<String, Object> statis = m("finishDays", finishDays(u), "finishNum", finished, "totalNum", total,
				"pencent", total == 0 ? 0 : finished * 100 / total, "doctorComment", comment(u, date),
				"energyStatistics", m("food", m("actual", (float) food, "cid", 1, "percent", (int) (food * 100 / foodStd), "standard", (float) foodStd),
						"sport", m("actual", (float) sport, "cid", 2, "percent", (int) (sport * 100 / sportStd), "standard", (float) sportStd)));
		boolean complete = !empty(u.sex) && !empty(u.birthDate) && u.height > 0 && u.weight > 0;
		return m("taskOverviews", overviews, "similarUser", similar(u), "taskList", tasks, "statis", statis,
				"locationSwitch", !empty(u.userAddress), "mainSwitch", complete);
	}

	/** 医生对某日计划的点评，没有时为空 */
	private String comment(Store.User u, String date) {
		String text = "";
		for (Map<String, Object> c : store.rows("planComments", u.uid)) if (date.equals(c.get("_date"))) text = str(c.get("_text"));
		return text;
	}

	/** 与我健康状况相同的其他用户（未登录时为全部用户） */
	private Map<String, Object> similar(Store.User me) {
		List<Map<String, Object>> list = each(store.users.values(), u -> me == null || (u != me && u.healthStatus == me.healthStatus) ? person(u, me) : null);
		return m("similarUsersAmount", list.size(), "tip", me == null ? "登录后制定您的健康计划" : "与您健康状况相同的小伙伴", "similarUsers", list);
	}

	/** 各营养项目的提醒开关，默认开 */
	private List<Map<String, Object>> states(Store.User u) {
		return each(store.cat("nutritionPlans"), p -> m("code", p.get("code"), "open", u.states.getOrDefault(str(p.get("code")), true)));
	}

	/* ---- 计划项 ---- */

	private String planItem(Req r, String type) {
		Store.User u = r.user();
		need(!empty(r.s("planId")), "请选择项目");
		store.add("plans", m("_uid", u.uid, "id", str(store.newId()), "_type", type, "_name", r.s("planId"), "_date", today(),
				"_record", r.s("recordDate"), "_start", r.s("startTime"), "_end", r.s("endTime"), "_content", r.s("content"),
				"_remark", r.s("remark"), "_extra", r.s("extra"), "_duration", str(r.i("duration")), "_state", 0));
		return ok(typeName(type) + "计划已添加");
	}

	private static String typeName(String type) {
		return "2".equals(type) ? "运动" : "3".equals(type) ? "休息" : "心理";
	}

	/** 0 未开始 1 进行中 2 已完成 3 未完成 */
	private static int planState(Map<String, Object> p) {
		if (num(p.get("_state")) == 2) return 2;
		String now = now().substring(11, 16);
		if (now.compareTo(str(p.get("_start"))) < 0) return 0;
		return now.compareTo(str(p.get("_end"))) <= 0 ? 1 : 3;
	}

	/* ---- 排行 ---- */

	private int steps(Store.User u) {
		for (Map<String, Object> s : store.rows("steps", u.uid)) if (today().equals(s.get("op_time"))) return (int) num(s.get("step_count"));
		return 0;
	}

	/** Phb：全部用户按 key 从高到低排名，分页 */
	private Map<String, Object> phb(Req r, String key) {
		List<Map<String, Object>> all = each(store.users.values(), u -> m("uid", u.uid, "uName", u.nickName, "headPath", u.headPath,
				"finishDays", finishDays(u), "stepCount", steps(u), "superUser", u.superUser, "topicUser", u.topicUser));
		Map<String, Object> me = rank(all, key, r.user());
		return m("me", me, "stepCountChartList", page(all, r));
	}

	/** 按 key 从高到低排好并编号（noId），回答我的一项 */
	private static Map<String, Object> rank(List<Map<String, Object>> all, String key, Store.User me) {
		all.sort(Comparator.comparingLong(a -> -num(a.get(key))));
		Map<String, Object> mine = null;
		for (int i = 0; i < all.size(); i++) {
			all.get(i).put("noId", i + 1);
			if (num(all.get(i).get("uid")) == me.uid) mine = all.get(i);
		}
		return mine;
	}
}
