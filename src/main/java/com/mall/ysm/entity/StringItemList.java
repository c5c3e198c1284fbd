/*
 * Holds a list of StringItem; the list stays null until setList is called.
 */
package com.mall.ysm.entity;

import java.util.List;

public class StringItemList {

    private List<StringItem> list;

    public List<StringItem> getList() {
        return list;
    }

    public void setList(List<StringItem> list) {
        this.list = list;
    }
}
