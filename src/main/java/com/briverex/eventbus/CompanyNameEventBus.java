/*
 * Carries a company info string together with an integer company id; both come from the
 * constructor and can be read or replaced separately.
 */
package com.briverex.eventbus;

public class CompanyNameEventBus {

    String companyInfo;
    int companyId;

    public CompanyNameEventBus(String info,int companyId){
        companyInfo = info;
        this.companyId = companyId;
    }

    public String getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(String companyInfo) {
        this.companyInfo = companyInfo;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
}
