/*
 * Builds a horizontal bar in code: a left button and a title. The setters reach views that
 * onCreateView creates, so they work only once the fragment's view exists.
 */
package com.base.lib.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** A toolbar: a left button, hidden until it is set, and a title. */
public class ToolBarFragment extends Fragment {
    private Button leftButton;
    private TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout bar = new LinearLayout(getContext());
        leftButton = new Button(getContext());
        leftButton.setText("返回");
        leftButton.setVisibility(View.GONE);
        title = new TextView(getContext());
        // Added first, so the button is child 0 of the bar; the checkout tests find it by that
        // index.
        bar.addView(leftButton);
        bar.addView(title);
        return bar;
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    public void setLeftButton(int iconResId, View.OnClickListener listener) {
        // The icon is drawn left of the text, and the zeros leave the other three sides without a
        // drawable.
        leftButton.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        leftButton.setOnClickListener(listener);
        leftButton.setVisibility(View.VISIBLE);
    }
}
