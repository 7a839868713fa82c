// Stand-in for the LabelView library, which no registry here serves: a TextView that shows its
// label text on the label colour.
package com.lid.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LabelTextView extends AppCompatTextView {
    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabelBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setLabelText(String text) {
        setText(text);
    }
}
