/*
 * Generic response whose responseData holds a payload of type T, next to the notification field it
 * inherits.
 */
package com.briverex.bean.response;

import com.google.gson.annotations.Expose;

public class ResponseBean<T> extends BaseResponse{

    @Expose
    T responseData;

    public T getResponseData() {
        return responseData;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }
}
