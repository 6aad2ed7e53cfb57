/*
 * Holds a string type tag and a varargs array of V payload values, both returned as stored.
 */
package com.cynerix.edoor;

public class Event<V> {
    private String type;
    private V[] data;

    public Event(String type, V ... data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return this.type;
    }

    public V[] getData() {
        return this.data;
    }
}
