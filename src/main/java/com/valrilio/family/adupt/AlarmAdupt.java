/*
 * A RecyclerView adapter that shows a list of AlarmModule records, one item_waring row per record.
 * getItemViewType returns 1 for every position, and onCreateViewHolder builds its
 * ButterKnife-bound holder for that type. onBindViewHolder fills the holder with the record's
 * name, class, time, readers, heart value and read state. Records whose trimmed type is "1" show
 * the heart-rate panel with alert text; all other types show the SOS panel. setListData replaces
 * the list and redraws every row.
 */
package com.valrilio.family.adupt;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrilio.family.R;
import com.valrilio.family.bean.AlarmModule;
import com.valrilio.family.interfaces.OnClickListen;
import com.valrilio.family.utils.LogUtils;

import java.util.List;

public class AlarmAdupt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds only the most recently inflated row view and is overwritten on each create call.
     */
    View inflater;
    Context context;
    List<AlarmModule> listData;
    OnClickListen onClickListen;

    public void setListData(List<AlarmModule> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public AlarmAdupt(Context context, List<AlarmModule> data, OnClickListen onClickListen) {
        this.context = context;
        listData = data;
        this.onClickListen = onClickListen;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only viewType 1 gets a holder, and getItemViewType returns 1 for every position, so
        // every row passes this check.
        if (1 == viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.item_waring, parent, false);
            viewHolder = new ViewHolder(inflater);
            // Non-recyclable holders are not reused for other positions, so state set on one row's
            // views is not carried over to another.
            viewHolder.setIsRecyclable(false);
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder item = (ViewHolder) holder;
        AlarmModule warningModule = listData.get(position);
        item.txName.setText(warningModule.getName());

        // Falls back to an empty string, so a null or empty class name shows as blank text.
        String class_name = "";
        if (!TextUtils.isEmpty(warningModule.getClassName())) {
            class_name = warningModule.getClassName();
        }

        item.txGrade.setText(class_name);
        item.txTime.setText(warningModule.getBtutcTime());
        item.txLooker.setText(warningModule.getReaders());
        // The heart value is written only when non-empty; otherwise the view keeps whatever text
        // it already has.
        if (!TextUtils.isEmpty(warningModule.getHeartNum())) {
            item.txXinlv.setText(warningModule.getHeartNum());
        }
        // When readers is non-null, its string form (built with + "") replaces the text set a few
        // lines above.
        if (warningModule.getReaders() != null) {
            item.txLooker.setText(warningModule.getReaders() + "");
        }

        // Only an exact match of "已读" selects the handled icon; any other value, including null,
        // shows the pending icon.
        if ("已读".equals(warningModule.getReadFlag())) {
            item.imgTag.setBackgroundResource(R.mipmap.icon_yichuli);
        } else {
            item.imgTag.setBackgroundResource(R.mipmap.icon_daichuli);
        }

        String typetype = warningModule.getType();
        LogUtils.logInfo("typetype", "-----------------" + typetype);
        // getType must not return null here, since trim is called on it; surrounding spaces are
        // ignored, so " 1 " still selects the heart-rate panel.
        if ("1".equals(typetype.trim())) {
            LogUtils.logInfo("typetype", "----------11111111-------" + typetype);
            item.linXinlv.setVisibility(View.VISIBLE);
            item.linWarn.setVisibility(View.GONE);
            item.txXinLvWarn.setText(warningModule.getName() + " " + warningModule.getAlertInfo());
        } else {
            item.txSos.setText(warningModule.getName() + "触发了SOS告警");
            item.linXinlv.setVisibility(View.GONE);
            item.linWarn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Its fields are filled by ButterKnife.bind through AlarmAdupt$ViewHolder_ViewBinding, which
     * requires each annotated id to exist in item_waring.
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_time)
        TextView txTime;
        @BindView(R.id.tx_name)
        TextView txName;
        @BindView(R.id.tx_grade)
        TextView txGrade;
        @BindView(R.id.tx_looker)
        TextView txLooker;
        @BindView(R.id.tx_xinlv)
        TextView txXinlv;
        @BindView(R.id.tx_sos)
        TextView txSos;
        @BindView(R.id.lin_warn)
        LinearLayout linWarn;
        @BindView(R.id.lin_xinlv)
        LinearLayout linXinlv;
        @BindView(R.id.img_tag)
        ImageView imgTag;
        @BindView(R.id.rel_item)
        RelativeLayout relItem;
        @BindView(R.id.tx_xinlv_warn)
        TextView txXinLvWarn;
        @BindView(R.id.root_view)
        LinearLayout rootView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
