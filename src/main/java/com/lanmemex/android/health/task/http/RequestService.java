/*
 * Declares the server API for Retrofit, which builds an implementation of this interface at
 * runtime from the annotations. Each method maps to one POST endpoint named by its @POST string
 * and returns Call<String>, so the raw response text reaches the caller unparsed. All but three
 * methods send a caller-built RequestBody as the whole body; getAiMain sends none, and the two
 * multipart uploads send int parts through the registered converter plus file parts as
 * MultipartBody.Part, which Retrofit requires to be declared without a part name.
 */
package com.lanmemex.android.health.task.http;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 服务端接口，每个接口的路径即方法名（POST），返回原始 JSON 字符串
 *
 */
public interface RequestService {

	/**
	 * The path has no leading slash, so Retrofit resolves it relative to the base URL; that base
	 * URL must end with a slash, or its last path segment is replaced by this one.
	 */
	@POST("accountBalance")
	Call<String> accountBalance(@Body RequestBody body);

	/**
	 * Only the annotation string reaches the server: renaming the Java method changes nothing on
	 * the wire, while editing the string, spelling included, sends the request to a different
	 * path.
	 */
	@POST("addBirtyday")
	Call<String> addBirtyday(@Body RequestBody body);

	@POST("addBl")
	Call<String> addBl(@Body RequestBody body);

	/**
	 * Returning Call<String> needs a converter factory that yields String, such as Retrofit's
	 * scalars converter, registered on the Retrofit instance, or the first invocation throws
	 * IllegalArgumentException.
	 */
	@POST("addFeedBack")
	Call<String> addFeedBack(@Body RequestBody body);

	/**
	 * Calling a method only builds a Call; nothing is sent until execute() or enqueue(), and each
	 * Call runs once, with clone() giving a fresh one for a retry.
	 */
	@POST("addFood")
	Call<String> addFood(@Body RequestBody body);

	/**
	 * execute() blocks the calling thread, and network access on the Android main thread throws
	 * NetworkOnMainThreadException; enqueue() runs in the background and on Android posts its
	 * callback to the main thread.
	 */
	@POST("addMind")
	Call<String> addMind(@Body RequestBody body);

	/**
	 * An HTTP error status is not a failure callback: it arrives as a Response with isSuccessful()
	 * false, body() null and the server text in errorBody().
	 */
	@POST("addPhysical")
	Call<String> addPhysical(@Body RequestBody body);

	/**
	 * Connection loss, timeouts and cancel() surface as IOException, either thrown by execute() or
	 * passed to onFailure.
	 */
	@POST("addRest")
	Call<String> addRest(@Body RequestBody body);

	@POST("addSex")
	Call<String> addSex(@Body RequestBody body);

	/**
	 * Unless the OkHttpClient given to Retrofit sets its own, OkHttp's default connect, read and
	 * write timeouts of ten seconds apply to every call here.
	 */
	@POST("addSg")
	Call<String> addSg(@Body RequestBody body);

	/**
	 * SleepPojo carries date and bedTime strings; because this parameter is a plain RequestBody,
	 * the compiler checks nothing about the fields a caller puts in it.
	 */
	@POST("addSleep")
	Call<String> addSleep(@Body RequestBody body);

	@POST("addSm")
	Call<String> addSm(@Body RequestBody body);

	@POST("addSport")
	Call<String> addSport(@Body RequestBody body);

	@POST("addTopic")
	Call<String> addTopic(@Body RequestBody body);

	@POST("addTz")
	Call<String> addTz(@Body RequestBody body);

	@POST("addUserAddress")
	Call<String> addUserAddress(@Body RequestBody body);

	/**
	 * WzrPojo's five-argument constructor leaves id and isSelf null, while the seven-argument one
	 * fills them; this declaration accepts either shape.
	 */
	@POST("addWzr")
	Call<String> addWzr(@Body RequestBody body);

	@POST("addXl")
	Call<String> addXl(@Body RequestBody body);

	@POST("addXy")
	Call<String> addXy(@Body RequestBody body);

