/*
 * Channel group like ChannelFather, but child is parsed into ChannelItem objects, and it adds a
 * channel id, fixedchnl and an Initialpage list of strings, all matched by JSON key name.
 */
package com.almetor.app.model;

import java.util.List;

public class ChannelFatherAdd {
	 public    String dis;
	 public    List<ChannelItem> child;
	 public    String grp;
	 public    String logo;
	 public    String name;
	 public    String url;
	 public    String dft;
	 public    String doNum;
	 public    String doChd;
	 public   String chnlId;
	 public   String fixedchnl;
	 public   List<String> Initialpage;
}
