/*
 * Holds a status and one image URL with its link, in public fields.
 */
package com.bellanix.sh.model;

public class ImageModel {
    public String status;
    public DataBean data;

    public static class DataBean {
        public String imgUrl;
        public String link;
    }
}
