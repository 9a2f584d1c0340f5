/*
 * Part of the backend stand-in (see HealthServer): the disease library (departments, diseases, symptoms, body
 * parts, exam parts), the symptom self-check, news, videos and the searches across them — all from the catalogue.
 */
package com.lanmemex.android.health.server;

import com.lanmemex.android.health.entity.*;

import java.util.*;

/**
 * 疾病库、症状自查、身体部位、资讯、视频、搜索
 */
class LibraryApi extends Api {

	LibraryApi(HealthServer server) {
		super(server);
	}

	@Override
	void register() {
		// ---- 科室与疾病 ----
		on("getAllDepartment", r -> ok(DepartmentSickJson.class, departmentSicks()));
		on("getDepartmentSickList", r -> ok(NewDepartmentSickListJson.class, departmentSicks()));
		on("departmentSick", r -> ok(DepartmentSickJson.class, departmentSicks()));
		on("getAllSickByDepartmentId", r -> {
			return ok(DepartmentDetailJson.class, departmentSick(cat("departments", "id", r.s("id"), "科室不存在")));
		});
		on("getJbkSickDetail", r -> ok(SickDetailJson.class, sickDetail(r, null)));
		on("getSickDetail", r -> {
			Map<String, Object> diagnosis = empty(r.s("seq")) ? null : store.find("diagnoses", r.s("seq"));
			return ok(SickDetailJson.class, sickDetail(r, diagnosis));
		});
		on("searchDisease", r -> {
			return ok(SearchDiseaseJson.class, page(each(store.cat("diseases"), s -> !matches(r.s("sickName"), s.get("name"), s.get("alias"), s.get("symptom"))
					? null : m("deptId", s.get("deptId"), "deptName", deptName(s), "systemId", s.get("systemId"), "systemName", s.get("systemName"),
					"sickId", s.get("id"), "sickName", s.get("name"), "aliasName", s.get("alias"))), r));
		});

		// ---- 症状自查 ----
		on("getSymptomSicks", r -> {
			Map<String, Object> s = sick(r.s("sickId"));
			return ok(SickJson.class, Collections.singletonList(m("id", s.get("id"), "name", s.get("name"), "content", s.get("symptom"),
					"deptId", s.get("deptId"), "deptName", deptName(s))));
		});
		on("saveUserSymptom", r -> {
			Map<String, Object> s = sick(r.s("symptomId"));
			Store.User u = r.userOrNull();
			String seq = str(store.newId());
			store.add("diagnoses", m("id", seq, "_uid", u == null ? 0 : u.uid, "_sick", s.get("id"), "_sign", r.s("diagnoseSign"), "_date", now()));
			return ok(StringResultJson.class, seq);
		});
		on("getPossibleSicjReslut", r -> {
			// 症状里提到的疾病
			List<Map<String, Object>> list = each(store.cat("diseases"), s -> ((List<?>) s.get("symptoms")).stream().anyMatch(w -> r.s("symptom").contains(str(w)))
					? m("sickId", s.get("id"), "sickName", s.get("name"), "topicName", deptName(s)) : null);
			return ok(PossibleSickResultEntityJson.class, m("symptomList", list, "symptomSize", str(list.size())));
		});

		// ---- 身体部位 ----
		on("getAllBody", r -> ok(BodySickJson.class, pickAll(store.cat("bodies"), "bodyId=id", "bodyName=name")));
		on("getAllBodySicks", r -> ok(BodySickJson.class, bodySicks()));
		on("getU3DBodyList", r -> ok(BodySickJson.class, bodySicks()));
		on("getAllSickByBodyId", r -> {
			Map<String, Object> b = cat("bodies", "id", r.s("id"), "部位不存在");
			List<String> ids = new ArrayList<>(), names = new ArrayList<>();
			for (Map<String, Object> s : store.cat("diseases"))
				if (str(b.get("id")).equals(str(s.get("bodyId")))) {
					ids.add(str(s.get("id")));
					names.add(str(s.get("name")));
				}
			return ok(BodySickDetailJson.class, m("bodyId", b.get("id"), "bodyName", b.get("name"), "sickId", String.join(",", ids),
					"sickName", String.join(",", names)));
		});
		on("tjBody", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			int sort = 0;
			for (Map<String, Object> b : store.cat("examBodies"))
				if (forSex(b, r.s("sex"))) {
					List<Map<String, Object>> children = new ArrayList<>();
					int n = 0;
					for (Object o : (List<?>) b.get("children")) {
						Map<?, ?> c = (Map<?, ?>) o;
						children.add(m("pID", b.get("cid"), "cid", c.get("cid"), "cname", c.get("cname"), "remark", c.get("remark"), "csort", ++n));
					}
					list.add(m("pID", "0", "cid", b.get("cid"), "cname", b.get("cname"), "remark", b.get("remark"), "csort", ++sort, "children", children));
				}
			return ok(BodyJson.class, list);
		});
		on("tjDepartment", r -> {
			List<Map<String, Object>> list = each(store.cat("examDepartments"), d -> forSex(d, r.s("sex"))
					? m("pID", "0", "cid", d.get("cid"), "cname", d.get("cname"), "remark", d.get("remark")) : null);
			for (int i = 0; i < list.size(); i++) list.get(i).put("csort", i + 1);
			return ok(DepartmentJson.class, list);
		});

