/*
 * Carries one boolean flag set at construction; the getter is named getIsOperate while the setter
 * is setOperate.
 */
package com.briverex.eventbus;

public class InviteOperateEventBus {
    boolean isOperate;
    public InviteOperateEventBus(boolean isOperate){
        this.isOperate = isOperate;
    }


    public boolean getIsOperate() {
        return isOperate;
    }

    public void setOperate(boolean operate) {
        isOperate = operate;
    }
}
