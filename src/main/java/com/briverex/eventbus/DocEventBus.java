package com.briverex.eventbus;

import droidninja.filepicker.models.Document;

import java.util.List;

/**
 * All documents found on the device, handed to the document tabs of the file picker.
 */
public class DocEventBus {
    List<Document> documents;

    public DocEventBus(List<Document> documents) {
        this.documents = documents;
    }

    public List<Document> getDocuments() {
        return documents;
    }
}
