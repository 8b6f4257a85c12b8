/*
 * Shows one disclosure. It reads the "id" and "title" extras, titles the bar, and makes the
 * comment counter open CommentActivity with isBaoliao and baoliao_id. It then requests the
 * disclosure. On success it fills the title, the author with time, the text and the comment count,
 * and appends one image view per image URL.
 */
package com.tj.baoliao.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetor.app.ui.comment.CommentActivity;
import com.google.gson.Gson;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.BaoLiaoListBean;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * A disclosure (extras "id", "title"): title, author, time, text and images from
 * BaoLiaoApi.getDiscloseMaterialInfo; its comment count opens CommentActivity in disclosure mode.
 */
public class BaoLiaoDetailActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_detail;
    }

    @Override
    protected void initEventAndData() {
        // A missing id reads as 0 and is still sent both to the server and to the comments screen.
        int id = getIntent().getIntExtra("id", 0);
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle(getIntent().getStringExtra("title"));
        toolbar.setLeftImgClickListenter(this::finish);
        // The click works before the answer arrives; the id is captured when the listener is made.
        findViewById(R.id.tv_comment).setOnClickListener(v -> startActivity(new Intent(mContext, CommentActivity.class)
                .putExtra("isBaoliao", true).putExtra("baoliao_id", id)));
        BaoLiaoApi.getDiscloseMaterialInfo(id, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                BaoLiaoListBean bean;
                try {
                    // filterData picks the answer's data object; any failure here shows the
                    // server's message instead and leaves the layout's texts as they were.
                    bean = new Gson().fromJson(BaoLiaoPaser.filterData(result).toString(), BaoLiaoListBean.class);
                } catch (Exception e) {
                    ToastUtils.showToast(BaoLiaoPaser.getResult(result).getMsg());
                    return;
                }
                ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
                ((TextView) findViewById(R.id.tv_info)).setText(bean.getNickName() + "  " + bean.getTime());
                ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());
                ((TextView) findViewById(R.id.tv_comment)).setText("评论" + bean.getCommentNum());
                LinearLayout images = findViewById(R.id.ll_images);
                // Gson leaves imgList null when the answer has no images, so the loop is skipped.
                if (bean.getImgList() != null) {
                    for (String url : bean.getImgList()) {
                        ImageView image = new ImageView(mContext);
                        // adjustViewBounds lets each image's height follow its aspect ratio across
                        // the row's width.
                        image.setAdjustViewBounds(true);
                        images.addView(image);
                        GlideUtils.loadImage(image, url);
                    }
                }
            }
        });
    }
}
