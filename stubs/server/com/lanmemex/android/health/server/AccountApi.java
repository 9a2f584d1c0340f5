/*
 * Part of the backend stand-in (see HealthServer): account, security, profile, uploads and wallet endpoints.
 */
package com.lanmemex.android.health.server;

import com.lanmemex.android.health.entity.*;
import com.lanmemex.android.health.entity.pojo.AuthImageJson;
import com.lanmemex.android.health.task.VersionResult;

import java.util.*;

/**
 * 账户、安全、个人资料、上传、钱包
 */
class AccountApi extends Api {
	private final Random random = new Random();
	/** 找回密码、绑定手机时发出的一次性令牌 -> 用户 */
	private final Map<String, Store.User> resetTokens = new HashMap<>();

	AccountApi(HealthServer server) {
		super(server);
	}

	@Override
	void register() {
		// ---- 验证码 ----
		on("imageCode", r -> {
			String sid = "img" + store.newId(), code = digits(4);
			store.imageCodes.put(sid, code);
			store.files.put("/imgcode/" + sid + ".png", png(code));
			return ok(ImgYzmJson.class, m("sid", sid, "validateImgUrl", r.base + "/imgcode/" + sid + ".png"));
		});
		on("sendPhoneCode", r -> {
			checkImage(r);
			need(store.user(r.s("mobile")) == null, "该手机号已注册");
			return ok(ImgYzmJson.class, m("sid", sms(r.s("mobile"))));
		});
		on("sendPwdPhoneCode", r -> {
			checkImage(r);
			need(store.user(r.s("username")) != null, "该手机号未注册");
			return ok(ImgYzmJson.class, m("sid", sms(r.s("username"))));
		});
		on("sendPhoneCodeByBindPhone", r -> {
			r.user();
			checkImage(r);
			need(store.user(r.s("mobile")) == null, "该手机号已被绑定");
			return ok(ImgYzmJson.class, m("sid", sms(r.s("mobile"))));
		});
		on("mobileValidate", r -> {
			String reason = smsReason(r);
			return ok(CheckYzmJson.class, m("flag", reason == null, "reason", reason == null ? "" : reason));
		});
		on("loginValidate", r -> {
			boolean need = store.loginFailures >= 3;
			return ok(CheckYzmJson.class, m("flag", need, "reason", need ? "请输入图片验证码" : "无需图片验证码"));
		});
		on("pwdMobileValidate", r -> {
			checkSms(r);
			Store.User u = store.user(r.s("mobile"));
			need(u != null, "该手机号未注册");
			String token = "reset" + store.newId() + digits(6);
			resetTokens.put(token, u);
			return ok(TokenJson.class, m("token", token, "uid", u.uid));
		});

		// ---- 注册、登录 ----
		on("isExistByPhone", r -> ok(PhoneJson.class, m("exist", store.user(r.s("phone")) != null)));
		on("isExistByUsername", r -> ok(BooleanJson.class, store.user(r.s("usernamne")) != null));
		on("isExistYqm", r -> {
			need(inviter(r.s("inviteCode")) != null, "邀请码不存在");
			return ok("邀请码有效");
		});
		on("register", r -> {
			String mobile = r.s("mobile");
			need(mobile.matches("1\\d{10}"), "请输入正确的手机号");
			need(store.user(mobile) == null, "该手机号已注册");
			checkSms(r);
			need(r.s("password").length() >= 6, "密码至少 6 位");
			Store.User puid = inviter(r.s("puid"));
			need(empty(r.s("puid")) || puid != null, "邀请码不存在");
			Store.User u = store.addUser(mobile, r.s("password"));
			if (!empty(r.s("userName"))) u.userName = r.s("userName");
			u.headPath = r.s("headPath");
			u.sex = r.s("sex");
			if (puid != null) store.add("shares", m("_uid", puid.uid, "uid", str(u.uid), "insertDate", now()));
			return ok("注册成功");
		});
		on("login", r -> {
			Store.User u = store.user(r.s("userName"));
			if (store.loginFailures >= 3) {
				String code = store.imageCodes.get(r.s("vaildatesid"));
				if (code == null || !code.equalsIgnoreCase(r.s("vaildatecode"))) throw fail("图片验证码不正确");
			}
			if (u == null || !u.password.equals(r.s("password"))) {
				store.loginFailures++;
				throw fail("用户名或密码错误");
			}
			store.loginFailures = 0;
			// 带第三方账号登录时，把它绑定到这个账户
			if (!empty(r.s("openId"))) bind(u, r.i("openIdType"), r.s("openId"));
			return ok(UserInfoJson.class, userData(store.login(u)));
		});
		on("thirdLogin", r -> {
			Store.User u = third(r.i("openIdType"), r.s("openId"));
			// 未绑定的第三方账号：uid 为 0，App 转去注册
			return ok(UserInfoJson.class, u == null ? m("uid", 0) : userData(store.login(u)));
		});
		on("bind", r -> save(r, u -> bind(u, r.i("type"), r.s("openid")), "绑定成功"));
		on("binded", r -> ok(ThirdJson.class, m("wx", r.user().wxOpenId != null, "qq", r.user().qqOpenId != null)));
		on("resetPwd", r -> {
			Store.User u = resetTokens.remove(r.s("token"));
			need(u != null && u.uid == r.i("uid"), "验证已失效，请重新获取验证码");
			need(r.s("password").length() >= 6, "密码至少 6 位");
			u.password = r.s("password");
			return ok("密码已重置");
		});
		on("changePwd", r -> save(r, u -> {
			need(u.password.equals(r.s("oldPassword")), "原密码不正确");
			need(r.s("newPassword").length() >= 6, "密码至少 6 位");
			u.password = r.s("newPassword");
		}, "密码已修改"));
		on("validatePassword", r -> {
			Store.User u = r.user();
			boolean right = u.password.equals(r.s("password"));
			String token = "";
			if (right) resetTokens.put(token = "bind" + store.newId() + digits(6), u);
			return ok(CheckLoginPwdJson.class, m("checkPassWord", right, "token", token));
		});
		on("checkBindMobile", r -> ok(MobileBindStateJson.class, m("checkBindMobile", !empty(r.user().mobile), "mobile", str(r.user().mobile))));
		on("bindPhone", r -> {
			Store.User u = r.user();
			need(resetTokens.get(r.s("token")) == u, "请先验证登录密码");
			checkSms(r);
			need(store.user(r.s("mobile")) == null, "该手机号已被绑定");
			// 绑定成功才用掉令牌：验证码错了，用户还在第二步重试
			resetTokens.remove(r.s("token"));
			u.mobile = r.s("mobile");
			// data 是给用户看的提示（App 直接 toast 它）
			return ok(BindPhoneNumberJson.class, "绑定成功");
		});

		// ---- 个人资料 ----
		on("userInfo", r -> ok(UserInfoJson.class, userData(r.user())));
		on("saveNickName", r -> save(r, u -> {
			need(!empty(r.s("nickName")), "昵称不能为空");
			u.nickName = r.s("nickName");
		}, "昵称已保存"));
		// message 是新头像的地址（App 把它存为头像）
		on("saveAvatar", r -> save(r, u -> u.headPath = r.s("headPath"), r.s("headPath")));
		on("saveRealName", r -> save(r, u -> u.reaName = r.s("realName"), "姓名已保存"));
		on("saveBloodType", r -> save(r, u -> u.bloodType = r.s("bloodType"), "血型已保存"));
		for (String name : new String[]{"saveSex", "addSex"})
			on(name, r -> save(r, u -> {
				need(!empty(r.s("sex")), "请选择性别");
				u.sex = r.s("sex");
			}, "性别已保存"));
		for (String name : new String[]{"saveBirthday", "addBirtyday"})
			on(name, r -> save(r, u -> birthday(u, r.s("birthday")), "生日已保存"));
		on("saveHeight", r -> save(r, u -> {
			need(r.i("height") > 0, "请输入身高");
			u.height = r.i("height");
		}, "身高已保存"));
		on("saveWeight", r -> save(r, u -> {
			need(r.d("weight") > 0, "请输入体重");
			u.weight = (float) r.d("weight");
		}, "体重已保存"));
		on("addPhysical", r -> save(r, u -> u.physicalStrength = r.s("physicalData"), "已保存"));
		on("updateHealthTarget", r -> save(r, u -> u.healthTarget = r.s("healthTarget"), "健康目标已保存"));
		on("updateMulti", r -> save(r, u -> {
			if (!empty(r.s("age"))) birthday(u, r.s("age"));
			if (!empty(r.s("sex"))) u.sex = r.s("sex");
			if (r.i("height") > 0) u.height = r.i("height");
			if (r.d("weight") > 0) u.weight = (float) r.d("weight");
			u.healthStatus = r.i("healthStatus");
			u.physicalStrength = r.s("physicalStrength");
			u.sickId = r.s("sickId");
			if (r.has("locationRequest")) location(u, r.el("locationRequest").getAsJsonObject());
		}, "已保存"));
		on("updateLocation", r -> save(r, u -> location(u, r.body), "位置已保存"));
		on("saveOtherInfo", r -> save(r, u -> u.otherInfo.put(r.s("extTypeID"), new String[]{r.s("extTypeValue"), r.s("otherContent")}), "已保存"));
		on("getUserDictionary", r -> {
			// 问诊人的其它资料（无 id 时为空白字典）
			Map<String, String[]> chosen = new HashMap<>();
			Map<String, Object> wzr = store.find("wzr", r.s("id"));
			if (wzr != null) for (Object o : (List<?>) wzr.get("_others")) {
				Map<?, ?> e = (Map<?, ?>) o;
				chosen.put(str(e.get("extTypeId")), new String[]{str(e.get("extTypeValue")), str(e.get("otherContent"))});
			}
			return ok(MyWzrDictionaryJson.class, dictionary(chosen));
		});
		on("wdzt", r -> ok(WdztJson.class, m("healthStatus", r.user().healthStatus)));
		on("setWdzt", r -> save(r, u -> u.healthStatus = r.i("healthStatus"), "状态已保存"));
		on("checkVersion", r -> ok(VersionResult.class, store.cat("version").get(0)));

		// ---- 好友绑定 ----
		on("checkBindUser", r -> ok(FriendBindStateJson.class, m("bindUser", r.user().boundUser != 0)));
		on("bindUser", r -> {
			Store.User u = r.user(), other = inviter(r.s("bindCode"));
			need(other != null, "绑定码不存在");
			need(other != u, "不能绑定自己");
			u.boundUser = other.uid;
			return ok(FriendBindJson.class, true);
		});
		on("getMyShareInformation", r -> {
			List<Map<String, Object>> shares = store.rows("shares", r.user().uid);
			return ok(ShareInfoEntityJson.class, m("shareCount", shares.size(), "user", each(page(shares, r), s -> {
				Store.User f = store.users.get((int) num(s.get("uid")));
				return m("uid", s.get("uid"), "nickName", f.nickName, "headPath", f.headPath, "insertDate", s.get("insertDate"),
						"superUser", f.superUser, "topicUser", f.topicUser);
			})));
		});

		// ---- 上传 ----
		on("uploadFiles", r -> {
			List<String> urls = new ArrayList<>();
			for (HealthServer.Upload f : r.files) urls.add(save(r, f));
			need(!urls.isEmpty(), "没有收到图片");
			return ok(PhotoJson.class, urls);
		});
		on("uploadAuthImg", r -> {
			// 另一服务器的格式：Rs 为 1 表示成功，Obj 为图片地址
			if (r.files.isEmpty()) return GSON.toJson(make(AuthImageJson.class, "Rs", 0, "Message", "没有收到图片"));
			HealthServer.Upload f = r.files.get(0);
			return GSON.toJson(make(AuthImageJson.class, "Rs", 1, "Obj", save(r, f), "TotalSize", f.bytes.length, "Message", "成功"));
		});

		// ---- 实名认证、支付密码、钱包 ----
		on("userNameAuthorize", r -> {
			Store.User u = r.user();
			need(!empty(r.s("realname")), "请输入真实姓名");
			need(r.s("idcard").matches("\\d{17}[\\dXx]|\\d{15}"), "身份证号码格式不正确");
			need(u.realCheck != 2, "已通过实名认证，无法修改");
			u.reaName = r.s("realname");
			u.idcard = r.s("idcard");
			u.realCheck = 1; // 已提交，待审核
			return ok("认证资料已提交");
		});
		on("vaildNameAuth", r -> {
			Store.User u = r.user();
			String[] desc = {"首次转出需要实名认证，实名认证后无法修改", "正在提交认证资料,请耐心等待", "已实名认证", "认证不通过，请重新提交认证资料"};
			return ok(UserNameAuthJson.class, m("realCheck", u.realCheck, "realName", u.reaName, "desc", desc[u.realCheck]));
		});
		on("hasSetPayPwd", r -> ok(UserNameAuthJson.class, m("flag", empty(r.user().payPassword) ? 0 : 1)));
		on("vaildPassword", r -> {
			Store.User u = r.user();
			if (!u.password.equals(r.s("password")))
				return ok(ExUserSecurityVaildJson.class, m("hasFlag", 0, "desc", "登录密码不正确"));
			u.payToken = "pay" + store.newId() + digits(6);
			return ok(ExUserSecurityVaildJson.class, m("hasFlag", empty(u.payPassword) ? 2 : 1, "desc", "", "token", u.payToken));
		});
		on("updateBindPassword", r -> {
			Store.User u = r.user();
			need(!empty(u.payToken) && u.payToken.equals(r.s("token")), "请先验证登录密码");
			need(r.i("flag") != 1 || u.payPassword.equals(r.s("oldpassword")), "原支付密码不正确");
			need(r.s("password").length() >= 6, "支付密码至少 6 位");
			boolean first = empty(u.payPassword);
			u.payPassword = r.s("password");
			u.payToken = "";
			return ok(SetPayPwdJson.class, m("desc", first ? "支付密码设置成功" : "支付密码修改成功"));
		});
		on("accountBalance", r -> {
			Store.User u = r.user();
			return ok(AccountBalanceEntityJson.class, m("amount", u.balance + u.frozen, "unusableAmount", u.frozen, "usableAmount", u.balance));
		});
		// 健康数据是否完整：基本资料齐全才可提现
		on("jiankangIsOn", r -> ok(JiankangDataIsOnJson.class, userData(r.user()).get("completeBasicInfo")));
		on("getAlipayInfo", r -> {
			Store.User u = r.user();
			checkPayPassword(u, r.s("paymentPassword"));
			return ok(StringResultJson.class, "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&target_id=" + u.uid);
		});
		on("getBalance", r -> {
			Store.User u = r.user();
			checkPayPassword(u, r.s("paymentPassword"));
			int amount = r.i("amount");
			need(amount >= 10, "转出金额不能少于 10 元");
			need(amount <= u.balance, "可用余额不足");
			u.balance -= amount;
			store.add("withdraws", m("_uid", u.uid, "id", store.newId(), "apply_InTimeFormat", now(), "apply_amount", amount, "process_Status", 0));
			income(store, u, -1, amount, "转出至支付宝", "余额转出", "");
			return ok(BalanceJson.class, m("amount", str(amount)));
		});
		on("getIncomeDetailList", r -> ok(IncomeDetailListJson.class, page(store.rows("incomes", r.user().uid), r, 1)));
		on("getWithdrawRecordList", r -> ok(WithdrawRecordListJson.class, page(store.rows("withdraws", r.user().uid), r)));
	}

