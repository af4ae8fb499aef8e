/*
 * Lists rows built from a list of maps, one row per map, each showing a time, an avatar, a
 * nickname and a score. Values are read by the keys CreateTime, Image, NickName and Score and
 * written to fixed views in item_challengerecord. The avatar is loaded with Glide and made round
 * by GlideCircleTransform. Rows have no click handling, so the adapter only displays the list the
 * caller passes in.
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
import cn.mitanor.utils.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class ChallengeRecordAdapter extends RecyclerView.Adapter<ChallengeRecordAdapter.Myholder> {

    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;


    public ChallengeRecordAdapter(FragmentActivity mContext, List<Map<String, Object>> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;

    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent and is not attached here; RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_challengerecord, null);
        return new Myholder(view);
    }

    /**
     * Each field is written only when its value is non-null and non-empty. Otherwise the view is
     * cleared, so a recycled holder shows nothing of its last row.
     */
    @Override
    public void onBindViewHolder(Myholder holder, int position) {
//        如果时间不为空
        if (mDatas.get(position).get("CreateTime") != null &&
                mDatas.get(position).get("CreateTime").toString().length() != 0) {
            // CreateTime goes to reccord_tiem2 and Score to reccord_tiem. Each value is shown
            // through toString, so a number 85 stored in the map shows as "85".
            holder.reccord_tiem2.setText(mDatas.get(position).get("CreateTime").toString());
        } else {
            holder.reccord_tiem2.setText("");
        }
//        如果头像不为空
        if (mDatas.get(position).get("Image") != null &&
                mDatas.get(position).get("Image").toString().length() != 0) {
            Glide.with(mContext)
                    .load(mDatas.get(position).get("Image").toString())
                    .transform(new GlideCircleTransform(mContext))
                    .into(holder.circleImageView);
        } else {
            // Glide.clear cancels any load still pending for this view, so a late image from an
            // earlier row cannot land on it.
            Glide.clear(holder.circleImageView);
        }
//        如果昵称不为空
        if (mDatas.get(position).get("NickName") != null &&
                mDatas.get(position).get("NickName").toString().length() != 0) {
            holder.reccord_name.setText(mDatas.get(position).get("NickName")
                    .toString());
        } else {
            holder.reccord_name.setText("");
        }
//        如果得到的分数不为空
        if (mDatas.get(position).get("Score") != null &&
                mDatas.get(position).get("Score").toString().length() != 0) {
            holder.reccord_tiem.setText(mDatas.get(position).get("Score")
                    .toString());
        } else {
            holder.reccord_tiem.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding does not search the view
     * tree again.
     */
    static class Myholder extends RecyclerView.ViewHolder {

        private LinearLayout item;
        private CircleImageView circleImageView;
        private TextView reccord_name;
        private TextView reccord_tiem;
        private TextView reccord_tiem2;


        public Myholder(View itemView) {
            super(itemView);

            circleImageView = itemView.findViewById(R.id.circleImageView);
            reccord_name = itemView.findViewById(R.id.reccord_name);
            reccord_tiem = itemView.findViewById(R.id.reccord_tiem);
            reccord_tiem2 = itemView.findViewById(R.id.reccord_tiem2);
        }
    }
}
