/*
 * Binds row maps into item_profit rows of a RecyclerView. Each row shows a nickname, a creation
 * time, a round avatar and, for rows whose "tt" is "sy", a money amount. onCreateViewHolder
 * inflates the row and Myholder caches its views. onBindViewHolder then reads the row map by
 * position and fills those views. Avatars are loaded by Glide through GlideCircleTransform.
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

public class RecyclerTeamAdapter extends RecyclerView.Adapter<RecyclerTeamAdapter.Myholder> {
    private FragmentActivity mContext;
    private List<Map<String, Object>> mDatas;

    /**
     * Keeps the caller's list by reference; rows are read from it on every bind.
     */
    public RecyclerTeamAdapter(FragmentActivity mContext, List<Map<String, Object>> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; RecyclerView attaches the holder's view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_profit, null);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, int position) {

            // "tt" must be present on every row. Only "sy" rows write give_money, prefixed with
            // "+", so GiveMoney "12.5" shows "+12.5". Other rows clear that view.
            if (mDatas.get(position).get("tt").toString().equals("sy")) {
                // When a "sy" row has a missing or empty GiveMoney, give_money keeps whatever text
                // it already had.
                if (mDatas.get(position).get("GiveMoney") != null && mDatas.get(position).get("GiveMoney").toString().length() != 0) {
                    holder.give_money.setText("+" + mDatas.get(position).get("GiveMoney").toString());
                }
            } else {
                holder.give_money.setText("");
            }


        // NickName, CreateTime and Pic are written only when present and non-empty. Otherwise
        // those views are left as they are.
        if (mDatas.get(position).get("NickName") != null && mDatas.get(position).get("NickName").toString().length() != 0) {
            holder.p_name.setText(mDatas.get(position).get("NickName").toString());
        }
        if (mDatas.get(position).get("CreateTime") != null && mDatas.get(position).get("CreateTime").toString().length() != 0) {
            holder.create_time.setText(mDatas.get(position).get("CreateTime").toString());
        }
        if (mDatas.get(position).get("Pic") != null && mDatas.get(position).get("Pic").toString().length() != 0) {
            // Glide loads the Pic URL asynchronously, crops it through GlideCircleTransform and
            // puts the result into circleImageView.
            Glide.with(mContext).load(mDatas.get(position).get("Pic").toString()).transform(
                    new GlideCircleTransform(mContext)
            ).into(holder.circleImageView);
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Caches the child views of one inflated item_profit row, looked up once when the holder is
     * created.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private LinearLayout item;
        private TextView give_money, create_time, p_name;
        private CircleImageView circleImageView;

        public Myholder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            give_money = itemView.findViewById(R.id.give_money);
            create_time = itemView.findViewById(R.id.create_time);
            p_name = itemView.findViewById(R.id.p_name);
            circleImageView = itemView.findViewById(R.id.circleImageView);

        }
    }
}
