/*
 * Part of the backend stand-in (see HealthServer): service points (central kitchens) and their goods, the cart,
 * delivery addresses, orders and payment. Paying never happens by itself: by balance it checks the pay password and
 * the balance; Alipay and WeChat stay unpaid unless a test calls Store.markPaid.
 */
package com.lanmemex.android.health.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanmemex.android.health.entity.*;

import java.util.*;

/**
 * 服务点、商品、购物车、地址、订单、支付
 */
class ShopApi extends Api {
	/** 订单状态 */
	static final int UNPAID = 1000, PAID = 2000, CANCELLED = 6000, REFUNDED = 7000;
	private static final Map<Integer, String> STATES = new LinkedHashMap<>();

	static {
		STATES.put(1000, "待支付");
		STATES.put(2000, "已接单");
		STATES.put(3000, "已分配家丁");
		STATES.put(4000, "配送中");
		STATES.put(5000, "已完成");
		STATES.put(6000, "已取消");
		STATES.put(7000, "已退款");
	}

	ShopApi(HealthServer server) {
		super(server);
	}

	@Override
	void register() {
		// ---- 服务点与商品 ----
		on("find4SList", r -> {
			List<Map<String, Object>> spots = new ArrayList<>(store.cat("spots"));
			spots.removeIf(s -> !matches(r.s("keyword"), s.get("spotName")));
			spots.sort(Comparator.comparingDouble(a -> km(r.d("latitude"), r.d("longitude"), dbl(a.get("lat")), dbl(a.get("lng")))));
			return ok(Find4sJson.class, m("list", each(spots, s -> m("service4sInfo", m(), "spotInfo", spotInfo(s)))));
		});
		on("saveUser4sShop", r -> {
			Map<String, Object> spot = cat("spots", "userId", r.i("shopUserId"), "服务点不存在");
			r.user().shopUserId = r.i("shopUserId");
			return ok("已选择" + spot.get("spotName"));
		});
		on("getFoodMainNew", r -> {
			// 服务点的商品按类分组；goodsTime 为 App 的餐次序号（0 早 1 午 2 晚），商品的 times 为 1 早 2 午 3 晚
			List<Map<String, Object>> groups = each(store.cat("goodsTypes"), type -> {
				List<Map<String, Object>> goods = each(store.cat("goods"), g -> str(g.get("spotId")).equals(r.s("id"))
						&& str(type.get("typeId")).equals(str(g.get("typeId")))
						&& ((List<?>) g.get("times")).contains((long) r.i("goodsTime") + 1) ? nav(g, type) : null);
				return goods.isEmpty() ? null : m("typeId", type.get("typeId"), "typeName", type.get("typeName"), "sum", goods.size(), "goodsList", goods);
			});
			return okWith(FoodMainJson.class, m("data", groups, "foodList", new ArrayList<>()));
		});
		on("getFoodDetail", r -> {
			Map<String, Object> g = cat("goods", "goodsId", r.s("id"), "商品不存在");
			Map<String, Object> type = store.catFind("goodsTypes", "typeId", g.get("typeId"));
			return ok(FoodDetailJson.class, m("title", g.get("title"), "goodsName", g.get("goodsName"), "goodsType", type == null ? "" : type.get("typeName"),
					"goodsDetail", g.get("goodsDetail"), "price", g.get("price"), "count", str(sold(str(g.get("goodsId")))),
					"heatWeight", g.get("heat") + "千卡/" + g.get("weight") + "克", "packageDetial", g.get("packageDetail"),
					"foodMaterialDetial", g.get("materials"), "imgUrlList", g.get("imgUrl") == null ? new ArrayList<>() : java.util.Collections.singletonList(g.get("imgUrl")),
					"nutitionList", g.get("nutrition")));
		});
		on("findGoodsByName", r -> {
			return ok(ShoopingFoodJson.class, each(store.cat("goods"), g -> !matches(r.s("goodsName"), g.get("goodsName"), g.get("materials")) ? null
					: m("goodsName", g.get("goodsName"), "imgUrl", g.get("imgUrl"), "price", money(dbl(g.get("price"))), "detailUrl", r.base + "/goods/" + g.get("goodsId"))));
		});
		on("getServantList", r -> {
			Map<String, Object> spot = store.catFind("spots", "userId", r.s("userId"));
			return ok(ServantListJson.class, m("courierInfo", each(store.cat("couriers"), c -> spot != null && !str(spot.get("userId")).equals(str(c.get("spotId")))
					? null : m("sAID", c.get("sAID"), "realName", c.get("realName"), "headImgPath", c.get("headImgPath"), "signature", c.get("signature"),
					"ischeck", false)), "service4sInfo", m()));
		});
		on("getDistributionTime", r -> {
			Map<String, Object> spot = cat("spots", "userId", r.i("shopId"), "服务点不存在");
			double km = km(r.d("lag_address"), r.d("lng_address"), r.d("lag_shop"), r.d("lng_shop"));
			double send = Math.max(0, Math.ceil(km - 3));
			List<Map<String, Object>> list = new ArrayList<>();
			String now = now().substring(11, 16);
			for (Object o : (List<?>) spot.get("hours")) {
				Map<?, ?> h = (Map<?, ?>) o;
				String end = str(h.get("endTime"));
				if (now.compareTo(end) >= 0) continue;
				list.add(m("time", today() + " " + h.get("startTime"), "content", h.get("name") + " " + h.get("startTime") + "-" + end,
						"price", money(send), "sendPrice", send, "ischeck", list.isEmpty()));
			}
			return ok(DistributionTimeJson.class, list);
		});

		// ---- 购物车 ----
		on("findCartList", r -> ok(CartListJson.class, cart(r.user())));
		on("operateCart", r -> {
			Store.User u = r.user();
			cat("goods", "goodsId", r.i("gid"), "商品不存在");
			Map<String, Object> item = Store.find(store.rows("cart", u.uid), "_goodsId", r.i("gid"));
			if (r.i("flag") == 1) {
				if (item == null) item = store.add("cart", m("_uid", u.uid, "_goodsId", r.i("gid"), "_count", 0, "_cartId", store.newId()));
				item.put("_count", num(item.get("_count")) + 1);
			} else if (item != null) {
				item.put("_count", num(item.get("_count")) - 1);
				if (num(item.get("_count")) <= 0) store.table("cart").remove(item);
			}
			return ok(ServantListJson.class, m("courierInfo", new ArrayList<>(), "service4sInfo", m()));
		});
		on("clearCart", r -> {
			Store.User u = r.user();
			store.table("cart").removeAll(store.rows("cart", u.uid));
			return ok("购物车已清空");
		});

		// ---- 收货地址 ----
		on("getAddressList", r -> {
			// 服务点 5 千米内的地址可送
			java.util.function.Predicate<Map<String, Object>> near = a -> r.d("lat") == 0 || km(r.d("lat"), r.d("lng"), dbl(a.get("lat")), dbl(a.get("lng"))) <= 5;
			List<Map<String, Object>> all = store.rows("addresses", r.user().uid);
			return ok(AddressListEntityJson.class, m("enableAddressList", each(all, a -> near.test(a) ? a : null),
					"unableAddressList", each(all, a -> near.test(a) ? null : a)));
		});
		on("addUserAddress", r -> {
			Store.User u = r.user();
			Map<String, Object> a = store.add("addresses", m("_uid", u.uid, "id", store.newId()));
			address(u, a, r);
			return ok("地址已保存");
		});
		on("updateAddress", r -> {
			Store.User u = r.user();
			address(u, address(u, r.i("id")), r);
			return ok("地址已修改");
		});
		on("deleteAddress", r -> {
			store.table("addresses").remove(address(r.user(), r.i("addressId")));
			return ok("地址已删除");
		});
		on("setDefaultAddress", r -> {
			Store.User u = r.user();
			Map<String, Object> a = address(u, r.i("addressId"));
			for (Map<String, Object> o : store.rows("addresses", u.uid)) o.put("isDefault", o == a);
			return ok(SetDefaultAddressEntityJson.class, m());
		});

		// ---- 订单 ----
		on("saveOrder", r -> {
			Store.User u = r.user();
			Map<String, Object> addr = address(u, r.i("addressId"));
			need(r.has("buyItems") && r.el("buyItems").getAsJsonArray().size() > 0, "请选择商品");
			List<Map<String, Object>> details = new ArrayList<>();
			double goods = 0, box = 0;
			Map<String, Object> spot = null;
			for (JsonElement e : r.el("buyItems").getAsJsonArray()) {
				JsonObject o = e.getAsJsonObject();
				Map<String, Object> g = store.catFind("goods", "goodsId", o.get("goodsId").getAsInt());
				int count = o.get("buyCount").getAsInt();
				need(g != null && count > 0, "商品不存在");
				spot = store.catFind("spots", "userId", g.get("spotId"));
				goods += dbl(g.get("price")) * count;
				box += dbl(g.get("packMoney")) * count;
				details.add(m("goodsId", str(g.get("goodsId")), "goodsName", g.get("goodsName"), "imgUrl", g.get("imgUrl"),
						"buyCount", str(count), "buyNeedPayMoney", dbl(g.get("price")) * count));
			}
			double send = spot == null ? 0 : Math.max(0, Math.ceil(km(dbl(addr.get("lat")), dbl(addr.get("lng")), dbl(spot.get("lat")), dbl(spot.get("lng"))) - 3));
			double total = Math.round((goods + box + send) * 100) / 100.0;
			Map<String, Object> courier = store.catFind("couriers", "sAID", r.i("courierId"));
			int id = store.newId(), payLogId = store.newId();
			Map<String, Object> order = store.add("orders", m("_uid", u.uid, "id", id, "payLogId", payLogId, "orderState", UNPAID,
					"orderStateDescribe", STATES.get(UNPAID), "orderStateUTF8", STATES.get(UNPAID), "createDate", now(),
					"buyerId", u.uid, "addressId", r.i("addressId"), "reciverName", addr.get("name"), "reciverPhone", addr.get("phone"),
					"reciverAddress", str(addr.get("provinceName")) + addr.get("cityName") + addr.get("areaName") + addr.get("street") + str(addr.get("addressMark")),
					"orderDetails", details, "allPayMoney", (float) total, "realAllPayMoney", (float) total, "boxPrice", (float) box,
					"sendPrice", (float) send, "memo", r.s("memo"), "sendOrderDate", r.s("startSendDate"), "origin", r.i("origin"),
					"courierId", r.i("courierId"), "courierName", courier == null ? "" : courier.get("realName"),
					"courierPhone", courier == null ? "" : courier.get("phone"),
					"shopId", spot == null ? 0 : num(spot.get("userId")), "shopName", spot == null ? "" : spot.get("spotName"),
					"shopPhone", spot == null ? "" : spot.get("phone"), "payType", 0, "flag", false, "_orderType", r.i("orderType"),
					"_messages", new ArrayList<>(java.util.Collections.singletonList(m("createTime", now(), "content", "订单已提交，等待支付")))));
			// 下单后购物车中的这些商品移除
			store.table("cart").removeAll(store.rows("cart", u.uid));
			return ok(SaveOrderJson.class, m("payLogId", str(order.get("payLogId")), "totalAmount", (float) total));
		});
		on("getOrderList", r -> ok(MyOrderListJson.class, m("orderList", page(store.rows("orders", r.user().uid), r, 1))));
		on("getOrderDetail", r -> ok(OrderDetailJson.class, order(r.user(), r.s("id"))));
		on("getPayLogId", r -> ok(StringResultJson.class, str(order(r.user(), r.s("id")).get("payLogId"))));
		on("cancelOrder", r -> {
			Store.User u = r.user();
			Map<String, Object> o = order(u, r.s("orderId"));
			int state = (int) num(o.get("orderState"));
			need(state == UNPAID || state == PAID, "订单已在配送，无法取消");
			if (state == PAID) {
				// 已付款的退回余额
				u.balance += dbl(o.get("realAllPayMoney"));
				AccountApi.income(store, u, 1, dbl(o.get("realAllPayMoney")), "订单退款", "退款", str(o.get("id")));
			}
			setState(o, state == PAID ? REFUNDED : CANCELLED, state == PAID ? "订单已取消，款项已退回余额" : "订单已取消");
			return ok(StringResultJson.class, STATES.get((int) num(o.get("orderState"))));
		});
		on("deleteOrder", r -> {
			Map<String, Object> o = order(r.user(), r.s("id"));
			need(num(o.get("orderState")) == CANCELLED || num(o.get("orderState")) == REFUNDED, "只能删除已取消的订单");
			store.table("orders").remove(o);
			return ok(StringResultJson.class, "订单已删除");
		});
		on("getOrderSendMessage", r -> {
			Map<String, Object> o = order(r.user(), r.s("id"));
			return ok(DeliveryJson.class, o.get("_messages"));
		});
		on("updateDoctorCommentRead", r -> {
			order(r.user(), r.s("orderId")).put("flag", true);
			return ok("已读");
		});

		// ---- 支付 ----
		on("balancePay", r -> {
			Store.User u = r.user();
			Map<String, Object> o = payable(u, r.s("payLogId"));
			AccountApi.checkPayPassword(u, r.s("paymentPassword"));
			double amount = dbl(o.get("realAllPayMoney"));
			need(u.balance >= amount, "余额不足");
			u.balance = Math.round((u.balance - amount) * 100) / 100.0;
			AccountApi.income(store, u, -1, amount, "余额支付订单", "订单支付", str(o.get("id")));
			paid(store, str(o.get("payLogId")), 3);
			return ok(BaseStringJson.class, "订单支付成功");
		});
		on("aiPay", r -> {
			// The string returned below has only out_trade_no, subject and total_amount, while the
			// Alipay app SDK expects an order string with app_id, method, biz_content, timestamp
			// and sign in it.
			Map<String, Object> o = payable(r.user(), r.s("payLogId"));
			// 交给支付宝的订单信息；订单在支付宝通知前保持待支付
			return ok(BaseStringJson.class, "out_trade_no=" + o.get("payLogId") + "&subject=订单" + o.get("id")
					+ "&total_amount=" + money(dbl(o.get("realAllPayMoney"))));
		});
		on("wechatPay", r -> {
			// 交给微信的预支付请求；订单在微信通知前保持待支付
			Map<String, Object> o = payable(r.user(), r.s("payLogId"));
			String nonce = Long.toHexString(Double.doubleToLongBits(Math.random())), time = String.valueOf(System.currentTimeMillis() / 1000);
			String prepay = "wx" + o.get("payLogId");
			// appId and partnerId are empty, and the sign is an MD5 of the prepay id, nonce, time
			// and amount strung together; WeChat signs a PayReq with an MD5 over its sorted
			// key=value fields and the merchant key, so the WeChat app does not take this request.
			return ok(WeChatJson.class, m("appId", "", "partnerId", "", "prepayId", prepay, "packageValue", "Sign=WXPay",
					"nonceStr", nonce, "timeStamp", time, "sign", md5(prepay + nonce + time + money(dbl(o.get("realAllPayMoney"))))));
		});
	}

