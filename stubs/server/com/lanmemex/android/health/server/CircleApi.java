/*
 * Part of the backend stand-in (see HealthServer): the community circle — posts, comments, likes, shares, tags,
 * follows, user pages and the message centre.
 */
package com.lanmemex.android.health.server;

import com.lanmemex.android.health.entity.*;
import com.lanmemex.android.health.task.DongTaiResult;

import java.util.*;

/**
 * 圈子：动态、评论、点赞、关注、个人主页、消息
 */
class CircleApi extends Api {

	CircleApi(HealthServer server) {
		super(server);
	}

	@Override
	void register() {
		// ---- 动态 ----
		on("saveDongTai", r -> {
			Store.User u = r.user();
			List<?> urls = GSON.fromJson(r.el("pics"), List.class);
			need(!empty(r.s("content")) || (urls != null && !urls.isEmpty()), "请输入内容或选择图片");
			Map<String, Object> tag = empty(r.s("tagId")) ? null : store.catFind("tags", "id", r.s("tagId"));
			List<Map<String, Object>> pics = urls == null ? new ArrayList<>() : each(urls, p -> m("pic", p));
			Map<String, Object> post = store.add("posts", m("_uid", u.uid, "id", str(store.newId()), "content", r.s("content"),
					"pubTime", now(), "dateTime", now(), "tagId", tag == null ? "" : r.s("tagId"), "tagName", tag == null ? "" : tag.get("tagName"),
					"status", size(urls), "pics", pics, "_likes", new ArrayList<>(), "_replies", new ArrayList<>(), "_shares", 0));
			return ok(AddDongTaiJson.class, post(post, u));
		});
		// keyword 是圈子页已显示的最后一条动态的时间（加载下一页时），不是搜索词：按 pageNo 翻页
		on("getDtList", r -> ok(DtAllJson.class, posts(r, p -> true)));
		on("dynamicDetails", r -> ok(SearchMoreDtJson.class, posts(r, p -> matches(r.s("keyword"), p.get("content"), p.get("tagName")))));
		on("getDtDetailById", r -> ok(DongTaiResult.class, post(find(r.s("id")), r.userOrNull())));
		on("getDtListByUserId", r -> {
			int uid = r.i("userId") == 0 ? r.user().uid : r.i("userId");
			return ok(MyDtJson.class, m("list", posts(r, p -> num(p.get("_uid")) == uid)));
		});
		on("getMyFollowsDynamicList", r -> ok(DongTaiJson.class, posts(r, p -> r.user().follows.contains((int) num(p.get("_uid"))))));
		on("getMyDynamicListByTagsId", r -> ok(DongTaiJson.class, posts(r, p -> r.s("tagId").equals(p.get("tagId")))));
		on("getDtPhotoList", r -> {
			// 某用户动态中的全部图片
			List<Object> pics = new ArrayList<>();
			for (Map<String, Object> p : store.rows("posts", r.i("dtId")))
				for (Object pic : (List<?>) p.get("pics")) pics.add(((Map<?, ?>) pic).get("pic"));
			return ok(DongTaiPhotoJson.class, m("count", str(pics.size()), "pics", pics));
		});
		on("deleteDtById", r -> {
			Map<String, Object> p = find(r.s("id"));
			need(num(p.get("_uid")) == r.user().uid, "只能删除自己的动态");
			store.table("posts").remove(p);
			return ok("动态已删除");
		});
		on("dtComment", r -> {
			Store.User u = r.user();
			Map<String, Object> p = find(r.s("dynamicId"));
			need(!empty(r.s("content")), "请输入评论内容");
			Map<String, Object> reply = m("id", str(store.newId()), "uid", u.uid, "content", r.s("content"), "pubTime", now());
			replies(p).add(reply);
			message(store, num(p.get("_uid")), u, "2", str(p.get("id")), "评论了你的动态", r.s("content"));
			return ok(CommentJson.class, reply(reply));
		});
		on("deleteReplyById", r -> {
			Store.User u = r.user();
			Map<String, Object> p = find(r.s("topicId"));
			Map<String, Object> reply = Store.find(replies(p), "id", r.s("replyId"));
			need(reply != null, "评论不存在");
			need(num(reply.get("uid")) == u.uid || num(p.get("_uid")) == u.uid, "只能删除自己的评论");
			replies(p).remove(reply);
			return ok("评论已删除");
		});
		on("dtZan", r -> {
			Store.User u = r.user();
			Map<String, Object> p = find(r.s("dynamicId"));
			List<Map<String, Object>> likes = likes(p);
			Map<String, Object> like = Store.find(likes, "uid", u.uid);
			if (r.i("zanState") == 1 && like == null) {
				likes.add(m("uid", u.uid, "time", now()));
				message(store, num(p.get("_uid")), u, "2", str(p.get("id")), "赞了你的动态", str(p.get("content")));
			} else if (r.i("zanState") == 0 && like != null) likes.remove(like);
			return ok(r.i("zanState") == 1 ? "已点赞" : "已取消点赞");
		});
		on("dongtaiShareRecord", r -> {
			Map<String, Object> p = find(r.s("dynamicId"));
			p.put("_shares", num(p.get("_shares")) + 1);
			store.add("shareRecords", m("_uid", r.user().uid, "_post", p.get("id"), "_type", r.i("shareType"), "_time", now()));
			return ok("已分享");
		});
		on("getDynamicTags", r -> ok(TagJson.class, pickAll(store.cat("tags"), "id", "tagName")));

		// ---- 关注 ----
		on("setFollow", r -> {
			Store.User u = r.user();
			Store.User other = store.users.get(r.i("followUID"));
			need(other != null, "用户不存在");
			need(other != u, "不能关注自己");
			if (r.i("status") == 1) u.follows.add(other.uid);
			else u.follows.remove(other.uid);
			return ok(r.i("status") == 1 ? "已关注" : "已取消关注");
		});
		on("getFollowsByUid", r -> ok(PersonJson.class, page(each(store.users.values(), f -> store.users.containsKey(r.i("userId"))
				&& store.users.get(r.i("userId")).follows.contains(f.uid) ? person(f, r.userOrNull()) : null), r)));
		on("getFansByUid", r -> ok(PersonJson.class, page(each(store.users.values(), f -> f.follows.contains(r.i("userId")) ? person(f, r.userOrNull()) : null), r)));
		// 与我健康目标相同的用户
		on("getHealthTargetUsers", r -> ok(PersonJson.class, page(each(store.users.values(), f -> f != r.user() && !empty(f.healthTarget)
				&& f.healthTarget.equals(r.user().healthTarget) ? person(f, r.user()) : null), r)));
		on("userCenter", r -> {
			Store.User me = r.userOrNull(), u = store.users.get(r.i("anotherUserId"));
			need(u != null, "用户不存在");
			List<String> habits = new ArrayList<>(), sicks = new ArrayList<>();
			for (Map<String, Object> d : store.cat("dictionary")) {
				String[] chosen = u.otherInfo.get(str(d.get("extTypeID")));
				if (chosen == null) continue;
				for (Object o : (List<?>) d.get("extTypeValue")) {
					Map<?, ?> v = (Map<?, ?>) o;
					if (("," + chosen[0] + ",").contains("," + v.get("valueTypeID") + ",")) habits.add(str(v.get("valueTypeName")));
				}
			}
			Map<String, Object> sick = store.catFind("diseases", "id", u.sickId);
			if (sick != null) sicks.add(str(sick.get("name")));
			int fans = 0;
			for (Store.User f : store.users.values()) if (f.follows.contains(u.uid)) fans++;
			java.util.Set<Object> days = new java.util.HashSet<>();
			for (Map<String, Object> p : store.rows("progress", u.uid)) days.add(p.get("_date"));
			String bmi = u.height > 0 ? String.format(java.util.Locale.US, "%.1f", u.weight / Math.pow(u.height / 100.0, 2)) : "";
			return ok(UserCenterJson.class, m("stepRank", rank(u, "steps"), "taskRank", rank(u, "tasks"), "time", days.size(),
					"userInfoResponse", m("nickName", u.nickName, "headPath", u.headPath, "sex", u.sex, "height", str(u.height),
							"weight", str(u.weight), "bmi", bmi, "superUser", u.superUser, "habitList", habits, "sickList", sicks),
					// 2：是我自己的主页（不显示关注按钮）
					"fansNum", fans, "followsNum", u.follows.size(), "hasFollow", me == u ? 2 : me != null && me.follows.contains(u.uid) ? 1 : 0,
					"topicUser", u.topicUser));
		});

		// ---- 消息 ----
		on("getMeassageList", r -> {
			List<Map<String, Object>> list = each(store.rows("messages", r.user().uid), msg -> r.s("type").equals(msg.get("_type")) ? msg : null);
			list.forEach(msg -> msg.put("_read", true));
			return ok(MessageJson.class, page(list, r));
		});
		on("clearMessageList", r -> {
			Store.User u = r.user();
			store.table("messages").removeIf(msg -> num(msg.get("_uid")) == u.uid && r.s("type").equals(msg.get("_type")));
			return ok("消息已清空");
		});
		on("getMessageCount", r -> {
			Store.User u = r.user();
			int topics = 0, posts = 0;
			for (Map<String, Object> msg : store.rows("messages", u.uid))
				if (!Boolean.TRUE.equals(msg.get("_read"))) {
					if ("1".equals(msg.get("_type"))) topics++;
					else posts++;
				}
			int fans = 0;
			for (Store.User f : store.users.values()) if (f.follows.contains(u.uid)) fans++;
			return ok(MessageCountJson.class, m("topicCount", topics, "dynamicCount", posts, "payattentionCount", fans,
					"assessCount", 0, "remindCount", 0, "orderAccessCount", 0));
		});
	}

