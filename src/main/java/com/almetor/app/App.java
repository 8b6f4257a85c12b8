package com.almetor.app;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.almetor.lib.swipeback.ActivityLifecycleHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.JPushMessageEvent;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.skin.SkinType;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets up what every screen expects before the first one starts: TJBase's settings (from
 * res/values/config.xml), xUtils, the share keys, skin, audio, location, swipe back, the routes
 * between the modules, the theme and the member logged in at the last run. The push setting is
 * saved whenever settings posts it, whether JPush has started or not.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityLifecycleHelper lifecycleHelper = new ActivityLifecycleHelper();
        registerActivityLifecycleCallbacks(lifecycleHelper);
        String host = getString(R.string.config_host);
        TJBase.getInstance().init(this)
                .withDebug(false)
                .withSpFileName(getString(R.string.config_sp_file))
                .withHost(host)
                .withJsonHost(getString(R.string.config_json_host))
                .withNodeCode(getString(R.string.config_node_code))
                .withIcon(R.mipmap.ic_launcher)
                .withFontType(getString(R.string.config_font))
                .withWeChatAppId(getString(R.string.config_wechat_app_id))
                .withWeChatAppletId(getString(R.string.config_wechat_applet_id))
                .withPrivacyUrl(host + "privacy.html")
                .withUserAgreementUrl(host + "agreement.html")
                .withAboutUsUrl(host + "about.html")
                .setActivityLifecycleHelper(lifecycleHelper)
                .initXUtils()
                .initUMShare(getString(R.string.config_umeng_app_key), getString(R.string.config_wechat_app_id),
                        getString(R.string.config_wechat_secret), getString(R.string.config_qq_app_id),
                        getString(R.string.config_qq_key), getString(R.string.config_weibo_key),
                        getString(R.string.config_weibo_secret))
                .initSkin(SkinType.SKIN_BLUE)
                .initDaoConfig()
                .initAudioPlayer()
                .initLocation();
        initRoutes();
        new SharedUser(this).readUserInfo();
        AppThemeManager.getInstance().init(this);
        LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE, JPushMessageEvent.class)
                .observeForever(event -> ConfigKeep.setAllowPush(event.isOpen()));
    }

    /**
     * ARouter finds route groups by scanning the APK's dex files; the groups generated for this
     * program are registered by hand instead, with ARouter's own (its autowiring service).
     */
    private void initRoutes() {
        ARouter.init(this);
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        try {
            // under the root's group names: ARouter.addRouteGroup refuses a camel-case group
            // ("/tjAnchorShow/..."), whose generated route metas hold it lower-cased
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getDeclaredConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
    }
}
