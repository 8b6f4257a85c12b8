package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * Icon-link row (ICON_LINK): a grid of links.
 */
public class RainbowIconLinkBean extends RainbowBean {
    private List<IconLinkBean> iconList;

    public List<IconLinkBean> getIconList() {
        return iconList;
    }

    /**
     * One link. type 1: web page at url; 2: column id; 3: activity home; 4: WeChat mini program
     * wxAppid at path url.
     */
    public static class IconLinkBean {
        private int id;
        private int type;
        private String title;
        private String imgUrl;
        private String url;
        private String wxAppid;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getWxAppid() {
            return wxAppid;
        }
    }
}
