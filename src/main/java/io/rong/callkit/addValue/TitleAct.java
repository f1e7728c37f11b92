package io.rong.callkit.addValue;

import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnelin.common.activities.TitleActivity;

/**
 * The call kit's title screen: the screen template with the title in the action bar, a text
 * button at its right and a divider line under it.
 */
public abstract class TitleAct extends TitleActivity {

    private View viewDivider;

    /**
     * Puts a text button with the given id at the right of the title bar.
     */
    public TextView addRightBtn(String text, int id) {
        TextView button = new TextView(this);
        button.setId(id);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setPadding(24, 0, 24, 0);
        ActionBar bar = getSupportActionBar();
        bar.setDisplayShowCustomEnabled(true);
        bar.setCustomView(button, new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        return button;
    }

    /**
     * The line under the title bar, on top of the content.
     */
    public View getViewDivider() {
        if (viewDivider == null) {
            viewDivider = new View(this);
            viewDivider.setBackgroundColor(Color.LTGRAY);
            getRootView().addView(viewDivider, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        return viewDivider;
    }
}
