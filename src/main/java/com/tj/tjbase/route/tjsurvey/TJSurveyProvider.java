/*
 * Declares the survey screens a provider opens, from the survey list down to one survey's detail,
 * its fields and its subject pages, each keyed by the survey id.
 */
package com.tj.tjbase.route.tjsurvey;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract of the provider at "/tjsurvey/tjsurvey" (see TJSurveyProviderImplWrap).
 */
public interface TJSurveyProvider extends IBaseProvider {
    void launchSurveyDetailActivity(Context context, int id);

    void launchSurveyFieldsActivity(Context context, int id, boolean isPutOn);

    void launchSubjectSingleActivity(Context context, int id, String content);

    void launchQuestionSubjectsActivity(Context context, int id, int curCount, String content);

    void launchSurveyListActivity(Context context);
}
