package com.core.lib.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView whose text can be struck through, as an original price is. */
public class MyDeleteLineTextView extends TextView {
    public MyDeleteLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDeleteLine(boolean deleteLine) {
        int flags = getPaintFlags();
        setPaintFlags(deleteLine ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
