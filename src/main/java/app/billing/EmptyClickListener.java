package app.billing;

import android.view.View;

/** Click listener that does nothing, by kind (0: the profile screen's back icon, 3: battery capacity card). */
public final class EmptyClickListener implements View.OnClickListener {
    public final int kind;

    public EmptyClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
