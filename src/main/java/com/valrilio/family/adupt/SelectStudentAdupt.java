/*
 * Lists StudentInfo entries in an AdapterView, showing each student's name, class, avatar and a
 * selection mark. A tapped row's StudentInfo is handed to the OnClickListen passed to the
 * constructor. getView builds every row from scratch out of listData. setData swaps the list and
 * triggers a redraw, which re-reads each entry's isSelect.
 */
package com.valrilio.family.adupt;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrilio.family.R;
import com.valrilio.family.bean.StudentInfo;
import com.valrilio.family.interfaces.OnClickListen;
import com.valrilio.family.utils.ComUtils;

import java.util.List;

public class SelectStudentAdupt extends BaseAdapter {
    Context context;
    List<StudentInfo> listData;
    OnClickListen onClickListen;

    public void setData(List<StudentInfo> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public SelectStudentAdupt(
            Context context,
            List<StudentInfo> listData,
            OnClickListen<StudentInfo> onClickListen) {

        this.context = context;
        // The list is stored by reference and must not be null, because getCount and getView read
        // it directly.
        this.listData = listData;
        this.onClickListen = onClickListen;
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
        // Row ids are plain positions, so an entry's id changes when entries before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so every call inflates a new row. Inflating with a null parent
        // means the layout root's size attributes are not resolved against the list.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_select_student, null);

        StudentInfo studentInfo = listData.get(position);

        ImageView img_avatar = inflate.findViewById(R.id.img_avatar);
        ImageView img_select = inflate.findViewById(R.id.img_select);
        TextView tx_name = inflate.findViewById(R.id.tx_name);
        TextView tx_class = inflate.findViewById(R.id.tx_class);

        tx_name.setText(studentInfo.getName());
        tx_class.setText(studentInfo.getClassName());

        // When the avatar is null or empty, no image is loaded and img_avatar keeps whatever its
        // layout shows.
        if (!TextUtils.isEmpty(studentInfo.getAvatar())) {

            Glide.with(context)
                    .load(studentInfo.getAvatar())
                    .apply(ComUtils.getGlidRequestOptions())
                    .into(img_avatar);
        }

        if (studentInfo.isSelect) {
            img_select.setVisibility(View.VISIBLE);
        } else {

            // INVISIBLE, unlike GONE, keeps the mark's space, so the row layout does not shift
            // when selection changes.
            img_select.setVisibility(View.INVISIBLE);

        }

        // studentInfo is captured per row, so a tap reports that row's entry. The adapter itself
        // never changes isSelect.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListen.onClick(v, studentInfo);
            }
        });
        return inflate;
    }
}
