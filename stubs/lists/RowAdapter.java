// AndroidX RecyclerView.Adapter under the build's invented name lists.RowAdapter (bound to
// lists.RowHolder): the real class, only renamed.
package lists;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RowAdapter extends RecyclerView.Adapter<RowHolder> {
}
