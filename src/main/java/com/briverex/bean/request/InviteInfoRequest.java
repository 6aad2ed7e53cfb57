/*
 * Response holder for one InvitationBean, filled by Gson through its Expose-marked field and
 * exposed through a getter and setter.
 */
package com.briverex.bean.request;

import com.google.gson.annotations.Expose;
import com.briverex.bean.business.InvitationBean;

public class InviteInfoRequest {
    @Expose
    InvitationBean invitation;

    public InvitationBean getInvitation() {
        return invitation;
    }

    public void setInvitation(InvitationBean invitation) {
        this.invitation = invitation;
    }
}
