package com.fenrerex.tvhome.model;

/**
 * The block of a home tab page.
 */
public class HomeBlock<T> extends Block<T> {
}
