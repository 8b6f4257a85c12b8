/*
 * One news entry: link, category, date, two title forms and a list of logo links.
 */
package com.almetor.app.model;

import java.util.List;

public class NewsItem {
	public   String link;
	public   String cate;
	public   String date;
	public   String title;
	public   String showtitle;
	public   List<String> logolink;
}
