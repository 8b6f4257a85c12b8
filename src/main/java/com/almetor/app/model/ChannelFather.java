/*
 * Channel group filled by Gson from same-named JSON keys; every value, including child, stays a
 * plain string.
 */
package com.almetor.app.model;

public class ChannelFather {
	public    String dis;
	public    String child;
	public    String grp;
	public    String logo;
	public    String name;
	public    String url;
	public    String dft;
	public    String doNum;
	public    String doChd;
}
