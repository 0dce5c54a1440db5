package app.presenter;

/**
 * The tour's step listener, set by ActionRunnable kind 16 with kind 0.
 */
public final class PopupPresenter {
    public final int kind;

    public PopupPresenter(int kind) {
        this.kind = kind;
    }
}
