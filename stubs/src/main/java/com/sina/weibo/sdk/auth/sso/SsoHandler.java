// Stand-in for the old Weibo SDK's SsoHandler (not served by any registry): the app only holds a
// field of this type and calls nothing on it.
package com.sina.weibo.sdk.auth.sso;

public class SsoHandler {
}
