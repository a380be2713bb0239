package com.zalnoren.data;

import com.zalnoren.utilities.ListArray;

/**
 * A named section of entities, such as one day's games.
 */
public class GroupList {
    private String name;
    private ListArray<BaseEntity> list = new ListArray<BaseEntity>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ListArray<BaseEntity> getList() {
        return list;
    }

    public void setList(ListArray<BaseEntity> list) {
        this.list = list;
    }
}