	@POST("addYytx")
	Call<String> addYytx(@Body RequestBody body);

	@POST("advList")
	Call<String> advList(@Body RequestBody body);

	/**
	 * Like balancePay and wechatPay below, this returns only the reply text; any payment data must
	 * be parsed from that string by the caller.
	 */
	@POST("aiPay")
	Call<String> aiPay(@Body RequestBody body);

	@POST("attentionDoctor")
	Call<String> attentionDoctor(@Body RequestBody body);

	@POST("balancePay")
	Call<String> balancePay(@Body RequestBody body);

	/**
	 * bind, binded and bindUser are three distinct paths; nothing but the annotation string
	 * separates them on the wire.
	 */
	@POST("bind")
	Call<String> bind(@Body RequestBody body);

	@POST("binded")
	Call<String> binded(@Body RequestBody body);

	@POST("bindPhone")
	Call<String> bindPhone(@Body RequestBody body);

	@POST("bindUser")
	Call<String> bindUser(@Body RequestBody body);

	@POST("blurSearch")
	Call<String> blurSearch(@Body RequestBody body);

	@POST("cancelOrder")
	Call<String> cancelOrder(@Body RequestBody body);

	@POST("changePwd")
	Call<String> changePwd(@Body RequestBody body);

	@POST("changeStatusById")
	Call<String> changeStatusById(@Body RequestBody body);

	@POST("checkBindMobile")
	Call<String> checkBindMobile(@Body RequestBody body);

	@POST("checkBindUser")
	Call<String> checkBindUser(@Body RequestBody body);

	@POST("checkVersion")
	Call<String> checkVersion(@Body RequestBody body);

	@POST("cityWeather")
	Call<String> cityWeather(@Body RequestBody body);

	@POST("clearCart")
	Call<String> clearCart(@Body RequestBody body);

	@POST("clearMessageList")
	Call<String> clearMessageList(@Body RequestBody body);

	@POST("comments")
	Call<String> comments(@Body RequestBody body);

	@POST("commentTopic")
	Call<String> commentTopic(@Body RequestBody body);

	@POST("consultDetails")
	Call<String> consultDetails(@Body RequestBody body);

	@POST("currentJkgl")
	Call<String> currentJkgl(@Body RequestBody body);

	@POST("currentJkglPersent")
	Call<String> currentJkglPersent(@Body RequestBody body);

	@POST("deleteAddress")
	Call<String> deleteAddress(@Body RequestBody body);

	@POST("deleteBl")
	Call<String> deleteBl(@Body RequestBody body);

	@POST("deleteDtById")
	Call<String> deleteDtById(@Body RequestBody body);

	@POST("deleteOrder")
	Call<String> deleteOrder(@Body RequestBody body);

	@POST("deletePlan")
	Call<String> deletePlan(@Body RequestBody body);

	/**
	 * deleteReply and deleteReplyById are separate endpoints with the same parameter type, so only
	 * the chosen string decides which one is hit.
	 */
	@POST("deleteReply")
	Call<String> deleteReply(@Body RequestBody body);

	@POST("deleteReplyById")
	Call<String> deleteReplyById(@Body RequestBody body);

	@POST("deleteWzr")
	Call<String> deleteWzr(@Body RequestBody body);

	@POST("deleteYytx")
	Call<String> deleteYytx(@Body RequestBody body);

	@POST("departmentDoctors")
	Call<String> departmentDoctors(@Body RequestBody body);

	@POST("departments")
	Call<String> departments(@Body RequestBody body);

	@POST("departmentSick")
	Call<String> departmentSick(@Body RequestBody body);

	@POST("doComment")
	Call<String> doComment(@Body RequestBody body);

	/**
	 * docterDetails and doctorDetail are two different paths; each string must be kept exactly as
	 * written.
	 */
	@POST("docterDetails")
	Call<String> docterDetails(@Body RequestBody body);

	@POST("doctorDetail")
	Call<String> doctorDetail(@Body RequestBody body);

	@POST("dongtaiShareRecord")
	Call<String> dongtaiShareRecord(@Body RequestBody body);

