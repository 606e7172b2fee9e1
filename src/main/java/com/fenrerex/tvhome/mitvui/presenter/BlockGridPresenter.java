package com.fenrerex.tvhome.mitvui.presenter;

/**
 * A grid block (recent history and the like); laid out as BlockVerticalPresenter.
 */
public class BlockGridPresenter extends BlockVerticalPresenter {
}
