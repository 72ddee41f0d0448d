/*
 * Shows a list of TeacherCourseModule courses in a RecyclerView and picks one of three row layouts
 * from each course's status. Status 2 and status 3 each get their own layout, and every other
 * status uses the not-started layout. getItemViewType and onBindViewHolder apply the same status
 * test, so the holder cast in onBindViewHolder always matches the holder onCreateViewHolder built.
 * Each row shows the teacher name, a bar text and a class time cut from the course's start and end
 * time strings. Rows with status 2 or 3 pass clicks on root_view, together with their module, to
 * the OnClickListen given to the constructor.
 */
package com.valrilio.family.adupt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrilio.family.R;
import com.valrilio.family.bean.TeacherCourseModule;
import com.valrilio.family.interfaces.OnClickListen;
import com.valrilio.family.utils.LogUtils;

import java.util.List;

public class MyClassAdupt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    OnClickListen onClickListen;
    int currentState;
    List<TeacherCourseModule> list;

    /**
     * Holds the row view most recently inflated by onCreateViewHolder. Each call overwrites it.
     */
    View inflater;

    /**
     * The list is kept by reference, not copied, so the caller's later changes appear after the
     * next notify call. It must not be null, because getItemCount reads its size.
     */
    public MyClassAdupt(Context context, List<TeacherCourseModule> list, OnClickListen<TeacherCourseModule> onClickListen) {
        this.list = list;
        this.context = context;
        this.onClickListen = onClickListen;
    }

    public void setList(List<TeacherCourseModule> list) {
        this.list = list;

        notifyDataSetChanged();
    }

    /**
     * Stores the value and rebinds every row through notifyDataSetChanged.
     */
    public void setCurrentState(int currentState) {
        this.currentState = currentState;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // viewType is always 1, 2 or 3, as returned by getItemViewType. The default branch, which
        // would return a null holder, is therefore not reached from this adapter.
        switch (viewType) {
            case 1:
                inflater = LayoutInflater.from(context).inflate(R.layout.item_my_class_state_weikaishi, parent, false);
                holder = new ViewHolderWeikaishi(inflater);
                // A non-recyclable holder stays out of RecyclerView's shared pool. Rows that leave
                // the screen are dropped, and later rows are inflated afresh.
                holder.setIsRecyclable(false);
                break;
            case 2:
                inflater = LayoutInflater.from(context).inflate(R.layout.item_my_class_state_ing, parent, false);
                holder = new ViewHolderIng(inflater);
                holder.setIsRecyclable(false);
                break;
            case 3:
                inflater = LayoutInflater.from(context).inflate(R.layout.item_my_class_state_end, parent, false);
                holder = new ViewHolderEnd(inflater);
                holder.setIsRecyclable(false);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        // Example: status 3 maps to view type 3, while status 0 and status 5 both map to view type
        // 1.
        LogUtils.logInfo("listdata","position="+position);
        // Any status other than 2 (in progress) or 3 (ended) is shown as not started
        return list.get(position).getCourseStatus() == 2 || list.get(position).getCourseStatus() == 3 ? list.get(position).getCourseStatus() : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The branch uses the same status test as getItemViewType. Status 2 always gets a
        // ViewHolderIng, status 3 a ViewHolderEnd, and any other status a ViewHolderWeikaishi.
        TeacherCourseModule module = list.get(position);
        if (2 == module.getCourseStatus()) {
            ViewHolderIng ing = ((ViewHolderIng) holder);
            ing.txTeacherName.setText(module.getTeacherName());
            ing.txClassTime.setText(module.getStartTime() + "-" + module.getFinishTime());
            // courseStartTime must contain at least one space, or index 1 throws. The bar text is
            // its first two space-separated tokens joined by a single space, and any further
            // tokens are dropped.
            ing.txBarTime.setText(module.getCourseStartTime().split(" ")[0] + " " + module.getCourseStartTime().split(" ")[1]);

            // Each time is cut at its own last colon
            String[] startParts = module.getCourseStartTime().trim().split(" ");
            // Cutting at the last colon drops the seconds. For a start part of "09:30:00",
            // lastIndexOf(":") is 5 and substring(0, 5) gives "09:30". A part with no colon gives
            // index -1, and substring throws.
            String startTime = startParts[1].trim().substring(0, startParts[1].lastIndexOf(":"));

            String endTime = module.getCourseEndTime().trim().split(" ")[1].trim();
            // The end time is cut the same way. An end part of "11:00:00" becomes "11:00", so the
            // row shows "09:30--11:00".
            endTime = endTime.substring(0, endTime.lastIndexOf(":"));

            // This value replaces the start-finish text set a few lines above, so the row shows
            // the cut course times.
            ing.txClassTime.setText(startTime + "--" + endTime);

            // module is effectively final inside the listener. Each click therefore reports the
            // course that was bound to this row when the listener was set.
            ing.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListen.onClick(v, module);
                }
            });

        } else if (3 == module.getCourseStatus()) {
            ViewHolderEnd end = ((ViewHolderEnd) holder);

            module.getCourseStartTime().split(" ");

            end.txTeacherName.setText(module.getTeacherName());
            end.txBarTime.setText(module.getCourseStartTime().split(" ")[0] + " " + module.getCourseStartTime().split(" ")[1]);

            String[] startParts = module.getCourseStartTime().trim().split(" ");
            String startTime = startParts[1].trim().substring(0, startParts[1].lastIndexOf(":"));

            String endTime = module.getCourseEndTime().trim().split(" ")[1].trim();
            endTime = endTime.substring(0, endTime.lastIndexOf(":"));

            end.txClassTime.setText(startTime + "--" + endTime);

            // Ended rows report clicks on root_view in the same way as in-progress rows.
            end.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListen.onClick(v, module);
                }
            });

        } else {
            // Not-started rows get no click listener, so onClickListen is never called for them by
            // this adapter.
            ViewHolderWeikaishi viewHolderWeikaishi = ((ViewHolderWeikaishi) holder);
            viewHolderWeikaishi.txTeacherName.setText(module.getTeacherName());
            // list.get(position) here is the same object as module, so this bar text is built
            // exactly as in the other two branches.
            viewHolderWeikaishi.txBarTime.setText(list.get(position).getCourseStartTime().split(" ")[0] + " " + list.get(position).getCourseStartTime().split(" ")[1]);

            String[] startParts = module.getCourseStartTime().trim().split(" ");
          String startTime = startParts[1].trim().substring(0, startParts[1].lastIndexOf(":"));

            String endTime = module.getCourseEndTime().trim().split(" ")[1].trim();
            endTime = endTime.substring(0, endTime.lastIndexOf(":"));

            viewHolderWeikaishi.txClassTime.setText(startTime  + "--" + endTime);
        }
    }


    static class ViewHolderIng extends RecyclerView.ViewHolder {
        @BindView(R.id.root_view)
        RelativeLayout rootView;
        @BindView(R.id.lin_time)
        LinearLayout linTime;
        @BindView(R.id.tx_teacher_name)
        TextView txTeacherName;
        @BindView(R.id.lin_teacher_name)
        LinearLayout linTeacherName;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.rel_item)
        RelativeLayout relItem;
        @BindView(R.id.tx_class_time)
        TextView txClassTime;
        @BindView(R.id.tx_bar_time)
        TextView txBarTime;


        ViewHolderIng(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds a not-started row. It has no rootView field, so it cannot carry the row click listener
     * that the other two holders use.
     */
    static class ViewHolderWeikaishi extends RecyclerView.ViewHolder {
        @BindView(R.id.lin_time)
        LinearLayout linTime;
        @BindView(R.id.tx_teacher_name)
        TextView txTeacherName;
        @BindView(R.id.lin_teacher_name)
        LinearLayout linTeacherName;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.rel_item)
        RelativeLayout relItem;
        @BindView(R.id.tx_class_time)
        TextView txClassTime;
        @BindView(R.id.tx_bar_time)
        TextView txBarTime;


        ViewHolderWeikaishi(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds a status-3 row. It binds lookDetail to rel_look_detail in addition to every field
     * ViewHolderIng binds.
     */
    static class ViewHolderEnd extends RecyclerView.ViewHolder {
        @BindView(R.id.root_view)
        RelativeLayout rootView;
        @BindView(R.id.rel_look_detail)
        RelativeLayout lookDetail;
        @BindView(R.id.lin_time)
        LinearLayout linTime;
        @BindView(R.id.tx_teacher_name)
        TextView txTeacherName;
        @BindView(R.id.lin_teacher_name)
        LinearLayout linTeacherName;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.rel_item)
        RelativeLayout relItem;
        @BindView(R.id.tx_class_time)
        TextView txClassTime;
        @BindView(R.id.tx_bar_time)
        TextView txBarTime;


        ViewHolderEnd(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
