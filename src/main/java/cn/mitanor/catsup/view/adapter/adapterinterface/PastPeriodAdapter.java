/*
 * Shows past rounds as rows inflated from item_pastperiod, one map per row. Most text fields get a
 * fixed Chinese label before the value, and the count gets a unit after it. The head picture is
 * loaded with Glide and passed through GlideCircleTransform. Rows have no click handling, so the
 * adapter only displays data. The constructor accepts only a PastPeriodActivity, which is stored
 * as a FragmentActivity and used for inflation and Glide.
 */
package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.other.GlideCircleTransform;
import cn.mitanor.catsup.view.activity.PastPeriodActivity;
import cn.mitanor.utils.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class PastPeriodAdapter extends RecyclerView.Adapter<PastPeriodAdapter.Myholder>{

    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;

    /**
     * The parameter type ties the adapter to that one screen, while the field only needs a
     * FragmentActivity.
     */
    public PastPeriodAdapter(PastPeriodActivity context,List<Map<String, Object>> datas){
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public Myholder onCreateViewHolder( ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pastperiod,null);
        return new Myholder(view);
    }

    //设置Item的内容
    @Override
    public void onBindViewHolder(Myholder holder, final int position) {
        // Each view is set only when its key holds a non-empty value. Otherwise it is cleared, so a
        // recycled holder keeps no text or image from the row it showed before.
        if (null!=mDatas.get(position).get("Issue")&&mDatas.get(position).get("Issue").toString().length()!=0){
            // For example, Issue = 12 shows "竞技场次：12". When Issue is absent or empty the view is
            // set to "" and the label is not shown either.
            holder.past_text1.setText("竞技场次："+mDatas.get(position).get("Issue").toString());
        } else {
            holder.past_text1.setText("");
        }
        if (null!=mDatas.get(position).get("HeadPic")&&mDatas.get(position).get("HeadPic").toString().length()!=0){
            Glide.with(mContext).load(mDatas.get(position).get("HeadPic").toString())
                    .transform(new GlideCircleTransform(mContext))
                    .into(holder.circleImageView);
        } else {
            // Clearing cancels any Glide load still pending for this view, so an image requested
            // for the holder's previous row cannot arrive after the rebind.
            Glide.clear(holder.circleImageView);
        }
        if (null!=mDatas.get(position).get("NickName")&&mDatas.get(position).get("NickName").toString().length()!=0){
            holder.details_name.setText("幸运之星："+mDatas.get(position).get("NickName").toString());
        } else {
            holder.details_name.setText("");
        }
        if (null!=mDatas.get(position).get("GameWayName")&&mDatas.get(position).get("GameWayName").toString().length()!=0){
            holder.item_text1.setText(mDatas.get(position).get("GameWayName").toString());
        } else {
            holder.item_text1.setText("");
        }
        if (null!=mDatas.get(position).get("Count")&&mDatas.get(position).get("Count").toString().length()!=0){
            // Count 5 is shown as "5人次", with the unit after the number instead of a label before
            // it.
            holder.details_text5.setText(mDatas.get(position).get("Count").toString()+"人次");
        } else {
            holder.details_text5.setText("");
        }
        if (null!=mDatas.get(position).get("Score")&&mDatas.get(position).get("Score").toString().length()!=0){
            holder.details_text2.setText("挑战记录："+mDatas.get(position).get("Score").toString());
        } else {
            holder.details_text2.setText("");
        }
        if (null!=mDatas.get(position).get("AnnounceTime")&&mDatas.get(position).get("AnnounceTime").toString().length()!=0){
            holder.details_text6.setText("揭晓时间："+mDatas.get(position).get("AnnounceTime").toString());
        } else {
            holder.details_text6.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return mDatas!=null?mDatas.size():0;
    }

    /**
     * Looks up the six displayed views once per inflated row; circleImageView is the Glide target.
     */
    static class Myholder extends RecyclerView.ViewHolder{
        private LinearLayout item;
        private CircleImageView circleImageView;
        private TextView past_text1,details_name,item_text1,details_text5, details_text2,details_text6;

        public Myholder(View itemView) {
            super(itemView);
            circleImageView = itemView.findViewById(R.id.circleImageView);
            past_text1 = itemView.findViewById(R.id.past_text1);
            details_name = itemView.findViewById(R.id.details_name);
            item_text1 = itemView.findViewById(R.id.item_text1);
            details_text5 = itemView.findViewById(R.id.details_text5);
            details_text2 = itemView.findViewById(R.id.details_text2);
            details_text6 = itemView.findViewById(R.id.details_text6);
        }
    }

}
