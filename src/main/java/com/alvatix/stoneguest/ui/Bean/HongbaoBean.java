/*
 * Keeps only the reply's result object, with no status or message, so success cannot be read from
 * it. result carries share_content, share_title, share_image and url.
 */
package com.alvatix.stoneguest.ui.Bean;

/** The reply of get_redpackets_share: what a shared red packet says and links to. */
public class HongbaoBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String share_content;
        private String url;
        private String share_title;
        private String share_image;

        public String getShare_content() {
            return share_content;
        }

        public String getUrl() {
            return url;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_image() {
            return share_image;
        }
    }
}