	@POST("dtComment")
	Call<String> dtComment(@Body RequestBody body);

	@POST("dtZan")
	Call<String> dtZan(@Body RequestBody body);

	@POST("dynamicDetails")
	Call<String> dynamicDetails(@Body RequestBody body);

	@POST("examinationDetails")
	Call<String> examinationDetails(@Body RequestBody body);

	@POST("find4SList")
	Call<String> find4SList(@Body RequestBody body);

	@POST("findCartList")
	Call<String> findCartList(@Body RequestBody body);

	@POST("findGoodsByName")
	Call<String> findGoodsByName(@Body RequestBody body);

	@POST("finishTask")
	Call<String> finishTask(@Body RequestBody body);

	@POST("getAddressList")
	Call<String> getAddressList(@Body RequestBody body);

	@POST("getAiMain")
	Call<String> getAiMain();

	@POST("getAlipayInfo")
	Call<String> getAlipayInfo(@Body RequestBody body);

	@POST("getAllBody")
	Call<String> getAllBody(@Body RequestBody body);

	@POST("getAllBodySicks")
	Call<String> getAllBodySicks(@Body RequestBody body);

	@POST("getAllDepartment")
	Call<String> getAllDepartment(@Body RequestBody body);

	@POST("getAllSickByBodyId")
	Call<String> getAllSickByBodyId(@Body RequestBody body);

	@POST("getAllSickByDepartmentId")
	Call<String> getAllSickByDepartmentId(@Body RequestBody body);

	@POST("getAreaList")
	Call<String> getAreaList(@Body RequestBody body);

	@POST("getAssignData")
	Call<String> getAssignData(@Body RequestBody body);

	@POST("getBalance")
	Call<String> getBalance(@Body RequestBody body);

	@POST("getChatRecord")
	Call<String> getChatRecord(@Body RequestBody body);

	@POST("getDepartmentSickList")
	Call<String> getDepartmentSickList(@Body RequestBody body);

	@POST("getDeptById")
	Call<String> getDeptById(@Body RequestBody body);

	@POST("getDetailByRemindId")
	Call<String> getDetailByRemindId(@Body RequestBody body);

	@POST("getDistributionTime")
	Call<String> getDistributionTime(@Body RequestBody body);

	@POST("getDtDetailById")
	Call<String> getDtDetailById(@Body RequestBody body);

	@POST("getDtList")
	Call<String> getDtList(@Body RequestBody body);

	@POST("getDtListByUserId")
	Call<String> getDtListByUserId(@Body RequestBody body);

	@POST("getDtPhotoList")
	Call<String> getDtPhotoList(@Body RequestBody body);

	@POST("getDynamicTags")
	Call<String> getDynamicTags(@Body RequestBody body);

	@POST("getExaminationById")
	Call<String> getExaminationById(@Body RequestBody body);

	@POST("getFansByUid")
	Call<String> getFansByUid(@Body RequestBody body);

	@POST("getFollowsByUid")
	Call<String> getFollowsByUid(@Body RequestBody body);

	@POST("getFoodDetail")
	Call<String> getFoodDetail(@Body RequestBody body);

	@POST("getFoodListById")
	Call<String> getFoodListById(@Body RequestBody body);

	@POST("getFoodMainNew")
	Call<String> getFoodMainNew(@Body RequestBody body);

	@POST("getFoodTypeList")
	Call<String> getFoodTypeList(@Body RequestBody body);

	@POST("getHealthTargetUsers")
	Call<String> getHealthTargetUsers(@Body RequestBody body);

	@POST("getIncomeDetailList")
	Call<String> getIncomeDetailList(@Body RequestBody body);

	@POST("getJbkSickDetail")
	Call<String> getJbkSickDetail(@Body RequestBody body);

	@POST("getJkjhList")
	Call<String> getJkjhList(@Body RequestBody body);

	/**
	 * Each invocation returns a new Call object, so two concurrent requests to the same path need
	 * two invocations, not one shared Call.
	 */
	@POST("getMain")
	Call<String> getMain(@Body RequestBody body);

