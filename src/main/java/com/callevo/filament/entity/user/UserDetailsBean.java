/*
 * Wraps a user response as a code, a message and a payload; the payload carries the user id,
 * session token, display name, identity, company name and a flag for publishing quotes.
 */
package com.callevo.filament.entity.user;

/**
 * 用户详情（登录也返回它，带 token）
 */
public class UserDetailsBean {
    /**
     * Response status string; the other responses handled in these screens count only "000" as
     * success.
     */
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload object; fields the JSON leaves out keep Java defaults, so strings stay null and
     * publish stays false.
     */
    public static class DataBean {
        private String userId;
        private String token;
        private String name;
        private String identity;//身份
        private String company;//公司名称
        private boolean publish;//是否可发布报价

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public boolean isPublish() {
            return publish;
        }

        public void setPublish(boolean publish) {
            this.publish = publish;
        }
    }
}
