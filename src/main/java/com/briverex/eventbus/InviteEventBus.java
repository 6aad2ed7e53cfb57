/*
 * Has no fields or methods, so only its type can carry meaning.
 */
package com.briverex.eventbus;

public class InviteEventBus {
}
