/*
 * A FrameLayout that reads a flag, a color and a decimal scale factor from its styled attributes.
 * It then queues an ActionRunnable of kind 21 with itself and the context on its message queue, so
 * that runnable runs after construction and sees these fields.
 */
package com.torrenex.batterychargealarm.flow.view;

import app.runnable.ActionRunnable;

import app.styles.ExpandFabStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class ShapeLayout extends FrameLayout {

    /**
     * Stays 1.0 when the attribute is missing or cannot be parsed.
     */
    public double factor = 1.0d;

    public int shapeColor = 0;
    public boolean paramBool = false;
    /** paramBool under the name ActionRunnable (kind 21) reads: true keeps the height unscaled. */
    public boolean shapeEnabled = false;

    public ShapeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (attributeSet != null) {
            TypedArray array = context.obtainStyledAttributes(attributeSet, ExpandFabStyleable.ShapeLayout);
            this.paramBool = array.getBoolean(0, false);
            // Both flags start with the same attribute value.
            this.shapeEnabled = this.paramBool;
            array.getInteger(1, -1);
            this.shapeColor = array.getColor(3, 0);
            String paramFactor = null;

            try {
                // The factor is given as a string, e.g. "1.5" sets 1.5; a NumberFormatException is
                // logged and the factor stays 1.0.
                if (array.hasValue(2)) {
                    paramFactor = array.getString(2);
                    if (paramFactor != null) {
                        this.factor = Double.parseDouble(paramFactor);
                    }
                }
            } catch (Exception ex) {
                Log.d("TAG", "paramFactor " + ex.getLocalizedMessage());
            }

            array.recycle();

        }

        // Posted even without attributes, in which case the runnable sees only the field defaults.
        post(new ActionRunnable(21, this, context));
    }
}