	@POST("getMeassageList")
	Call<String> getMeassageList(@Body RequestBody body);

	@POST("getMessageCount")
	Call<String> getMessageCount(@Body RequestBody body);

	@POST("getMyDynamicListByTagsId")
	Call<String> getMyDynamicListByTagsId(@Body RequestBody body);

	@POST("getMyFollowsDynamicList")
	Call<String> getMyFollowsDynamicList(@Body RequestBody body);

	@POST("getMyShareInformation")
	Call<String> getMyShareInformation(@Body RequestBody body);

	@POST("getNameListById")
	Call<String> getNameListById(@Body RequestBody body);

	@POST("getNameStandardRecommedFood")
	Call<String> getNameStandardRecommedFood(@Body RequestBody body);

	@POST("getOrderDetail")
	Call<String> getOrderDetail(@Body RequestBody body);

	@POST("getOrderList")
	Call<String> getOrderList(@Body RequestBody body);

	@POST("getOrderSendMessage")
	Call<String> getOrderSendMessage(@Body RequestBody body);

	@POST("getPayLogId")
	Call<String> getPayLogId(@Body RequestBody body);

	@POST("getPlayVideoInfo")
	Call<String> getPlayVideoInfo(@Body RequestBody body);

	@POST("getPlayVoideoList")
	Call<String> getPlayVoideoList(@Body RequestBody body);

	@POST("getPossibleSicjReslut")
	Call<String> getPossibleSicjReslut(@Body RequestBody body);

	@POST("getReplyByQuestionId")
	Call<String> getReplyByQuestionId(@Body RequestBody body);

	@POST("getSalutation")
	Call<String> getSalutation(@Body RequestBody body);

	/**
	 * ServantListPojo holds a single userId string and shares this path's name.
	 */
	@POST("getServantList")
	Call<String> getServantList(@Body RequestBody body);

	/**
	 * ServiceDetailPojo likewise holds one serviceId string.
	 */
	@POST("getServiceDetail")
	Call<String> getServiceDetail(@Body RequestBody body);

	@POST("getServiceIndex")
	Call<String> getServiceIndex(@Body RequestBody body);

	@POST("getServiceListByType")
	Call<String> getServiceListByType(@Body RequestBody body);

	@POST("getServiceStage")
	Call<String> getServiceStage(@Body RequestBody body);

	@POST("getServiceTitle")
	Call<String> getServiceTitle(@Body RequestBody body);

	@POST("getSevenDayFood")
	Call<String> getSevenDayFood(@Body RequestBody body);

	@POST("getShareImage")
	Call<String> getShareImage(@Body RequestBody body);

	@POST("getShenGaoList")
	Call<String> getShenGaoList(@Body RequestBody body);

	@POST("getSickDetail")
	Call<String> getSickDetail(@Body RequestBody body);

	@POST("getSickListByUid")
	Call<String> getSickListByUid(@Body RequestBody body);

	@POST("getSleepList")
	Call<String> getSleepList(@Body RequestBody body);

	@POST("getSportTypeList")
	Call<String> getSportTypeList(@Body RequestBody body);

	@POST("getStandardFood")
	Call<String> getStandardFood(@Body RequestBody body);

	@POST("getStandardSport")
	Call<String> getStandardSport(@Body RequestBody body);

	@POST("getSymptomSicks")
	Call<String> getSymptomSicks(@Body RequestBody body);

	@POST("getTaskDate")
	Call<String> getTaskDate(@Body RequestBody body);

	@POST("getTiZhongList")
	Call<String> getTiZhongList(@Body RequestBody body);

	@POST("getTjList")
	Call<String> getTjList(@Body RequestBody body);

	@POST("getU3DBodyList")
	Call<String> getU3DBodyList(@Body RequestBody body);

	@POST("getUserDictionary")
	Call<String> getUserDictionary(@Body RequestBody body);

	@POST("getWithdrawRecordList")
	Call<String> getWithdrawRecordList(@Body RequestBody body);

