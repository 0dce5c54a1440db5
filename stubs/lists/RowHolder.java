// AndroidX RecyclerView.ViewHolder under the build's invented name lists.RowHolder: the real class,
// only renamed.
package lists;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RowHolder extends RecyclerView.ViewHolder {
    public RowHolder(View itemView) {
        super(itemView);
    }
}
