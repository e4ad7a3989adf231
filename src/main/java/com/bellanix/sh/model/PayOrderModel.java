/*
 * Holds the result of a course order: a status, a message and the order fields that the payment
 * call needs.
 */
package com.bellanix.sh.model;

/**
 * 课程支付下单的结果：发起微信支付(PayReq)要用的字段
 */
public class PayOrderModel {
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
     * Public fields that Gson fills directly; all of them, timestamp included, stay text.
     */
    public static class DataBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
