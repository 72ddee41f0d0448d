package com.valrilio.family.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valrilio.family.R;
import com.valrilio.family.interfaces.OnClickListen;

public class VersionUpLoadDialog extends Dialog {

    Context context;
    Button bntLeft, bntRight;
    OnClickListen onBntOnclickListener;
    TextView txTitle, txMessage;
    View line_mid;

    public VersionUpLoadDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_upload);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initEvent();
    }

    private void initEvent() {
        // The divider between the two buttons; it is hidden below whenever either button is
        // hidden.
        line_mid = findViewById(R.id.line_mid);
        txMessage = findViewById(R.id.tx_message);
        txMessage.setText(Builder.msg);
        bntLeft = findViewById(R.id.bnt_left);
        bntLeft.setText(Builder.leftName);
        txTitle = findViewById(R.id.tx_title);
        // A null or empty title removes the title view rather than showing blank space.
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
                // Both buttons share one listener, which gets the clicked view with id bnt_left or
                // bnt_right. The listener must be set before any tap.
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
        bntRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Builder.onClickListener.onClick(v);
                dismiss();
            }
        });
        // An empty label hides its button and also the divider, so a one-button dialog shows no
        // dangling separator.
        if (TextUtils.isEmpty(Builder.leftName)) {
            bntLeft.setVisibility(View.GONE);
            line_mid.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(Builder.rightName)) {
            bntRight.setVisibility(View.GONE);
            line_mid.setVisibility(View.GONE);
        }
    }

    /**
     * Setters write static fields shared by every Builder and every dialog. Unset values keep
     * whatever a previous use stored, and they are only read when onCreate runs.
     */
    public static class Builder {

        static String title;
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

        public VersionUpLoadDialog build() {
            // Only the context is passed; the dialog reads all other settings from the static
            // fields.
            return new VersionUpLoadDialog(context);
        }
    }


}
