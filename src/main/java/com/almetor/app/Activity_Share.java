/*
 * Reads the title, description and url extras once, then one click handler serves all four
 * buttons: each share button calls the matching ShareTools method with this activity and those
 * values, and every click, cancel included, closes the screen.
 */
package com.almetor.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.almetor.app.tool.ShareTools;

/**
 * Share picker: shares "title", "des" and "url" to WeChat, Weibo or QQ through ShareTools.
 */
public class Activity_Share extends Activity implements View.OnClickListener {
	private String title;
	private String des;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		title = getIntent().getStringExtra("title");
		des = getIntent().getStringExtra("des");
		url = getIntent().getStringExtra("url");
		for (int id : new int[]{R.id.share_weixin, R.id.share_weibo, R.id.share_qq, R.id.share_cancel}) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// A new ShareTools is built per click, bound to this activity.
		ShareTools shareTools = new ShareTools(this);
		int id = v.getId();
		if (id == R.id.share_weixin) {
			shareTools.ShareWeixin(this, title, des, url);
		} else if (id == R.id.share_weibo) {
			shareTools.ShareWeiBo(this, title, des, url);
		} else if (id == R.id.share_qq) {
			shareTools.ShareQQ(this, title, des, url);
		}
		// Runs after the share call returns, and for cancel as well.
		finish();
	}
}
