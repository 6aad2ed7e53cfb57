/*
 * Wraps one ApplicationBean as a single event object; the constructor and the setter both replace
 * the held reference.
 */
package com.briverex.eventbus;

import com.briverex.bean.business.ApplicationBean;

public class ApplicationEventBus {
    ApplicationBean applicationBean;

    public ApplicationEventBus(ApplicationBean applicationBean){
        this.applicationBean =applicationBean;
    }

    public ApplicationBean getApplicationBean() {
        return applicationBean;
    }

    public void setApplicationBean(ApplicationBean applicationBean) {
        this.applicationBean = applicationBean;
    }
}
