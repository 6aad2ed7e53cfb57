/*
 * Generic response whose responseData is a Body holding a query payload of type T, a succeed flag
 * and a count kept as a String.
 */
package com.briverex.bean.response;

import com.google.gson.annotations.Expose;

public class ResponseQuery<T> extends BaseResponse{

    @Expose
    Body<T> responseData;

    public Body<T> getResponseData() {
        return responseData;
    }

    public void setResponseData(Body<T> responseData) {
        this.responseData = responseData;
    }

    /**
     * This Body is a non-static inner class, so creating one in code needs an enclosing
     * ResponseQuery instance. It also declares its own T, which shadows the outer T, and callers
     * must parse count themselves.
     */
    public class Body<T>{

        @Expose
        T query;
        @Expose
        boolean succeed;
        @Expose
        String count;
        public T getQuery() {
            return query;
        }

        public void setQuery(T query) {
            this.query = query;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
