/*
 * Feeds a RecyclerView from a list of TearcherWorkModule and picks one of three row layouts by
 * each module's state field: 0 uses ViewHolderIng, 1 uses ViewHolderWeiwancheng and 2 uses
 * ViewHolderFinish. getItemViewType returns the state. onCreateViewHolder inflates the layout for
 * that type and wraps it in a holder whose constructor runs ButterKnife binding. onBindViewHolder
 * switches on state again, casts the holder and fills its views, so a module's state must not
 * change between those calls. Button clicks go to the OnClickListen given at construction,
 * together with the clicked view and that row's module.
 */
package com.valrilio.family.adupt;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrilio.family.R;
import com.valrilio.family.bean.work.TearcherWorkModule;
import com.valrilio.family.interfaces.OnClickListen;
import com.valrilio.family.utils.LogUtils;

import java.util.List;

public class WorkAdupt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by every count, type and bind call, so it must never be null.
     */
    List<TearcherWorkModule> listData;
    Context context;
    OnClickListen<TearcherWorkModule> onClickListen;
    /**
     * Last row view inflated by onCreateViewHolder; each case overwrites it just before wrapping
     * it, so it carries nothing from one call to the next.
     */
    View inflater;

    public WorkAdupt(Context context, List<TearcherWorkModule> listData, OnClickListen<TearcherWorkModule> onClickListen) {
        this.context = context;
        this.listData = listData;
        this.onClickListen = onClickListen;
        // Logs the whole list once, which also requires listData to be non-null at construction.
        LogUtils.logInfo("listdata", listData.toString());
    }

    /**
     * Stores the given list itself, not a copy, and asks RecyclerView to rebind every row. Later
     * edits to that list appear only after another notify call.
     */
    public void setListData(List<TearcherWorkModule> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the module state from getItemViewType. Only 0, 1 and 2 have a layout; any
        // other value falls through to the return null below.
        switch (viewType) {
            case 0:
                // attachToRoot is false because RecyclerView adds the row to parent itself.
                inflater = LayoutInflater.from(context).inflate(R.layout.item_work_state_ing, parent, false);
                ViewHolderIng ing = new ViewHolderIng(inflater);
                // true is also RecyclerView's default, so holders stay poolable for reuse.
                ing.setIsRecyclable(true);
                return ing;
            case 1:
                inflater = LayoutInflater.from(context).inflate(R.layout.item_work_state_weiwancheng, parent, false);
                ViewHolderWeiwancheng weiwancheng = new ViewHolderWeiwancheng(inflater);
                weiwancheng.setIsRecyclable(true);
                return weiwancheng;
            case 2:
                inflater = LayoutInflater.from(context).inflate(R.layout.item_work_state_end, parent, false);
                ViewHolderFinish finish = new ViewHolderFinish(inflater);
                finish.setIsRecyclable(true);
                return finish;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        LogUtils.logInfo("listdata", "position=" + position);
        // The state value doubles as the view type, so the cases in onCreateViewHolder and
        // onBindViewHolder must stay in step with it.
        return listData.get(position).state;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // final so that the listeners below capture this row's module. Binding a reused holder
        // again sets new listeners, which replace the old ones.
        final TearcherWorkModule module = listData.get(position);
        // The cast relies on RecyclerView having created this holder for the same state through
        // getItemViewType; a mismatch throws ClassCastException.
        switch (module.state) {
            case 0:
                ViewHolderIng ing = (ViewHolderIng) holder;
                ing.txWorkName.setText(module.getSportName());
                ing.txTeacherName.setText(module.getTearcherName());
                ing.txEndTime.setText(module.getEndTime());
                // When sportFile is empty or null, imgAvatar goes back to the layout's image, so a
                // reused holder shows no other row's image.
                if (!TextUtils.isEmpty(module.getSportFile())) {
                    Glide.with(context).load(module.getSportFile()).into(ing.imgAvatar);
                } else {
                    Glide.with(context).clear(ing.imgAvatar);
                    ing.imgAvatar.setImageResource(R.drawable.shape_avatar);
                }
                // num takes precedence over time. For example, num 20 gives 数量： and 20个, and
                // otherwise time 5 gives 限时： and 5分钟. When both are null neither view is written,
                // so both keep what the holder showed last.
                if (module.getNum() != null) {
                    ing.txScoreName.setText("数量：");
                    ing.txScore.setText(module.getNum() + "个");
                } else if (module.getTime() != null) {
                    ing.txScoreName.setText("限时：");
                    ing.txScore.setText(module.getTime() + "分钟");
                }
                // The receiver gets this button as v, plus the module of the bound row.
                ing.idBntDoWork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListen.onClick(v, module);
                    }
                });
                // getDiffDate picks the date badge: 1 and 2 have their own icons, and 3 shares
                // icon_shengsantian with every other value. The bitmap is decoded from resources
                // on each bind.
                if (1 == module.getDiffDate()) {
                    ing.imgDate.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.icon_shengyitian));
                } else if (2 == module.getDiffDate()) {
                    ing.imgDate.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.icon_shengliangtian));
                } else if (3 == module.getDiffDate()) {
                    ing.imgDate.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.icon_shengsantian));
                } else {
                    ing.imgDate.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.icon_shengsantian));
                }
                break;
            case 1:
                ViewHolderWeiwancheng weiwancheng = (ViewHolderWeiwancheng) holder;
                // txScoreData shows workAchieve as it is. This row type sets no click listener and
                // no num or time text.
                weiwancheng.txScoreData.setText(module.getWorkAchieve());
                weiwancheng.txTeacherName.setText(module.getTearcherName());
                weiwancheng.txEndTime.setText(module.getEndTime());
                weiwancheng.txWorkName.setText(module.getSportName());
                if (!TextUtils.isEmpty(module.getSportFile())) {
                    Glide.with(context).load(module.getSportFile()).into(weiwancheng.imgAvatar);
                } else {
                    Glide.with(context).clear(weiwancheng.imgAvatar);
                    weiwancheng.imgAvatar.setImageResource(R.drawable.shape_avatar);
                }
                break;
            case 2:
                ViewHolderFinish finish = (ViewHolderFinish) holder;
                finish.txTeacherName.setText(module.getTearcherName());
                // workAchieve is only a first value for txScore. The num or time branch at the end
                // of this case overwrites it when either is non-null; for example, num 20 leaves
                // 20个.
                finish.txScore.setText(module.getWorkAchieve());
                finish.txEndTime.setText(module.getEndTime());
                finish.txComment.setText(module.getComment());
                finish.txFinishTime.setText(module.getFinishTime());
                if (!TextUtils.isEmpty(module.getSportFile())) {
                    Glide.with(context).load(module.getSportFile()).into(finish.imgAvatar);
                } else {
                    Glide.with(context).clear(finish.imgAvatar);
                    finish.imgAvatar.setImageResource(R.drawable.shape_avatar);
                }
                // Each button is shown only when its source string is non-empty, but both get a
                // listener either way.
                if (!TextUtils.isEmpty(module.getVideoFile())) {
                    finish.bntPlay.setVisibility(View.VISIBLE);
                } else {
                    finish.bntPlay.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(module.getRun_trajectory())) {
                    finish.bntMap.setVisibility(View.VISIBLE);
                } else {
                    finish.bntMap.setVisibility(View.GONE);
                }
                // Checked against null rather than emptiness, so an empty workAchieve still shows
                // the bare 成绩： label.
                if (module.getWorkAchieve() != null) {
                    finish.txScoreResult.setVisibility(View.VISIBLE);
                    finish.txScoreResult.setText("成绩：" + module.getWorkAchieve());
                } else {
                    finish.txScoreResult.setVisibility(View.GONE);
                }
                finish.bntPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListen.onClick(v, module);
                    }
                });
                // Play and map pass the same module, so the receiver can tell them apart only by
                // the view v.
                finish.bntMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListen.onClick(v, module);
                    }
                });
                finish.txWorkName.setText(module.getSportName());
                // Same precedence as in state 0: num first, then time, and neither view is written
                // if both are null.
                if (module.getNum() != null) {
                    finish.txScoreName.setText("数量：");
                    finish.txScore.setText(module.getNum() + "个");
                } else if (module.getTime() != null) {
                    finish.txScoreName.setText("限时：");
                    finish.txScore.setText(module.getTime() + "分钟");
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Logs the size each time RecyclerView asks for the count.
        LogUtils.logInfo("listdata", "listData.size()=" + listData.size());
        return listData.size();
    }

    static class ViewHolderIng extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R.id.rel_left)
        RelativeLayout relLeft;
        @BindView(R.id.tx_score)
        TextView txScore;
        @BindView(R.id.tx_teacher_name)
        TextView txTeacherName;
        @BindView(R.id.lin_score)
        LinearLayout linScore;
        @BindView(R.id.tx_end_time)
        TextView txEndTime;
        @BindView(R.id.id_bnt_do_work)
        Button idBntDoWork;
        @BindView(R.id.rel_item)
        RelativeLayout relItem;
        @BindView(R.id.img_date)
        ImageView imgDate;
        @BindView(R.id.root_view)
        RelativeLayout rootView;
        @BindView(R.id.tx_work_name)
        TextView txWorkName;
        @BindView(R.id.tx_score_name)
        TextView txScoreName;

        ViewHolderIng(View view) {
            super(view);
            // ButterKnife.bind finds WorkAdupt$ViewHolderIng_ViewBinding by this class's name and
            // runs its constructor, which fills every annotated field or throws if the layout
            // lacks an id.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of a state-1 row, built from item_work_state_weiwancheng.
     */
    static class ViewHolderWeiwancheng extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R.id.rel_left)
        RelativeLayout relLeft;
        @BindView(R.id.tx_score_data)
        TextView txScoreData;
        @BindView(R.id.tx_teacher_name)
        TextView txTeacherName;
        @BindView(R.id.lin_score)
        LinearLayout linScore;
        @BindView(R.id.tx_end_time)
        TextView txEndTime;
        @BindView(R.id.rel_item)
        RelativeLayout relItem;
        @BindView(R.id.img_data)
        ImageView imgData;
        @BindView(R.id.root_view)
        RelativeLayout rootView;
        @BindView(R.id.tx_work_name)
        TextView txWorkName;
        @BindView(R.id.tx_score_name)
        TextView txScoreName;

        ViewHolderWeiwancheng(View view) {
            super(view);
            // Runs the matching WorkAdupt$ViewHolderWeiwancheng_ViewBinding constructor once for
            // this holder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of a state-2 row from item_work_state_end, the only holder with play and map buttons
     * and a result line.
     */
    static class ViewHolderFinish extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R.id.tx_score)
        TextView txScore;
        @BindView(R.id.tx_teacher_name)
        TextView txTeacherName;
        @BindView(R.id.tx_temp_time)
        TextView txTempTime;
        @BindView(R.id.tx_end_time)
        TextView txEndTime;
        @BindView(R.id.bnt_play)
        Button bntPlay;
        @BindView(R.id.bnt_map)
        Button bntMap;
        @BindView(R.id.lin_content)
        LinearLayout linContent;
        @BindView(R.id.tx_finish_time)
        TextView txFinishTime;
        @BindView(R.id.tx_comment)
        TextView txComment;
        @BindView(R.id.rel_item)
        RelativeLayout relItem;
        @BindView(R.id.tx_score_result)
        TextView txScoreResult;
        @BindView(R.id.root_view)
        RelativeLayout rootView;
        @BindView(R.id.tx_work_name)
        TextView txWorkName;
        @BindView(R.id.tx_score_name)
        TextView txScoreName;

        ViewHolderFinish(View view) {
            super(view);
            // Creates WorkAdupt$ViewHolderFinish_ViewBinding, which assigns all fifteen annotated
            // fields from view.
            ButterKnife.bind(this, view);
        }
    }

}
