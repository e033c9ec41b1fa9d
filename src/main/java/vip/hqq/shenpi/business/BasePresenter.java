/*
 * Holds the view a presenter reports to: attachView stores it in mvpView for subclass callbacks to
 * use, and detachView clears it.
 */
package vip.hqq.shenpi.business;

/**
 * Presenter 基类，界面经 attachView 接入，回调写给 mvpView
 */
public class BasePresenter<V extends IMvpView> implements Presenter<V> {

    protected V mvpView;

    @Override
    public void attachView(V view) {
        mvpView = view;
    }

    @Override
    public void detachView(V view) {
        // The argument is ignored; whatever view is attached is cleared.
        mvpView = null;
    }

    @Override
    public String getName() {
        // Returns the runtime subclass name, e.g. CommentPresenter, not BasePresenter.
        return getClass().getSimpleName();
    }
}
