// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves.
package com.chad.library.adapter.base.listener;

public abstract class OnItemClickListener extends SimpleClickListener {
}
