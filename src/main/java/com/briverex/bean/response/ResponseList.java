package com.briverex.bean.response;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * responseData holds the list directly under the key list, with its count beside it.
 */
public class ResponseList<T> extends BaseResponse {

    @Expose
    Body<T> responseData;

    public Body<T> getResponseData() {
        return responseData;
    }

    /**
     * Static nested, like ResponseQueryIsList.Body; count is a number here.
     */
    public static class Body<T> {
        @Expose
        List<T> list;
        @Expose
        int count;

        public List<T> getList() {
            return list;
        }
    }
}