		// ---- 资讯、视频 ----
		on("advList", r -> ok(AdvEntityJson.class, pickAll(store.cat("advs"), "id", "imageUrl")));
		on("newsCategory", r -> ok(CategoryJson.class, pickAll(store.cat("newsCategories"), "id", "name", "icon", "internalicon")));
		on("newsList", r -> {
			// pageNo 是起始行（从 1 起：1、11、21…）
			List<Map<String, Object>> all = each(store.cat("news"), n -> empty(r.s("categoryId")) || r.s("categoryId").equals(str(n.get("categoryId")))
					? news(n) : null);
			int from = Math.max(r.i("pageNo") - 1, 0);
			return ok(NewsListJson.class, from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + r.i("pageSize"))));
		});
		on("newsDetail", r -> ok(NewsJson.class, news(newsRow(r.s("newsId")))));
		on("saveHealthRead", r -> {
			Map<String, Object> n = newsRow(r.s("newsId"));
			n.put("readCount", num(n.get("readCount")) + 1);
			Store.User u = r.userOrNull();
			if (u != null) store.add("reads", m("_uid", u.uid, "_news", n.get("id"), "_time", now()));
			return ok(NewsJson.class, news(n));
		});
		on("getPlayVoideoList", r -> ok(LiveJson.class, page(pickAll(store.cat("videos"), "id", "name", "userImage", "finishDate", "views"), r)));
		on("getPlayVideoInfo", r -> {
			Map<String, Object> v = cat("videos", "id", r.s("videoId"), "视频不存在");
			v.put("views", str(num(v.get("views")) + 1));
			@SuppressWarnings("unchecked") List<Map<String, Object>> parts = (List<Map<String, Object>>) v.get("parts");
			// 视频地址按本服务的地址给出完整网址（WebView 直接打开）
			return ok(LiveByIdJson.class, page(each(parts, p -> {
				Map<String, Object> c = new java.util.LinkedHashMap<>(p);
				c.put("videoUrl", r.base + "/" + p.get("videoUrl"));
				return c;
			}), r));
		});

		// ---- 搜索 ----
		on("blurSearch", r -> {
			String k = r.s("keyword");
			List<Map<String, Object>> list = new ArrayList<>();
			if (empty(k)) return ok(BlurSearchJson.class, list);
			for (Map<String, Object> s : store.cat("diseases")) if (matches(k, s.get("name"), s.get("alias"))) list.add(m("id", str(s.get("id")), "name", s.get("name"), "type", "sick"));
			for (Map<String, Object> d : store.cat("doctors")) if (matches(k, d.get("reaName"))) list.add(m("id", str(d.get("uid")), "name", d.get("reaName"), "type", "doctor", "uid", d.get("uid")));
			for (Map<String, Object> d : store.cat("departments")) if (matches(k, d.get("name"))) list.add(m("id", str(d.get("id")), "name", d.get("name"), "type", "dept"));
			for (Map<String, Object> n : store.cat("news")) if (matches(k, n.get("title"))) list.add(m("id", str(n.get("id")), "name", n.get("title"), "type", "knowledge"));
			return ok(BlurSearchJson.class, page(list, r));
		});
		on("medicalSearch", r -> {
			List<Map<String, Object>> sicks = each(store.cat("diseases"), s -> matches(r.s("keyword"), s.get("name"), s.get("alias"), s.get("symptom"))
					? m("id", s.get("id"), "name", s.get("name"), "deptId", s.get("deptId"), "deptName", deptName(s)) : null);
			return ok(SearchJson.class, m("sicks", m("rows", sicks), "docters", m(), "topics", m(), "examinations", m(),
					"knowledges", m(), "medicals", m(), "dynamics", m()));
		});
		on("knowledgeDetails", r -> {
			return ok(SearchMoreKnowledgeJson.class, page(each(store.cat("news"), n -> matches(r.s("keyword"), n.get("title"), n.get("keywords")) ? news(n) : null), r));
		});
		on("medicalDetails", r -> {
			return ok(SearchMedicalJson.class, page(each(store.cat("videos"), v -> matches(r.s("keyword"), v.get("name"))
					? pick(v, "id", "name", "userImage", "finishDate", "views") : null), r));
		});
		on("examinationDetails", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> rec : store.rows("records", r.user().uid)) {
				List<String> names = new ArrayList<>();
				String dept = "";
				for (Object o : (List<?>) rec.get("sicks")) {
					Map<?, ?> sick = (Map<?, ?>) ((Map<?, ?>) o).get("sick");
					if (sick != null) {
						names.add(str(sick.get("name")));
						dept = str(sick.get("deptName"));
					}
				}
				String sickName = String.join("、", names);
				if (matches(r.s("keyword"), sickName, rec.get("hospital"), rec.get("symptom"), rec.get("type")))
					list.add(m("id", rec.get("id"), "type", rec.get("type"), "date", rec.get("date"), "hospital", rec.get("hospital"),
							"deptName", dept, "sickName", sickName));
			}
			return ok(SearchMoreTjJson.class, page(list, r));
		});
	}

	private Map<String, Object> sick(String id) {
		return cat("diseases", "id", id, "疾病不存在");
	}

	private String deptName(Map<String, Object> s) {
		Map<String, Object> d = store.catFind("departments", "id", s.get("deptId"));
		return d == null ? "" : str(d.get("name"));
	}

	/** NewDepartSick：科室及其疾病 */
	private Map<String, Object> departmentSick(Map<String, Object> d) {
		Map<String, Object> dept = m("departmentId", d.get("id"), "departmentName", d.get("name"), "sickList", each(store.cat("diseases"), s -> str(d.get("id")).equals(str(s.get("deptId")))
				? m("id", s.get("id"), "name", s.get("name"), "deptId", d.get("id"), "deptName", d.get("name"), "pid", d.get("id")) : null));
		// 二级科室（pid 为本科室）及其疾病
		List<Map<String, Object>> subs = each(store.cat("departments"), c -> str(d.get("id")).equals(str(c.get("pid"))) ? departmentSick(c) : null);
		if (!subs.isEmpty()) dept.put("departmentSickResponse", subs);
		return dept;
	}

	private List<Map<String, Object>> departmentSicks() {
		return each(store.cat("departments"), d -> d.get("pid") == null ? departmentSick(d) : null);
	}

	private List<Map<String, Object>> bodySicks() {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> b : store.cat("bodies"))
			for (Map<String, Object> s : store.cat("diseases"))
				if (str(b.get("id")).equals(str(s.get("bodyId"))))
					list.add(m("bodyId", b.get("id"), "bodyName", b.get("name"), "sickId", s.get("id"), "sickName", s.get("name")));
		return list;
	}

	/** SickDetail；自查后打开时带上自查结论 */
	private Map<String, Object> sickDetail(Req r, Map<String, Object> diagnosis) {
		Map<String, Object> s = sick(r.s("sickId"));
		List<Map<String, Object>> cures = each((List<?>) s.get("cures"), c -> m("content", c));
		DoctorApi doctorApi = new DoctorApi(server);
		List<Map<String, Object>> doctors = each(store.cat("doctors"), d -> str(d.get("deptId")).equals(str(s.get("deptId"))) ? doctorApi.doctor(d, r.userOrNull()) : null);
		int topics = 0;
		for (Map<String, Object> t : store.cat("topics")) if (str(s.get("id")).equals(str(t.get("sickId")))) topics++;
		for (Map<String, Object> t : store.table("topics")) if (str(s.get("id")).equals(str(t.get("sickId")))) topics++;
		String conclusion = "";
		if (diagnosis != null)
			conclusion = "1".equals(diagnosis.get("_sign")) ? "您的症状与" + s.get("name") + "相符，建议尽快到" + deptName(s) + "就诊"
					: "您的症状与" + s.get("name") + "不符";
		return m("sickId", s.get("id"), "sickName", s.get("name"), "sickAlias", s.get("alias"), "sickIntroduce", s.get("introduce"),
				"sickSymptom", s.get("symptom"), "sickSuggestion", s.get("suggestion"), "sickRemark", s.get("remark"),
				"diagnoseConclusion", conclusion, "consultQuestion", s.get("question"), "consultAnswer", s.get("answer"),
				"topicNum", topics, "cures", cures, "doctors", doctors);
	}

	private static boolean forSex(Map<String, Object> row, String sex) {
		return empty(str(row.get("sex"))) || empty(sex) || str(row.get("sex")).equals(sex);
	}

	private Map<String, Object> newsRow(String id) {
		return cat("news", "id", id, "资讯不存在");
	}

	private Map<String, Object> news(Map<String, Object> n) {
		Map<String, Object> c = store.catFind("newsCategories", "id", n.get("categoryId"));
		List<Map<String, Object>> cats = new ArrayList<>();
		if (c != null) cats.add(pick(c, "id", "name", "icon", "internalicon"));
		return m("id", n.get("id"), "title", n.get("title"), "img", n.get("img"), "keywords", n.get("keywords"), "time", n.get("time"),
				"readCount", num(n.get("readCount")), "htmlMessage", n.get("htmlMessage"), "category", false, "categories", cats);
	}
}
