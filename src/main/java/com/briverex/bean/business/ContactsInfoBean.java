package com.briverex.bean.business;

/**
 * A name and phone number read from the phone's own contacts.
 */
public class ContactsInfoBean {
    String name;
    String number;

    public ContactsInfoBean(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
