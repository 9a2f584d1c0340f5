/*
 * Stores and reads the app's settings through Android SharedPreferences, keeping most values in
 * one private file named by settingsPrefsName and a few in separate session files. Every typed
 * accessor is a thin wrapper over the generic put and get helpers at the bottom, and each helper
 * reopens the same named file and commits each write synchronously. Identity and profile strings,
 * the token and two JSON snapshots pass through CryptoUtil's DES encryption on write and
 * decryption on read. Numbers, flags, health status and shop address fields are stored as plain
 * values. Session preferences are cached in static fields and switched when the stored user id
 * changes.
 */
package com.lanmemex.android.health.prefs;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.MyLocation;
import com.lanmemex.android.health.entity.YytxAlarm;
import com.lanmemex.android.health.util.CryptoUtil;

/**
 * 所有首选项的存取
 */
public class AppPrefs {

    /**
     * 基本信息
     */

    private static final String openidKey = "openid";
    /**
     * The three identity keys live in the settings file; openid and unionId are stored encrypted,
     * and the openid type is a plain int.
     */
    private static final String openidTypeKey = "openidType";
    private static final String unionIdKey = "unionId";
    //商铺信息
    private static final String shopLatKey = "shoplat";
    /**
     * Shop latitude and longitude are written as strings through putDouble, and the four shop name
     * and street fields are stored as plain, unencrypted strings.
     */
    private static final String shopLngKey = "shoplng";
    private static final String shopAnameKey = "shopanme";
    private static final String shopCnameKey = "shopcname";
    private static final String shopPnameKey = "shoppname";
    private static final String shopStreetKey = "shopstreet";

    /**
     * Reads the raw stored value, which is null when never set, and returns whatever desDecrypt
     * yields for it.
     */
    public static String getOpenid() {
        return CryptoUtil.desDecrypt(getString2(openidKey));
    }

    public static void setOpenid(String openid) {
        putString(openidKey, CryptoUtil.desEncrypt(openid));
    }

    public static String getUnionId() {
        return CryptoUtil.desDecrypt(getString2(unionIdKey));
    }

    public static void setUnionId(String unionId) {
        putString(unionIdKey, CryptoUtil.desEncrypt(unionId));
    }

    /**
     * Returns 0 when no type has been stored, because getInt2 defaults to 0.
     */
    public static int getOpenidType() {
        return getInt2(openidTypeKey);
    }

    public static void setOpenidType(int openidType) {
        putInt(openidTypeKey, openidType);
    }

    /**
     * Keys for the remaining settings-file values: lastYytx and lastLocation hold encrypted JSON,
     * the xzs keys hold plain ints and one flag, and the completion and authentication keys hold
     * plain values.
     */
    private static final String lastYytxKey = "last_yytx";
    private static final String lastLocationKey = "last_location";
    private static final String sizeOneKey = "size_one";
    private static final String xzsSeasonKey = "xzs_season";
    private static final String xzsXKey = "xzs_x";
    private static final String xzsYKey = "xzs_y";
    private static final String xzsRightWidthKey = "xzs_right_width";
    private static final String xzsNotShowKey = "xzs_not_show";
    private static final String completeBasicInfoKey = "complete_Basic_Info";
    private static final String isCompleteKey = "iscomplete";
    private static final String authenticationKey = "authentication";

    /**
     * Public so other classes can pass it to the generic helpers directly; no accessor in this
     * class reads it.
     */
    public static final String splashGuideKey = "splash_guide";
    /**
     * 用户设置的存储文件名（存入手机）
     */
    private static final String settingsPrefsName = "health_settings";

    /**
     * 用户信息
     */
    // 用户ID
    private static final String userIdKey = "user_id";
    private static final String userNameKey = "user_name";
    private static final String passwordKey = "password";
    private static final String userSigKey = "user_sig";
    // 用户昵称
    private static final String nickNameKey = "nick_name";
    /**
     * Holds the same literal as nickNameKey, so both keys address one stored entry.
     */
    private static final String nickNameAltKey = "nick_name";
    // 用户头像
    private static final String avatarUrlKey = "avatar_url";
    /**
     * Avatar and header URLs use distinct keys and are stored and read independently of each
     * other.
     */
    private static final String headerUrlKey = "header_url";
    // 用户生日
    private static final String birthdayKey = "birthday";
    // 用户年龄
    private static final String ageKey = "age";
    // 用户性别
    private static final String sexKey = "sex";
    // 用户姓名
    private static final String realNameKey = "real_name";
    // 用户身高
    private static final String heightKey = "height";
    // 用户体重
    private static final String weightKey = "weight";
    // 用户血型
    private static final String bloodTypeKey = "blood_type";
    /**
     * 用户令牌
     */
    private static final String userTokenKey = "user_token";
    /**
     * Health status is stored as a plain string, while isSuper and isTopicUser are plain booleans.
     */
    private static final String healthStatusKey = "health_status";
    private static final String isSuperKey = "is_super";
    private static final String isTopicUserKey = "isTopicUser";

