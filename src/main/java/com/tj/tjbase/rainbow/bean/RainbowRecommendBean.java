package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * Carousel row (RECOMMEND_101, RECOMMEND_102): the contents it turns through.
 */
public class RainbowRecommendBean extends RainbowBean {
    private List<RainbowBean> recommendList;

    public List<RainbowBean> getRecommendList() {
        return recommendList;
    }
}
