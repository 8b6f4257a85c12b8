/*
 * Holds app-wide settings in one lazily created TJBase instance, filled by chained with/init calls
 * that each store a value and return the same object. init(Application) has to run first, because
 * the init* methods, getProcessNames and isAppProcess all use the stored application context.
 * Those init* methods pass it on to xUtils, the share setup, the skin manager, the location
 * service and the audio player. The getters for context, debug flag, sp file name, host, node code
 * and icon first run checkConfig, which throws unless all of those required settings are present.
 * The other getters return whatever was stored, null included. The instance also gives the
 * swipe-back library its ActivityLifecycleHelper.
 */
package com.tj.tjbase;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.almetor.lib.swipeback.ActivityLifecycleHelper;
import com.almetor.lib.swipeback.SwipeWindowHelper;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.StarrySkyConfig;
import com.tj.basesharelibrary.PlatformConfigInterface;
import com.tj.basesharelibrary.UmUtils;
import com.tj.tjbase.customview.audiofloat.MediaPlayback;
import com.tj.tjbase.font.FontsManage;
import com.tj.tjbase.function.location.LocationService;
import com.tj.tjbase.skin.SkinType;
import com.tj.tjbase.skin.SkinWrapper;

import org.xutils.DbManager;
import org.xutils.x;

import java.util.List;

public class TJBase implements SwipeWindowHelper.OnGetActivityLifecycleHelper {
    private static final String TAG = "TJBase";

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile TJBase singleton;

    /**
     * Static and set only by init; the anonymous share config and every init* method read it
     * later, so it must be set before them.
     */
    private static Application sContext;

    private boolean debug;

    private String spFileName;

    private String host;

    private String jsonHost;

    private String nodeCode;

    /**
     * Zero counts as not configured, and checkConfig rejects it.
     */
    private int icon;

    private String fontName;

    private String mWeChatAppId;
    private String mWeChatAppletId;

    private String mPrivacyUrl;//隐私政策
    private String mUserAgreementUrl;//用户协议
    private String mAboutUsUrl;//关于我们

    private DbManager.DaoConfig daoConfig;

    private ActivityLifecycleHelper mActivityLifecycleHelper;

    private String mAppKeyJsonHost;

    /**
     * Filled on the first getFontType call and kept after that, so a later withFontType call does
     * not change the returned typeface.
     */
    private Typeface typeface;

    private TJBase() {
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static TJBase getInstance() {
        if (singleton == null) {
            synchronized (TJBase.class) {
                if (singleton == null) {
                    singleton = new TJBase();
                }
            }
        }
        return singleton;
    }

    /**
     * Must come first in the chain, since the later init* calls and the checked getters depend on
     * this context.
     */
    public TJBase init(Application context) {
        sContext = context;
        return this;
    }

    public TJBase withDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public TJBase withSpFileName(String spFileName) {
        this.spFileName = spFileName;
        return this;
    }

    public TJBase withJsonHost(String jsonHost) {
        this.jsonHost = jsonHost;
        return this;
    }

    public TJBase withHost(String host) {
        this.host = host;
        return this;
    }

    public TJBase withNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
        return this;
    }

    //远程配置的key、secret json

    public TJBase withAppKeyJson(String mAppKeyJsonHost) {
        this.mAppKeyJsonHost = mAppKeyJsonHost;

        return this;
    }

    public TJBase withIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public TJBase withPrivacyUrl(String privacyUrl) {
        this.mPrivacyUrl = privacyUrl;
        return this;
    }

    public TJBase withUserAgreementUrl(String userAgreementUrl) {
        this.mUserAgreementUrl = userAgreementUrl;
        return this;
    }

    public TJBase withAboutUsUrl(String aboutUsUrl) {
        this.mAboutUsUrl = aboutUsUrl;
        return this;
    }

    public String getPrivacyUrl() {
        return mPrivacyUrl;
    }

    public String getAboutUsUrl() {
        return mAboutUsUrl;
    }

    public String getUserAgreementUrl() {
        return mUserAgreementUrl;
    }

    /**
     * Only the name is stored here; getFontType turns it into a Typeface, and checkConfig requires
     * it to be non-empty.
     */
    public TJBase withFontType(String fontName) {
        this.fontName = fontName;
        return this;
    }

    public TJBase withWeChatAppId(String weChatAppId) {
        this.mWeChatAppId = weChatAppId;
        return this;
    }

    public TJBase withWeChatAppletId(String weChatAppletId) {
        this.mWeChatAppletId = weChatAppletId;
        return this;
    }

    public TJBase setActivityLifecycleHelper(ActivityLifecycleHelper activityLifecycleHelper) {
        this.mActivityLifecycleHelper = activityLifecycleHelper;
        return this;
    }

    /**
     * Uses the stored context, so init must have run; xUtils debug is switched on here whatever
     * the debug field holds.
     */
    public TJBase initXUtils() {
        x.Ext.init(sContext);
        x.Ext.setDebug(true);
        return this;
    }