	/** 记一笔收支：sign 1 入账，-1 出账 */
	static void income(Store store, Store.User u, int sign, double amount, String summary, String signName, String orderNumber) {
		store.add("incomes", m("_uid", u.uid, "summary", summary, "data", money(amount), "dtformat", now(), "orderNumber", orderNumber,
				"remark", summary, "sign", sign, "signName", signName, "after", money(u.balance)));
	}

	static void checkPayPassword(Store.User u, String password) {
		need(!empty(u.payPassword), "请先设置支付密码");
		need(u.payPassword.equals(password), "支付密码不正确");
	}

	/** BaseUserResponse 的内容 */
	Map<String, Object> userData(Store.User u) {
		boolean complete = !empty(u.sex) && !empty(u.birthDate) && u.height > 0 && u.weight > 0;
		String bmi = u.height > 0 && u.weight > 0 ? String.format(java.util.Locale.US, "%.1f", u.weight / Math.pow(u.height / 100.0, 2)) : "";
		Map<String, Object> sick = store.catFind("diseases", "id", u.sickId);
		return m("uid", u.uid, "userToken", u.token, "userIMSign", u.imSign, "nickName", u.nickName, "reaName", u.reaName,
				"headPath", u.headPath, "sex", u.sex, "age", u.age, "birthDate", u.birthDate, "provinceCode", u.provinceCode,
				"cityCode", u.cityCode, "areaCode", u.areaCode, "userAddress", u.userAddress, "realCheck", u.realCheck,
				"completeBasicInfo", complete, "needCompleteBasicInfo", !complete, "superUser", u.superUser, "topicUser", u.topicUser,
				"userInfo", m("bloodType", u.bloodType, "weight", u.weight, "height", u.height, "bmi", bmi,
						"healthStatus", str(u.healthStatus), "staticUserInfo", dictionary(u.otherInfo), "healthTarget", u.healthTarget,
						"sick", sick == null ? null : pick(sick, "id", "name"), "physicalStrength", u.physicalStrength));
	}

