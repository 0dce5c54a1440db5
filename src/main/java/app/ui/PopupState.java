package app.ui;

import android.app.Activity;

import app.bridge2.MultiTypeHandler;
import app.menu.MenuHost;
import app.presenter.PopupPresenter;

import java.util.ArrayList;

/**
 * Mutable holder shared by the popup listeners. The flags decide when touches, back presses or
 * buttons close the popup.
 */
public class PopupState {
    public boolean dismissible;
    public boolean outsideTouchable;
    public boolean expanded;
    public Activity activity;
    public ArrayList selectedItems;
    public PopupPresenter presenter;
    public MultiTypeHandler bindings;
    public MenuHost menuHost;
    public ArrayList targets;
    public int style;
    public boolean animated;
    public int left;
    public int top;
    public int right;
    public int bottom;
    // Tour look, set by ActionRunnable kind 16: cling drawable style, cutout shape, cling size in
    // dp, and the pulse (shown or not, size in px, colour; 404 means the theme colour).
    public int overlayShape;
    public int highlightShape;
    public int highlightPadding;
    public boolean showPulse;
    public int pulseSize;
    public int pulseColor;
}
