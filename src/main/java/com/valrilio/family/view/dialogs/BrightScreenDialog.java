/*
 * Shows a full-width dialog with a dismiss button and a five-second countdown that the caller
 * starts separately. onCreate inflates the layout, binds views, blocks dismissal by outside touch
 * and wires the dismiss button. countDown then toggles two text views: the count view while
 * ticking, the finished view at the end. countDown uses views found during onCreate, so it has to
 * be called after show() has created the dialog.
 */
package com.valrilio.family.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrilio.family.R;
import com.valrilio.family.interfaces.OnClickListen;

public class BrightScreenDialog extends Dialog implements View.OnClickListener {

    String leftBntTitle;
    String rightBntTitle;
    String content01 = "";
    String content02 = "";
    Button bntDismiss, bntRight;
    OnClickListen onBntOnclickListener;
    TextView txDialogCancel;
    TextView txCount, txOver;
    Context context;
    boolean hasIconCacle = false;

    public BrightScreenDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_language);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Width fills the screen while height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        txCount = findViewById(R.id.tx_count);
        bntDismiss = findViewById(R.id.bnt_dismiss);
        txOver = findViewById(R.id.tx_over);
        // Only the dismiss button gets a listener; onClick checks its id before closing.
        bntDismiss.setOnClickListener(this);
    }

    /**
     * Each call starts a fresh five-second timer that fires every second. The remaining time is
     * cut to whole seconds by integer division, so 2400 ms shows 2.
     */
    public void countDown() {
        CountDownTimer countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                txCount.setVisibility(View.VISIBLE);
                txOver.setVisibility(View.GONE);
                txCount.setText("" + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                txOver.setVisibility(View.VISIBLE);
                txCount.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    private void initView() {

    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bnt_dismiss) {
            dismiss();
        }
    }
}
