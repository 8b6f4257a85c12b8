package com.tj.basesharelibrary;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Gets the profile of an account a platform signed in.
 */
public interface ThirdPlatformLoginCallback {
    void thirdLogin(SHARE_MEDIA platform, String openid, String accessToken, String nickName, String gender);
}
