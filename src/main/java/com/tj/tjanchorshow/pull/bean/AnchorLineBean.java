package com.tj.tjanchorshow.pull.bean;

/**
 * A separator row between anchors.
 */
public class AnchorLineBean {
}
