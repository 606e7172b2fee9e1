/*
 * Leanback ItemBridgeAdapter that also registers every item of its ObjectAdapter with a root
 * entry's tree node in a NodeRegister. A RootRegister, made on demand, holds the root and a data
 * observer. setAdapter moves that observer from the old adapter to the new one and re-registers
 * the items, and changes the adapter reports re-register every item again. Registration does
 * nothing until a root with a tree node and an adapter are both present.
 */
package com.fenrerex.tvhome.mitvui.view;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.treeify.IRootEntry;
import androidx.leanback.widget.treeify.NodeRegister;

public class ItemBridgeAdapter extends androidx.leanback.widget.ItemBridgeAdapter {

    protected Object data;
    // No initialisers: super() calls setAdapter before field initialisers would run.
    private ObjectAdapter objectAdapter;
    private RootRegister rootRegister;

    public ItemBridgeAdapter() {
        super();
    }

    public ItemBridgeAdapter(ObjectAdapter adapter) {
        super(adapter);
    }

    public ItemBridgeAdapter(ObjectAdapter adapter, PresenterSelector presenterSelector) {
        super(adapter, presenterSelector);
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public void setAdapter(ObjectAdapter adapter) {
        // The observer is unregistered from the old adapter before the field is replaced, so the
        // old adapter stops triggering registration.
        if (objectAdapter != null) {
            objectAdapter.unregisterObserver(withRootRegister().observer);
        }
        objectAdapter = adapter;
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerObserver(withRootRegister().observer);
        }
        // Runs even for a null adapter, in which case registerItems returns at once.
        withRootRegister().registerItems();
    }

    /**
     * Ties the adapter's items to the tree node of a root entry (the rows fragment), so the rows
     * that show them are mounted under it.
     */
    public RootRegister withRootRegister() {
        // Lazy creation lets setAdapter use the register even when it runs from the superclass
        // constructor.
        if (rootRegister == null) {
            rootRegister = new RootRegister();
        }
        return rootRegister;
    }

    public class RootRegister {
        private IRootEntry root;
        /**
         * Each override re-registers all items, not just the range that was reported.
         */
        final ObjectAdapter.DataObserver observer = new ObjectAdapter.DataObserver() {
            @Override
            public void onChanged() {
                registerItems();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                registerItems();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                registerItems();
            }
        };

        /**
         * Registers the current items at once; later changes are picked up through the observer.
         */
        public void register(IRootEntry rootEntry) {
            root = rootEntry;
            registerItems();
        }

        public void unregister(IRootEntry rootEntry) {
            // The given entry's node is unregistered even if it is not the stored root; root is
            // cleared only when it is the same object.
            if (rootEntry != null && rootEntry.getTreeNode() != null) {
                NodeRegister.getInstance().unregister(rootEntry.getTreeNode());
            }
            if (root == rootEntry) {
                root = null;
            }
        }

        void registerItems() {
            if (root == null || objectAdapter == null || root.getTreeNode() == null) {
                return;
            }
            // Reads the enclosing adapter's objectAdapter field, so it always uses the adapter set
            // last.
            for (int i = 0; i < objectAdapter.size(); i++) {
                NodeRegister.getInstance().register(objectAdapter.get(i), root.getTreeNode());
            }
        }
    }

}
