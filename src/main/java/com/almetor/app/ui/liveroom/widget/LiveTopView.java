/*
 * Empty class with no fields or methods.
 */
package com.almetor.app.ui.liveroom.widget;

public class LiveTopView {

}