	/**
	 * XinlvListPojo holds only pageNo and pageSize, passed to PagePojo.
	 */
	@POST("getXinlvList")
	Call<String> getXinlvList(@Body RequestBody body);

	@POST("getXueYaList")
	Call<String> getXueYaList(@Body RequestBody body);

	@POST("getXzs")
	Call<String> getXzs(@Body RequestBody body);

	/**
	 * URL paths are case-sensitive; this one and WzrList begin with a capital letter, and
	 * lower-casing them would address other paths.
	 */
	@POST("HandleWord")
	Call<String> HandleWord(@Body RequestBody body);

	@POST("hasSetPayPwd")
	Call<String> hasSetPayPwd(@Body RequestBody body);

	@POST("imageCode")
	Call<String> imageCode(@Body RequestBody body);

	@POST("isExistByPhone")
	Call<String> isExistByPhone(@Body RequestBody body);

	@POST("isExistByUsername")
	Call<String> isExistByUsername(@Body RequestBody body);

	/**
	 * YqmPojo holds one inviteCode string, matching this name.
	 */
	@POST("isExistYqm")
	Call<String> isExistYqm(@Body RequestBody body);

	@POST("jbPhb")
	Call<String> jbPhb(@Body RequestBody body);

	@POST("jiankangIsOn")
	Call<String> jiankangIsOn(@Body RequestBody body);

	@POST("jkgjPhb")
	Call<String> jkgjPhb(@Body RequestBody body);

	@POST("jkglList")
	Call<String> jkglList(@Body RequestBody body);

	@POST("jkglState")
	Call<String> jkglState(@Body RequestBody body);

	@POST("jksjBody")
	Call<String> jksjBody(@Body RequestBody body);

	@POST("jksjHome")
	Call<String> jksjHome(@Body RequestBody body);

	@POST("knowledgeDetails")
	Call<String> knowledgeDetails(@Body RequestBody body);

	@POST("ksDoctors")
	Call<String> ksDoctors(@Body RequestBody body);

	@POST("locationWeather")
	Call<String> locationWeather(@Body RequestBody body);

	@POST("locInfo")
	Call<String> locInfo(@Body RequestBody body);

	/**
	 * OkHttp stores no cookies unless its client is given a CookieJar, so any session data in this
	 * reply lasts only as long as the caller keeps it.
	 */
	@POST("login")
	Call<String> login(@Body RequestBody body);

	@POST("loginValidate")
	Call<String> loginValidate(@Body RequestBody body);

	@POST("medicalDetails")
	Call<String> medicalDetails(@Body RequestBody body);

	@POST("medicalSearch")
	Call<String> medicalSearch(@Body RequestBody body);

	@POST("mobileValidate")
	Call<String> mobileValidate(@Body RequestBody body);

	@POST("myDoctor")
	Call<String> myDoctor(@Body RequestBody body);

	@POST("myTopic")
	Call<String> myTopic(@Body RequestBody body);

	@POST("newPhb")
	Call<String> newPhb(@Body RequestBody body);

	@POST("newsCategory")
	Call<String> newsCategory(@Body RequestBody body);

	@POST("newsDetail")
	Call<String> newsDetail(@Body RequestBody body);

	@POST("newsList")
	Call<String> newsList(@Body RequestBody body);

	@POST("operateCart")
	Call<String> operateCart(@Body RequestBody body);

	@POST("pwdMobileValidate")
	Call<String> pwdMobileValidate(@Body RequestBody body);

	@POST("register")
	Call<String> register(@Body RequestBody body);

	@POST("resetJkjh")
	Call<String> resetJkjh(@Body RequestBody body);

	@POST("resetPwd")
	Call<String> resetPwd(@Body RequestBody body);

	@POST("rmht")
	Call<String> rmht(@Body RequestBody body);

	@POST("saveAvatar")
	Call<String> saveAvatar(@Body RequestBody body);

	@POST("saveBirthday")
	Call<String> saveBirthday(@Body RequestBody body);

	@POST("saveBloodType")
	Call<String> saveBloodType(@Body RequestBody body);

	@POST("saveChatRecord")
	Call<String> saveChatRecord(@Body RequestBody body);

