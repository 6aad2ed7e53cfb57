package com.briverex.bean.request;

import com.google.gson.annotations.Expose;
import com.briverex.bean.business.ServerBean;

import java.util.List;

public class ServerBeanRequest {

    /**
     * The services arrive under the JSON key list, and the list is null when that key is absent.
     */
    @Expose
    List<ServerBean> list;

    public List<ServerBean> getList() {
        return list;
    }
}
