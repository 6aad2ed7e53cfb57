/*
 * Plain holder for print options: copies, color, page range, orientation and double-sided
 * printing. Every field is a private string with no @Expose, so a Gson instance that requires
 * @Expose would skip all five. The caller must convert and check the values.
 */
package com.briverex.bean.business;

public class PrintSubmitBean {
    /**
     * Because copies is text, any string is accepted, and nothing here checks the range or parses
     * a number.
     */
    private String copies;//打印的份数
    private String color;//打印的颜色
    private String pageType;//打印的范围
    private String orientation;//打印的方向
    /**
     * Kept as a string and not a boolean, so the caller decides which values mean two-sided.
     */
    private String doublePrint;//是否需要双面打印

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCopies() {
        return copies;
    }

    public void setCopies(String copies) {
        this.copies = copies;
    }

    public String getDoublePrint() {
        return doublePrint;
    }

    public void setDoublePrint(String doublePrint) {
        this.doublePrint = doublePrint;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

}
