package com.valrilio.family.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valrilio.family.R;
import com.valrilio.family.interfaces.OnClickListen;

public class MyBaceletDialog extends Dialog {

    Context context;
    Button bntRight;
    OnClickListen onBntOnclickListener;
    TextView txType, txNo, txImei;

    public MyBaceletDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_bacelet);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initEvent();
    }

    private void initEvent() {
        txImei = findViewById(R.id.tx_imei);
        txNo = findViewById(R.id.tx_sn);
        txType = findViewById(R.id.tx_type);

        // The text is copied once during onCreate, so Builder changes made afterwards do not
        // update a dialog already shown.
        txImei.setText(Builder.imei);
        txNo.setText(Builder.no);
        txType.setText(Builder.type);
        bntRight = findViewById(R.id.bnt_right);
        bntRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Builder listener must be set before the tap. The dialog closes only after
                // the listener returns.
                Builder.onClickListener.onClick(v);
                dismiss();
            }
        });

    }

    public static class Builder {

        /**
         * Static fields are shared across all Builders and dialogs and keep their last values, so
         * an unset field shows whatever a previous Builder stored.
         */
        static String type,no,imei;
        static String msg;
        static View.OnClickListener onClickListener;
        Context context;

        public Builder() {
        }

        public Builder setClickListen(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setImei(String message) {
            this.imei = message;
            return this;
        }
        public Builder setNo(String message) {
            this.no = message;
            return this;
        }
        public Builder setType(String message) {
            this.type = message;
            return this;
        }

        public Builder setContent(Context context) {
            this.context = context;
            return this;
        }

        public MyBaceletDialog build() {
            // Only the context is passed; onCreate reads the rest from the static fields.
            return new MyBaceletDialog(context);
        }
    }

}