	@POST("saveDongTai")
	Call<String> saveDongTai(@Body RequestBody body);

	@POST("saveHealthRead")
	Call<String> saveHealthRead(@Body RequestBody body);

	@POST("saveHeight")
	Call<String> saveHeight(@Body RequestBody body);

	@POST("saveNickName")
	Call<String> saveNickName(@Body RequestBody body);

	@POST("saveOrder")
	Call<String> saveOrder(@Body RequestBody body);

	@POST("saveOtherInfo")
	Call<String> saveOtherInfo(@Body RequestBody body);

	@POST("saveRealName")
	Call<String> saveRealName(@Body RequestBody body);

	/**
	 * saveSex and addSex above are different endpoints despite the similar wording; SexPojo and
	 * UpdateSexPojo each hold one sex string.
	 */
	@POST("saveSex")
	Call<String> saveSex(@Body RequestBody body);

	@POST("saveUser4sShop")
	Call<String> saveUser4sShop(@Body RequestBody body);

	@POST("saveUserSymptom")
	Call<String> saveUserSymptom(@Body RequestBody body);

	/**
	 * WeightPojo holds an int weight, so fractional weights cannot be carried by that type.
	 */
	@POST("saveWeight")
	Call<String> saveWeight(@Body RequestBody body);

	@POST("searchDisease")
	Call<String> searchDisease(@Body RequestBody body);

	@POST("searchFood")
	Call<String> searchFood(@Body RequestBody body);

	@POST("sendPhoneCode")
	Call<String> sendPhoneCode(@Body RequestBody body);

	@POST("sendPhoneCodeByBindPhone")
	Call<String> sendPhoneCodeByBindPhone(@Body RequestBody body);

	@POST("sendPwdPhoneCode")
	Call<String> sendPwdPhoneCode(@Body RequestBody body);

	@POST("setCancel")
	Call<String> setCancel(@Body RequestBody body);

	/**
	 * SetDefaultAddressPojo holds addressId plus latitude and longitude doubles; this declaration
	 * only sees the finished RequestBody.
	 */
	@POST("setDefaultAddress")
	Call<String> setDefaultAddress(@Body RequestBody body);

	@POST("setDoctorComment")
	Call<String> setDoctorComment(@Body RequestBody body);

	@POST("setFollow")
	Call<String> setFollow(@Body RequestBody body);

	@POST("setJkglFinish")
	Call<String> setJkglFinish(@Body RequestBody body);

	/**
	 * SetJkglStatePojo holds code and state strings; its state field is documented there with two
	 * values.
	 */
	@POST("setJkglState")
	Call<String> setJkglState(@Body RequestBody body);

	@POST("setJoin")
	Call<String> setJoin(@Body RequestBody body);

	@POST("setMyDoctor")
	Call<String> setMyDoctor(@Body RequestBody body);

	/**
	 * SetWaterPojo holds an int waterAmount and a date string.
	 */
	@POST("setWater")
	Call<String> setWater(@Body RequestBody body);

	@POST("setWdzt")
	Call<String> setWdzt(@Body RequestBody body);

	@POST("setYytxState")
	Call<String> setYytxState(@Body RequestBody body);

	@POST("setYytxStateList")
	Call<String> setYytxStateList(@Body RequestBody body);

	@POST("setYytxUse")
	Call<String> setYytxUse(@Body RequestBody body);

	@POST("stepHistory")
	Call<String> stepHistory(@Body RequestBody body);

	@POST("stepTodayHistory")
	Call<String> stepTodayHistory(@Body RequestBody body);

	@POST("thirdLogin")
	Call<String> thirdLogin(@Body RequestBody body);

	/**
	 * Retrofit service interfaces must not extend other interfaces or declare type parameters, so
	 * new endpoints are added here as further methods.
	 */
	@POST("tjBody")
	Call<String> tjBody(@Body RequestBody body);

	@POST("tjDepartment")
	Call<String> tjDepartment(@Body RequestBody body);

	@POST("topicByType")
	Call<String> topicByType(@Body RequestBody body);

