/*
 * Pairs a CircleBean with an action code: 1 share, 2 collect, 3 comment, 4 delete. Both values are
 * mutable through setters. The constructor takes the entity first and then the code.
 */
package com.callevo.filament.bus;

import com.callevo.filament.entity.circle.CircleBean;

public class CircleListBus {
    public static final int CIRCLE_SHARE = 1;//分享
    public static final int CIRCLE_COLLECT = 2;//收藏
    public static final int CIRCLE_COMMENT = 3;//评论
    public static final int CIRCLE_DELETE = 4;//删除

    /**
     * May be null, since neither the constructor nor the setter checks it.
     */
    private CircleBean entity;
    private int type;

    public CircleListBus(CircleBean entity, int type) {
        this.type = type;
        this.entity = entity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CircleBean getEntity() {
        return entity;
    }

    public void setEntity(CircleBean entity) {
        this.entity = entity;
    }
}
