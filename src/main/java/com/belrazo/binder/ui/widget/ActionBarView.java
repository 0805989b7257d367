/*
 * Inflates its three children into itself. A button is shown by setting its text, tag and
 * visibility together, so it carries the tag a shared click listener checks.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.mepsdk.R;

/**
 * The SDK's own action bar: a left button, a title and a right button. A button's tag tells its
 * click listener which action it stands for.
 */
public class ActionBarView extends LinearLayout {
    private final Button leftButton;
    private final TextView titleView;
    private final Button rightButton;

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // attachToRoot true puts the layout's views inside this LinearLayout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_action_bar, this, true);
        leftButton = (Button) findViewById(R.id.btn_left_text);
        titleView = (TextView) findViewById(R.id.tv_title);
        rightButton = (Button) findViewById(R.id.btn_right_text);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void hideLeftButton() {
        leftButton.setVisibility(View.GONE);
    }

    /**
     * Takes the tag first and the text second, the reverse of showLeftTextButton; both do the same
     * thing.
     */
    public void showLeftButton(Object tag, int textRes) {
        showButton(leftButton, textRes, tag);
    }

    public void showLeftTextButton(int textRes, Object tag) {
        showButton(leftButton, textRes, tag);
    }

    public void showRightTextButton(int textRes, Object tag) {
        showButton(rightButton, textRes, tag);
    }

    public void setRightButtonText(int textRes) {
        // Reuses the current tag, so only the text changes and the button becomes visible; a
        // button never given a tag gets null.
        showButton(rightButton, textRes, rightButton.getTag());
    }

    private static void showButton(Button button, int textRes, Object tag) {
        // setText with an int treats it as a string resource id; an invalid id throws
        // Resources.NotFoundException.
        button.setText(textRes);
        button.setTag(tag);
        button.setVisibility(View.VISIBLE);
    }
}
