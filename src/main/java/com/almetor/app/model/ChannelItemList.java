/*
 * Holds a list of ChannelItem objects read from the JSON key items.
 */
package com.almetor.app.model;

import java.util.List;

/**
 * 
 * 封装json数据
 * */
public class ChannelItemList {
	public   List<ChannelItem> items;
}
