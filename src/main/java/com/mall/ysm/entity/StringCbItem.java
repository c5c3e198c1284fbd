/*
 * Immutable pair of an integer id and a display name, both fixed by the constructor with no
 * setters.
 */
package com.mall.ysm.entity;

public class StringCbItem {
    private int id;
    private String name;

    public StringCbItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
