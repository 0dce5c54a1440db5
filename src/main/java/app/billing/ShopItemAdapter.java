/*
 * Binds the fixed ShopItem array to shop_item rows: each row shows its entry's title, subtitle and
 * icon, gets icon padding from the entry's type, and sends taps to a RateClickListener that holds
 * this adapter and the row position.
 */
package app.billing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.runner.ShopItem;
import com.torrenex.batterychargealarm.R;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ShopItemAdapter extends RecyclerView.Adapter<ViewHolder> {
    public final Context context;
    public final MoreAppsFragment owner;
    public final LayoutInflater inflater;
    public final ShopItem[] items;

    public ShopItemAdapter(final MoreAppsFragment owner, final Context context, final ShopItem[] items) {
        this.owner = owner;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // The constructor keeps the caller's array, so the row count is its length.
        return items.length;
    }

    @Override
    public final void onBindViewHolder(final ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only ShopItemHolder.
        final ShopItemHolder itemHolder = (ShopItemHolder) holder;
        final String _title = (String) items[position].title;
        itemHolder.titleView.setText(_title);
        final String _subtitle = (String) items[position].subtitle;
        itemHolder.subtitleView.setText(_subtitle);
        final int _icon = items[position].iconRes;
        final Drawable icon = ContextCompat.getDrawable(context, _icon);
        itemHolder.iconView.setImageDrawable(icon);
        // setPadding takes pixels, so type 3 gives 17 px on every side; a type outside 1 to 6
        // keeps whatever padding the recycled view already has.
        switch (items[position].type) {
            case 1:
                itemHolder.iconView.setPadding(6, 6, 6, 6);
                break;
            case 2:
                itemHolder.iconView.setPadding(12, 12, 12, 12);
                break;
            case 3:
                itemHolder.iconView.setPadding(17, 17, 17, 17);
                break;
            case 4:
                itemHolder.iconView.setPadding(8, 8, 8, 8);
                break;
            case 5:
                itemHolder.iconView.setPadding(18, 18, 18, 18);
                break;
            case 6:
                itemHolder.iconView.setPadding(20, 20, 20, 20);
                break;
        }
        // A new listener is made on each bind so it carries the position this row is bound to now.
        final View.OnClickListener listener = new RateClickListener(this, position);
        itemHolder.container.setOnClickListener(listener);

    }

    @Override
    public final ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = inflater.inflate(R.layout.shop_item, parent, false);
        return new ShopItemHolder(view);
    }
}
