/*
 * Builds and sends the user-account requests of the app: phone checks, login, registration, auth
 * codes, password change, third-party login and binding, profile and photo updates, delivery
 * addresses, points, sign-in, awards, activities, works, favourites, comments and feedback. Each
 * public method names an endpoint through getReqParams and fills in query-string or body
 * parameters. Some also add shared fields through BaseApi helpers or the local setUserInfo and
 * setDeviceId. The method then hands the request and the caller's xUtils callback to get or post.
 * No response is parsed here, so the callback receives the raw String body. Member state comes in
 * through User.getInstance(), which setUserInfo reads to fill memberId from the logged-in user.
 */
package com.tj.tjuser.http;

import android.content.Context;
import android.text.TextUtils;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.DeviceUtils;

import java.io.File;

import org.xutils.common.Callback;

/**
 * All members are static, so the class is used without creating an instance.
 */
public class UserApi extends BaseApi {

    /**
     * Asks the server whether the number is already registered, and setNodeCode adds the node code
     * after the phone parameter.
     */
    public static void isMobilePhoneExist(String mobilePhone, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("mobilePhoneExist");
        reqParams.addQueryStringParameter("mobilePhone", mobilePhone);

        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 登录接口
     */
    public static void memberLogin(String mobilePhone, String pwd, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("memberLogin");
        // The key here is "mobilephone" in lowercase, while isMobilePhoneExist and memberRegister
        // send "mobilePhone". Keys go out exactly as written.
        reqParams.addQueryStringParameter("mobilephone", mobilePhone);
        reqParams.addQueryStringParameter("password", pwd);
        setNodeCode(reqParams);
        // DES is switched on once all parameters are in place, as in the register, auth-code,
        // password-change and profile-completion calls.
        reqParams.setEnableDES(true);
        get(reqParams, callback);
    }

    /**
     * Unlike login, the node code comes from the caller and is added as a plain parameter instead
     * of through setNodeCode.
     */
    public static void memberRegister(String mobilePhone, String pwd, String nodeCode, String authCode, String referrer, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("memberRegister");
        reqParams.addQueryStringParameter("mobilePhone", mobilePhone);
        reqParams.addQueryStringParameter("password", pwd);
        reqParams.addQueryStringParameter("authCode", authCode);
        reqParams.addQueryStringParameter("nodeCode", nodeCode);
        // The invitation code is sent only when given: TextUtils.isEmpty treats both null and ""
        // as absent, so for either the key is left out entirely.
        if (!TextUtils.isEmpty(referrer)) {
            reqParams.addQueryStringParameter("inviterInvitationCode", referrer);
        }
        reqParams.setEnableDES(true);
        get(reqParams, callback);
    }

    /**
     * Requests a verification code for the number, with the node code supplied by the caller.
     */
    public static void getAuthCode(String mobilePhone, String nodeCode, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getAuthCode");
        reqParams.addQueryStringParameter("mobilephone", mobilePhone);
        reqParams.addQueryStringParameter("nodeCode", nodeCode);
        reqParams.setEnableDES(true);
        get(reqParams, callback);
    }

    /**
     * Sends the third-party profile as body parameters by post; thirdPlatformType goes under the
     * key platformFlag and headerImg under headerimg.
     */
    public static void thirdPlatformLogin(String openid, String nickname, String headerImg, String gender, String nodeCode, String thirdPlatformType, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("thirdPlatformLogin");
        reqParams.addBodyParameter("openid", openid);
        reqParams.addBodyParameter("nickname", nickname);
        reqParams.addBodyParameter("headerimg", headerImg);
        reqParams.addBodyParameter("gender", gender);
        reqParams.addBodyParameter("nodeCode", nodeCode);
        reqParams.addBodyParameter("platformFlag", thirdPlatformType);

        post(reqParams, callback);
    }

    public static void getWeiBoUserInfo(String accessToken, String uid, Callback.CommonCallback<String> callback) {
        // Calls the public Weibo users/show endpoint by full URL instead of through getReqParams,
        // so no endpoint name is looked up and no node code or DES flag is added.
        ReqParams reqParams = new ReqParams("https://api.weibo.com/2/users/show.json");
        reqParams.addQueryStringParameter("access_token", accessToken);
        reqParams.addQueryStringParameter("uid", uid);
        get(reqParams, callback);
    }

    /**
     * Resets the password with a verification code through the updatePassword endpoint; the node
     * code is added after the three caller values.
     */
    public static void userModifyPwd(String mobilePhone, String newPwd, String authCode, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("updatePassword");
        reqParams.addQueryStringParameter("mobilePhone", mobilePhone);
        reqParams.addQueryStringParameter("newPassword", newPwd);
        reqParams.addQueryStringParameter("authCode", authCode);

        setNodeCode(reqParams);
        reqParams.setEnableDES(true);
        get(reqParams, callback);
    }

    /**
     * Sends the whole profile as query parameters; provinceCode, cityCode and regionCode are sent
     * under province, city and county.
     */
    public static void completeUserInfo(String memberId, String mobilePhone, String password, String nickName, String sex, String resourceId, String email, String provinceCode, String cityCode, String regionCode, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("updateRegister");
        reqParams.addQueryStringParameter("memberId", memberId);
        reqParams.addQueryStringParameter("mobilephone", mobilePhone);
        reqParams.addQueryStringParameter("password", password);
        reqParams.addQueryStringParameter("nickName", nickName);
        reqParams.addQueryStringParameter("sex", sex);
        reqParams.addQueryStringParameter("resourceId", resourceId);
        reqParams.addQueryStringParameter("email", email);
        reqParams.addQueryStringParameter("province", provinceCode);
        reqParams.addQueryStringParameter("city", cityCode);
        reqParams.addQueryStringParameter("county", regionCode);

        setNodeCode(reqParams);
        reqParams.setEnableDES(true);
        get(reqParams, callback);
    }

    /**
     * Uploads the photo by post with multipart on, and userCode goes under the memberId key.
     */
    public static void uploadUserPhoto(File file, String enterpriseCode, String userCode, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("uploadMemberPhoto");

        reqParams.addBodyParameter("file", file);
        reqParams.addBodyParameter("enterpriseCode", enterpriseCode);
        reqParams.addBodyParameter("memberId", userCode);

        reqParams.setMultipart(true);
        // The auth token flag is turned off for this request only; no other method here changes
        // it.
        reqParams.setEnableAuthToken(false);

        post(reqParams, callback);
    }

    public static void boundMobilephone(String mobilephone, String openid, String nodeCode, boolean existOrNot, String authCode, String password, int thirdPlatformType, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("boundMobilephone");
        reqParams.addBodyParameter("mobilephone", mobilephone);
        reqParams.addBodyParameter("openid", openid);
        reqParams.addBodyParameter("nodeCode", nodeCode);
        // The flag goes out as an integer: true becomes 1 and false becomes 0.
        reqParams.addBodyParameter("existOrNot", existOrNot ? 1 : 0);
        reqParams.addBodyParameter("authCode", authCode);
        reqParams.addBodyParameter("platformFlag", thirdPlatformType);
        // The password is added only when non-empty, so a call with null or "" sends no password
        // key at all.
        if (!TextUtils.isEmpty(password)) {
            reqParams.addBodyParameter("password", password);
        }

        post(reqParams, callback);
    }

    /**
     * Takes the same fields as addUserAddress plus addressId, all sent as query parameters with
     * the region codes under province, city and county.
     */
    public static void editUserAddress(String memberId, String addressId, String nice, String phone, String provinceCode, String cityCode, String regionCode, String address, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("updateAddress");
        reqParams.addQueryStringParameter("memberId", memberId);
        reqParams.addQueryStringParameter("addressId", addressId);
        reqParams.addQueryStringParameter("nice", nice);
        reqParams.addQueryStringParameter("phone", phone);
        reqParams.addQueryStringParameter("province", provinceCode);
        reqParams.addQueryStringParameter("city", cityCode);
        reqParams.addQueryStringParameter("county", regionCode);
        reqParams.addQueryStringParameter("address", address);
        get(reqParams, callback);
    }

    public static void addUserAddress(String memberId, String nice, String phone, String provinceCode, String cityCode, String regionCode, String address, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("addAddress");
        reqParams.addQueryStringParameter("memberId", memberId);
        reqParams.addQueryStringParameter("nice", nice);
        reqParams.addQueryStringParameter("phone", phone);
        reqParams.addQueryStringParameter("province", provinceCode);
        reqParams.addQueryStringParameter("city", cityCode);
        reqParams.addQueryStringParameter("county", regionCode);
        reqParams.addQueryStringParameter("address", address);
        get(reqParams, callback);
    }

    /**
     * userCode is sent under the memberId key.
     */
    public static void getUserAddresses(String userCode, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listAddress");

        reqParams.addQueryStringParameter("memberId", userCode);
        get(reqParams, callback);
    }

    public static void deleteUserAddress(String addressId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("deleteAddress");
        reqParams.addQueryStringParameter("addressId", addressId);
        get(reqParams, callback);
    }

    /**
     * status and addressId are passed through as given, with no check on their values here.
     */
    public static void setupDefaultAddress(String status, String addressId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("updateDefaultAddress");
        reqParams.addQueryStringParameter("status", status);
        reqParams.addQueryStringParameter("addressId", addressId);
        get(reqParams, callback);
    }

    /**
     * All five values go as body parameters by post, and the int arguments are added as numbers.
     */
    public static void boundOrRemoveBoundOpenid(int memberId, String openid, String nickName, int platformFlag, int boundType, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("boundOrRemoveBoundOpenid");
        reqParams.addBodyParameter("memberId", memberId);
        reqParams.addBodyParameter("openid", openid);
        reqParams.addBodyParameter("nickName", nickName);
        reqParams.addBodyParameter("platformFlag", platformFlag);
        reqParams.addBodyParameter("boundType", boundType);
        post(reqParams, callback);
    }

    /**
     * Adds memberId first, then the paging fields from setPageParams.
     */
    public static void getIntegralData(int memberId, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = getReqParams("scoreDetails");
        reqParams.addQueryStringParameter("memberId", memberId);
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }

    /**
     * This method and getUserBookinData both call getSigntime with memberId and month; this one
     * takes the member id as a String, the other as an int.
     */
    public static void getUserBookinInfo(String userCode, String date, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getSigntime");
        reqParams.addQueryStringParameter("memberId", userCode);
        reqParams.addQueryStringParameter("month", date);
        get(reqParams, callback);
    }

    /**
     * Takes no member id: setUserInfo adds it from the logged-in user, so when no one is logged in
     * the request goes out without memberId.
     */
    public static void userBookin(Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("sign");
        setUserInfo(reqParams);
        get(reqParams, callback);
    }

    /**
     * Same request as getUserBookinInfo, but the member id arrives as an int.
     */
    public static void getUserBookinData(int memberId, String date, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = getReqParams("getSigntime");
        reqParams.addQueryStringParameter("memberId", memberId);
        reqParams.addQueryStringParameter("month", date);
        get(reqParams, callback);
    }

    /**
     * memberId comes from the current user through setUserInfo, then paging is added.
     */
    public static void listAwardLogsByMemberId(Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listAwardLogsByMemberId");
        setUserInfo(reqParams);
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }

    /**
     * The member field is added by setUserInfoId rather than the local setUserInfo.
     */
    public static void getHuodongDataByMemberId(Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listActivitiesByMemberId");
        setUserInfoId(reqParams);
        get(reqParams, callback);
    }

    /**
     * sortType is sent as given, before the member and paging fields.
     */
    public static void getUserWorkByMemberId(int sortType, Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listApplyFormByMemberId");
        reqParams.addQueryStringParameter("sortType", sortType);
        setUserInfo(reqParams);
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }

    /**
     * Sends the phone and code to the checkAuthCode endpoint, with no node code or DES flag.
     */
    public static void bindUserPhone(String mobilephone, String authCode, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("checkAuthCode");
        reqParams.addQueryStringParameter("mobilePhone", mobilephone);
        reqParams.addQueryStringParameter("authCode", authCode);
        get(reqParams, callback);
    }

    /**
     * Sent by post, yet the member, device and page fields are all added as query-string
     * parameters.
     */
    public static void listMemberCollect(Context context, Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listMemberCollect");
        setUserInfo(reqParams);
        setDeviceId(reqParams, context);
        setPageParams(reqParams, page);
        post(reqParams, callback);
    }

    /**
     * Uses setUserInfoId rather than the local setUserInfo, then adds paging.
     */
    public static void listMyComment(Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listMyComment");
        setUserInfoId(reqParams);
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }

    /**
     * content goes in the body, while memberId, when someone is logged in, goes in the query
     * string.
     */
    public static void addFeedback(String content, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("addFeedback");
        reqParams.addBodyParameter("content", content);
        setUserInfo(reqParams);
        post(reqParams, callback);
    }

    /**
     * Adds memberId only when User.getInstance() returns a logged-in user. A null or logged-out
     * user leaves the request unchanged, so the caller gets no error and the server simply sees no
     * member id.
     */
    protected static void setUserInfo(ReqParams reqParams) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            reqParams.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    /**
     * Adds a deviceId query parameter whose value comes from DeviceUtils.getAndroidID for the
     * given context.
     */
    protected static void setDeviceId(ReqParams reqParams, Context context) {
        reqParams.addQueryStringParameter("deviceId", DeviceUtils.getAndroidID(context));
    }

    /**
     * The member id is filled by setUserInfo before the request is posted.
     */
    public static void getMemberSignAndScore(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getMemberSignAndScore");
        setUserInfo(params);
        post(params, callback);
    }
}
