/*
 * Binds notification strings of the form title/subtitle/flag into cards in the RecyclerView of a
 * NotificationSheet. Each bind draws a random tint from a pool of 15 color indices, with no
 * repeats until the pool runs out. It also sets each card's corner radii by its position and shows
 * a badge and a click handler when the flag is not 0. The icon is chosen by comparing the position
 * with the count saved under NotySize. Binding the last row writes the current count back to
 * NotySize, so rows on the next opening are judged against it. The sheet's emptyState and
 * accentColor must be set before rows are bound.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import com.torrenex.batterychargealarm.R;

import app.callbacks.ActionClickListener;
import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;

import java.util.ArrayList;
import java.util.Arrays;

public final class NotificationAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final NotificationSheet fragment;
    /**
     * Raw list of String entries, each split on '/' when bound; a null list makes getItemCount
     * report 0.
     */
    public final ArrayList iterables;
    /**
     * Indices into R.array.colors not yet used in the current cycle, so that array must hold at
     * least 15 colors.
     */
    public ArrayList<Integer> colorPool = new ArrayList<>(Arrays.asList(0,1,2,3,4,5,6,7,8,9,10,11,12,13,14));
    /**
     * Preferences opened in mode 0; their prefs field keeps the NotySize count between openings of
     * the sheet.
     */
    public final SettingsPrefs prefs;

    public NotificationAdapter(NotificationSheet fragment, Context context, ArrayList iterables){
        this.fragment = fragment;
        this.context = context;
        this.iterables = iterables;
        this.prefs = new SettingsPrefs(context, 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout,parent,false);

        // Outside theme mode 0 the icon background is tinted with the accent color the sheet
        // resolved.
        if (FlowUtil.getThemeMode(fragment.context)!=0){
            view.findViewById(R.id.item_icon).setBackgroundTintList(ColorStateList.valueOf(fragment.accentColor));
        }

        return new WheelItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WheelItemViewHolder itemViewHolder = (WheelItemViewHolder) holder;

        int pos = itemViewHolder.getAdapterPosition();

        Context context = this.context;

        int[] colors = context.getResources().getIntArray(R.array.colors);
        // nextInt(size) returns 0 to size-1, and the value stored at that slot, not the slot
        // itself, indexes the colors array; with pool [3,7] and randomIndex 1, colors[7] is used.
        int randomIndex = NotificationSheet.random.nextInt(colorPool.size());
        int selectedColor = colors[colorPool.get(randomIndex)];

        // Remove the picked entry from the pool
        for (int i = 0; i < colorPool.size(); i++) {
            if (i == randomIndex) {
                // remove(int) removes by position, so the drawn entry leaves the pool; pool
                // [0,1,2] with randomIndex 1 becomes [0,2].
                colorPool.remove(i);
                break;
            }
        }

        // If all colors have been used, reset colorPool
        if (colorPool.isEmpty()) {
            colorPool = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14));
        }

        ColorStateList colorStateList = ColorStateList.valueOf(selectedColor);
        itemViewHolder.itemIcon.setBackgroundTintList(colorStateList);

        // Middle rows keep 15 on every corner; the first and last rows get larger radii below.
        int topLeftValue = 15;      // Change corner style on topLeft
        int topRightValue = 15;     // Change corner style on topRight
        int bottomLeftValue = 15;   // Change corner style on bottomLeft
        int bottomRightValue = 15;  // Change corner style on bottomRight

        // With a single item, position 0 also counts as last and takes this branch, and the
        // first-item branch below then applies as well, including its emptyState corners.
        if(pos>= iterables.size()-1){
            bottomLeftValue = 50;   // Change corner style on bottomLeft
            bottomRightValue = 50;  // Change corner style on bottomRight
        }
        if(pos==0){
            topLeftValue = 70;      // Change corner style on topLeft
            topRightValue = 70;     // Change corner style on topRight
            if(fragment.emptyState){
                bottomLeftValue = 70;   // Change corner style on bottomLeft
                bottomRightValue = 70;  // Change corner style on bottomRight
            }
        }

        EdgeTreatment topLeftCornerEdge = new EdgeTreatment();
        EdgeTreatment topRightCornerEdge = new EdgeTreatment();
        EdgeTreatment bottomLeftCornerEdge = new EdgeTreatment();
        EdgeTreatment bottomRightCornerEdge = new EdgeTreatment();

        CornerTreatment topLeftCorner = new RoundedCornerTreatment();
        // AbsoluteCornerSize takes pixels, so these radii do not scale with screen density.
        AbsoluteCornerSize topLeftCornerSize= new AbsoluteCornerSize(topLeftValue);

        CornerTreatment topRightCorner = new RoundedCornerTreatment();
        AbsoluteCornerSize topRightCornerSize= new AbsoluteCornerSize(topRightValue);

        CornerTreatment bottomLeftCorner = new RoundedCornerTreatment();
        AbsoluteCornerSize bottomLeftCornerSize= new AbsoluteCornerSize(bottomLeftValue);

        CornerTreatment bottomRightCorner = new RoundedCornerTreatment();
        AbsoluteCornerSize bottomRightCornerSize= new AbsoluteCornerSize(bottomRightValue);

        ShapeAppearanceModel.Builder shapeAppearanceModel = ShapeAppearanceModel.builder();
        shapeAppearanceModel.setTopLeftCorner(topLeftCorner);
        shapeAppearanceModel.setTopRightCorner(topRightCorner);
        shapeAppearanceModel.setBottomRightCorner(bottomRightCorner);
        shapeAppearanceModel.setBottomLeftCorner(bottomLeftCorner);

        shapeAppearanceModel.setTopLeftCornerSize(topLeftCornerSize);
        shapeAppearanceModel.setTopRightCornerSize(topRightCornerSize);
        shapeAppearanceModel.setBottomRightCornerSize(bottomRightCornerSize);
        shapeAppearanceModel.setBottomLeftCornerSize(bottomLeftCornerSize);

        // A plain EdgeTreatment draws straight edges, so only the rounded corners shape the card.
        shapeAppearanceModel.setTopEdge(topLeftCornerEdge);
        shapeAppearanceModel.setRightEdge(topRightCornerEdge);
        shapeAppearanceModel.setBottomEdge(bottomLeftCornerEdge);
        shapeAppearanceModel.setLeftEdge(bottomRightCornerEdge);

        MaterialShapeDrawable background = new MaterialShapeDrawable(shapeAppearanceModel.build());

        itemViewHolder.cardView.setBackground(background);

        // Splitting on '/' yields title, subtitle and an optional flag; "Full/Battery charged/1"
        // gives three parts with flag 1.
        String[] item = ((String) iterables.get(position)).split("/");

        itemViewHolder.titleText.setText(item[0]!=null? item[0]:"Na");
        itemViewHolder.subtitleText.setText(item[1]!=null? item[1]:"Na");


        try {
            // If the third part is missing, empty or 0, no badge is made visible and no click
            // listener is set here.
            if(item.length>=3 && item[2]!=null && !item[2].isEmpty()){

                if(!item[2].trim().equals("0")){
                    itemViewHolder.itemBadge.setVisibility(View.VISIBLE);
                    // The click is handled by an ActionClickListener with code 4, given this
                    // adapter and the parsed fields.
                    itemViewHolder.itemView.setOnClickListener(new ActionClickListener(4, this, item));
                }
            }
        }catch (Exception e){
            e.getLocalizedMessage();
        }


        try {
            // Rows past size minus the saved NotySize minus 1 get circle_mask and earlier rows get
            // circle_orange. With 5 items and NotySize 3 the cut-off is 1, so positions 2 to 4 get
            // circle_mask. With NotySize 0 the cut-off is size-1, so every row gets circle_orange.
            if(fragment.emptyState || position > iterables.size()-(prefs.prefs.getInt("NotySize",0))-1) {
                itemViewHolder.itemIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_mask));
            } else {
                itemViewHolder.itemIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_orange));
            }
        } catch (Exception e){
            e.getLocalizedMessage();
        }

        // Remember how many notifications were listed once the last one is bound
        try {
            // Skipped in the empty state so the placeholder row never overwrites the saved count.
            if(!fragment.emptyState && position == iterables.size()-1) {
                int notySize = iterables.size();

                SharedPreferences.Editor e = prefs.prefs.edit();
                // apply stores the value asynchronously, and the next bind of an icon reads it
                // back.
                e.putInt("NotySize", notySize);
                e.apply();
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public int getItemCount() {
        return iterables!=null? iterables.size():0;
    }
}
