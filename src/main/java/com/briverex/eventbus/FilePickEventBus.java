package com.briverex.eventbus;

import java.util.List;

/**
 * Paths of the files picked in the file picker.
 */
public class FilePickEventBus {
    List<String> list;

    public FilePickEventBus(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }
}
