/*
 * Wraps a single InviteBean read from the JSON invitation key; the getter and setter only pass
 * that field through.
 */
package com.briverex.bean.request;

import com.google.gson.annotations.Expose;
import com.briverex.bean.business.InviteBean;

public class InviteRequest {

    @Expose
    InviteBean invitation;

    public InviteBean getInvitation() {
        return invitation;
    }

    public void setInvitation(InviteBean invitation) {
        this.invitation = invitation;
    }
}