	private static String md5(String s) throws java.security.NoSuchAlgorithmException {
		byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		for (byte b : d) sb.append(String.format("%02X", b));
		return sb.toString();
	}

	/** 第三方或余额付款后：订单为已接单 */
	static void paid(Store store, String payLogId, int payType) {
		Map<String, Object> o = Store.find(store.table("orders"), "payLogId", payLogId);
		if (o == null || num(o.get("orderState")) != UNPAID) throw new IllegalStateException("no unpaid order " + payLogId);
		o.put("payType", payType);
		o.put("payDate", now());
		setState(o, PAID, "订单已支付，服务点已接单");
	}

	@SuppressWarnings("unchecked")
	private static void setState(Map<String, Object> o, int state, String message) {
		o.put("orderState", state);
		o.put("orderStateDescribe", STATES.get(state));
		o.put("orderStateUTF8", STATES.get(state));
		((List<Map<String, Object>>) o.get("_messages")).add(0, m("createTime", now(), "content", message));
	}

	private Map<String, Object> order(Store.User u, String id) {
		return own("orders", "id", id, u, "订单不存在");
	}

	private Map<String, Object> payable(Store.User u, String payLogId) {
		Map<String, Object> o = own("orders", "payLogId", payLogId, u, "订单不存在");
		need(num(o.get("orderState")) == UNPAID, "订单已支付或已取消");
		return o;
	}

