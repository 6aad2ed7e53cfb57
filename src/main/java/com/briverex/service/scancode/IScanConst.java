/*
 * Constants shared by the scan module; SCAN_TYPE_ERROR is a negative type code.
 */
package com.briverex.service.scancode;

public interface IScanConst {
    int SCAN_TYPE_ERROR = -11;
}
