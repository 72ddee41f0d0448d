/*
 * A BaseAdapter that shows WorkDetailModule items, each row built from item_fg_work_detail with a
 * name and the teacher's comment. getView reuses a recycled row when one is passed in, reading its
 * ViewHolder from the view tag; otherwise it inflates a new row and stores a fresh holder in that
 * tag. Tapping the comment text passes the tapped view and that position's item to the
 * OnClickListen given to the constructor. setListData swaps the list without notifying, so the
 * caller must call notifyDataSetChanged for the rows to redraw.
 */
package com.valrilio.family.adupt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.family.R;
import com.valrilio.family.bean.work.WorkDetailModule;
import com.valrilio.family.interfaces.OnClickListen;

import java.util.List;

public class MyAdapter extends BaseAdapter {

    List<WorkDetailModule> listData;
    OnClickListen onClickListen;

    public void setListData(List<WorkDetailModule> listData) {
        this.listData = listData;
    }

    public MyAdapter(Context context, List<WorkDetailModule> list, OnClickListen onClickListen) {
        mLayoutInflater = LayoutInflater.from(context);
        this.onClickListen = onClickListen;
        listData = list;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    static final class ViewHolder {
        TextView editComment;

        TextView txName;
    }

    /**
     * A single holder reference reassigned on every getView call, so it is meaningful only within
     * the current call.
     */
    private ViewHolder mViewHolder;
    private LayoutInflater mLayoutInflater;
    private int mTouchItemPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // Inflating with a null parent means the layout attributes on the row's root element
            // are not applied.
            convertView = mLayoutInflater.inflate(R.layout.item_fg_work_detail, null);
            mViewHolder.txName = convertView.findViewById(R.id.tx_name);
            mViewHolder.editComment = convertView.findViewById(R.id.tx_comment);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.txName.setText(listData.get(position).getName());
        mViewHolder.editComment.setText(listData.get(position).getTeacher_comment());
        // The listener is set again on every call because row views are reused, so it passes the
        // item at this position.
        mViewHolder.editComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the item by the position captured for this call, so replacing listData
                // after the row is bound changes which item a later tap passes.
                onClickListen.onClick(v, listData.get(position));
            }
        });


        return convertView;
    }

}
