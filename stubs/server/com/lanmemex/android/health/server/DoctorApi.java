/*
 * Part of the backend stand-in (see HealthServer): departments and doctors (from the catalogue), following and
 * rating doctors, consultations (topics: the catalogue's public cases plus the users' own), their replies, likes and
 * chat records. Doctors are not users of the app: their replies and chat lines are whatever the store holds.
 */
package com.lanmemex.android.health.server;

import com.lanmemex.android.health.entity.*;

import java.util.*;

/**
 * 科室、医生、问诊话题、聊天记录
 */
class DoctorApi extends Api {

	DoctorApi(HealthServer server) {
		super(server);
	}

	@Override
	void register() {
		// ---- 科室、医生 ----
		on("departments", r -> ok(KsDataJson.class, pickAll(store.cat("departments"), "id", "name", "icoPath", "show")));
		on("ksDoctors", r -> ok(KsDataJson.class, each(store.cat("departments"), d -> doctors(str(d.get("id"))).isEmpty() ? null
				: pick(d, "id", "name", "icoPath", "show"))));
		on("getDeptById", r -> ok(KsDetailJson.class, pick(cat("departments", "id", r.s("id"), "科室不存在"), "id", "name", "icoPath", "show")));
		on("departmentDoctors", r -> ok(DoctorJson.class, each(doctors(r.s("departmentId")), d -> doctor(d, r.userOrNull()))));
		on("docterDetails", r -> ok(SearchMoreDoctorJson.class, page(each(store.cat("doctors"), d -> matches(r.s("keyword"), d.get("reaName"),
				d.get("hospitalName"), deptName(d), d.get("introduce")) ? doctor(d, r.userOrNull()) : null), r)));
		on("doctorDetail", r -> {
			Map<String, Object> d = doctorRow(r.i("doctorId"));
			Store.User u = r.userOrNull();
			Map<String, Object> open = u == null ? null : openTopic(u, d);
			return ok(DoctorDetailJson.class, m("uid", d.get("uid"), "dptID", d.get("deptId"), "dptName", deptName(d),
					"hospitalID", d.get("hospitalId"), "doctorInfo", d.get("introduce"), "sex", d.get("sex"), "reaName", d.get("reaName"),
					"professionalTitle", d.get("professionalTitle"), "headPath", d.get("headPath"),
					"efficiencyGrade", grade(d, "efficiencyGrade"), "mannerGrade", grade(d, "mannerGrade"), "payAttentionCount", fans(d),
					"consultCount", consults(d), "evaluateCount", ratings(d).size(), "online", Boolean.TRUE.equals(d.get("online")),
					"payAttention", u != null && u.doctors.contains((int) num(d.get("uid"))), "isConsulting", open != null,
					"topicId", open == null ? "" : open.get("topicId")));
		});
		on("comments", r -> {
			return ok(PingJiaJson.class, page(each(ratings(doctorRow(r.i("itemId"))), e -> {
				Store.User u = store.users.get((int) num(e.get("_uid")));
				return m("uid", u.uid, "nickName", num(e.get("_anonymous")) == 1 ? "匿名用户" : u.nickName, "evaluateInfo", e.get("_info"),
						"evaluateDate", e.get("_date"));
			}), r));
		});
		on("attentionDoctor", r -> {
			Store.User u = r.user();
			doctorRow(r.i("doctorId"));
			if (r.i("attentionType") == 1) u.doctors.add(r.i("doctorId"));
			else u.doctors.remove(r.i("doctorId"));
			return ok(r.i("attentionType") == 1 ? "已关注" : "已取消关注");
		});
		on("setMyDoctor", r -> {
			Store.User u = r.user();
			Map<String, Object> d = doctorRow(r.i("doctorID"));
			if (r.i("isConfirm") == 1) u.doctors.add(r.i("doctorID"));
			else u.doctors.remove(r.i("doctorID"));
			return ok(r.i("isConfirm") == 1 ? d.get("reaName") + "已成为您的医生" : "已解除");
		});
		on("myDoctor", r -> {
			// 关注的和正在问诊的医生
			Store.User u = r.user();
			return ok(DoctorTempJson.class, page(each(store.cat("doctors"), d -> {
				Map<String, Object> open = openTopic(u, d);
				boolean follow = u.doctors.contains((int) num(d.get("uid")));
				return !follow && open == null ? null : m("uid", d.get("uid"), "reaName", d.get("reaName"), "dptName", deptName(d),
						"professionalTitle", d.get("professionalTitle"), "headPath", d.get("headPath"), "sex", d.get("sex"), "isPayAttention", follow,
						"doctorDept", d.get("deptId"), "doctorDeptName", deptName(d), "deptId", d.get("deptId"),
						"hospitalName", d.get("hospitalName"), "isConsulting", open != null, "topicId", open == null ? "" : open.get("topicId"));
			}), r));
		});
		on("doComment", r -> {
			Store.User u = r.user();
			Map<String, Object> t = topic(r.s("topicId"));
			need(num(t.get("_uid")) == u.uid, "只能评价自己的问诊");
			need(num(t.get("isEvaluate")) != 1, "已评价过");
			int e = r.i("efficiencyGrade"), mg = r.i("mannerGrade");
			need(e >= 1 && e <= 5 && mg >= 1 && mg <= 5, "请给出 1 到 5 星的评分");
			doctorRow(r.i("doctorID"));
			store.add("ratings", m("_uid", u.uid, "_doctor", r.i("doctorID"), "_topic", t.get("topicId"), "efficiencyGrade", e,
					"mannerGrade", mg, "_info", r.s("evaluateInfo"), "_anonymous", r.i("isAnonymity"), "_date", today()));
			t.put("isEvaluate", 1);
			t.put("evaluation", r.s("evaluateInfo"));
			return ok("评价成功");
		});

		// ---- 问诊话题 ----
		on("addTopic", r -> {
			Store.User u = r.user();
			need(!empty(r.s("content")), "请描述病情");
			Map<String, Object> patient = own("wzr", "id", r.s("patientId"), u, "请选择问诊人");
			Map<String, Object> d = r.i("doctor") == 0 ? null : doctorRow(r.i("doctor"));
			need(d == null || openTopic(u, d) == null, "您与该医生的问诊尚未结束");
			Map<String, Object> sick = store.catFind("diseases", "id", r.s("sickId"));
			Map<String, Object> dept = store.catFind("departments", "id", r.s("sickDeptId"));
			List<?> urls = GSON.fromJson(r.el("topicPics"), List.class);
			List<Map<String, Object>> pics = urls == null ? new ArrayList<>() : each(urls, p -> m("id", str(store.newId()), "topicPic", p));
			long now = System.currentTimeMillis();
			String id = str(store.newId());
			Map<String, Object> t = store.add("topics", m("_uid", u.uid, "topicId", id, "consultTopicId", id,
					"title", empty(r.s("title")) ? r.s("content").substring(0, Math.min(20, r.s("content").length())) : r.s("title"),
					"content", r.s("content"), "accessTime", now, "pubTime", now, "pubReadableTime", now(), "doctorId", r.i("doctor"),
					"doctorTitle", r.s("doctorDept"), "topicPics", pics, "sickId", r.s("sickId"), "sickName", sick == null ? "" : sick.get("name"),
					"sickDeptId", r.s("sickDeptId"), "sickDeptName", dept == null ? "" : dept.get("name"), "status", 1, "uid", u.uid, "isPub", 0,
					"patientId", r.s("patientId"), "patientName", patient.get("name"), "patientAge", patient.get("ageName"),
					"patientSex", patient.get("sex"), "patientSexName", "2".equals(patient.get("sex")) ? "女" : "男",
					"isDianosis", r.s("isDianosis"), "isDocter", r.s("isDocter"), "sickTime", r.s("sickTime"), "userType", 1, "type", 0,
					"isTop", "0", "isRead", 1, "isEvaluate", 0, "_likes", new ArrayList<>(), "_replies", new ArrayList<>(), "_reads", 0));
			return ok(TopicJson.class, topicDetail(t, u));
		});
		on("topicDetail", r -> {
			Store.User u = r.userOrNull();
			Map<String, Object> t = topic(r.s("topicId"));
			t.put("_reads", num(t.get("_reads")) + 1);
			return ok(TopicJson.class, topicDetail(t, u));
		});
		on("myTopic", r -> ok(TopicDetailJson.class, page(each(store.rows("topics", r.user().uid), t -> topicDetail(t, r.user())), r)));
		on("topicByType", r -> {
			// 0 全部 1 精华（置顶） 2 最新 3 已答复；accessTime 之后发布的不列出，翻页时列表不变
			long before = num(r.s("accessTime"));
			int type = r.i("type");
			List<Map<String, Object>> list = each(publicTopics(), t -> (before > 0 && num(t.get("pubTime")) > before)
					|| (type == 1 && !"1".equals(str(t.get("isTop")))) || (type == 3 && replies(t).isEmpty()) ? null : topicDetail(t, r.userOrNull()));
			if (r.i("type") == 0) list.sort((a, b) -> Long.compare(num(b.get("readCount")), num(a.get("readCount"))));
			return ok(TopicDetailJson.class, page(list, r));
		});
		on("topicKeywordList", r -> ok(TopicDetailJson.class, search(r)));
		on("consultDetails", r -> ok(SearchMoreTopicJson.class, search(r)));
		on("rmht", r -> ok(HotTopicJson.class, pickAll(store.cat("hotTopics"), "id", "name", "insertTime")));
		on("commentTopic", r -> {
			Store.User u = r.user();
			Map<String, Object> t = topic(r.s("topicId"));
			need(!empty(r.s("content")), "请输入评论内容");
			replies(t).add(m("id", str(store.newId()), "uid", u.uid, "content", r.s("content"), "time", now(), "_likes", new ArrayList<>()));
			CircleApi.message(store, num(t.get("_uid")), u, "1", str(t.get("topicId")), "评论了你的问诊", r.s("content"));
			return ok("评论成功");
		});
		on("deleteReply", r -> {
			Store.User u = r.user();
			for (Map<String, Object> t : allTopics()) {
				Map<String, Object> reply = Store.find(replies(t), "id", r.s("topicReplyId"));
				if (reply == null) continue;
				need(num(reply.get("uid")) == u.uid, "只能删除自己的评论");
				replies(t).remove(reply);
				return ok("评论已删除");
			}
			throw fail("评论不存在");
		});
		on("zanTopic", r -> {
			Store.User u = r.user();
			List<Object> likes = list(topic(r.s("topicId")), "_likes");
			if (r.i("isSupport") == 1 && !likes.contains((long) u.uid)) likes.add((long) u.uid);
			else if (r.i("isSupport") != 1) likes.remove((long) u.uid);
			return ok(r.i("isSupport") == 1 ? "已点赞" : "已取消点赞");
		});
		on("zanComment", r -> {
			Store.User u = r.user();
			for (Map<String, Object> t : allTopics()) {
				Map<String, Object> reply = Store.find(replies(t), "id", r.s("commentId"));
				if (reply == null) continue;
				List<Object> likes = list(reply, "_likes");
				need(!likes.contains((long) u.uid), "已赞过");
				likes.add((long) u.uid);
				return ok("已点赞");
			}
			throw fail("评论不存在");
		});
		on("updateTopicStatus", r -> {
			Store.User u = r.user();
			Map<String, Object> t = topic(r.s("topicId"));
			need(num(t.get("_uid")) == u.uid, "只能结束自己的问诊");
			t.put("status", 2);
			return ok("问诊已结束");
		});
		on("updateIsRead", r -> {
			topic(r.s("id")).put("isRead", 1);
			return ok("已读");
		});

		// ---- 聊天记录 ----
		on("saveChatRecord", r -> {
			Store.User u = r.user();
			Map<String, Object> t = topic(r.s("topicId"));
			need(num(t.get("status")) == 1, "问诊已结束");
			store.add("chats", m("_topic", t.get("topicId"), "uid", u.uid, "fromUid", r.i("fromUid"), "userType", 1, "nickName", u.nickName,
					"chatType", r.i("chatType"), "content", r.s("content"), "chatImage", r.s("chatImage"),
					"isnertDate", r.has("isnertDate") && num(r.s("isnertDate")) > 0 ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
							.format(new java.util.Date(num(r.s("isnertDate")))) : now()));
			t.put("haveChatRecord", true);
			return ok("已保存");
		});
		on("getChatRecord", r -> {
			// skip 为页号，size 为每页条数
			Map<String, Object> t = topic(r.s("topicId"));
			Map<String, Object> topic = topicDetail(t, r.user());
			List<Map<String, Object>> list = each(store.table("chats"), c -> str(t.get("topicId")).equals(str(c.get("_topic"))) ? c : null);
			int size = r.i("size") <= 0 ? 10 : r.i("size"), from = Math.min(list.size(), r.i("skip") * size);
			return ok(GetChatRecordJson.class, each(list.subList(from, Math.min(list.size(), from + size)), c -> {
				Map<String, Object> e = new LinkedHashMap<>(c);
				e.put("topic", topic);
				return e;
			}));
		});
	}

