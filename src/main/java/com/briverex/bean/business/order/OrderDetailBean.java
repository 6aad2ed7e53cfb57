/*
 * Maps one order's detail answer into fields that the order screens read through getters. Which
 * group of fields is filled depends on the order kind, and the fields of other kinds keep their
 * defaults: null for texts and objects, 0 for numbers. Money for display arrives as text, while
 * the refund figures arrive as numbers. Print orders add a nested printer object and a list of
 * per-document tasks.
 */
package com.briverex.bean.business.order;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Detail of one order. Meeting orders fill orderDate and orderTime, station orders beginTime and
 * count, print orders the print fields and taskInfo.
 */
public class OrderDetailBean {
    @Expose
    String billNo;
    @Expose
    String logoUrl;
    @Expose
    String orderName;
    /**
     * Kept as the raw number the server sends; this class maps it to no named state.
     */
    @Expose
    int orderStatus;
    /**
     * totalFee and price stay strings, so they are shown as sent and any arithmetic on them needs
     * parsing first.
     */
    @Expose
    String totalFee;
    @Expose
    String price;
    @Expose
    String createOrderTime;
    @Expose
    String orderDate;
    @Expose
    String orderTime;
    @Expose
    String timeCount;
    @Expose
    String beginTime;
    @Expose
    String count;
    /**
     * 1 WeChat, 2 Alipay.
     */
    @Expose
    int payType;
    /**
     * The refund figures are doubles, unlike the text money fields above, so formatting them for
     * display is up to the reader; an absent key gives 0.0.
     */
    @Expose
    double refundFee;
    @Expose
    double refundRate;
    @Expose
    double refundPoundage;
    /**
     * 1 means the refund is done.
     */
    @Expose
    int refundstatus;
    /**
     * 1 print, 2 copy, 3 scan.
     */
    @Expose
    int printType;
    @Expose
    int printNum;
    @Expose
    int pageNum;
    /**
     * Null when the response carries no printInfo key.
     */
    @Expose
    PrintInfo printInfo;
    /**
     * One entry per document; it is null rather than empty when the key is absent, so readers must
     * check before iterating.
     */
    @Expose
    List<PrintTaskInfo> taskInfo;

    public String getBillNo() {
        return billNo;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getOrderName() {
        return orderName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getPrice() {
        return price;
    }

    public String getCreateOrderTime() {
        return createOrderTime;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getTimeCount() {
        return timeCount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getCount() {
        return count;
    }

    public int getPayType() {
        return payType;
    }

    public double getRefundFee() {
        return refundFee;
    }

    public double getRefundRate() {
        return refundRate;
    }

    public double getRefundPoundage() {
        return refundPoundage;
    }

    public int getRefundstatus() {
        return refundstatus;
    }

    public int getPrintType() {
        return printType;
    }

    public int getPrintNum() {
        return printNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    public PrintInfo getPrintInfo() {
        return printInfo;
    }

    public List<PrintTaskInfo> getTaskInfo() {
        return taskInfo;
    }

    /**
     * The printer that takes the order.
     */
    public static class PrintInfo {
        @Expose
        String printName;
        @Expose
        String printAddress;

        public String getPrintName() {
            return printName;
        }

        public String getPrintAddress() {
            return printAddress;
        }
    }

    /**
     * One document of a print, copy or scan order.
     */
    public static class PrintTaskInfo {
        @Expose
        String docName;
        /**
         * Copies of this one document, separate from the order-level printNum.
         */
        @Expose
        int printNum;
        /**
         * 1 black and white, otherwise colour.
         */
        @Expose
        int color;
        @Expose
        String pageType;
        /**
         * 1 single-sided, otherwise double-sided.
         */
        @Expose
        int doublePrint;
        /**
         * 2 means printed.
         */
        @Expose
        int printStatus;

        public String getDocName() {
            return docName;
        }

        public int getPrintNum() {
            return printNum;
        }

        public int getColor() {
            return color;
        }

        public String getPageType() {
            return pageType;
        }

        public int getDoublePrint() {
            return doublePrint;
        }

        public int getPrintStatus() {
            return printStatus;
        }
    }
}
