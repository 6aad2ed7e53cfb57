/*
 * Generic response for list results: responseData is a static nested Body holding a List of T, a
 * succeed flag and a count kept as a String.
 */
package com.briverex.bean.response;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ResponseQueryIsList<T> extends BaseResponse {

    @Expose
    Body<T> responseData;

    public Body<T> getResponseData() {
        return responseData;
    }

    public void setResponseData(Body<T> responseData) {
        this.responseData = responseData;
    }

    /**
     * Because Body is static, it can be created without an enclosing response. Its count field is
     * declared below the accessors but is exposed to Gson just like the other fields.
     */
    public static class Body<T>{
        @Expose
        List<T> query;
        @Expose
        boolean succeed;
        public List<T> getQuery() {
            return query;
        }

        public void setQuery(List<T> query) {
            this.query = query;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        @Expose
        String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
