/*
 * Opens the disclosure screens for callers routed to "/tjbaoliao/baoliao". The list and the single
 * disclosure are started through start; the my-disclosures screen throws.
 */
package com.tj.baoliao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.baoliao.activity.BaoLiaoActivity;
import com.tj.baoliao.activity.BaoLiaoDetailActivity;
import com.tj.tjbase.route.tjbaoliao.TJBaoLiaoProvider;

/**
 * The disclosure screens. Those this program does not hold throw UnsupportedOperationException
 * (the wrap logs it).
 */
@Route(path = "/tjbaoliao/baoliao")
public class TJBaoLiaoProviderImpl implements TJBaoLiaoProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchBaoLiaoActivity(Context context) {
        start(context, new Intent(context, BaoLiaoActivity.class));
    }

    private static void start(Context context, Intent intent) {
        // A context that is not an activity, such as the application, needs NEW_TASK to start an
        // activity; an activity starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void launchMineBaoLiaoActivity(Context context) {
        throw new UnsupportedOperationException("the my-disclosures screen is not in this program");
    }

    @Override
    public void launchBaoLiaoDetialActivity(Context context, int id, String title) {
        // "id" and "title" are the extra names BaoLiaoDetailActivity reads back.
        start(context, new Intent(context, BaoLiaoDetailActivity.class).putExtra("id", id).putExtra("title", title));
    }
}
