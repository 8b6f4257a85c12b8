package com.tj.tjbase.route.tjad.wrap;

/**
 * Answer of TJAdProvider.getAdInfo; the ad module, not part of this program, defines its calls.
 */
public interface ICallBack {
}
