/*
 * Holds the user response of login and of the profile lookup: a status, a message and the user's
 * id, nickname, mobile, headimg and two int fields.
 */
package com.bellanix.sh.model;

public class UserInfoModel {
    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Gson fills these private fields directly, and callers read them through getters only.
     */
    public static class DataBean {
        private String id;
        private String nickname;
        private String mobile;
        private String headimg;
        /**
         * userrole and isdoctor are ints, so a missing value reads as 0.
         */
        private int userrole;
        private int isdoctor;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadimg() {
            return headimg;
        }

        public int getUserrole() {
            return userrole;
        }

        public int getIsdoctor() {
            return isdoctor;
        }
    }
}
