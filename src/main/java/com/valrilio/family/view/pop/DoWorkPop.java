/*
 * Shows a full-width popup built from the pop_do_work layout and dims the host activity's window
 * while it is up. The constructor sets the content, size, focus and background, wires the buttons,
 * applies 0.6 window alpha, and registers a dismiss listener that sets alpha back to 1. Each of
 * the three buttons passes the clicked view and a new BaseModule to the listener given to the
 * constructor, then closes the popup, so the receiver tells the buttons apart by the view.
 */
package com.valrilio.family.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.valrilio.family.R;
import com.valrilio.family.bean.BaseModule;
import com.valrilio.family.interfaces.OnClickListen;

public class DoWorkPop extends PopupWindow {
    Context context;

    private View mMenuView;
    Button bntReocrdVideo,bntSelectVideo,bntCancle;

    OnClickListen onClickListen;

    public DoWorkPop(final Activity context, final OnClickListen<BaseModule> onClickListen){
        super(context);
        this.context=context;
        this.onClickListen=onClickListen;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_do_work, null);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transelate));
        setBackgroundDrawable(dw);
        initView(mMenuView);
        // Dimming happens here in the constructor, not when the popup is shown; the dismiss
        // listener below undoes it.
        setBackgroundAlpha(context, 0.6f);
        initData();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(context, 1f);
            }
        });
    }
    public void initView(View view) {
        bntCancle= view.findViewById(R.id.btn_cancel);

        // The cancel button also notifies the listener before dismissing, so receivers see it as a
        // click like the others.
        bntCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListen.onClick(v,new BaseModule());
                dismiss();
            }
        });

        bntReocrdVideo= view.findViewById(R.id.btn_record_video);

        bntReocrdVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListen.onClick(v,new BaseModule());
                dismiss();
            }
        });

        // This field holds the view whose id is btn_pick_photo.
        bntSelectVideo= view.findViewById(R.id.btn_pick_photo);
        bntSelectVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListen.onClick(v,new BaseModule());
                dismiss();
            }
        });
    }

    public void initData(){
    }

    /**
     * Static, so any Activity's window can be dimmed: exactly 1f clears FLAG_DIM_BEHIND and any
     * other value, such as 0.6f, sets it. The changed attributes only take effect through the
     * setAttributes call at the end.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow()
                .getAttributes();
        layoutParams.alpha = alpha;
        if (alpha == 1f) {
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * 忽略空格判断字符串相同
     */
    public boolean isEquestIgnoreSpace(String str1,String str2){
        // A null argument throws NullPointerException here. Only the space character is removed
        // from inside, so "a b" equals "ab" but "a\tb" does not.
        str1=str1.trim();
        str1=str1.replaceAll(" ","");
        str2=str2.trim();
        str2=str2.replaceAll(" ","");
        if(str1.equals(str2)){
            return true;
        }
        return false;
    }
}
