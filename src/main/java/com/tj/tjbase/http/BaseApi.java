/*
 * Builds and sends the app's server requests through xUtils. getReqParams makes a ReqParams for
 * one API method, and the set* helpers add common query parameters. get and post call prepare just
 * before sending. prepare adds the member's token header and, when DES is on, folds every query
 * parameter into one encrypted desParams value.
 */
package com.tj.tjbase.http;

import android.text.TextUtils;
import android.util.Base64;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Requests to the app's server: the URL of an API method is the host plus the method name. A
 * logged-in member's token goes in the "token" header unless turned off; with DES on, the query
 * parameters travel encrypted in the single parameter "desParams".
 */
public class BaseApi {
    public static final String DES_KEY = "tjnews18";

    public static class ReqParams extends RequestParams {
        private boolean enableDES;
        /**
         * On by default; turn it off for calls that must go without the member's token.
         */
        private boolean enableAuthToken = true;

        public ReqParams(String url) {
            super(url);
        }

        public void setEnableDES(boolean enableDES) {
            this.enableDES = enableDES;
        }

        public void setEnableAuthToken(boolean enableAuthToken) {
            this.enableAuthToken = enableAuthToken;
        }

        /**
         * xUtils sends a body with the body's own content type, so a Content-Type header is that.
         */
        @Override
        public void setHeader(String name, String value) {
            super.setHeader(name, value);
            if ("Content-Type".equalsIgnoreCase(name)) {
                // The name is compared without case, so "content-type" also sets the body type.
                setBodyContentType(value);
            }
        }

        void prepare() {
            // The token is sent only when a member is logged in and has a non-empty token;
            // otherwise no token header is added.
            if (enableAuthToken && User.isAlreadyLogined() && !TextUtils.isEmpty(User.getInstance().getToken())) {
                setHeader("token", User.getInstance().getToken());
            }
            if (enableDES) {
                // Copied first because removeParameter changes the list being walked.
                List<KeyValue> query = new ArrayList<>(getQueryStringParams());
                StringBuilder plain = new StringBuilder();
                for (KeyValue kv : query) {
                    removeParameter(kv.key);
                    if (plain.length() > 0) plain.append('&');
                    // Keys and values are URL-encoded, and a null value becomes empty, so a=1 and
                    // b="x y" give a=1&b=x+y.
                    plain.append(encode(kv.key)).append('=').append(encode(kv.getValueStrOrNull()));
                }
                addQueryStringParameter("desParams", encrypt(plain.toString()));
                // Cleared so that if the same params are prepared again, desParams is kept as it
                // is instead of being encrypted a second time.
                enableDES = false;
            }
        }

        private static String encode(String s) {
            try {
                return URLEncoder.encode(s == null ? "" : s, "UTF-8");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private static String encrypt(String plain) {
            try {
                Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                        .generateSecret(new DESKeySpec(DES_KEY.getBytes("UTF-8"))));
                // Base64 with NO_WRAP, so the value holds no line breaks.
                return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static ReqParams getReqParams(String apiMethodName) {
        // No separator is added between the host and the method name.
        return new ReqParams(TJBase.getInstance().getHost() + apiMethodName);
    }

    public static void setNodeCode(ReqParams params) {
        params.addQueryStringParameter("nodeCode", ConfigKeep.getNodeCode());
    }

    public static void setPageParams(ReqParams params, Page page) {
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
    }

    public static void setUserInfoId(ReqParams params) {
        // Guests send no memberId at all, rather than an empty one.
        if (User.isAlreadyLogined()) {
            params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        }
    }

    public static Callback.Cancelable get(ReqParams params, Callback.CommonCallback<String> callback) {
        // The token and encryption are applied here, so every parameter must be added before get
        // or post is called.
        params.prepare();
        return x.http().get(params, callback);
    }

    public static Callback.Cancelable post(ReqParams params, Callback.CommonCallback<String> callback) {
        params.prepare();
        return x.http().post(params, callback);
    }
}
