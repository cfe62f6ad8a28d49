/*
 * Carries the identity list: a code string and a list of entries, each holding only an identity
 * name.
 */
package com.callevo.filament.entity.user;

import java.util.List;

/**
 * 身份列表
 */
public class PerfectInfoModel {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One selectable identity; the enterprise edit screen shows the identityName values in its
     * identity dialog.
     */
    public static class DataBean {

        private String identityName;  //身份名称

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }
    }
}
