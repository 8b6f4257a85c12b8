/*
 * One channel entry with display and link fields; equality compares id, name and url.
 */
package com.almetor.app.model;

public class ChannelItem {
	public int chniId;
	public String dis;
	public String doChd;
	public String doNum;
	public String name;
	public String jdturl;
	public String url;

	public String getName() {
		return name;
	}
	public int getId() {
		return chniId;
	}

	/**
	 * Casts o to ChannelItem and compares name and url with String.equals, so both items are
	 * expected to hold non-null name and url.
	 */
	public boolean equals(Object o) {
		ChannelItem item = (ChannelItem) o;
		return item.chniId == chniId && item.name.equals(name) && item.url.equals(url);
	}
}
