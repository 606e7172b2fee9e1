package androidx.leanback.widget;

/**
 * The name the project's header code gives leanback's bridge adapter: its nested AdapterListener,
 * ViewHolder and Wrapper are ItemBridgeAdapter's own.
 */
public class BaseItemBridgeAdapter extends ItemBridgeAdapter {
    public BaseItemBridgeAdapter(ObjectAdapter adapter, PresenterSelector presenterSelector) {
        super(adapter, presenterSelector);
    }

    public BaseItemBridgeAdapter(ObjectAdapter adapter) {
        super(adapter);
    }

    public BaseItemBridgeAdapter() {
        super();
    }
}
