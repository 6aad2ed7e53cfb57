package com.briverex.bean.adapter;

/**
 * One day of the horizontal date strip. number is empty for the days shown by name (today,
 * tomorrow).
 */
public class DatePickBean {
    /**
     * The day as the booking queries take it, formatted with R.string.roomTimePick.
     */
    String date;
    String day;
    String month;
    String number;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