	@POST("topicDetail")
	Call<String> topicDetail(@Body RequestBody body);

	/**
	 * TopicKeywordPojo holds pageNo and pageSize plus a keyword string.
	 */
	@POST("topicKeywordList")
	Call<String> topicKeywordList(@Body RequestBody body);

	/**
	 * UpdateAddressPojo holds eleven address fields, including lat, lng and a boolean isDefault.
	 */
	@POST("updateAddress")
	Call<String> updateAddress(@Body RequestBody body);

	@POST("updateBindPassword")
	Call<String> updateBindPassword(@Body RequestBody body);

	@POST("updateDoctorCommentRead")
	Call<String> updateDoctorCommentRead(@Body RequestBody body);

	@POST("updateHealthTarget")
	Call<String> updateHealthTarget(@Body RequestBody body);

	@POST("updateIsRead")
	Call<String> updateIsRead(@Body RequestBody body);

	@POST("updateLocation")
	Call<String> updateLocation(@Body RequestBody body);

	@POST("updateMulti")
	Call<String> updateMulti(@Body RequestBody body);

	/**
	 * UpdatePlanPojo holds planId and state strings.
	 */
	@POST("updatePlanState")
	Call<String> updatePlanState(@Body RequestBody body);

	@POST("updateStep")
	Call<String> updateStep(@Body RequestBody body);

	@POST("updateTopicStatus")
	Call<String> updateTopicStatus(@Body RequestBody body);

	/**
	 * Shares its parameter type with addWzr, so a body built for one compiles for the other; only
	 * the path string differs.
	 */
	@POST("updateWzr")
	Call<String> updateWzr(@Body RequestBody body);

	// 上传认证图片
	@Multipart
	@POST("uploadAuthImg")
	Call<String> uploadAuthImg(@Part("userId") int userId, @Part("imageType") int imageType, @Part MultipartBody.Part file);

	// 上传图片，返回保存后的图片路径列表
	@Multipart
	@POST("uploadFiles")
	Call<String> uploadFiles(@Part List<MultipartBody.Part> files, @Part("userId") int userId);

	/**
	 * After cancel(), an enqueued call reports to onFailure with an IOException and isCanceled()
	 * turns true, which callbacks can check to ignore the result.
	 */
	@POST("userCenter")
	Call<String> userCenter(@Body RequestBody body);

	@POST("userInfo")
	Call<String> userInfo(@Body RequestBody body);

	@POST("userNameAuthorize")
	Call<String> userNameAuthorize(@Body RequestBody body);

	@POST("vaildNameAuth")
	Call<String> vaildNameAuth(@Body RequestBody body);

	@POST("vaildPassword")
	Call<String> vaildPassword(@Body RequestBody body);

	@POST("validatePassword")
	Call<String> validatePassword(@Body RequestBody body);

	@POST("wdzt")
	Call<String> wdzt(@Body RequestBody body);

	@POST("weatherCity")
	Call<String> weatherCity(@Body RequestBody body);

	/**
	 * The reply is raw text like every other path here; this interface does no parsing of payment
	 * data.
	 */
	@POST("wechatPay")
	Call<String> wechatPay(@Body RequestBody body);

	@POST("WzrList")
	Call<String> WzrList(@Body RequestBody body);

	@POST("yearLibrary")
	Call<String> yearLibrary(@Body RequestBody body);

	@POST("yyEatPillsPlanList")
	Call<String> yyEatPillsPlanList(@Body RequestBody body);

	@POST("yyHistoryList")
	Call<String> yyHistoryList(@Body RequestBody body);

	@POST("yytxList")
	Call<String> yytxList(@Body RequestBody body);

	/**
	 * ZanCommentPojo holds the single commentId string.
	 */
	@POST("zanComment")
	Call<String> zanComment(@Body RequestBody body);

	/**
	 * Declarations run in case-insensitive alphabetical order by path, so a new endpoint can be
	 * slotted in by name.
	 */
	@POST("zanTopic")
	Call<String> zanTopic(@Body RequestBody body);
}
