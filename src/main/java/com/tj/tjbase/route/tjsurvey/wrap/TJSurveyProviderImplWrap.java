/*
 * Gives other modules access to the survey module's screens through a single provider that ARouter
 * injects when this singleton is first created. Each launch method passes its arguments straight
 * through and catches every exception. When the survey module is absent, the calls therefore print
 * a stack trace and open nothing. The provider is looked up only once, at construction.
 */
package com.tj.tjbase.route.tjsurvey.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

/**
 * 问卷能力输出
 */
public class TJSurveyProviderImplWrap {

    @Autowired(name = "/tjsurvey/tjsurvey")
    TJSurveyProvider tjSurveyProvider;

    private TJSurveyProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * Class initialization of the holder makes the single instance lazy and thread-safe.
     */
    private static final class TJSurveyProviderImplWrapHolder {
        private static final TJSurveyProviderImplWrap instance = new TJSurveyProviderImplWrap();
    }

    public static TJSurveyProviderImplWrap getInstance() {
        return TJSurveyProviderImplWrapHolder.instance;
    }

    public void launchSurveyDetailActivity(Context context, int id) {
        try {
            tjSurveyProvider.launchSurveyDetailActivity(context, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The isPutOn flag is forwarded as is; this class gives it no meaning of its own.
     */
    public void launchSurveyFieldsActivity(Context context, int id, boolean isPutOn) {
        try {
            tjSurveyProvider.launchSurveyFieldsActivity(context, id, isPutOn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchSubjectSingleActivity(Context context, int id,String content) {
        try {
            tjSurveyProvider.launchSubjectSingleActivity(context, id,content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * curCount and content pass through untouched, in the order the provider's method declares
     * them.
     */
    public void launchQuestionSubjectsActivity(Context context, int id,int curCount, String content) {
        try {
            tjSurveyProvider.launchQuestionSubjectsActivity(context, id,curCount, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //调查列表
    public void launchSurveyListActivity(Context context) {
        try {
            tjSurveyProvider.launchSurveyListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
