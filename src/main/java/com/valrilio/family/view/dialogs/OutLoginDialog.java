package com.valrilio.family.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.family.R;
import com.valrilio.family.interfaces.OnClickListen;

public class OutLoginDialog extends Dialog {

    Context context;
    Button bntLeft, bntRight;
    OnClickListen onBntOnclickListener;
    TextView txTitle, txMessage;
    ImageView imgTishi;

    public OutLoginDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_out_login);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initEvent();
    }

    private void initEvent() {
        imgTishi = findViewById(R.id.img_tishi);
        // The icon follows the static flag, which is false until set and then keeps its last value
        // across dialogs.
        if (Builder.isShowImage) {
            imgTishi.setVisibility(View.VISIBLE);
        } else {
            imgTishi.setVisibility(View.GONE);
        }
        txMessage = findViewById(R.id.tx_message);
        txMessage.setText(Builder.msg);
        bntLeft = findViewById(R.id.bnt_left);
        bntLeft.setText(Builder.leftName);
        txTitle = findViewById(R.id.tx_title);
        // A null or empty title removes the title view from the layout instead of showing blank
        // text.
        if (!TextUtils.isEmpty(Builder.title)) {
            txTitle.setText(Builder.title);
            txTitle.setVisibility(View.VISIBLE);
        } else {
            txTitle.setVisibility(View.GONE);
        }

        bntRight = findViewById(R.id.bnt_right);
        bntRight.setText(Builder.rightName);
        bntLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons call the same listener; it receives the clicked view, whose id is
                // bnt_left or bnt_right. The listener must be set before either button is tapped.
                Builder.onClickListener.onClick(v);
                dismiss();
            }
        });
        bntRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Builder.onClickListener.onClick(v);
                dismiss();
            }
        });
        // A null or empty label hides that button, so passing only one name gives a single-button
        // dialog.
        if (TextUtils.isEmpty(Builder.leftName)) {
            bntLeft.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(Builder.rightName)) {
            bntRight.setVisibility(View.GONE);
        }
    }

    /**
     * Setters write static fields shared by every Builder and every dialog. A value not set on a
     * new Builder keeps whatever a previous use stored, and changes made after show() do not reach
     * an open dialog.
     */
    public static class Builder {

        static String title;
        static boolean isShowImage;
        static String msg;
        static String leftName;
        static String rightName;
        static View.OnClickListener onClickListener;
        Context context;

        public Builder() {
        }

        public Builder setClickListen(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setLeftName(String message) {
            this.leftName = message;
            return this;
        }

        public Builder setRightName(String message) {
            this.rightName = message;
            return this;
        }

        public Builder setMessage(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setTitle(String message) {
            this.title = message;
            return this;
        }

        public Builder setContent(Context context) {
            this.context = context;
            return this;
        }

        public Builder setIsShowImage(boolean isShowImage) {
            this.isShowImage = isShowImage;
            return this;
        }

        public OutLoginDialog build() {
            // Only the context is handed over; every other setting reaches the dialog through the
            // static fields.
            return new OutLoginDialog(context);
        }
    }


}
