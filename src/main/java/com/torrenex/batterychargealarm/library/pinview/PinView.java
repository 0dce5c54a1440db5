package com.torrenex.batterychargealarm.library.pinview;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import pin.ui.PinCellView;
import pin.ui.PinChangeListener;
import pin.ui.PinEditorActionListener;
import pin.ui.PinHolder;
import pin.ui.PinSavedState;
import pin.ui.PinTextWatcher;

/**
 * PIN entry: a row of pinLength PinCellView cells over one hidden EditText that takes the input.
 * PinTextWatcher mirrors the text into the cells and PinEditorActionListener runs the PIN steps
 * on the keyboard's Done.
 */
public class PinView extends ViewGroup {

    public int pinLength = 4;
    /** Shown in a cell instead of the digit when not empty. */
    public String maskText = "\u25CF";
    /** 1 selects every cell while focused, 2 only the cell at the cursor. */
    public int selectionMode = 2;
    public int lineColor = Color.parseColor("#FF4081");
    public float lineHeight;
    public boolean underlineSelectedOnly = false;
    public EditText editText;
    /** The same input under the name PinActivity uses. */
    public EditText inputField;
    public PinChangeListener changeListener;
    public PinHolder completeListener;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        for (int i = 0; i < pinLength; i++) {
            PinCellView cell = new PinCellView(this, context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            addView(cell);
        }
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        editText.addTextChangedListener(new PinTextWatcher(this));
        editText.setOnEditorActionListener(new PinEditorActionListener(this));
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            int length = editText.length();
            for (int i = 0; i < pinLength; i++) {
                getChildAt(i).setSelected(hasFocus && (selectionMode == 1
                        || (selectionMode == 2 && (i == length || (i == pinLength - 1 && length == pinLength)))));
            }
        });
        addView(editText);
        inputField = editText;
        setOnClickListener(v -> requestEditFocus());
    }

    public void setOnKeyEnteredListener(PinChangeListener listener) {
        this.changeListener = listener;
    }

    public void setOnPinEnteredListener(PinHolder listener) {
        this.completeListener = listener;
    }

    /** Focuses the input and shows the keyboard. */
    public void requestEditFocus() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    /** Empties the entered PIN and its cells. */
    public void clearValue() {
        editText.setText("");
    }

    /** Same as requestEditFocus, under the name the PIN callbacks use. */
    public void focusInput() {
        requestEditFocus();
    }

    /** Same as clearValue, under the name the PIN callbacks use. */
    public void resetInput() {
        clearValue();
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return editText.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = cell * pinLength * 3 / 2;
        }
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, resolveSize(cell, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = getChildAt(0).getMeasuredWidth();
        int gap = pinLength > 1 ? Math.max(0, ((r - l) - cell * pinLength) / (pinLength + 1)) : 0;
        int x = gap;
        for (int i = 0; i < pinLength; i++) {
            getChildAt(i).layout(x, 0, x + cell, cell);
            x += cell + gap;
        }
        // The input sits behind the cells; its text is transparent.
        editText.layout(0, 0, 0, 0);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        PinSavedState state = new PinSavedState(super.onSaveInstanceState());
        state.text = editText.getText().toString();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof PinSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        PinSavedState saved = (PinSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        editText.setText(saved.text);
        editText.setSelection(saved.text == null ? 0 : saved.text.length());
    }
}
