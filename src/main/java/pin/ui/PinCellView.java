/*
 * Renders one PIN cell as a text view and then paints a filled underline in the owning PinView's
 * lineColor. Cells get the underline unless the PinView sets underlineSelectedOnly, in which case
 * only the selected cell does.
 */
package pin.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatTextView;

import com.torrenex.batterychargealarm.library.pinview.PinView;

public final class PinCellView extends AppCompatTextView {
    public final Paint paint = new Paint();
    public final PinView pinView;

    public PinCellView(PinView pinView, Context context) {
        super(context, null, 0);
        this.pinView = pinView;
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(pinView.lineColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean isSelected = isSelected();
        PinView pinView = this.pinView;
        // underline along the bottom edge of the cell
        if (isSelected || !pinView.underlineSelectedOnly) {
            // The bar spans the full width and the bottom lineHeight pixels, so a lineHeight of 4
            // on a 60-pixel cell fills y 56 to 60.
            canvas.drawRect(0.0F, getHeight() - pinView.lineHeight, getWidth(), getHeight(), this.paint);
        }
    }

}
