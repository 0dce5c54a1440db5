/*
 * Caches the four views of one shop_item row, looking each up once per holder, so
 * ShopItemAdapter's binding does no view searches.
 */
package app.billing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrenex.batterychargealarm.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ShopItemHolder extends RecyclerView.ViewHolder {

    public final ImageView iconView;
    public final RelativeLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Every id must exist in the row layout; a missing one leaves its field null, and binding
     * would then fail.
     */
    public ShopItemHolder(View view) {
        super(view);
        container = view.findViewById(R.id.shop_item_container);
        titleView = view.findViewById(R.id.shop_item_title);
        subtitleView = view.findViewById(R.id.shop_item_subtitle);
        iconView = view.findViewById(R.id.shop_item_logo);
    }
}
