/*
 * Data holder for a response with status, version, language and encoding strings plus a list of
 * benefit entries, each with an integer id and title, info, button title and button strings. Every
 * field is filled only through its setter, so a new instance has null strings, a null list and id
 * 0 until set. toString prints each field and, through the list's own toString, each entry's
 * toString, so a whole response fits in one log line.
 */
package com.xiaomi.kidspace.home.entity;

import java.util.List;

public class CommonPopResponseBean {

    private String status;
    private String ver;
    private String language;
    private String encoding;
    /**
     * May be null or empty, since no default list is created; callers that iterate it must check
     * first.
     */
    private List<BenefitsBean> benefits;

    public List<BenefitsBean> getBenefits() {
        return benefits;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getLanguage() {
        return language;
    }

    public String getStatus() {
        return status;
    }

    public String getVer() {
        return ver;
    }

    public void setBenefits(List<BenefitsBean> benefits) {
        this.benefits = benefits;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        return "CommonPopResponseBean{" +
                "status='" + status + '\'' +
                ", ver='" + ver + '\'' +
                ", language='" + language + '\'' +
                ", encoding='" + encoding + '\'' +
                ", benefits=" + benefits +
                '}';
    }

    /**
     * Being static, entries can be created without an outer instance; the implicit no-argument
     * constructor lets code build an entry and then fill it by setters.
     */
    public static class BenefitsBean {

        private int id;
        private String title;
        private String info;
        private String buttonTitle;
        private String button;

        public String getButton() {
            return button;
        }

        public String getButtonTitle() {
            return buttonTitle;
        }

        public int getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getTitle() {
            return title;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "BenefitsBean{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", info='" + info + '\'' +
                    ", buttonTitle='" + buttonTitle + '\'' +
                    ", button='" + button + '\'' +
                    '}';
        }
    }
}
