package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * An address group for visitor invitations, with the addresses that belong to it.
 */
public class InviteAddressBean {
    @Expose
    String name;
    @Expose
    List<Address> list;

    public String getName() {
        return name;
    }

    public List<Address> getList() {
        return list;
    }

    /**
     * One address of the group.
     */
    public static class Address {
        @Expose
        String name;

        public String getName() {
            return name;
        }
    }
}
