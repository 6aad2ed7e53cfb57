package com.briverex.bean.response;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Like ResponseQuery, but query is an object that holds the list and its count.
 */
public class ResponseQueryList<T> extends BaseResponse {

    @Expose
    Body<T> responseData;

    public Body<T> getResponseData() {
        return responseData;
    }

    public static class Body<T> {
        @Expose
        Query<T> query;
        @Expose
        boolean succeed;
        /**
         * count is text, as in ResponseQuery.Body.
         */
        @Expose
        String count;

        public Query<T> getQuery() {
            return query;
        }
    }

    /**
     * The page of items under the key list; count here is a number.
     */
    public static class Query<T> {
        @Expose
        List<T> list;
        @Expose
        int count;

        public List<T> getList() {
            return list;
        }
    }
}
