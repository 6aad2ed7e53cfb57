/*
 * Declares a type with no fields or methods, so it has only the default constructor.
 */
package com.briverex.service.doorlock.eventbus;

public class OpenScanEventBus {
}
