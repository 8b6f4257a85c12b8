/*
 * Fetches a news list from an address the caller gives and parses it with Gson into the public
 * newsItems field. It goes through RequsetBase.DealProcess and sends an empty JSON object as the
 * body.
 */
package com.almetor.app.net;

import android.content.Context;

import com.almetor.app.http.ResultPacket;
import com.almetor.app.model.NewsItems;
import com.google.gson.Gson;

import org.json.JSONObject;

public class Request_NewsItems extends RequsetBase {

	public NewsItems newsItems;

	public Request_NewsItems(Context context,String url) {
		super(context);
		_url = url;
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		// If parsing throws, newsItems stays this empty instance and the packet carries error code
		// 99.
		newsItems = new NewsItems();
		try {
			Gson gson = new Gson();
			newsItems = gson.fromJson(data, NewsItems.class);
		} catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("连接服务器失败，请检查网络是否正常");
		}
		return result;
	}

}
