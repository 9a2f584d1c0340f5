/*
 * Part of the backend stand-in (see HealthServer): health readings (heart rate, blood pressure, weight, height,
 * sleep, steps), the health-data summary, medical and exam records, medication reminders and family members.
 */
package com.lanmemex.android.health.server;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lanmemex.android.health.entity.*;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * 健康数据、病历体检、用药提醒、问诊人
 */
class RecordApi extends Api {
	private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	RecordApi(HealthServer server) {
		super(server);
	}

	@Override
	void register() {
		// ---- 测量记录 ----
		on("addXl", r -> {
			need(r.i("heartRate") > 0, "请输入心率");
			return reading(r, "xinlv", "心率已记录", "healthResult", str(r.i("heartRate")));
		});
		on("addXy", r -> {
			need(r.i("systolic") > 0 && r.i("diastolic") > 0, "请输入血压");
			need(r.i("systolic") > r.i("diastolic"), "收缩压应高于舒张压");
			return reading(r, "xueya", "血压已记录", "healthResultHigh", str(r.i("systolic")), "healthResultLow", str(r.i("diastolic")));
		});
		on("addTz", r -> {
			need(r.d("weight") > 0, "请输入体重");
			r.user().weight = (float) r.d("weight");
			return reading(r, "tizhong", "体重已记录", "healthResult", str(r.user().weight));
		});
		on("addSg", r -> {
			need(r.i("height") > 0, "请输入身高");
			r.user().height = r.i("height");
			return reading(r, "shengao", "身高已记录", "healthResult", str(r.i("height")));
		});
		on("addSm", r -> sleep(r, r.user(), ""));
		on("addSleep", r -> sleep(r, r.user(), r.s("remark")));
		on("getXinlvList", r -> ok(XinlvListEntityJson.class, skip(store.rows("xinlv", r.user().uid), r)));
		on("getXueYaList", r -> ok(XueyaListEntityJson.class, skip(store.rows("xueya", r.user().uid), r)));
		on("getTiZhongList", r -> ok(XinlvListEntityJson.class, skip(store.rows("tizhong", r.user().uid), r)));
		on("getShenGaoList", r -> ok(XinlvListEntityJson.class, skip(store.rows("shengao", r.user().uid), r)));
		on("getSleepList", r -> ok(ShuiMianListEntityJson.class, skip(store.rows("sleep", r.user().uid), r)));

		// ---- 步数 ----
		on("updateStep", r -> {
			Store.User u = r.user();
			String date = r.s("op_time");
			need(date.matches("\\d{4}-\\d{2}-\\d{2}.*"), "日期不正确");
			Map<String, Object> row = step(u, date.substring(0, 10));
			if (row == null) row = store.add("steps", m("_uid", u.uid, "op_time", date.substring(0, 10)));
			row.put("step_count", r.i("step_count"));
			row.put("calorie_count", r.i("calorie_count"));
			row.put("km_count", r.d("km_count"));
			row.put("remark", r.s("remark"));
			return ok("步数已同步");
		});
		on("stepTodayHistory", r -> ok(StepHistoryOneJson.class, stepDay(r.user(), day(r.s("op_time"), 0))));
		on("stepHistory", r -> {
			// 给定日期起往前共 7 天，第一项为给定日期
			List<Map<String, Object>> week = new ArrayList<>();
			for (int i = 0; i < 7; i++) week.add(stepDay(r.user(), day(r.s("op_time"), -i)));
			return ok(StepHistoryJson.class, week);
		});

		// ---- 健康数据汇总 ----
		on("jksjHome", r -> ok(JksjDataJson.class, jksj(r.user())));
		on("jksjBody", r -> {
			// 健康页直接读每项的第一条：没有记录的项答一条数值为 0 的空行（显示为"--"）
			Map<String, Object> data = jksj(r.user());
			for (Map.Entry<String, Object> e : data.entrySet())
				if (e.getValue() instanceof List && ((List<?>) e.getValue()).isEmpty()) e.setValue(Collections.singletonList(new HashMap<>()));
			return ok(JksjDataJson.class, data);
		});

		// ---- 病历、体检 ----
		on("addBl", r -> {
			Store.User u = r.user();
			need(!empty(r.s("date")), "请选择日期");
			Map<String, Object> row = empty(r.s("id")) ? store.add("records", m("_uid", u.uid, "id", str(store.newId())))
					: own("records", "id", r.s("id"), u, "记录不存在");
			for (String k : new String[]{"type", "date", "doctor", "hospital", "outDate", "symptom"}) row.put(k, r.s(k));
			row.put("pics", GSON.fromJson(r.el("pics"), List.class));
			List<Map<String, Object>> sicks = new ArrayList<>();
			if (r.has("sicks")) for (JsonElement e : r.el("sicks").getAsJsonArray()) {
				Map<String, Object> s = GSON.fromJson(e, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
				if (empty(str(s.get("id")))) s.put("id", str(store.newId()));
				Map<String, Object> sick = store.catFind("diseases", "id", str(s.get("sickId")));
				// 疾病带着它的科室（App 读 Sick.department 的名称）
				if (sick != null) s.put("sick", m("id", sick.get("id"), "name", sick.get("name"), "deptId", sick.get("deptId"),
						"department", pick(store.catFind("departments", "id", sick.get("deptId")), "id", "name")));
				sicks.add(s);
			}
			row.put("sicks", sicks);
			return ok("已保存");
		});
		// keyword 为年份，"wu" 为不分年份
		on("getTjList", r -> ok(TjHistoryJson.class, each(store.rows("records", r.user().uid),
				row -> "wu".equals(r.s("keyword")) || str(row.get("date")).startsWith(r.s("keyword")) ? row : null)));
		on("getExaminationById", r -> ok(TjDetailJson.class, own("records", "id", r.s("id"), r.user(), "记录不存在")));
		on("deleteBl", r -> {
			store.table("records").remove(own("records", "id", r.s("historyId"), r.user(), "记录不存在"));
			return ok("已删除");
		});
		on("yearLibrary", r -> {
			Set<String> years = new LinkedHashSet<>();
			for (Map<String, Object> row : store.rows("records", r.user().uid)) years.add(str(row.get("date")).substring(0, 4));
			return ok(SmkEntityJson.class, new ArrayList<>(years));
		});
		on("getSickListByUid", r -> {
			Map<String, Map<String, Object>> sicks = new LinkedHashMap<>();
			Map<String, Object> own = store.catFind("diseases", "id", r.user().sickId);
			if (own != null) sicks.put(str(own.get("id")), m("id", own.get("id"), "name", own.get("name"), "checked", true));
			for (Map<String, Object> row : store.rows("records", r.user().uid))
				for (Object o : (List<?>) row.get("sicks")) {
					Map<?, ?> s = (Map<?, ?>) o;
					Map<?, ?> sick = (Map<?, ?>) s.get("sick");
					if (sick != null && !sicks.containsKey(str(sick.get("id"))))
						sicks.put(str(sick.get("id")), m("id", sick.get("id"), "name", sick.get("name"), "checked", false));
				}
			return ok(SickListJson.class, new ArrayList<>(sicks.values()));
		});

		// ---- 用药提醒 ----
		on("addYytx", r -> {
			Store.User u = r.user();
			need(!empty(r.s("medicineName")), "请输入药品名称");
			List<String> times = GSON.fromJson(r.el("medicineTimes"), new TypeToken<List<String>>() { }.getType());
			need(times != null && !times.isEmpty(), "请添加服药时间");
			Map<String, Object> row = empty(r.s("remindId")) ? store.add("yytx", m("_uid", u.uid, "userRemindId", str(store.newId()),
					"userMedicineId", str(store.newId()), "_created", now())) : remind(u, r.s("remindId"));
			for (String k : new String[]{"medicineName", "remindPerson", "remindPersonTell", "medicinePerson", "medicinePersonTell", "medicineNum"})
				row.put(k, r.s(k));
			// App 以代码发送单位（周期 1 天 2 周 3 月；剂量 1 片 2 粒 3 丸 4 ml 5 mg 6 g），回答时给出单位名称
			row.putAll(m("isOwn", r.i("isOwn"), "remindStartDate", empty(r.s("startDate")) ? today() : r.s("startDate"),
					"medicineUnit", unit(r.s("medicineUnit"), "片", "粒", "丸", "ml", "mg", "g"),
					"cycleNum", Math.max(r.i("cycleNum"), 1), "cycleUnit", unit(r.s("cycleUnit"), "天", "周", "月"),
					"isUse", r.i("isUse"), "_times", times, "medicinePics", GSON.fromJson(r.el("medicinePics"), List.class)));
			return ok("用药提醒已保存");
		});
		on("yytxList", r -> {
			Store.User u = r.user();
			if (r.has("remindDate")) // 某日的提醒及各次服药状态
				return ok(YytxEntityJson.class, each(store.rows("yytx", u.uid), y -> {
					Map<String, Object> e = new LinkedHashMap<>(y);
					e.put("medicineTimes", doses(y, r.s("remindDate"), "medicineTime", "medicineState"));
					return e;
				}));
			return ok(YytxRemindCalenderEntityJson.class, each(store.rows("yytx", u.uid), y -> m("userRemindId", y.get("userRemindId"),
					"remindPerson", empty(str(y.get("medicinePerson"))) ? y.get("remindPerson") : y.get("medicinePerson"),
					"isUse", str(y.get("isUse")), "medicineName", y.get("medicineName"), "cycleNum", y.get("cycleNum"),
					"cycleUnit", y.get("cycleUnit"), "medicineNum", y.get("medicineNum"), "medicineUnit", y.get("medicineUnit"),
					"medicineTimes", doses(y, today(), "medicineTime", "medicineState"))));
		});
		on("getDetailByRemindId", r -> {
			Map<String, Object> y = remind(r.user(), r.s("userRemindId"));
			return ok(YytxDetailEntityJson.class, m("createTime", y.get("_created"), "cycleNum", y.get("cycleNum"),
					"cycleUnit", y.get("cycleUnit"), "isUse", str(y.get("isUse")), "medicineName", y.get("medicineName"),
					"medicineNum", y.get("medicineNum"), "medicinePics", y.get("medicinePics"), "medicineTimes", y.get("_times"),
					"medicineUnit", y.get("medicineUnit"), "remindName", y.get("remindPerson"), "remindTell", y.get("remindPersonTell"),
					"uname", y.get("medicinePerson"), "unameTell", y.get("medicinePersonTell"), "userRemindId", y.get("userRemindId"),
					"isOwn", y.get("isOwn")));
		});
		on("deleteYytx", r -> {
			store.table("yytx").remove(remind(r.user(), r.s("userRemindId")));
			return ok("已删除");
		});
		on("setYytxUse", r -> {
			remind(r.user(), r.s("userRemindId")).put("isUse", r.i("isUse"));
			return ok(r.i("isUse") == 1 ? "提醒已开启" : "提醒已关闭");
		});
		on("setYytxState", r -> {
			takeDose(r.user(), r.s("userRemindId"), r.s("remindDate"), r.s("medicineTime"), 1);
			return ok("已服药");
		});
		on("setYytxStateList", r -> {
			Store.User u = r.user();
			for (JsonElement e : r.el("timeStates").getAsJsonArray()) {
				com.google.gson.JsonObject o = e.getAsJsonObject();
				takeDose(u, o.get("userRemindId").getAsString(), o.get("remindDate").getAsString(), o.get("medicineTime").getAsString(), 1);
			}
			return ok("已服药");
		});
		on("changeStatusById", r -> {
			// pillsId 为 提醒id_日期_时间
			String[] id = r.s("pillsId").split("_");
			need(id.length == 3, "服药计划不存在");
			takeDose(r.user(), id[0], id[1], id[2], r.i("status"));
			return ok("已更新");
		});
		on("yyEatPillsPlanList", r -> {
			Store.User u = r.user();
			List<Map<String, Object>> todayList = new ArrayList<>(), futureList = new ArrayList<>();
			for (int d = 0; d < 7; d++) {
				String date = day(today(), d);
				for (Map<String, Object> y : store.rows("yytx", u.uid)) {
					if (num(y.get("isUse")) != 1) continue;
					for (Map<String, Object> dose : doses(y, date, "t", "s")) {
						String t = str(dose.get("t"));
						Map<String, Object> p = m("id", y.get("userRemindId") + "_" + date + "_" + t, "medicineName", y.get("medicineName"),
								"medicineNum", y.get("medicineNum"), "medicineUnit", y.get("medicineUnit"), "remindDate", date,
								"remindHour", t, "remindMinute", minutesUntil(date, t), "remindWeek", week(date),
								"status", dose.get("s"), "isOwn", str(y.get("isOwn")), "uname", y.get("medicinePerson"),
								"unameTell", y.get("medicinePersonTell"));
						(d == 0 ? todayList : futureList).add(p);
					}
				}
			}
			return ok(YytxEatPillsPlanEntityJson.class, m("todayList", todayList, "futureList", futureList));
		});
		on("yyHistoryList", r -> {
			return ok(YytxHistoryEntityJson.class, each(store.rows("yytx", r.user().uid), y -> {
				List<Map<String, Object>> items = new ArrayList<>();
				for (String date = today(); date.compareTo(str(y.get("remindStartDate"))) >= 0 && items.size() < 100; date = day(date, -1))
					for (Map<String, Object> dose : doses(y, date, "t", "s"))
						items.add(m("historyDate", date, "historyWeek", week(date), "takeTime", dose.get("t"),
								"medicalName", y.get("medicineName"), "medicalNum", y.get("medicineNum"),
								"medicalUnit", y.get("medicineUnit"), "status", str(dose.get("s"))));
				return m("name", y.get("medicineName"), "medicalHistoryResponse", items);
			}));
		});

		// ---- 问诊人 ----
		on("addWzr", r -> {
			Store.User u = r.user();
			Map<String, Object> row = store.add("wzr", m("_uid", u.uid, "id", str(store.newId()), "uid", u.uid, "isSelf", "0"));
			wzr(u, row, r);
			return ok("已添加");
		});
		on("updateWzr", r -> {
			wzr(r.user(), own("wzr", "id", r.s("id"), r.user(), "问诊人不存在"), r);
			return ok("已保存");
		});
		on("deleteWzr", r -> {
			Map<String, Object> row = own("wzr", "id", r.s("id"), r.user(), "问诊人不存在");
			need(!"1".equals(row.get("isSelf")), "不能删除本人");
			store.table("wzr").remove(row);
			return ok("已删除");
		});
		on("WzrList", r -> {
			// 本人总是一位问诊人
			Store.User u = r.user();
			if (Store.find(store.rows("wzr", u.uid), "isSelf", "1") == null)
				store.table("wzr").add(0, m("_uid", u.uid, "id", str(store.newId()), "uid", u.uid, "isSelf", "1",
						"name", empty(u.reaName) ? u.nickName : u.reaName, "sex", "女".equals(u.sex) ? "2" : "1", "age", u.birthDate,
						"ageDate", u.birthDate, "ageName", empty(u.age) ? "" : u.age + "岁", "isDefault", 0, "_others", new ArrayList<>()));
			return ok(WzrListJson.class, page(store.rows("wzr", u.uid), r));
		});
	}

	/** 记一次睡眠；remark 为计划中睡眠任务的 id 时也完成该任务 */
	private String sleep(Req r, Store.User u, String taskId) {
		String start = r.s("date"), end = r.s("bedTime");
		need(start.matches("\\d{1,2}:\\d{2}") && end.matches("\\d{1,2}:\\d{2}"), "请选择入睡和起床时间");
		// App 的钟面为 12 小时一圈，时间按 12 小时制送来（23:00 为 11:00）
		int minutes = ((minutes(end) - minutes(start)) % 720 + 720) % 720;
		store.add("sleep", m("_uid", u.uid, "_minutes", minutes, "_start", start, "_end", end, "healthResult", start + "-" + end,
				"resultMsg", (minutes / 60) + "小时" + (minutes % 60) + "分钟", "opTime", now()));
		if (!empty(taskId)) PlanApi.progress(store, u, today(), taskId).put("_sleep", m("beginTime", start, "endTime", end, "minutes", minutes));
		return ok("睡眠已记录");
	}

	/** 测量记录的列表：App 送来的 pageNo 是已显示的条数（每次加 10），不是页号 */
	private static <T> List<T> skip(List<T> all, Req r) {
		int size = r.i("pageSize"), from = Math.max(r.i("pageNo"), 0);
		if (size <= 0) return all;
		return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}

	private static int minutes(String hhmm) {
		String[] p = hhmm.split(":");
		return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
	}

	private Map<String, Object> step(Store.User u, String date) {
		for (Map<String, Object> row : store.rows("steps", u.uid)) if (date.equals(row.get("op_time"))) return row;
		return null;
	}

	/** 某日步数（StepHistory），无记录时为 0 步 */
	private Map<String, Object> stepDay(Store.User u, String date) {
		Map<String, Object> row = step(u, date);
		Map<String, Object> out = m("op_time", date, "step_count", 0, "calorie_count", 0, "km_count", 0, "week", week(date), "remark", "");
		if (row != null) out.putAll(row);
		out.put("week", week(date));
		return out;
	}

	/** JksjData：最近的各项记录（新的在前，最多 7 条）与身高体重 BMI */
	Map<String, Object> jksj(Store.User u) {
		double bmi = u.height > 0 ? Math.round(u.weight / Math.pow(u.height / 100.0, 2) * 10) / 10.0 : 0;
		return m("bloodPressure", each(last7(u, "xueya"), x -> m("highBloodPressure", num(x.get("healthResultHigh")),
						"lowBloodPressure", num(x.get("healthResultLow")), "opTime", x.get("opTime"))),
				"heartRate", each(last7(u, "xinlv"), x -> m("heartRate", num(x.get("healthResult")), "opTime", x.get("opTime"))),
				"sleep", each(last7(u, "sleep"), x -> m("durationHour", num(x.get("_minutes")) / 60, "durationMinite", num(x.get("_minutes")) % 60,
						"duration", x.get("resultMsg"), "opTime", x.get("opTime"), "finalDurationHour", num(x.get("_minutes")) / 60,
						"finalDurationMinite", num(x.get("_minutes")) % 60)),
				"step", each(last7(u, "steps"), x -> m("kmCount", x.get("km_count"), "calorieCount", x.get("calorie_count"),
						"stepCount", x.get("step_count"), "opTime", x.get("op_time"))),
				"height", each(last7(u, "shengao"), x -> m("height", num(x.get("healthResult")), "opTime", x.get("opTime"))),
				"weight", each(last7(u, "tizhong"), x -> m("weight", dbl(x.get("healthResult")), "opTime", x.get("opTime"))),
				"myHeight", u.height, "myWeight", u.weight, "myBMI", bmi);
	}

	/** 最近 7 条，按时间先后（最新的在最后） */
	private List<Map<String, Object>> last7(Store.User u, String table) {
		List<Map<String, Object>> rows = store.rows(table, u.uid);
		rows = new ArrayList<>(rows.size() > 7 ? rows.subList(0, 7) : rows);
		Collections.reverse(rows);
		return rows;
	}

	private Map<String, Object> remind(Store.User u, String id) {
		return own("yytx", "userRemindId", id, u, "提醒不存在");
	}

	/** 记一条测量：kv 为答复实体的字段 */
	private String reading(Req r, String table, String message, Object... kv) {
		Map<String, Object> row = m(kv);
		row.putAll(m("_uid", r.user().uid, "opTime", now()));
		store.add(table, row);
		return ok(message);
	}

	/** 提醒在某日是否要服药：开始日起，每 cycleNum 天/周/月一次 */
	private static boolean due(Map<String, Object> y, String date) {
		String start = str(y.get("remindStartDate"));
		if (date.compareTo(start) < 0) return false;
		long n = Math.max(num(y.get("cycleNum")), 1);
		Calendar a = cal(start), b = cal(date);
		switch (str(y.get("cycleUnit"))) {
			case "周":
				return (b.getTimeInMillis() - a.getTimeInMillis()) / 86400000L % (7 * n) == 0;
			case "月":
				int months = (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
				return b.get(Calendar.DAY_OF_MONTH) == a.get(Calendar.DAY_OF_MONTH) && months % n == 0;
			default:
				return Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / 86400000.0) % n == 0;
		}
	}

	/** 某日各次服药（时间、状态 1 已服 0 未服），键名由调用者给出 */
	private List<Map<String, Object>> doses(Map<String, Object> y, String date, String timeKey, String stateKey) {
		List<Map<String, Object>> list = new ArrayList<>();
		if (!due(y, date)) return list;
		for (Object t : (List<?>) y.get("_times")) {
			Map<String, Object> d = Store.find(store.table("doses"), "_key", y.get("userRemindId") + "_" + date + "_" + t);
			list.add(m(timeKey, t, stateKey, d == null ? 0 : d.get("_state")));
		}
		return list;
	}

	private void takeDose(Store.User u, String remindId, String date, String time, int state) {
		Map<String, Object> y = remind(u, remindId);
		need(((List<?>) y.get("_times")).contains(time) && due(y, date), "该时间没有服药计划");
		String key = remindId + "_" + date + "_" + time;
		Map<String, Object> d = Store.find(store.table("doses"), "_key", key);
		if (d == null) d = store.add("doses", m("_key", key));
		d.put("_state", state);
	}

	private void wzr(Store.User u, Map<String, Object> row, Req r) {
		need(!empty(r.s("name")), "请填写姓名");
		String birthday = r.s("age");
		int years = birthday.matches("\\d{4}-.*") ? Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4)) : 0;
		row.putAll(m("name", r.s("name"), "sex", r.s("sex"), "age", birthday, "ageDate", birthday, "ageName", years + "岁",
				"isDefault", r.i("isDefault")));
		if (r.has("isSelf")) row.put("isSelf", r.s("isSelf"));
		List<?> others = GSON.fromJson(r.el("others"), List.class);
		row.put("_others", others == null ? new ArrayList<>() : others);
		if (r.i("isDefault") == 1)
			for (Map<String, Object> other : store.rows("wzr", u.uid)) if (other != row) other.put("isDefault", 0);
	}

	/** 日期加减天数 */
	static String day(String date, int days) {
		Calendar c = cal(empty(date) ? today() : date.substring(0, Math.min(10, date.length())));
		c.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** 单位代码（1 起）对应的名称；已是名称时照用，空或不认识时为第一个 */
	private static String unit(String code, String... names) {
		if (Arrays.asList(names).contains(code)) return code;
		int i = code.matches("\\d+") ? Integer.parseInt(code) - 1 : -1;
		return i >= 0 && i < names.length ? names[i] : names[0];
	}

	/** 距该日该时（HH:mm）还有的分钟数，已过时为负 */
	private static int minutesUntil(String date, String hhmm) {
		Calendar c = cal(date);
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmm.substring(0, 2)));
		c.set(Calendar.MINUTE, Integer.parseInt(hhmm.substring(3, 5)));
		return (int) Math.floor((c.getTimeInMillis() - System.currentTimeMillis()) / 60000.0);
	}

	static String week(String date) {
		return WEEK[cal(date).get(Calendar.DAY_OF_WEEK) - 1];
	}

	static Calendar cal(String date) {
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			throw fail("日期不正确");
		}
		return c;
	}
}
