/*
 * Carries one search suggestion, a keyword and its type as strings, delivered in the list that
 * loadSugWords2 posts to its observers.
 */
package com.xiaomi.kidspace.search.entity;

public class SearchSugBean {
    private String keyword;
    private String sugType;


    public String getKeyword() {
        return keyword;
    }

    public String getSugType() {
        return sugType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSugType(String sugType) {
        this.sugType = sugType;
    }

    /**
     * Prints both fields in quotes, with null shown as null.
     */
    @Override
    public String toString() {
        return "SearchSugBean{" +
                "keyword='" + keyword + '\'' +
                ", sugType='" + sugType + '\'' +
                '}';
    }
}
