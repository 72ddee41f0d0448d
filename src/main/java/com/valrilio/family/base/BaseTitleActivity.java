package com.valrilio.family.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.family.R;

import butterknife.ButterKnife;

/**
 * Screen with the common title bar (layout_title: back icon img_top_left, title tx_center_title).
 * setContentView also binds the ButterKnife fields and clicks of the subclass. A tap on the back
 * icon goes to onClick unless the subclass bound its own @OnClick to it; onClick here closes the
 * screen, so subclasses that override onClick handle the back icon themselves.
 */
public class BaseTitleActivity extends BaseActivity {
    protected ImageView imgTopLeft;
    protected TextView txCenterTitle;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        imgTopLeft = findViewById(R.id.img_top_left);
        txCenterTitle = findViewById(R.id.tx_center_title);
        if (imgTopLeft != null && !imgTopLeft.hasOnClickListeners()) {
            imgTopLeft.setOnClickListener(this);
        }
    }

    public void setCenterTitel(String title) {
        if (txCenterTitle != null) {
            txCenterTitle.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_top_left) {
            finish();
        }
    }
}
