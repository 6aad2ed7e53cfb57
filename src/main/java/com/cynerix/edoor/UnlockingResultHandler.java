/*
 * Callback receiving the final reply, or FATAL/ERR, plus the action's log lines.
 */
package com.cynerix.edoor;

import java.util.List;

public interface UnlockingResultHandler {
    void handle(String value, List<String> logs);
}
