/*
 * Generic wrapper around a single List; setList returns this, so it can be chained after
 * construction.
 */
package com.briverex.bean.arouter;

import java.util.List;

public class RouterList<T> {

    List<T> list ;

    /**
     * Keeps the given list reference; passing null leaves getList returning null.
     */
    public RouterList(List list){
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public RouterList setList(List<T> list) {
        this.list = list;
        return this;
    }
}
