/*
 * Callback interface; an implementer receives an Event through handle to act on.
 */
package com.cynerix.edoor;

public interface Actor {
    void handle(Event event);
}