	private Map<String, Object> address(Store.User u, int id) {
		return own("addresses", "id", id, u, "收货地址不存在");
	}

	/** 按 AddressListItem 的字段存地址 */
	private void address(Store.User u, Map<String, Object> a, Req r) {
		for (String k : new String[]{"name", "phone", "provinceName", "cityName", "areaName", "street", "addressMark"})
			if (r.has(k)) a.put(k, r.s(k));
		if (r.has("lat")) a.put("lat", r.d("lat"));
		if (r.has("lng")) a.put("lng", r.d("lng"));
		if (empty(str(a.get("name"))) || empty(str(a.get("phone")))) {
			store.table("addresses").remove(a);
			throw fail("请填写收货人和电话");
		}
		boolean first = store.rows("addresses", u.uid).size() == 1;
		a.put("isDefault", first || "true".equals(r.s("isDefault")));
		if (first || "true".equals(r.s("isDefault")))
			for (Map<String, Object> o : store.rows("addresses", u.uid)) if (o != a) o.put("isDefault", false);
	}

	/** CartViewVo：按服务点分组，合计件数与金额 */
	private Map<String, Object> cart(Store.User u) {
		Map<Object, Map<String, Object>> shops = new LinkedHashMap<>();
		double all = 0;
		int sum = 0;
		for (Map<String, Object> c : store.rows("cart", u.uid)) {
			Map<String, Object> g = store.catFind("goods", "goodsId", c.get("_goodsId"));
			Map<String, Object> spot = store.catFind("spots", "userId", g.get("spotId"));
			Map<String, Object> shop = shops.get(g.get("spotId"));
			if (shop == null) shops.put(g.get("spotId"), shop = m("shopId", num(g.get("spotId")), "shopName", spot == null ? "" : spot.get("spotName"),
					"cPhonenum", spot == null ? "" : spot.get("phone"), "allSum", 0, "allCountPrice", 0f, "maxCartId", 0, "goodsList", new ArrayList<>()));
			int n = (int) num(c.get("_count"));
			double price = dbl(g.get("price"));
			@SuppressWarnings("unchecked") List<Map<String, Object>> list = (List<Map<String, Object>>) shop.get("goodsList");
			list.add(m("goodId", num(g.get("goodsId")), "goodName", g.get("goodsName"), "goodImg", g.get("imgUrl"), "goodNumber", n,
					"goodPrice", price, "weight", num(g.get("weight"))));
			shop.put("allSum", num(shop.get("allSum")) + n);
			shop.put("allCountPrice", (float) (dbl(shop.get("allCountPrice")) + price * n));
			shop.put("maxCartId", Math.max(num(shop.get("maxCartId")), num(c.get("_cartId"))));
			all += price * n;
			sum += n;
		}
		return m("allCountPrice", (float) all, "allSum", sum, "shopList", new ArrayList<>(shops.values()));
	}

