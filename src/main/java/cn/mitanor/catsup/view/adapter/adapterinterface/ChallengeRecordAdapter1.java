/*
 * Shows rows with an avatar, a nickname and a nested grid built from each row's comma-separated
 * Score value. For each row the Score string is split on commas and given to a new
 * AchievementAdapter, laid out as a three-column vertical staggered grid inside the row. Image and
 * NickName are optional. Score must be present, because its toString is called without a check.
 */
package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

public class ChallengeRecordAdapter1 extends RecyclerView.Adapter<ChallengeRecordAdapter1.Myholder> {

    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;


    public ChallengeRecordAdapter1(FragmentActivity mContext, List<Map<String, Object>> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;

    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_challengerecord1, null);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, int position) {
        // When Image or NickName is missing or empty, that view is left as it is rather than
        // cleared.
        if (mDatas.get(position).get("Image") != null &&
                mDatas.get(position).get("Image").toString().length() != 0) {
            Glide.with(mContext)
                    .load(mDatas.get(position).get("Image").toString())
                    .transform(new GlideCircleTransform(mContext))
                    .into(holder.circleImageView);
        }
        if (mDatas.get(position).get("NickName") != null &&
                mDatas.get(position).get("NickName").toString().length() != 0) {
            holder.reccord_name.setText(mDatas.get(position).get("NickName")
                    .toString());
        }

        // A Score of "1,0,1" gives three strings and so three cells in the nested grid; an empty
        // Score gives one empty string and one cell.
        String[] st = mDatas.get(position).get("Score").toString().split(",");
        // A new adapter and layout manager are made on every bind, so the nested grid always
        // matches the row being shown.
        AchievementAdapter achievementAdapter=new AchievementAdapter(mContext,st);
        holder.recyclerview.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));

        holder.recyclerview.setAdapter(achievementAdapter);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder {

        private LinearLayout item;
        private CircleImageView circleImageView;
        private TextView reccord_name;
        private TextView reccord_tiem;
        private TextView reccord_tiem2;
        private RecyclerView recyclerview;


        public Myholder(View itemView) {
            super(itemView);

            circleImageView = itemView.findViewById(R.id.circleImageView);
            reccord_name = itemView.findViewById(R.id.reccord_name);
            recyclerview=itemView.findViewById(R.id.recyclerview);
        }
    }
}
