/*
 * Holds one order as plain fields, each with a getter and a setter, and is Serializable so the
 * order can be passed around as one object. Every String getter and the detail-list getter turn
 * null into an empty value. The number and boolean getters return the raw field, which is 0 or
 * false until set. Setters store whatever they get, null included, with no checks, so all null
 * handling happens on the read side.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单对象
 */
public class OrderCache implements Serializable {
    private String doctorComment;//医嘱
    /**
     * flag starts false and changes only through setFlag; no other method here reads or sets it.
     */
    private boolean flag;
    private String acceptDate;//接单日期
    private int addressId;//地址id
    /**
     * allPayMoney, boxPrice, sendPrice and realAllPayMoney are separate float fields, and nothing
     * in this class adds them up or checks one against another. A float holds about seven
     * significant digits, so an amount such as 12.35 is stored as the nearest binary value, not
     * exactly.
     */
    private float allPayMoney;//支付总金额
    private float boxPrice;//餐盒费
    private boolean buyerDelete;//客户端删除
    private int buyerId;//买家id
    private int courierId;//配送人Id
    private String courierName;//配送人名称
    private String courierPhone;//配送人联系方式
    private String createDate;//订单创建时间
    /**
     * id is 0 until setId is called, so an order that was never filled in reads back with id 0.
     */
    private int id;//订单ID
    private int kitchenId;//厨房ID
    private String memo;//备注
    /**
     * Stays null until setOrderDetails is called; getOrderDetails keeps that null from reaching
     * callers.
     */
    private List<OrderDetailCache> orderDetails = null;//订单详情

    /**
     * orderState, orderStateDescribe and orderStateUTF8 are set one at a time and nothing here
     * keeps them in step, so changing the int leaves the two strings as they were.
     */
    private int orderState;//订单状态
    private String orderStateDescribe;//订单状态描述
    private String orderStateUTF8;//订单状态UTF8编码
    private int origin;//订单来源
    private String payDate;//支付时间字符串
    /**
     * payLogId, shopId and supplyMoneySend are ints with no checks, and each is 0 until set.
     */
    private int payLogId;
    private int payType;//支付类型
    private float realAllPayMoney;//真实支付金额
    private String reciveDate;//收货时间
    private String reciverAddress;//收货人详细地址
    /**
     * reciverProvince, reciverCity and reciverArea are separate int codes; no link between them is
     * checked here.
     */
    private int reciverArea;//收货区域
    private int reciverCity;//市
    private String reciverName;//收货人姓名
    private String reciverPhone;//收货人电话
    private int reciverProvince;//省
    private String reciverZipcode;//收货人邮编
    private int returnType;//返回类型
    private String sendOrderDate;//配送单创建时间
    private float sendPrice;//配送费
    private boolean shopDelete;//后台删除订单
    private int shopId;
    private String shopName;
    private String shopPhone;//厨房联系方式
    private String signImgUrl;//电子签名
    private String startSendedDate;//配送起始时间
    private int supplyMoneySend;


    /**
     * Gives "" when doctorComment is null, and every other String getter below does the same. So a
     * field set to null and a field never set both read back as "", and neither can be told apart
     * from a real empty string.
     */
    public String getDoctorComment() {
        return doctorComment == null ? "" : doctorComment;
    }