	/** 其它资料字典（目录 dictionary），带上已选的值 */
	private List<Map<String, Object>> dictionary(Map<String, String[]> chosen) {
		return each(store.cat("dictionary"), d -> {
			Map<String, Object> e = new LinkedHashMap<>(d);
			String[] c = chosen.getOrDefault(str(d.get("extTypeID")), new String[]{"", ""});
			e.put("valueIds", c[0]);
			e.put("otherContent", c[1]);
			return e;
		});
	}

	private static void birthday(Store.User u, String date) {
		// 修改指标时只送年月（yyyy-MM）
		need(date.matches("\\d{4}-\\d{1,2}(-\\d{1,2}.*)?"), "请选择出生日期");
		u.birthDate = date.substring(0, Math.min(10, date.length()));
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - Integer.parseInt(date.substring(0, 4));
		String md = String.format("%02d-%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
		if (md.compareTo(date.length() >= 10 ? date.substring(5, 10) : date.substring(5) + "-01") < 0) age--;
		u.age = String.valueOf(Math.max(age, 0));
	}

	/** 地址由送来的省市区代码在地区目录中查出（另选地区时 App 只送代码） */
	private void location(Store.User u, com.google.gson.JsonObject o) {
		u.provinceCode = o.has("province") ? o.get("province").getAsString() : "";
		u.cityCode = o.has("city") ? o.get("city").getAsString() : "";
		u.areaCode = o.has("area") ? o.get("area").getAsString() : "";
		StringBuilder addr = new StringBuilder();
		for (String code : new String[]{u.provinceCode, u.cityCode, u.areaCode}) addr.append(areaName(store.cat("areas"), code));
		u.userAddress = addr.toString();
	}

	/** 地区目录（省、市、区逐层嵌套）中代码对应的名称，没有时为空 */
	private static String areaName(Object node, String code) {
		if (node instanceof Map && code.equals(((Map<?, ?>) node).get("Code"))) return str(((Map<?, ?>) node).get("Name"));
		Collection<?> children = node instanceof Map ? ((Map<?, ?>) node).values() : node instanceof List ? (List<?>) node : new ArrayList<>();
		for (Object child : children) {
			String name = areaName(child, code);
			if (!name.isEmpty()) return name;
		}
		return "";
	}

	/** 把第三方账号（1 QQ，其余微信）绑到用户 */
	private void bind(Store.User u, int type, String openId) {
		Store.User other = third(type, openId);
		need(other == null || other == u, "该第三方账号已绑定其他用户");
		if (type == 1) u.qqOpenId = openId;
		else u.wxOpenId = openId;
	}

	private Store.User third(int type, String openId) {
		if (empty(openId)) return null;
		for (Store.User u : store.users.values())
			if (openId.equals(type == 1 ? u.qqOpenId : u.wxOpenId)) return u;
		return null;
	}

	/** 邀请码、用户 id（二维码名片扫出的内容）或手机号对应的用户 */
	private Store.User inviter(String code) {
		if (empty(code)) return null;
		for (Store.User u : store.users.values()) if (code.equalsIgnoreCase(u.inviteCode) || code.equals(String.valueOf(u.uid))) return u;
		return store.user(code);
	}

	private void checkImage(Req r) {
		String code = store.imageCodes.get(r.s("imageCodeId"));
		need(code != null, "请先获取图片验证码");
		need(code.equalsIgnoreCase(r.s("imageCode").trim()), "图片验证码不正确");
	}

	/** 发出一条短信验证码，回答其 sid */
	private String sms(String mobile) {
		need(mobile.matches("1\\d{10}"), "请输入正确的手机号");
		String sid = "sms" + store.newId();
		store.smsCodes.put(sid, new String[]{mobile, digits(6)});
		return sid;
	}

	/** 短信验证码不对时的原因，对时为 null */
	private String smsReason(Req r) {
		String[] sms = store.smsCodes.get(r.s("mobileCodeId"));
		if (sms == null) return "请先获取短信验证码";
		if (!sms[0].equals(r.s("mobile"))) return "手机号与接收验证码的手机号不一致";
		if (!sms[1].equals(r.s("mobileCode").trim())) return "短信验证码不正确";
		return null;
	}

	private void checkSms(Req r) {
		String reason = smsReason(r);
		need(reason == null, reason);
	}

	/** 存下上传的文件，回答可取回的地址 */
	private String save(Req r, HealthServer.Upload f) {
		String name = f.fileName == null ? "" : f.fileName;
		String path = "/pic/" + store.newId() + (name.toLowerCase().endsWith(".png") ? ".png" : ".jpg");
		store.files.put(path, f.bytes);
		return r.base + path;
	}

	private String digits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
		return sb.toString();
	}
}
