// Stand-in for Umeng share's UMAuthListener (not served by any registry): the answer of a sign-in.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    /** data: the account's profile ("uid", "accessToken", "name", "gender"). */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);
}
