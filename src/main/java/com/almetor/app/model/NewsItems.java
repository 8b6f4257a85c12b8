/*
 * Gson target for a news list response, read from the JSON key lists.
 */
package com.almetor.app.model;

import java.util.List;

public class NewsItems {
	public     List<NewsItem> lists;
}
