/*
 * Holds a view set by attachView and cleared by detachView, plus a model field for subclasses.
 */
package presenter;

public class BasePresenter<V extends BaseView,M extends Model> {

    protected V view;
    protected M model;

    public void attachView(V view) {
        this.view = view;
    }
    public void detachView() {
        this.view = null;
    }

}
