/*
 * Reply for the system config request, parsed in MainActivity. code decides whether the reply is
 * stored in JGApplication, and data carries the module switches and the share texts.
 */
package com.callevo.filament.entity;

/**
 * 系统配置
 */
public class ConfigSystem {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Primitive fields default to false and 0 when the reply leaves them out, so a missing switch
     * reads as off and a missing day count as 0.
     */
    public static class DataBean {
        private boolean adBlockSwitch;//首页广告是否可关闭
        private int adBlockDays;//关闭广告的天数
        private boolean videoModule;//视频资讯开关
        /**
         * Share title and description text. They are null when the reply omits them.
         */
        private String shareTitle;
        private String shareDesc;

        public boolean getAdBlockSwitch() {
            return adBlockSwitch;
        }

        public void setAdBlockSwitch(boolean adBlockSwitch) {
            this.adBlockSwitch = adBlockSwitch;
        }

        public int getAdBlockDays() {
            return adBlockDays;
        }

        public void setAdBlockDays(int adBlockDays) {
            this.adBlockDays = adBlockDays;
        }

        public boolean getVideoModule() {
            return videoModule;
        }

        public void setVideoModule(boolean videoModule) {
            this.videoModule = videoModule;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }
    }
}
