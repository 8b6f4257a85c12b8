/*
 * Fetches the channel list from a fixed JSON address and maps it onto AllChannel with Gson.
 * RequsetBase.DealProcess runs the steps: DoBeforeSendData builds the request body, then
 * DoResponseData parses the reply into the public allchanel field.
 */
package com.almetor.app.net;

import android.content.Context;

import com.almetor.app.http.ResultPacket;
import com.almetor.app.model.AllChannel;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class Request_Channels extends RequsetBase {

	public AllChannel allchanel;

	public Request_Channels(Context context) {
		super(context);
		// Replaces the default address that the base constructor read from resources, so it has to
		// come after super.
		_url = "http://app.newsportal.example/chnls_2523.json";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			// The body has one field, a set to "1".
			_requestJson.put("a", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		// Reset first, so a parse that throws leaves an empty AllChannel instead of an earlier
		// result.
		allchanel = new AllChannel();

		try {
			Gson gson = new Gson();
			allchanel = gson.fromJson(data, AllChannel.class);
		} catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("连接服务器失败，请检查网络是否正常");
		}
		return result;
	}

}
