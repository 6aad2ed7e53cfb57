/*
 * Declares an API interface that has no methods.
 */
package com.briverex.api;

public interface PayApi {

}
