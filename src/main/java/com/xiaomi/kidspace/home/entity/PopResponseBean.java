/*
 * Data holder for a response with the same status, version, language and encoding strings as
 * CommonPopResponseBean but only one benefit entry, which has info, image and button strings.
 * Fields are filled through setters, and toString nests the entry's own toString.
 */
package com.xiaomi.kidspace.home.entity;

public class PopResponseBean {

    private String status;
    private String ver;
    private String language;
    private String encoding;
    /**
     * A single object rather than a list; null until setBenefits is called.
     */
    private BenefitsBean benefits;

    public BenefitsBean getBenefits() {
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

    public void setBenefits(BenefitsBean benefits) {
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
        return "PopResponseBean{" +
                "status='" + status + '\'' +
                ", ver='" + ver + '\'' +
                ", language='" + language + '\'' +
                ", encoding='" + encoding + '\'' +
                ", benefits=" + benefits +
                '}';
    }

    public static class BenefitsBean {

        private String info;
        private String img;
        private String button;

        /**
         * Takes button first and info second, the reverse of the field order, so swapped arguments
         * silently swap the two texts; img stays null until setImg. With no no-argument
         * constructor, every entry must be built with both strings given.
         */
        public BenefitsBean(String button, String info) {
            this.button = button;
            this.info = info;
        }

        public String getButton() {
            return button;
        }

        public String getImg() {
            return img;
        }

        public String getInfo() {
            return info;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        @Override
        public String toString() {
            return "BenefitsBean{" +
                    "info='" + info + '\'' +
                    ", img='" + img + '\'' +
                    ", button='" + button + '\'' +
                    '}';
        }
    }
}
