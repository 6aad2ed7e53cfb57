package com.briverex.eventbus;

/**
 * An application was added to the user's own applications; id is the added application's id.
 */
public class ApplicationAddSuccessEventBus {
    long id;

    public ApplicationAddSuccessEventBus(long id) {
        this.id = id;
    }
}