	/** 目录中的病例（公开）与用户的问诊 */
	private List<Map<String, Object>> allTopics() {
		List<Map<String, Object>> list = new ArrayList<>(store.cat("topics"));
		list.addAll(store.table("topics"));
		return list;
	}

	/** 公开的病例，新的在前 */
	private List<Map<String, Object>> publicTopics() {
		List<Map<String, Object>> list = each(allTopics(), t -> num(t.get("isPub")) == 1 ? t : null);
		list.sort((a, b) -> Long.compare(num(b.get("pubTime")), num(a.get("pubTime"))));
		return list;
	}

	/** 按关键词搜公开的病例 */
	private List<Map<String, Object>> search(Req r) {
		return page(each(publicTopics(), t -> matches(r.s("keyword"), t.get("title"), t.get("content"), t.get("sickName")) ? topicDetail(t, r.userOrNull()) : null), r);
	}

	private Map<String, Object> topic(String id) {
		Map<String, Object> t = Store.find(allTopics(), "topicId", id);
		need(t != null, "话题不存在");
		return t;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(Map<String, Object> row, String key) {
		if (row.get(key) == null) row.put(key, new ArrayList<>());
		return (List<Object>) row.get(key);
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> replies(Map<String, Object> t) {
		return (List<Map<String, Object>>) (List<?>) list(t, "_replies");
	}

	/** TopicDetail：计数、医生、回复按当前数据给出 */
	private Map<String, Object> topicDetail(Map<String, Object> t, Store.User me) {
		Map<String, Object> out = new LinkedHashMap<>(t);
		Map<String, Object> d = store.catFind("doctors", "uid", t.get("doctorId"));
		if (d != null) out.putAll(m("doctorName", d.get("reaName"), "doctorHeadPath", d.get("headPath"), "doctorTitle", d.get("professionalTitle"),
				"dptName", deptName(d), "hospitalName", d.get("hospitalName"), "departmentName", deptName(d)));
		List<Object> likes = list(t, "_likes");
		List<Map<String, Object>> replys = each(replies(t), reply -> {
			Store.User u = store.users.get((int) num(reply.get("uid")));
			Map<String, Object> doc = u == null ? store.catFind("doctors", "uid", reply.get("uid")) : null;
			List<Object> rl = list(reply, "_likes");
			return m("id", reply.get("id"), "uid", num(reply.get("uid")), "nickName", u != null ? u.nickName : doc == null ? "" : doc.get("reaName"),
					"headPath", u != null ? u.headPath : doc == null ? "" : doc.get("headPath"), "userTypeName", u != null ? "用户" : "医生",
					"content", reply.get("content"), "replyTimeName", reply.get("time"), "supportCount", rl.size(),
					"isSupport", me != null && rl.contains((long) me.uid) ? 1 : 0);
		});
		out.putAll(m("readCount", num(t.get("_reads")), "replyCount", replys.size(), "supportCount", likes.size(),
				"hasSupport", me != null && likes.contains((long) me.uid), "hasRead", num(t.get("isRead")) == 1,
				"isConsulting", num(t.get("status")) == 1, "replys", replys));
		return out;
	}

	private List<Map<String, Object>> doctors(String deptId) {
		return each(store.cat("doctors"), d -> deptId.equals(str(d.get("deptId"))) ? d : null);
	}

	private Map<String, Object> doctorRow(int uid) {
		return cat("doctors", "uid", uid, "医生不存在");
	}

	private String deptName(Map<String, Object> d) {
		Map<String, Object> dept = store.catFind("departments", "id", d.get("deptId"));
		return dept == null ? "" : str(dept.get("name"));
	}

	/** 我与该医生进行中的问诊 */
	private Map<String, Object> openTopic(Store.User u, Map<String, Object> d) {
		for (Map<String, Object> t : store.rows("topics", u.uid))
			if (num(t.get("doctorId")) == num(d.get("uid")) && num(t.get("status")) == 1) return t;
		return null;
	}

	private int fans(Map<String, Object> d) {
		return (int) store.users.values().stream().filter(u -> u.doctors.contains((int) num(d.get("uid")))).count();
	}

	private int consults(Map<String, Object> d) {
		return (int) allTopics().stream().filter(t -> num(t.get("doctorId")) == num(d.get("uid"))).count();
	}

	/** 对该医生的评价，新的在前 */
	private List<Map<String, Object>> ratings(Map<String, Object> d) {
		List<Map<String, Object>> list = each(store.table("ratings"), e -> num(e.get("_doctor")) == num(d.get("uid")) ? e : null);
		Collections.reverse(list);
		return list;
	}

	/** 平均评分（无评价时 5 分） */
	private float grade(Map<String, Object> d, String key) {
		return (float) (Math.round(ratings(d).stream().mapToDouble(e -> dbl(e.get(key))).average().orElse(5) * 10) / 10.0);
	}

	/** Doctor */
	Map<String, Object> doctor(Map<String, Object> d, Store.User u) {
		boolean follow = u != null && u.doctors.contains((int) num(d.get("uid")));
		Map<String, Object> open = u == null ? null : openTopic(u, d);
		return m("uid", d.get("uid"), "grade", (grade(d, "efficiencyGrade") + grade(d, "mannerGrade")) / 2, "reaName", d.get("reaName"),
				"introduce", d.get("introduce"), "professionalTitle", d.get("professionalTitle"), "headPath", d.get("headPath"),
				"sex", d.get("sex"), "age", d.get("age"), "evaluateCount", ratings(d).size(), "consultCount", consults(d),
				"payattentionCount", fans(d), "isPayAttention", follow ? 1 : 0, "payAttention", follow, "doctorDept", d.get("deptId"),
				"doctorDeptName", deptName(d), "topicId", open == null ? "" : open.get("topicId"), "isConsulting", open != null,
				"hospitalName", d.get("hospitalName"), "dptName", deptName(d));
	}
}
