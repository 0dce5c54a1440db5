/*
 * Holds the views of one list row — title, subtitle, card, icon and badge — looked up once in the
 * constructor, so an adapter can bind rows without searching the views again. An id missing from
 * the row layout leaves that field null.
 */
package app.billing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class WheelItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView subtitleText;
    public final MaterialCardView cardView;
    public final ImageView itemIcon;
    public final ImageView itemBadge;

    public WheelItemViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(2131362834);
        subtitleText = itemView.findViewById(2131362833);
        cardView = itemView.findViewById(2131362835);
        itemIcon = itemView.findViewById(2131362831);
        itemBadge = itemView.findViewById(2131362830);
    }
}
