package com.fenrerex.tvhome.model;

/**
 * A page of search results; searchKeyWords is the query it answers.
 */
public class SearchBlock<T> extends Block<T> {
    public String searchKeyWords;
}
