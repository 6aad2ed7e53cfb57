/*
 * Carries a single string, set by the constructor and read or replaced through the getter and
 * setter.
 */
package com.briverex.eventbus;

public class ComParkNameEventBus {

    public ComParkNameEventBus(String info){
        comParkName = info;
    }
    String comParkName;

    public String getComParkName() {
        return comParkName;
    }

    public void setComParkName(String comParkName) {
        this.comParkName = comParkName;
    }
}
