/*
 * Shows a weekly timetable in a RecyclerView, with one row per CourseAndTimeModule: a time column
 * holding start and finish times, followed by seven day cells. onCreateViewHolder inflates
 * item_time_tab and wraps it in ViewHolderTimeTab, whose constructor has ButterKnife fill its view
 * fields. onBindViewHolder then writes the row's times and places each course in the cell whose
 * number equals the course's week value. The adapter shares its list reference with the caller,
 * and setData swaps that reference and asks the RecyclerView to bind every row again.
 */
package com.valrilio.family.adupt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrilio.family.R;
import com.valrilio.family.bean.CourseAndTimeModule;
import com.valrilio.family.bean.CourseModule;
import com.valrilio.family.bean.CourseTimeModule;

import java.util.ArrayList;
import java.util.List;

public class TimeTabAdupt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to obtain a LayoutInflater when rows are created.
     */
    Context context;
    /**
     * Row source; the adapter keeps the caller's list itself, so the RecyclerView is not told of
     * changes made to it from outside until a notify call such as the one in setData.
     */
    List<CourseAndTimeModule> listData;
    /**
     * Holds the row view inflated most recently; each onCreateViewHolder call overwrites it.
     */
    View inflater;

    /**
     * Replaces the list reference and calls notifyDataSetChanged so every visible row is bound
     * again from the new list.
     */
    public void setData(List<CourseAndTimeModule> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    /**
     * Stores both arguments without copying the list; rows are only inflated later, when the
     * RecyclerView asks for holders.
     */
    public TimeTabAdupt(Context context, List<CourseAndTimeModule> listData) {
        this.context = context;
        this.listData = listData;

    }

    /**
     * The row count is the list size, so listData must be non-null before the RecyclerView first
     * lays out.
     */
    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ///获取数据
        CourseAndTimeModule model = listData.get(position);
        // The cast always holds because getItemViewType is not overridden and onCreateViewHolder
        // creates only ViewHolderTimeTab.
        ViewHolderTimeTab holeder = (ViewHolderTimeTab) holder;
        ///设置上课时间
        CourseTimeModule module = model.getTimeModule();
        // The unsuffixed group serves as the time column: its class-name text shows the start time
        // and its teacher-name text shows the finish time.
        holeder.txClassName.setText(module.getStartTime());
        holeder.txTeacherName.setText(module.getFinishTime());
        ///设置课程
        ArrayList<CourseModule> listCourse = model.getListCourse();
            // An empty course list leaves only the time column filled. Week values outside 1 to 7
            // match no case and are skipped. If two courses share a week, the later one overwrites
            // the cell.
            for (int i=0;i<listCourse.size();i++){
                // Example: a course with week 3 writes its name and teacher into txClassName3 and
                // txTeacherName3, and gives linTab3 the selectable background. Cells whose week
                // has no course are not written here, so they keep whatever the layout or an
                // earlier bind of this holder left in them.
                CourseModule course = listCourse.get(i);
                switch (course.getWeek()){
                    case 1:
                        holeder.txClassName1.setText(course.getName());
                        holeder.txTeacherName1.setText(course.getTeacherName());
                        holeder.linTab1.setBackgroundResource(R.drawable.select_drawable_568def_f6fdfe);
                        // isSelected is read as a field; setSelected switches the container's
                        // selected state, which a state-list background can draw differently.
                        if (course.isSelected){
                            holeder.linTab1.setSelected(true);
                        }else {
                            holeder.linTab1.setSelected(false);
                        }
                        break;
                    case 2:
                        holeder.txClassName2.setText(course.getName());
                        holeder.txTeacherName2.setText(course.getTeacherName());
                        holeder.linTab2.setBackgroundResource(R.drawable.select_drawable_568def_f6fdfe);
                        if (course.isSelected){
                            holeder.linTab2.setSelected(true);
                        }else {
                            holeder.linTab2.setSelected(false);
                        }
                        break;
                    case 3:
                        holeder.txClassName3.setText(course.getName());
                        holeder.txTeacherName3.setText(course.getTeacherName());
                        holeder.linTab3.setBackgroundResource(R.drawable.select_drawable_568def_f6fdfe);
                        if (course.isSelected){
                            holeder.linTab3.setSelected(true);
                        }else {
                            holeder.linTab3.setSelected(false);
                        }
                        break;
                    case 4:
                        holeder.txClassName4.setText(course.getName());
                        holeder.txTeacherName4.setText(course.getTeacherName());
                        holeder.linTab4.setBackgroundResource(R.drawable.select_drawable_568def_f6fdfe);
                        if (course.isSelected){
                            holeder.linTab4.setSelected(true);
                        }else {
                            holeder.linTab4.setSelected(false);
                        }
                        break;
                    case 5:
                        holeder.txClassName5.setText(course.getName());
                        holeder.txTeacherName5.setText(course.getTeacherName());
                        holeder.linTab5.setBackgroundResource(R.drawable.select_drawable_568def_f6fdfe);
                        if (course.isSelected){
                            holeder.linTab5.setSelected(true);
                        }else {
                            holeder.linTab5.setSelected(false);
                        }
                        break;
                    case 6:
                        holeder.txClassName6.setText(course.getName());
                        holeder.txTeacherName6.setText(course.getTeacherName());
                        holeder.linTab6.setBackgroundResource(R.drawable.select_drawable_568def_f6fdfe);
                        if (course.isSelected){
                            holeder.linTab6.setSelected(true);
                        }else {
                            holeder.linTab6.setSelected(false);
                        }
                        break;
                    case 7:
                        holeder.txClassName7.setText(course.getName());
                        holeder.txTeacherName7.setText(course.getTeacherName());
                        holeder.linTab7.setBackgroundResource(R.drawable.select_drawable_568def_f6fdfe);
                        if (course.isSelected){
                            holeder.linTab7.setSelected(true);
                        }else {
                            holeder.linTab7.setSelected(false);
                        }
                        break;
                }
            }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderTimeTab viewholder;
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to the RecyclerView.
        inflater = LayoutInflater.from(context).inflate(R.layout.item_time_tab, parent, false);
        viewholder = new ViewHolderTimeTab(inflater);
        // Marking the holder non-recyclable keeps RecyclerView from reusing it for another
        // position. Because onBindViewHolder leaves day cells without a course untouched, a reused
        // holder would keep the previous row's courses in those cells.
        viewholder.setIsRecyclable(false);
        return viewholder;
    }

    /**
     * Holds the eight cell groups of one row; the unsuffixed group is the time column, and
     * suffixes 1 to 7 match course week values.
     */
    static class ViewHolderTimeTab extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_class_name)
        TextView txClassName;
        @BindView(R.id.tx_teacher_name)
        TextView txTeacherName;
        @BindView(R.id.lin_tab)
        LinearLayout linTab;
        @BindView(R.id.tx_class_name1)
        TextView txClassName1;
        @BindView(R.id.tx_teacher_name1)
        TextView txTeacherName1;
        @BindView(R.id.lin_tab1)
        LinearLayout linTab1;
        @BindView(R.id.tx_class_name2)
        TextView txClassName2;
        @BindView(R.id.tx_teacher_name2)
        TextView txTeacherName2;
        @BindView(R.id.lin_tab2)
        LinearLayout linTab2;
        @BindView(R.id.tx_class_name3)
        TextView txClassName3;
        @BindView(R.id.tx_teacher_name3)
        TextView txTeacherName3;
        @BindView(R.id.lin_tab3)
        LinearLayout linTab3;
        @BindView(R.id.tx_class_name4)
        TextView txClassName4;
        @BindView(R.id.tx_teacher_name4)
        TextView txTeacherName4;
        @BindView(R.id.lin_tab4)
        LinearLayout linTab4;
        @BindView(R.id.tx_class_name5)
        TextView txClassName5;
        @BindView(R.id.tx_teacher_name5)
        TextView txTeacherName5;
        @BindView(R.id.lin_tab5)
        LinearLayout linTab5;
        @BindView(R.id.tx_class_name6)
        TextView txClassName6;
        @BindView(R.id.tx_teacher_name6)
        TextView txTeacherName6;
        @BindView(R.id.lin_tab6)
        LinearLayout linTab6;
        @BindView(R.id.tx_class_name7)
        TextView txClassName7;
        @BindView(R.id.tx_teacher_name7)
        TextView txTeacherName7;
        @BindView(R.id.lin_tab7)
        LinearLayout linTab7;
        ViewHolderTimeTab(View view) {
            super(view);
            // Runs TimeTabAdupt$ViewHolderTimeTab_ViewBinding against the row view, so every
            // annotated field is set before the adapter binds; a missing id throws here, during
            // onCreateViewHolder.
            ButterKnife.bind(this, view);
        }
    }
}
