package app.styles;

import com.torrenex.batterychargealarm.R;

/**
 * The app's own R.styleable arrays for its custom views, read back by index (index N of an array
 * is attribute N of that view). The attributes are declared in res/values (see the view classes).
 */
public final class ExpandFabStyleable {
    public static final int[] TextViewOutline = R.styleable.TextViewOutline;
    public static final int[] ShapeLayout = R.styleable.ShapeLayout;
    public static final int[] ProgressButton = R.styleable.ProgressButton;
    public static final int[] floatingTimerAttrs = R.styleable.floatingTimerAttrs;
    public static final int[] DRAWABLE_TEXT_ATTRS = R.styleable.DRAWABLE_TEXT_ATTRS;
    public static final int[] iconImageAttrs = R.styleable.iconImageAttrs;
    public static final int[] bannerAdViewAttrs = R.styleable.bannerAdViewAttrs;
    public static final int[] MOVABLE_FAB = R.styleable.MOVABLE_FAB;
    public static final int[] styleable = R.styleable.ExpandFabView;
    public static final int[] circleProgressBarAttrs = R.styleable.circleProgressBarAttrs;
    public static final int[] CHECK_BOX_FULL_ATTRS = R.styleable.CHECK_BOX_FULL_ATTRS;
    public static final int[] IMAGE_FULL_VIEW = R.styleable.IMAGE_FULL_VIEW;
    public static final int[] ImageButtonFullView = R.styleable.ImageButtonFullView;
    public static final int[] SwitchFullView = R.styleable.SwitchFullView;
}
