package com.almetor.app.http;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 * Plain HTTP for the old-version requests: the JSON params go into the query of a GET (into a form
 * body otherwise); the answer body comes back as text. A failed request throws.
 */
public class HttpUtility {
	private Boolean isNeedDecode = false;

	/** No answer of the old server is encoded: the flag is only kept. */
	public void SetisNeedDecode(Boolean isNeedDecode) {
		this.isNeedDecode = isNeedDecode;
	}

	public String openUrl(Context context, String url, String method, JSONObject params) throws IOException {
		String form = form(params);
		boolean get = "GET".equalsIgnoreCase(method);
		if (get && form.length() > 0) {
			url += (url.contains("?") ? "&" : "?") + form;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		conn.setRequestMethod(get ? "GET" : method);
		if (!get) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(form.getBytes("UTF-8"));
			}
		}
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private static String form(JSONObject params) throws IOException {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
				String key = keys.next();
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(key, "UTF-8")).append('=')
						.append(URLEncoder.encode(params.optString(key), "UTF-8"));
			}
		}
		return form.toString();
	}
}
