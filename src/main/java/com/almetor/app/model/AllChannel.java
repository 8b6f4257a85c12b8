/*
 * Gson target for the channel response: two groups keep child as raw text, while zixun parses its
 * children into ChannelItem objects.
 */
package com.almetor.app.model;

public class AllChannel {
	 public   ChannelFather sousuo;
	 public   ChannelFather dingyue;
	 public   ChannelFatherAdd zixun;
}
