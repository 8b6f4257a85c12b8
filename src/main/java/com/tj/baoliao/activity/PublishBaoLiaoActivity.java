/*
 * Lets the reader publish a disclosure. initEventAndData loads the tags from listDiscloseChannel
 * into the tag list and spinner, preselecting extra "channelId". publish checks the input and
 * builds XML from the selected tag id and the escaped title and content. It posts that with a
 * progress dialog shown until the request ends, and on server success returns RESULT_OK.
 */
package com.tj.baoliao.activity;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.tj.baoliao.R;
import com.tj.baoliao.bean.TagsBean;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishing a disclosure: a tag, a title and the text, sent as the XML that
 * BaoLiaoApi.addDiscloseMaterial posts. It starts on the tag of extra "channelId"; on success the screen
 * closes with RESULT_OK.
 */
public class PublishBaoLiaoActivity extends JBaseActivity {
    /**
     * Filled only by the tag answer, in the same order as the spinner's names, so spinner position
     * i is tags.get(i); empty until then.
     */
    private final List<TagsBean> tags = new ArrayList<>();
    private Spinner spinnerTag;
    private EditText inputTitle, inputContent;

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_publish;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("发布爆料");
        toolbar.setLeftImgClickListenter(this::finish);
        spinnerTag = findViewById(R.id.sp_tag);
        inputTitle = findViewById(R.id.et_title);
        inputContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_publish).setOnClickListener(v -> publish());
        BaoLiaoApi.listDiscloseChannel(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                tags.addAll(BaoLiaoPaser.getTagsList(result));
                List<String> names = new ArrayList<>();
                for (TagsBean tag : tags) {
                    names.add(tag.getName());
                }
                spinnerTag.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, names));
                for (int i = 0; i < tags.size(); i++) {
                    // The loop does not break, so if two tags share an id the last one is
                    // selected; no match, or no extra (read as 0), leaves the first tag selected.
                    if (tags.get(i).getId() == getIntent().getIntExtra("channelId", 0)) {
                        spinnerTag.setSelection(i);
                    }
                }
            }
        });
    }

    private void publish() {
        String title = inputTitle.getText().toString().trim();
        String content = inputContent.getText().toString().trim();
        // The empty tag check also blocks publishing before the tags arrive, so the spinner
        // position below indexes a filled list.
        if (tags.isEmpty() || title.isEmpty() || content.isEmpty()) {
            ToastUtils.showToast("请选择标签并填写标题和内容");
            return;
        }
        int channelId = tags.get(spinnerTag.getSelectedItemPosition()).getId();
        // htmlEncode escapes characters such as < and &, so a title "A<B" is sent as "A&lt;B" and
        // cannot break the XML; channelId is an int and needs no escaping.
        String xml = "<discloseMaterial><channelId>" + channelId + "</channelId><title>" + TextUtils.htmlEncode(title)
                + "</title><content>" + TextUtils.htmlEncode(content) + "</content></discloseMaterial>";
        // The dialog is dismissed in onFinished, which follows both success and error.
        showDialog("正在发布...");
        BaoLiaoApi.addDiscloseMaterial(xml, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result rst = BaoLiaoPaser.getResult(result);
                // A server rejection keeps the screen open with the server's message, so the
                // reader can change the text and retry.
                ToastUtils.showToast(rst.isSuccess() ? "发布成功" : rst.getMsg());
                if (rst.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("发布失败");
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }
}