    /**
     * Captures the given keys in an anonymous PlatformConfigInterface and hands it to UmUtils,
     * which reads them through the getters below.
     */
    public TJBase initUMShare(final String umAppKey, final String WeiXin_AppId, final String WeiXin_Secret, final String QQ_AppId, final String QQ_key, final String WeiBo_Key, final String WeiBo_Secret) {
        PlatformConfigInterface platformConfig = new PlatformConfigInterface() {
            @Override
            public Context getContext() {
                return sContext;
            }

            @Override
            public String getProviderName() {
                // The provider authority comes from the package name, e.g. com.example.app gives
                // com.example.app.fileProvider.
                return sContext.getPackageName() + ".fileProvider";
            }

            @Override
            public String getUMAppKey() {
                return umAppKey;
            }

            @Override
            public String getUMPushSecret() {
                return "";
            }

            @Override
            public String getWXId() {
                return WeiXin_AppId;
            }

            @Override
            public String getWXSecret() {
                return WeiXin_Secret;
            }

            @Override
            public String getSinaKey() {
                return WeiBo_Key;
            }

            @Override
            public String getSinaSecret() {
                return WeiBo_Secret;
            }

            @Override
            public String getSinaCallbackUrl() {
                //回调地址固定为 https://api.weibo.com/oauth2/default.html
                return "https://api.weibo.com/oauth2/default.html";
            }

            @Override
            public String getQQId() {
                return QQ_AppId;
            }

            @Override
            public String getQQKey() {
                return QQ_key;
            }

        };

        UmUtils.getInstance().init(platformConfig);
        return this;
    }

    /**
     * A null skin type falls back to SKIN_BLUE before the skin manager is set up.
     */
    public TJBase initSkin(SkinType skinType) {
        if (skinType == null) {
            skinType = SkinType.SKIN_BLUE;
        }
        SkinWrapper.getInstance().initSkinManager(sContext, skinType);
        return this;
    }

    public TJBase initLocation() {
        // The location service is started at once, as part of configuration, not on first use.
        LocationService.init(sContext).start();
        return this;
    }


    /**
     * The database name comes from the package name plus "_db" (com.example.app gives
     * com.example.app_db), with version fixed at 1 and transactions allowed; getDaoConfig returns
     * null until this runs.
     */
    public TJBase initDaoConfig() {
        daoConfig = new DbManager.DaoConfig();
        daoConfig.setDbName(sContext.getPackageName() + "_db");
        daoConfig.setDbVersion(1);
        daoConfig.setAllowTransaction(true);
        return this;
    }

    public TJBase initAudioPlayer() {

        // Only the process whose name equals the package name sets up the player, so a secondary
        // process such as com.example.app:remote skips it.
        if (isAppProcess()) {
            StarrySkyConfig config = new StarrySkyConfig.Builder()
                    .setPlayback(new MediaPlayback(sContext, null))
                    .isOpenNotification(false)
                    .build();

            StarrySky.Companion.init(sContext, config);
        }
        return this;
    }

    public Context getContext() {
        checkConfig();
        return sContext;
    }

    public boolean isDebug() {
        checkConfig();
        return debug;
    }

    public String getSpFileName() {
        checkConfig();
        return spFileName;
    }

    public String getHost() {
        checkConfig();
        return host;
    }

    /**
     * Unlike getHost this skips checkConfig, so it can return null when withJsonHost was never
     * called.
     */
    public String getJsonHost() {
        return jsonHost;
    }

    public String getAppKeyJsonHost() {
        return mAppKeyJsonHost;
    }

    public String getNodeCode() {
        checkConfig();
        return nodeCode;
    }

    public int getIcon() {
        checkConfig();
        return icon;
    }

    public Typeface getFontType() {
        // Loads the font on the first call and caches it; if withFontType was never called,
        // FontsManage receives a null name.
        if (typeface == null) typeface = FontsManage.getFont(fontName);
        return typeface;
    }

    public String getWeChatAppId() {
        return mWeChatAppId;
    }

    public String getWeChatAppletId() {
        return mWeChatAppletId;
    }

    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }

    @Override
    public ActivityLifecycleHelper getActivityLifecycleHelper() {
        return mActivityLifecycleHelper;
    }

    public boolean isAppProcess() {
        String processNames = getProcessNames();
        // The match ignores case, and a null process name (own pid not found) gives false.
        if (processNames != null && processNames.equalsIgnoreCase(sContext.getPackageName())) {//判断进程名，保证只有主进程运行
            return true;
        }
        return false;
    }

    /**
     * Walks the running processes, returns the name of the entry whose pid equals this process's
     * pid, and returns null when none matches.
     */
    public String getProcessNames() {
        ActivityManager am = (ActivityManager) sContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List processInfoList = am.getRunningAppProcesses();// 获得当前所有运行的进程列表
        int mPid = android.os.Process.myPid();
        for (Object processInfo : processInfoList) {//遍历进程列表
            ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo) processInfo;
            //根据进程的信息获取当前进程的id和进程名
            try {
                if (appProcess.pid == mPid) {
                    return appProcess.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * The checks run in a fixed order and the first missing setting throws, so only one problem is
     * reported per call.
     */
    public void checkConfig() {
        if (sContext == null) {
            throw new ExceptionInInitializerError(" TJBase.init() 未初始化！");
        }

        if (TextUtils.isEmpty(fontName)) {
            throw new ExceptionInInitializerError(" TJBase.withFontType 未配置字体");
        }

        if (TextUtils.isEmpty(spFileName)) {
            throw new ExceptionInInitializerError(" TJBase.withSpFileName 未配置Sp存储名称");
        }

        if (TextUtils.isEmpty(host)) {
            throw new ExceptionInInitializerError(" TJBase.withHost 配置请求地址");
        }

        if (TextUtils.isEmpty(nodeCode)) {
            throw new ExceptionInInitializerError(" TJBase.withNodeCode 配置请求地址");
        }

        if (icon == 0) {
            throw new ExceptionInInitializerError(" TJBase.withIcon 配置应用图标");
        }
    }

}
