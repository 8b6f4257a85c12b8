package com.tj.tjbase.function.top;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A content the reader liked (点赞), kept in the app's database so it is liked once.
 */
@Table(name = "top")
public class TopBean {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "contentId")
    private int contentId;
    @Column(name = "contentType")
    private int contentType;

    public TopBean() {
    }

    public TopBean(int contentId, int contentType) {
        this.contentId = contentId;
        this.contentType = contentType;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }
}