	private Map<String, Object> nav(Map<String, Object> g, Map<String, Object> type) {
		return m("goodsId", g.get("goodsId"), "goodsName", g.get("goodsName"), "title", g.get("title"), "imgUrl", g.get("imgUrl"),
				"price", g.get("price"), "packMoney", g.get("packMoney"), "heat", g.get("heat"), "weight", g.get("weight"),
				"unit", g.get("unit"), "sum", sold(str(g.get("goodsId"))), "typeId", type.get("typeId"), "typeName", type.get("typeName"));
	}

	/** 已售份数：已付款订单中的数量 */
	private int sold(String goodsId) {
		int n = 0;
		for (Map<String, Object> o : store.table("orders"))
			if (num(o.get("orderState")) != UNPAID && num(o.get("orderState")) != CANCELLED)
				for (Object d : (List<?>) o.get("orderDetails"))
					if (goodsId.equals(((Map<?, ?>) d).get("goodsId"))) n += num(((Map<?, ?>) d).get("buyCount"));
		return n;
	}

	/** SpotInfo：营业时段（category 1 早 2 午 3 晚）按当前时间算是否在预订中 */
	private Map<String, Object> spotInfo(Map<String, Object> s) {
		String now = now().substring(11, 16);
		List<Map<String, Object>> hours = each((List<?>) s.get("hours"), o -> {
			Map<?, ?> h = (Map<?, ?>) o;
			String start = str(h.get("startTime")), end = str(h.get("endTime"));
			return m("startTime", start, "endTime", end, "flag", true, "inSpotHours", now.compareTo(start) >= 0 && now.compareTo(end) < 0,
					"msg", h.get("name") + "预订中,截止" + end + "前下单", "foreshowMsg", h.get("name") + start + "开始预订");
		});
		for (int i = 0; i < hours.size(); i++) hours.get(i).put("category", i + 1);
		return m("userId", num(s.get("userId")), "spotName", s.get("spotName"), "lat", str(s.get("lat")), "lng", str(s.get("lng")),
				"officeHoursList", hours);
	}

	/** 两点间的距离（千米） */
	static double km(double lat1, double lng1, double lat2, double lng2) {
		double p = Math.PI / 180, a = Math.sin((lat2 - lat1) * p / 2), b = Math.sin((lng2 - lng1) * p / 2);
		return 2 * 6371 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * p) * Math.cos(lat2 * p) * b * b));
	}
}
