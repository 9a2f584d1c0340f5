/*
 * Part of the backend stand-in (see HealthServer): the disease library (departments, diseases, symptoms, body
 * parts, exam parts), the symptom self-check, news, videos and the searches across them — all from the catalogue.
 */
package com.lanmemex.android.health.server;

import com.lanmemex.android.health.entity.AdvEntityJson;
import com.lanmemex.android.health.entity.BlurSearchJson;
import com.lanmemex.android.health.entity.BodyJson;
import com.lanmemex.android.health.entity.BodySickDetailJson;
import com.lanmemex.android.health.entity.BodySickJson;
import com.lanmemex.android.health.entity.CategoryJson;
import com.lanmemex.android.health.entity.DepartmentDetailJson;
import com.lanmemex.android.health.entity.DepartmentJson;
import com.lanmemex.android.health.entity.DepartmentSickJson;
import com.lanmemex.android.health.entity.LiveByIdJson;
import com.lanmemex.android.health.entity.LiveJson;
import com.lanmemex.android.health.entity.NewDepartmentSickListJson;
import com.lanmemex.android.health.entity.NewsJson;
import com.lanmemex.android.health.entity.NewsListJson;
import com.lanmemex.android.health.entity.PossibleSickResultEntityJson;
import com.lanmemex.android.health.entity.SearchDiseaseJson;
import com.lanmemex.android.health.entity.SearchJson;
import com.lanmemex.android.health.entity.SearchMedicalJson;
import com.lanmemex.android.health.entity.SearchMoreKnowledgeJson;
import com.lanmemex.android.health.entity.SearchMoreTjJson;
import com.lanmemex.android.health.entity.SickDetailJson;
import com.lanmemex.android.health.entity.SickJson;
import com.lanmemex.android.health.entity.StringResultJson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
            Map<String, Object> d = store.catFind("departments", "id", r.s("id"));
            if (d == null) throw fail("科室不存在");
            return ok(DepartmentDetailJson.class, departmentSick(d));
        });
        on("getJbkSickDetail", r -> ok(SickDetailJson.class, sickDetail(r, null)));
        on("getSickDetail", r -> {
            Map<String, Object> diagnosis = empty(r.s("seq")) ? null : store.find("diagnoses", r.s("seq"));
            return ok(SickDetailJson.class, sickDetail(r, diagnosis));
        });
        on("searchDisease", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> s : store.cat("diseases"))
                if (matches(r.s("sickName"), s.get("name"), s.get("alias"), s.get("symptom"))) {
                    Map<String, Object> d = store.catFind("departments", "id", s.get("deptId"));
                    list.add(m("deptId", s.get("deptId"), "deptName", d == null ? "" : d.get("name"), "systemId", s.get("systemId"),
                            "systemName", s.get("systemName"), "sickId", s.get("id"), "sickName", s.get("name"), "aliasName", s.get("alias")));
                }
            return ok(SearchDiseaseJson.class, page(list, r));
        });

        // ---- 症状自查 ----
        on("getSymptomSicks", r -> {
            Map<String, Object> s = sick(r.s("sickId"));
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(m("id", s.get("id"), "name", s.get("name"), "content", s.get("symptom"), "deptId", s.get("deptId"),
                    "deptName", deptName(s)));
            return ok(SickJson.class, list);
        });
        on("saveUserSymptom", r -> {
            Map<String, Object> s = sick(r.s("symptomId"));
            Store.User u = r.userOrNull();
            String seq = str(store.newId());
            store.add("diagnoses", m("id", seq, "_uid", u == null ? 0 : u.uid, "_sick", s.get("id"), "_sign", r.s("diagnoseSign"), "_date", now()));
            return ok(StringResultJson.class, seq);
        });
        on("getPossibleSicjReslut", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String words = r.s("symptom");
            for (Map<String, Object> s : store.cat("diseases")) {
                boolean hit = false;
                for (Object w : (List<?>) s.get("symptoms")) if (words.contains(str(w))) hit = true;
                if (hit) list.add(m("sickId", s.get("id"), "sickName", s.get("name"), "topicName", deptName(s)));
            }
            return ok(PossibleSickResultEntityJson.class, m("symptomList", list, "symptomSize", str(list.size())));
        });

        // ---- 身体部位 ----
        on("getAllBody", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : store.cat("bodies")) list.add(m("bodyId", b.get("id"), "bodyName", b.get("name")));
            return ok(BodySickJson.class, list);
        });
        on("getAllBodySicks", r -> ok(BodySickJson.class, bodySicks()));
        on("getU3DBodyList", r -> ok(BodySickJson.class, bodySicks()));
        on("getAllSickByBodyId", r -> {
            Map<String, Object> b = store.catFind("bodies", "id", r.s("id"));
            if (b == null) throw fail("部位不存在");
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
            List<Map<String, Object>> list = new ArrayList<>();
            int sort = 0;
            for (Map<String, Object> d : store.cat("examDepartments"))
                if (forSex(d, r.s("sex"))) list.add(m("pID", "0", "cid", d.get("cid"), "cname", d.get("cname"), "remark", d.get("remark"), "csort", ++sort));
            return ok(DepartmentJson.class, list);
        });

        // ---- 资讯、视频 ----
        on("advList", r -> ok(AdvEntityJson.class, pickAll(store.cat("advs"), "imageUrl")));
        on("newsCategory", r -> ok(CategoryJson.class, pickAll(store.cat("newsCategories"), "id", "name", "icon", "internalicon")));
        on("newsList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> n : store.cat("news"))
                if (empty(r.s("categoryId")) || r.s("categoryId").equals(str(n.get("categoryId")))) list.add(news(n));
            return ok(NewsListJson.class, page(list, r));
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
            Map<String, Object> v = store.catFind("videos", "id", r.s("videoId"));
            if (v == null) throw fail("视频不存在");
            v.put("views", str(num(v.get("views")) + 1));
            @SuppressWarnings("unchecked") List<Map<String, Object>> parts = (List<Map<String, Object>>) v.get("parts");
            return ok(LiveByIdJson.class, page(parts, r));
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
            List<Map<String, Object>> sicks = new ArrayList<>();
            for (Map<String, Object> s : store.cat("diseases"))
                if (matches(r.s("keyword"), s.get("name"), s.get("alias"), s.get("symptom")))
                    sicks.add(m("id", s.get("id"), "name", s.get("name"), "deptId", s.get("deptId"), "deptName", deptName(s)));
            return ok(SearchJson.class, m("sicks", m("rows", sicks), "docters", m(), "topics", m(), "examinations", m(),
                    "knowledges", m(), "medicals", m(), "dynamics", m()));
        });
        on("knowledgeDetails", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> n : store.cat("news")) if (matches(r.s("keyword"), n.get("title"), n.get("keywords"))) list.add(news(n));
            return ok(SearchMoreKnowledgeJson.class, page(list, r));
        });
        on("medicalDetails", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> v : store.cat("videos"))
                if (matches(r.s("keyword"), v.get("name"))) list.add(pick(v, "id", "name", "userImage", "finishDate", "views"));
            return ok(SearchMedicalJson.class, page(list, r));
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
        Map<String, Object> s = store.catFind("diseases", "id", id);
        if (s == null) throw fail("疾病不存在");
        return s;
    }

    private String deptName(Map<String, Object> s) {
        Map<String, Object> d = store.catFind("departments", "id", s.get("deptId"));
        return d == null ? "" : str(d.get("name"));
    }

    /** NewDepartSick：科室及其疾病 */
    private Map<String, Object> departmentSick(Map<String, Object> d) {
        List<Map<String, Object>> sicks = new ArrayList<>();
        for (Map<String, Object> s : store.cat("diseases"))
            if (str(d.get("id")).equals(str(s.get("deptId"))))
                sicks.add(m("id", s.get("id"), "name", s.get("name"), "deptId", d.get("id"), "deptName", d.get("name"), "pid", d.get("id")));
        Map<String, Object> dept = m("departmentId", d.get("id"), "departmentName", d.get("name"), "sickList", sicks);
        // 二级科室（pid 为本科室）及其疾病
        List<Map<String, Object>> subs = new ArrayList<>();
        for (Map<String, Object> c : store.cat("departments")) if (str(d.get("id")).equals(str(c.get("pid")))) subs.add(departmentSick(c));
        if (!subs.isEmpty()) dept.put("departmentSickResponse", subs);
        return dept;
    }

    private List<Map<String, Object>> departmentSicks() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : store.cat("departments")) if (d.get("pid") == null) list.add(departmentSick(d));
        return list;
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
        List<Map<String, Object>> cures = new ArrayList<>(), doctors = new ArrayList<>();
        for (Object c : (List<?>) s.get("cures")) cures.add(m("content", c));
        DoctorApi doctorApi = new DoctorApi(server);
        for (Map<String, Object> d : store.cat("doctors"))
            if (str(d.get("deptId")).equals(str(s.get("deptId")))) doctors.add(doctorApi.doctor(d, r.userOrNull()));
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
        Map<String, Object> n = store.catFind("news", "id", id);
        if (n == null) throw fail("资讯不存在");
        return n;
    }

    private Map<String, Object> news(Map<String, Object> n) {
        Map<String, Object> c = store.catFind("newsCategories", "id", n.get("categoryId"));
        List<Map<String, Object>> cats = new ArrayList<>();
        if (c != null) cats.add(pick(c, "id", "name", "icon", "internalicon"));
        return m("id", n.get("id"), "title", n.get("title"), "img", n.get("img"), "keywords", n.get("keywords"), "time", n.get("time"),
                "readCount", num(n.get("readCount")), "htmlMessage", n.get("htmlMessage"), "category", c != null, "categories", cats);
    }
}