    /**
     * Stores the value as given; null is allowed and becomes "" only on read.
     */
    public void setDoctorComment(String doctorComment) {
        this.doctorComment = doctorComment;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getAcceptDate() {
        return acceptDate == null ? "" : acceptDate;
    }

    public void setAcceptDate(String acceptDate) {
        this.acceptDate = acceptDate;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public float getAllPayMoney() {
        return allPayMoney;
    }

    public void setAllPayMoney(float allPayMoney) {
        this.allPayMoney = allPayMoney;
    }

    public float getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(float boxPrice) {
        this.boxPrice = boxPrice;
    }

    public boolean isBuyerDelete() {
        return buyerDelete;
    }

    public void setBuyerDelete(boolean buyerDelete) {
        this.buyerDelete = buyerDelete;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public int getCourierId() {
        return courierId;
    }

    public void setCourierId(int courierId) {
        this.courierId = courierId;
    }

    public String getCourierName() {
        return courierName == null ? "" : courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getCourierPhone() {
        return courierPhone == null ? "" : courierPhone;
    }

    public void setCourierPhone(String courierPhone) {
        this.courierPhone = courierPhone;
    }

    public String getCreateDate() {
        return createDate == null ? "" : createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getKitchenId() {
        return kitchenId;
    }

    public void setKitchenId(int kitchenId) {
        this.kitchenId = kitchenId;
    }

    public String getMemo() {
        return memo == null ? "" : memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * When orderDetails is null, this builds a new empty ArrayList on each call and does not store
     * it, so items added to that list are not kept; setOrderDetails is the way to attach details.
     * When the field is set, the stored list itself comes back, so changes made through it affect
     * this order.
     */
    public List<OrderDetailCache> getOrderDetails() {
        return orderDetails == null ? new ArrayList<OrderDetailCache>() : orderDetails;
    }

    /**
     * Keeps the caller's list reference with no copy, so later changes the caller makes show
     * through getOrderDetails.
     */
    public void setOrderDetails(List<OrderDetailCache> orderDetails) {
        this.orderDetails = orderDetails;
    }

    /**
     * Returns the raw int with no check against any set of known states.
     */
    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderStateDescribe() {
        return orderStateDescribe == null ? "" : orderStateDescribe;
    }

    public void setOrderStateDescribe(String orderStateDescribe) {
        this.orderStateDescribe = orderStateDescribe;
    }

    /**
     * Apart from the null-to-empty step, the string is returned unchanged; no encoding or decoding
     * happens here.
     */
    public String getOrderStateUTF8() {
        return orderStateUTF8 == null ? "" : orderStateUTF8;
    }

    public void setOrderStateUTF8(String orderStateUTF8) {
        this.orderStateUTF8 = orderStateUTF8;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getPayDate() {
        return payDate == null ? "" : payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public int getPayLogId() {
        return payLogId;
    }

    public void setPayLogId(int payLogId) {
        this.payLogId = payLogId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public float getRealAllPayMoney() {
        return realAllPayMoney;
    }

    public void setRealAllPayMoney(float realAllPayMoney) {
        this.realAllPayMoney = realAllPayMoney;
    }

    public String getReciveDate() {
        return reciveDate == null ? "" : reciveDate;
    }

    public void setReciveDate(String reciveDate) {
        this.reciveDate = reciveDate;
    }

    public String getReciverAddress() {
        return reciverAddress == null ? "" : reciverAddress;
    }

    public void setReciverAddress(String reciverAddress) {
        this.reciverAddress = reciverAddress;
    }

    public int getReciverArea() {
        return reciverArea;
    }

    public void setReciverArea(int reciverArea) {
        this.reciverArea = reciverArea;
    }

    public int getReciverCity() {
        return reciverCity;
    }

    public void setReciverCity(int reciverCity) {
        this.reciverCity = reciverCity;
    }

    public String getReciverName() {
        return reciverName == null ? "" : reciverName;
    }

    public void setReciverName(String reciverName) {
        this.reciverName = reciverName;
    }

    public String getReciverPhone() {
        return reciverPhone == null ? "" : reciverPhone;
    }

    public void setReciverPhone(String reciverPhone) {
        this.reciverPhone = reciverPhone;
    }

    public int getReciverProvince() {
        return reciverProvince;
    }

    public void setReciverProvince(int reciverProvince) {
        this.reciverProvince = reciverProvince;
    }

    public String getReciverZipcode() {
        return reciverZipcode == null ? "" : reciverZipcode;
    }

    public void setReciverZipcode(String reciverZipcode) {
        this.reciverZipcode = reciverZipcode;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public String getSendOrderDate() {
        return sendOrderDate == null ? "" : sendOrderDate;
    }

    public void setSendOrderDate(String sendOrderDate) {
        this.sendOrderDate = sendOrderDate;
    }

    public float getSendPrice() {
        return sendPrice;
    }

    public void setSendPrice(float sendPrice) {
        this.sendPrice = sendPrice;
    }

    public boolean isShopDelete() {
        return shopDelete;
    }

    public void setShopDelete(boolean shopDelete) {
        this.shopDelete = shopDelete;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    /**
     * Returns the stored string or "", with no check that it is a URL.
     */
    public String getSignImgUrl() {
        return signImgUrl == null ? "" : signImgUrl;
    }

    public void setSignImgUrl(String signImgUrl) {
        this.signImgUrl = signImgUrl;
    }

    public String getStartSendedDate() {
        return startSendedDate == null ? "" : startSendedDate;
    }

    public void setStartSendedDate(String startSendedDate) {
        this.startSendedDate = startSendedDate;
    }

    public int getSupplyMoneySend() {
        return supplyMoneySend;
    }

    public void setSupplyMoneySend(int supplyMoneySend) {
        this.supplyMoneySend = supplyMoneySend;
    }

    public String getShopName() {
        return shopName == null ? "" : shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPhone() {
        return shopPhone == null ? "" : shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }
}
