/*
 * Package-private Serializable base for the scan result value classes; it declares no members.
 */
package com.briverex.service.scancode.scan.result;

import java.io.Serializable;

class Result implements Serializable {
}
