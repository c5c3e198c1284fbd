/*
 * Menu entry with a label, an action id and a resource id; each setter returns this so an item can
 * be built in one chained expression.
 */
package com.mall.ysm.entity;

public class MenuItem {
    private String item;// 菜单的名称
    /**
     * -1 in either id field means no id was set.
     */
    private int itemActionId = -1;// 菜单所连接的事件id，默认为-1
    private int itemResId = -1;// 菜单的资源id，默认是-1

    public MenuItem() {
    }

    public String getItem() {
        return item;
    }

    public MenuItem setItem(String item) {
        this.item = item;
        return this;
    }

    public int getItemResId() {
        return itemResId;
    }

    public MenuItem setItemResId(int itemResId) {
        this.itemResId = itemResId;
        return this;
    }

    public int getItemActionId() {
        return itemActionId;
    }

    public MenuItem setItemActionId(int itemActionId) {
        this.itemActionId = itemActionId;
        return this;
    }
}