	/** 给动态或话题的主人（toUid）留一条消息（type 1 话题，2 动态） */
	static void message(Store store, long toUid, Store.User from, String type, String busId, String title, String content) {
		if (toUid == from.uid) return;
		store.add("messages", m("_uid", toUid, "_type", type, "busId", busId, "title", title, "content", content,
				"label", type.equals("1") ? "问诊" : "动态", "opType", type, "opTime", now(), "pic", "",
				"fromNickName", from.nickName, "fromHeadPath", from.headPath));
	}

	/** 符合条件的动态，新的在前，分页 */
	private List<Map<String, Object>> posts(Req r, java.util.function.Predicate<Map<String, Object>> which) {
		List<Map<String, Object>> list = new ArrayList<>(store.table("posts"));
		Collections.reverse(list);
		Store.User me = r.userOrNull();
		return page(each(list, p -> which.test(p) ? post(p, me) : null), r);
	}

	private Map<String, Object> find(String id) {
		Map<String, Object> p = store.find("posts", id);
		need(p != null, "动态不存在");
		return p;
	}

	private Store.User user(Map<String, Object> p) {
		return store.users.get((int) num(p.get("_uid")));
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> replies(Map<String, Object> p) {
		return (List<Map<String, Object>>) p.get("_replies");
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> likes(Map<String, Object> p) {
		return (List<Map<String, Object>>) p.get("_likes");
	}

	/** DongTai：作者、点赞人、评论都按当前资料给出 */
	private Map<String, Object> post(Map<String, Object> p, Store.User me) {
		Store.User u = user(p);
		Map<String, Object> out = new java.util.LinkedHashMap<>(p);
		List<Map<String, Object>> supporters = each(likes(p), like -> {
			Store.User s = store.users.get((int) num(like.get("uid")));
			return m("uid", s.uid, "nickName", s.nickName, "headPath", s.headPath, "time", like.get("time"), "superUser", s.superUser, "topicUser", s.topicUser);
		}), replies = each(replies(p), this::reply);
		out.putAll(m("uid", u.uid, "nickName", u.nickName, "headPath", u.headPath, "superUser", u.superUser, "topicUser", u.topicUser,
				"hasFollow", me != null && me.follows.contains(u.uid) ? 1 : 0, "wxMessage", "分享 " + num(p.get("_shares")) + " 次",
				"supporters", m("supportersCount", supporters.size(), "supportFlag", me != null && Store.find(likes(p), "uid", me.uid) != null,
						"supporterList", supporters),
				"replies", m("replyList", replies)));
		return out;
	}

	private Map<String, Object> reply(Map<String, Object> reply) {
		Store.User s = store.users.get((int) num(reply.get("uid")));
		return m("id", reply.get("id"), "uid", s.uid, "nickName", s.nickName, "headPath", s.headPath, "content", reply.get("content"),
				"pubTime", reply.get("pubTime"), "superUser", s.superUser, "topicUser", s.topicUser);
	}

	/** 第一张上传图片的尺寸 "宽-高"，读不出时为空 */
	private String size(List<?> urls) {
		if (urls == null || urls.isEmpty()) return "";
		String url = str(urls.get(0));
		byte[] bytes = store.files.get(url.substring(url.indexOf("/pic/") < 0 ? 0 : url.indexOf("/pic/")));
		try {
			java.awt.image.BufferedImage img = bytes == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
			return img == null ? "" : img.getWidth() + "-" + img.getHeight();
		} catch (java.io.IOException e) {
			return "";
		}
	}

	/** 今日步数或任务完成数在全部用户中的名次 */
	private int rank(Store.User u, String what) {
		List<Store.User> users = new ArrayList<>(store.users.values());
		java.util.function.ToLongFunction<Store.User> score = x -> {
			long n = 0;
			for (Map<String, Object> row : store.rows(what.equals("steps") ? "steps" : "progress", x.uid))
				if (today().equals(row.get(what.equals("steps") ? "op_time" : "_date")))
					n += what.equals("steps") ? num(row.get("step_count")) : 1;
			return n;
		};
		users.sort((a, b) -> Long.compare(score.applyAsLong(b), score.applyAsLong(a)));
		return users.indexOf(u) + 1;
	}
}