    /**
     * A null or empty status is replaced with "1" before saving, so after any call getHealthStatus
     * returns a non-empty value; before the first call it returns null.
     */
    public static void setHealthStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            status = "1";
        }
        putString(healthStatusKey, status);
    }

    public static String getHealthStatus() {
        return getString2(healthStatusKey);
    }

    /**
     * Returns 0 when no user id has been saved; getSessionPrefs uses this value to pick its file
     * name.
     */
    public static int getUserId() {
        return getInt2(userIdKey);
    }

    public static void setUserId(int userId) {
        putInt(userIdKey, userId);
    }

    public static String getUserName() {
        return CryptoUtil.desDecrypt(getString2(userNameKey));
    }

    public static void setUserName(String userName) {
        putString(userNameKey, CryptoUtil.desEncrypt(userName));
    }

    public static String getPassword() {
        return CryptoUtil.desDecrypt(getString2(passwordKey));
    }

    public static void setPassword(String password) {
        putString(passwordKey, CryptoUtil.desEncrypt(password));
    }

    public static String getUserSig() {
        return CryptoUtil.desDecrypt(getString2(userSigKey));
    }

    public static void setUserSig(String userSig) {
        putString(userSigKey, CryptoUtil.desEncrypt(userSig));
    }

    public static String getNickName() {
        return CryptoUtil.desDecrypt(getString2(nickNameKey));
    }

    public static void setNickName(String nickName) {
        putString(nickNameKey, CryptoUtil.desEncrypt(nickName));
    }

    public static String getAvatarUrl() {
        return CryptoUtil.desDecrypt(getString2(avatarUrlKey));
    }

    public static void setAvatarUrl(String avatarUrl) {
        putString(avatarUrlKey, CryptoUtil.desEncrypt(avatarUrl));
    }

    public static String getHeaderUrl() {
        return CryptoUtil.desDecrypt(getString2(headerUrlKey));
    }

    public static void setHeaderUrl(String headerUrl) {
        putString(headerUrlKey, CryptoUtil.desEncrypt(headerUrl));
    }

    public static String getBirthday() {
        return CryptoUtil.desDecrypt(getString2(birthdayKey));
    }

    public static void setBirthday(String birthday) {
        putString(birthdayKey, CryptoUtil.desEncrypt(birthday));
    }

    public static void setAge(String age) {
        putString(ageKey, CryptoUtil.desEncrypt(age));
    }

    /**
     * Emptiness is tested on the stored encrypted value rather than on the decrypted text, so a
     * missing or empty entry yields the fixed default without calling desDecrypt; when present,
     * the entry is read twice.
     */
    public static String getSex() {
        if (TextUtils.isEmpty(getString2(sexKey)))
            return "男";
        else
            return CryptoUtil.desDecrypt(getString2(sexKey));
    }
    //认证

    public static void setAuthentication(int is) {
        // Stored as a plain int; getAuthentication returns 0 when nothing has been saved.
        putInt(authenticationKey, is);
    }

    public static int getAuthentication() {
        return getInt2(authenticationKey);
    }

    public static void setSex(String sex) {
        putString(sexKey, CryptoUtil.desEncrypt(sex));
    }

    public static String getRealName() {
        return CryptoUtil.desDecrypt(getString2(realNameKey));
    }

    public static void setRealName(String realName) {
        putString(realNameKey, CryptoUtil.desEncrypt(realName));
    }

    /**
     * Height and weight are plain numbers that read as 0 and 0f until first saved.
     */
    public static int getHeight() {
        return getInt2(heightKey);
    }

    public static void setHeight(int height) {
        putInt(heightKey, height);
    }

    public static float getWeight() {
        return getFloat2(weightKey);
    }

    public static void setWeight(float weight) {
        putFloat(weightKey, weight);
    }

    public static String getBloodType() {
        return CryptoUtil.desDecrypt(getString2(bloodTypeKey));
    }

    public static void setBloodType(String bloodType) {
        putString(bloodTypeKey, CryptoUtil.desEncrypt(bloodType));
    }

    public static void setUserToken(String userToken) {
        putString(userTokenKey, CryptoUtil.desEncrypt(userToken));
    }

    public static String getUserToken() {
        return CryptoUtil.desDecrypt(getString2(userTokenKey));
    }

    /**
     * The stored value is decrypted, and an empty or null result returns null at once. Otherwise
     * Gson maps the JSON onto YytxAlarm, and a parse exception is printed and leaves yytx null, so
     * callers must handle null.
     */
    public static YytxAlarm getLastYytx() {
        YytxAlarm yytx = null;
        String yytxStr = CryptoUtil.desDecrypt(getString2(lastYytxKey));
        if (TextUtils.isEmpty(yytxStr))
            return null;
        try {
            Gson gson = new Gson();
            yytx = gson.fromJson(yytxStr, YytxAlarm.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yytx;
    }

    /**
     * Expects an already-serialized JSON string matching YytxAlarm, because getLastYytx parses it
     * back with Gson after decrypting.
     */
    public static void setLastYytx(String data) {
        putString(lastYytxKey, CryptoUtil.desEncrypt(data));
    }

    /**
     * Uses the same decrypt, empty check and Gson parse as getLastYytx, yielding null when nothing
     * is stored or the JSON fails to parse.
     */
    public static MyLocation getLastLocation() {
        MyLocation location = null;
        String locationStr = CryptoUtil.desDecrypt(getString2(lastLocationKey));
        if (TextUtils.isEmpty(locationStr))
            return null;
        try {
            Gson gson = new Gson();
            location = gson.fromJson(locationStr, MyLocation.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    public static void setLastLocation(String data) {
        putString(lastLocationKey, CryptoUtil.desEncrypt(data));
    }

    /**
     * Read through getDouble, so an unset latitude comes back as 0.
     */
    public static double getShopLat() {
        return getDouble(shopLatKey);
    }
    public static void setShopLat(double data) {
        putDouble(shopLatKey, data);
    }

    public static double getShopLng() {
        return getDouble(shopLngKey);
    }
    public static void setShopLng(double data) {
        putDouble(shopLngKey, data);
    }

    /**
     * Shop name and street strings are plain, so these return null when unset instead of passing
     * through decryption.
     */
    public static String getShopPname() {
        return getString2(shopPnameKey);
    }
    public static void setShopPname(String data) {
        putString(shopPnameKey, data);
    }

    public static String getShopStreet() {
        return getString2(shopStreetKey);
    }
    public static void setShopStreet(String data) {
        putString(shopStreetKey, data);
    }

    public static String getShopAname() {
        return getString2(shopAnameKey);
    }
    public static void setShopAname(String data) {
        putString(shopAnameKey, data);
    }

    public static String getShopCname() {
        return getString2(shopCnameKey);
    }
    public static void setShopCname(String data) {
        putString(shopCnameKey, data);
    }

    /**
     * The size and xzs position values are plain ints that read as 0 until first saved.
     */
    public static int getSizeOne() {
        return getInt2(sizeOneKey);
    }

    public static void setSizeOne(int value) {
        putInt(sizeOneKey, value);
    }

    public static int getXzsSeason() {
        return getInt2(xzsSeasonKey);
    }

    public static void setXzsSeason(int season) {
        putInt(xzsSeasonKey, season);
    }

    public static int getXzsX() {
        return getInt2(xzsXKey);
    }

    public static void setXzsX(int x) {
        putInt(xzsXKey, x);
    }

    public static int getXzsY() {
        return getInt2(xzsYKey);
    }

    public static void setXzsY(int y) {
        putInt(xzsYKey, y);
    }

    public static int getXzsRightWidth() {
        return getInt2(xzsRightWidthKey);
    }

    public static void setXzsRightWidth(int rightWidth) {
        putInt(xzsRightWidthKey, rightWidth);
    }

    /**
     * Inverts the stored not-show flag, so a missing key reads false and the result defaults to
     * true.
     */
    public static boolean isXzsShown() {
        return !getBoolean2(xzsNotShowKey);
    }

    public static void setXzsNotShow(boolean isNotShow) {
        putBoolean2(xzsNotShowKey, isNotShow);
    }

    /**
     * The completion, super and topic flags all default to false through getBoolean2.
     */
    public static void setCompleteBasicInfo(boolean isOk) {
        putBoolean2(completeBasicInfoKey, isOk);
    }

    public static boolean isCompleteBasicInfo() {
        return getBoolean2(completeBasicInfoKey);
    }

    public static void setComplete(boolean isOk) {
        putBoolean2(isCompleteKey, isOk);
    }

    public static boolean isComplete() {
        return getBoolean2(isCompleteKey);
    }

    public static void setSuper(boolean isSuper) {
        putBoolean2(isSuperKey, isSuper);
    }

    public static boolean isSuper() {
        return getBoolean2(isSuperKey);
    }

    public static void setTopicUser(boolean isOk) {
        putBoolean2(isTopicUserKey, isOk);
    }

    public static boolean isTopicUser() {
        return getBoolean2(isTopicUserKey);
    }

    public static void clearAll() {
        // Clears every key in the settings file only; the per-user and common session files opened
        // by getSessionPrefs and getCommonPrefs keep their contents.
        SharedPreferences settings = RKApplication.app().getSharedPreferences(settingsPrefsName, Application.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.clear();
        prefsEditor.commit();
    }

    /**
     * 移除指定偏好
     *
     * @param preferenceName
     */
    public static void removePref(String preferenceName) {
        // Takes a raw key name, and most key constants are private, so outside callers pass the
        // literal string; removing an absent key changes nothing.
        SharedPreferences settings = RKApplication.app().getSharedPreferences(settingsPrefsName, Application.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.remove(preferenceName);
        prefsEditor.commit();
    }

    /**
     * 保存String类型的键值对
     */
    public static void putString(String key, String value) {
        // getSharedPreferences returns the same cached instance for a file name, so reopening on
        // each call does not reload the file; commit writes synchronously and its boolean result
        // is discarded.
        SharedPreferences settings = RKApplication.app().getSharedPreferences(settingsPrefsName, Application.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }

    /**
     * 读取String类型的键值对
     */
    public static String getString2(String key) {
        SharedPreferences settings = RKApplication.app().getSharedPreferences(settingsPrefsName, Application.MODE_PRIVATE);
        // Null is the default, and the encrypted getters pass it straight to desDecrypt.
        return settings.getString(key, null);
    }

    /**
     * 保存int类型的键值对
     */
    public static void putInt(String key, int value) {
        SharedPreferences settings = RKApplication.app().getSharedPreferences(settingsPrefsName, Application.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putInt(key, value);
        prefsEditor.commit();
    }

    /**
     * 读取int类型的键值对
     */
    public static int getInt2(String key) {
        SharedPreferences settings = RKApplication.app().getSharedPreferences(settingsPrefsName, Application.MODE_PRIVATE);
        // The default of 0 cannot be told apart from a stored 0.
        return settings.getInt(key, 0);
    }

    /**
     * 保存boolean类型的键值对
     */
    public static void putBoolean2(String key, boolean value) {
        SharedPreferences settings = RKApplication.app().getSharedPreferences(settingsPrefsName, Application.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
    }

    /**
     * 读取boolean类型的键值对
     */
    public static boolean getBoolean2(String key) {
        SharedPreferences settings = RKApplication.app().getSharedPreferences(settingsPrefsName, Application.MODE_PRIVATE);
        // Missing keys read as false, which the flag accessors above rely on for their defaults.
        return settings.getBoolean(key, false);
    }

    /**
     * 保存long类型的键值对
     */
    public static void putLong(String key, long value) {
        SharedPreferences settings = RKApplication.app().getSharedPreferences(settingsPrefsName, Application.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putLong(key, value);
        prefsEditor.commit();
    }

    /**
     * 读取long类型的键值对
     */
    public static long getLong2(String key) {
        SharedPreferences settings = RKApplication.app().getSharedPreferences(settingsPrefsName, Application.MODE_PRIVATE);
        // Defaults to 0, unlike getSessionLong, which defaults to -1 on a different file.
        return settings.getLong(key, 0);
    }

    /**
     * 保存float类型的键值对
     */
    public static void putFloat(String key, float value) {
        SharedPreferences settings = RKApplication.app().getSharedPreferences(settingsPrefsName, Application.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putFloat(key, value);
        prefsEditor.commit();
    }

    /**
     * 读取float类型的键值对
     */
    public static float getFloat2(String key) {
        SharedPreferences settings = RKApplication.app().getSharedPreferences(settingsPrefsName, Application.MODE_PRIVATE);
        return settings.getFloat(key, 0);
    }

    /**
     * 保存double类型的键值对
     */
    public static void putDouble(String key, double value) {
        SharedPreferences settings = RKApplication.app().getSharedPreferences(settingsPrefsName, Application.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();
        // SharedPreferences has no double type, so the value is saved in its string form; for
        // example, 31.2304 becomes "31.2304", and getDouble parses it back.
        prefsEditor.putString(key, value + "");
        prefsEditor.commit();
    }

    /**
     * 读取double类型的键值对
     */
    public static double getDouble(String key) {
        SharedPreferences settings = RKApplication.app().getSharedPreferences(settingsPrefsName, Application.MODE_PRIVATE);
        // Fetches the string twice. Null or empty gives 0, and otherwise Double.parseDouble
        // restores it, so "121.47" becomes 121.47; a non-numeric string under the key would throw
        // NumberFormatException.
        return TextUtils.isEmpty(settings.getString(key, null)) ? 0 : Double.parseDouble(settings.getString(key, null));
    }

    /**
     * Public key and action constants for use by other classes; no method in this class reads
     * them.
     */
    public static final String downloadReferenceKey = "download_reference";

    public static final String fileProviderAuthority = "com.lanmemex.android.health.fileprovider";
    public static final String upgradeInstallAction = "com.lanmemex.android.health.upgrade.install";
    public static final String upgradeShowVersionAction = "com.lanmemex.android.health.upgrade.showversion";

    /**
     * 设置二级昵称
     */
    public static void setNickNameSecondary(String nickName) {
        // Writes under nickNameKey, the same entry setNickName writes, so the two setters
        // overwrite each other.
        putString(nickNameKey, CryptoUtil.desEncrypt(nickName));
    }

    /**
     * 获取二级昵称
     */
    public static String getNickNameSecondary() {
        // nickNameAltKey equals "nick_name", so this returns the same decrypted value as
        // getNickName.
        return CryptoUtil.desDecrypt(getString2(AppPrefs.nickNameAltKey));
    }

    /**
     * Holds the cached per-user session file and the user id it was opened for; getSessionPrefs
     * compares that id on each call to detect a user switch.
     */
    private static SharedPreferences userSessionPrefs;

    private static int userSessionPrefsUserId;

    /**
     * Cached handle to the shared "session" file, opened on first use and kept in a static field
     * for the life of the process.
     */
    private static SharedPreferences commonSessionPrefs;

    public static long getSessionLong(String key) {
        // Returns -1 rather than 0 for a missing key, so callers can tell an unset value from a
        // stored zero.
        return getSessionPrefs().getLong(key, -1);
    }

    /**
     * 获取当前用户登陆后才需要的个人偏好设置
     *
     * @return
     */
    public static SharedPreferences getSessionPrefs() {
        // Reopens when nothing is cached or the stored user id has changed; for example, after
        // setUserId(42) the next call opens "42_session", and with no id saved the file is
        // "0_session". Each call reads getUserId up to three times.
        if (userSessionPrefs == null || userSessionPrefsUserId != getUserId()) {
            userSessionPrefsUserId = getUserId();
            userSessionPrefs = RKApplication.app().getSharedPreferences
                    (
                            String.valueOf(getUserId()) + "_session",
                            Application.MODE_APPEND
                    );
        }

        return userSessionPrefs;
    }

    /**
     * 获取当前用户无论是否登陆都需要的公共偏好设置
     *
     * @return
     */
    public static SharedPreferences getCommonPrefs() {
        // Opened lazily once; unlike getSessionPrefs it does not depend on the user id, so one
        // file serves every user.
        if (commonSessionPrefs == null) {
            commonSessionPrefs = RKApplication.app().getSharedPreferences
                    (
                            "session",
                            Application.MODE_APPEND
                    );
        }

        return commonSessionPrefs;
    }

    public static void putCommonBoolean(String key, boolean value) {
        // Writes to the common file, not the settings file, so clearAll does not reset it; commit
        // runs synchronously.
        getCommonPrefs().edit().putBoolean(key, value).commit();
    }

    public static boolean getCommonBoolean(String key) {
        // Missing keys read as false.
        return getCommonPrefs().getBoolean(key, false);
    }

    /**
     * Public keys for other classes to use with the helpers above; no method in this class reads
     * them.
     */
    public static final String robotShowKey = "robot_show";
    public static final String stepSettingKey = "step_setting";

}
