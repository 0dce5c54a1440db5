/*
 * Draws a translucent tint over the whole view with a transparent cutout around an anchor view,
 * optionally with a tinted icon centred in the cutout. The picture is rendered into a cached ARGB
 * bitmap that is reused on each draw; onLayout and setAnchorView mark it dirty so the next
 * dispatchDraw rebuilds it. Colours come from the theme code read in the constructor, while the
 * cutout shape, icon style and icon visibility are read from public fields at rebuild time, so
 * changing those fields takes effect only after the view is marked dirty and invalidated.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import app.dialogs.FlowUtil;
import com.torrenex.batterychargealarm.R;
import androidx.core.content.ContextCompat;

public final class ClingOverlayView extends View {
	public View anchor;
	public final Context context;
	/**
	 * Alpha 50 out of 255 is applied to the tint, so about a fifth of its colour shows through.
	 */
	public final int overlayAlpha;
	public Bitmap overlayBitmap;
	/**
	 * True when the cached bitmap no longer matches the view; a finished rebuild clears it.
	 */
	public boolean dirty;
	/**
	 * 0 draws no cutout, 2 a rectangle, 3 a rounded rectangle, and any other value a circle.
	 */
	public int highlightShape;
	public int overlayColor;
	public final float roundRadius;
	public boolean showIcon;
	/**
	 * 0 picks cling_1, 2 picks cling_2, and any other value cling_3.
	 */
	public int drawableStyle;
	public int iconSize;
	public int iconColor;
	
	public ClingOverlayView(Context context, View targetView) {
        super(context);
        this.overlayAlpha = 50;
		this.dirty = true;
		this.highlightShape = 0;
		this.overlayColor = -3355444;
		// Radius and icon size are given in dp and converted with the system display density; at
		// density 2.0 the radius is 40 px and the icon 300 px.
		this.roundRadius = (int) (20 * Resources.getSystem().getDisplayMetrics().density);
		float f = Resources.getSystem().getDisplayMetrics().density;
		this.showIcon = false;
		this.drawableStyle = 1;
		this.iconSize = (int) (f * 150);
		this.iconColor = -256;
        this.context = context;
        this.anchor = targetView;
		FlowUtil.getThemeMode(context);
		// Theme codes 0 to 4 replace the tint and icon colours; any other code keeps the defaults
		// set above.
		int colorValue = FlowUtil.getThemeCode(context);
		switch (colorValue) {
			case 0:
				overlayColor = Color.parseColor("#4c4c4c");
				iconColor = Color.parseColor("#ffffff");
				break;
			case 1:
				overlayColor = Color.parseColor("#b2b2b2");
				iconColor = Color.parseColor("#000000");
				break;
			case 2:
				iconColor = Color.parseColor("#ff9217");
				overlayColor = Color.parseColor("#fff4e7");
				break;
			case 3:
				iconColor = Color.parseColor("#107bdb");
				overlayColor = Color.parseColor("#b7d7f4");
				break;
			case 4:
				iconColor = Color.parseColor("#0fb078");
				overlayColor = Color.parseColor("#b7e7d6");
				break;
			default:
				break;
		}
    }

    @Override 
	public final void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        super.onLayout(b, n, n2, n3, n4);
        // A layout pass invalidates the cache because the bitmap is created at the measured width
        // and height.
        this.dirty = true;
    }

    @Override 
	public final void dispatchDraw(final Canvas source) {
        // Rebuild the cached overlay bitmap; a missing icon drawable leaves it marked dirty
        overlay:
        if ((this.dirty || this.overlayBitmap == null || this.overlayBitmap.isRecycled())) {
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();
			// A zero measured size skips the rebuild and leaves dirty set, so a later draw tries
			// again.
			if (width > 0 && height > 0) {
				// The old buffer is released before a new one of the full view size is allocated.
				if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
					Bitmap bmp = overlayBitmap;
					bmp.recycle();
				}
                this.overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                final Canvas tempCanvas = new Canvas(this.overlayBitmap);
				RectF rect = new RectF(0, 0, width, height);
                final Paint localPaint = new Paint(1);
                localPaint.setColor(this.overlayColor);
                localPaint.setAntiAlias(true);
				// A colour of 0 stays fully transparent; for any other colour the alpha is forced
				// to overlayAlpha, replacing the colour's own alpha.
				if (this.overlayColor != 0) {
                    localPaint.setAlpha(overlayAlpha);
                }
				tempCanvas.drawRect(rect, localPaint);
				if (highlightShape == 0) {
                    this.dirty = false;
                } else {
					// Drawing a fully transparent colour in SRC_OUT mode clears every pixel the
					// shape covers, so the shape punches a hole in the tint instead of painting
					// over it.
					localPaint.setColor(0x00000000);
					localPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
					int[] rawXY = new int[2];
					anchor.getLocationInWindow(rawXY);
					View view = anchor;
					int[] iArr = new int[2];
					view.getLocationInWindow(iArr);
					float left = (float) iArr[0];
					float top = (float) iArr[1];
					float right = (float)(view.getMeasuredWidth() + iArr[0]);
					float bottom = (float)(view.getMeasuredHeight() + iArr[1]);
					rect = new RectF(left, top, right, bottom);
					anchor.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
					float rawViewLeft = (float) rawXY[0];
					float rawViewTop = (float) rawXY[1];
					float width2 = (float)(anchor.getWidth()+ rawXY[0]);
					float height2 = (float)(anchor.getHeight()+ rawXY[1]);
					// The cutout uses the anchor's window coordinates directly as bitmap
					// coordinates, so it lines up only when this view's top-left corner sits at
					// the window's origin.
					RectF rectF = new RectF(rawViewLeft, rawViewTop, width2, height2);
					float cZ2 = (float) rawXY[0];
					float cZ3 = (float) rawXY[1];
					float fx = 0;
					float f4 = ((cZ2 - 0.0f) - fx) - 10.0f;
					float f5 = cZ3 - 0.0f;
					float cZNavicon3 = (float) anchor.getMeasuredWidth();
					float f6 = (((cZNavicon3 + rawXY[0]) + 0.0f) + fx) + 10.0f;
					float cZNavicon4 = (float) anchor.getMeasuredHeight();
					float f7 = f5 + fx + cZNavicon4 + 10.0f;
					float f8 = f4;
					RectF rectF2 = new RectF(f8, (f5 - fx) - 10.0f, f6, f7);
					if (highlightShape == 2) {
						tempCanvas.drawRect(rectF, localPaint);
                    } else if (highlightShape == 3) {
                        tempCanvas.drawRoundRect(rectF, roundRadius, roundRadius, localPaint);
                    } else {
						// The circle is centred on the anchor with a radius of 0.9 times the
						// anchor's height; a 100 px tall anchor gets a 90 px radius.
						float centerX = rectF.centerX();
						float centerY = rectF.centerY();
						float f9 = (float)(anchor.getHeight() * 0.9);
						tempCanvas.drawCircle(centerX, centerY, f9, localPaint);
					}
					if (!showIcon) {
                        this.dirty = false;
                    } else {
						try {
							Drawable icon = ContextCompat.getDrawable(context, getClingDrawable());
							if (icon == null) {
                                break overlay;
                            }
							// mutate() gives this drawable its own state so the colour filter does
							// not tint other users of the same resource; SRC_IN recolours the
							// icon's opaque pixels with iconColor.
							icon.mutate().setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
							int iconWidth = iconSize;
							int iconHeight = iconSize;
							// Centres the square icon on the cutout: with iconSize 300 and centre
							// (500, 800) the bounds run from 350, 650 to 650, 950.
							int left2 = (int) (rectF.centerX() - (iconSize / 2));
							int top2 = (int) (rectF.centerY() - (iconSize / 2));
							icon.setBounds(left2, top2, left2 + iconWidth, top2 + iconHeight);
							icon.draw(tempCanvas);
						} catch (Exception e) {
							Log.d("createWindowFrame", "e " + e.getLocalizedMessage());
						}
                        this.dirty = false;
                    }
                }
            }
        }
        // The cached bitmap is drawn at the origin with no paint; until a bitmap has been built,
        // nothing is drawn.
        if (this.overlayBitmap != null && ! this.overlayBitmap.isRecycled()) {
            source.drawBitmap(this.overlayBitmap, 0.0f, 0.0f, null);
        }
    }
	
	private int getClingDrawable() {
        if (drawableStyle == 0) {
            return R.drawable.cling_1;
        }
        return drawableStyle != 2 ? R.drawable.cling_3 : R.drawable.cling_2;
    }
	
	public View getAnchorView() {
        return this.anchor;
    }
	
	public void setAnchorView(View view) {
        this.anchor = view;
        // Marks the cache dirty and requests a redraw, so the cutout is rebuilt around the new
        // anchor on the next draw.
        this.dirty = true;
        invalidate();
    }
	
	@Override
    public final boolean isInEditMode() {
        return true;
    }
}
