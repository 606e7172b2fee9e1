package lifecycle;

import io.reactivex.observers.DisposableObserver;

/**
 * Contract for binding an observer's disposal to a UI component's lifecycle.
 */
public interface LifecycleTarget {

    void initState();

    void setDisposable(DisposableObserver disposable);

    void cleanUp();

    boolean isActive();

}
