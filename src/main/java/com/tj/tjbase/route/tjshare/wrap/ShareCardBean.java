package com.tj.tjbase.route.tjshare.wrap;

import java.io.Serializable;

/**
 * The content a share card is drawn from; the share module reads it.
 */
public class ShareCardBean implements Serializable {
}
