package com.alnelin.common.activities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alnelin.common.R;

/**
 * The base of the screens with a title bar.
 */
public abstract class TitleActivity extends BaseCommonActivity {

    // ---- The title bar: back button, the screen's title (setTitle), buttons or views on the right
    // and a divider below, above the content ----

    private FrameLayout titleContainer;
    private ImageView ivBack;
    private TextView tvback;
    private TextView tvTitle;
    private LinearLayout rightContainer;
    private View viewDivider;

    /**
     * Puts the title bar above the screen's root view.
     */
    @Override
    public void setContentView(View view) {
        LinearLayout frame = new LinearLayout(this);
        frame.setOrientation(LinearLayout.VERTICAL);
        titleContainer = new FrameLayout(this);
        frame.addView(titleContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frame.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(frame);
        addTitleHeader(titleContainer);
        tvTitle.setText(getTitle());
    }

    /**
     * Fills the title container with the title bar; subclasses style it after calling super.
     */
    protected void addTitleHeader(ViewGroup titleContainer) {
        getLayoutInflater().inflate(R.layout.view_common_title_bar, titleContainer, true);
        ivBack = (ImageView) titleContainer.findViewById(R.id.iv_view_common_title_bar_back);
        tvback = (TextView) titleContainer.findViewById(R.id.tv_view_common_title_bar_back);
        tvTitle = (TextView) titleContainer.findViewById(R.id.tv_view_common_title_bar_title);
        rightContainer = (LinearLayout) titleContainer.findViewById(R.id.ll_view_common_title_bar_right);
        viewDivider = titleContainer.findViewById(R.id.view_common_title_bar_divider);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        ivBack.setOnClickListener(back);
        tvback.setOnClickListener(back);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Adds a text button at the right of the bar; the caller finds it by id to handle clicks.
     */
    public TextView addRightBtn(String text, int id) {
        TextView button = (TextView) getLayoutInflater().inflate(R.layout.view_common_title_bar_button, rightContainer, false);
        button.setId(id);
        button.setText(text);
        rightContainer.addView(button);
        return button;
    }

    public TextView addRightBtn(int text, int id) {
        return addRightBtn(getString(text), id);
    }

    public void addRightView(View view) {
        rightContainer.addView(view);
    }

    public void hiddenTitle() {
        titleContainer.setVisibility(View.GONE);
    }

    public void showTitle() {
        titleContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the image at the position is tapped on a screen that shows images.
     */
    protected void onImgClicked(int position) {
    }

    public ViewGroup getTitleContainer() {
        return titleContainer;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public TextView getTvback() {
        return tvback;
    }

    public View getViewDivider() {
        return viewDivider;
    }
    // ---- end of the title bar ----
}
