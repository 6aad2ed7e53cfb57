/*
 * Wraps one ContactsInfoBean as an event payload; the constructor stores the reference it is
 * given, and the getter and setter read or swap it.
 */
package com.briverex.eventbus;

import com.briverex.bean.business.ContactsInfoBean;

public class InviteContactEventBus {

    ContactsInfoBean contactsInfoBean;
    public InviteContactEventBus(ContactsInfoBean contactsInfoBean){
        this.contactsInfoBean = contactsInfoBean;
    }

    public ContactsInfoBean getContactsInfoBean() {
        return contactsInfoBean;
    }

    public void setContactsInfoBean(ContactsInfoBean contactsInfoBean) {
        this.contactsInfoBean = contactsInfoBean;
    }
}
