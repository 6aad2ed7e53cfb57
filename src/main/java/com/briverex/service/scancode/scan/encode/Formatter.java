/*
 * Package-private contract that turns scanned contents into display text, given an int hint.
 */
package com.briverex.service.scancode.scan.encode;

interface Formatter {
    CharSequence format(CharSequence contents, int hint);
}
