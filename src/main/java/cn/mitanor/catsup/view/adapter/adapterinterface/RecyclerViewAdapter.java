/*
 * Binds row maps into item_profit rows of a RecyclerView, showing a nickname, a creation time, a
 * round avatar and a money amount. The money view is shown only for rows whose "tt" is "sy" and is
 * removed from the layout otherwise. onCreateViewHolder inflates the row and Myholder caches its
 * views. onBindViewHolder reads the row map by position and fills them, and Glide loads avatars
 * through GlideCircleTransform.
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

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.Myholder> {
    private FragmentActivity mContext;
    private List<Map<String, Object>> mDatas;

    /**
     * Keeps the caller's list by reference; every bind reads from it.
     */
    public RecyclerViewAdapter(FragmentActivity mContext, List<Map<String, Object>> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_profit, null);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, int position) {

        // "tt" must be present and is compared as a string. On a "sy" row give_money is made
        // visible and GiveMoney is shown after "+", so "8" becomes "+8". Any other tag hides the
        // view with GONE, so it takes no space. Visibility is set in both branches, so a recycled
        // holder shows the state of its current row.
        if (mDatas.get(position).get("tt").toString().equals("sy")) {
            holder.give_money.setVisibility(View.VISIBLE);
            // A missing or empty GiveMoney leaves the text unchanged while the view stays visible.
            if (mDatas.get(position).get("GiveMoney") != null && mDatas.get(position).get("GiveMoney").toString().length() != 0) {
                holder.give_money.setText("+" + mDatas.get(position).get("GiveMoney").toString());
            }
        } else {
            holder.give_money.setVisibility(View.GONE);
        }

        // NickName, CreateTime and Pic are each written only when present and non-empty; otherwise
        // the view is left untouched.
        if (mDatas.get(position).get("NickName") != null && mDatas.get(position).get("NickName").toString().length() != 0) {
            holder.p_name.setText(mDatas.get(position).get("NickName").toString());
        }
        if (mDatas.get(position).get("CreateTime") != null && mDatas.get(position).get("CreateTime").toString().length() != 0) {
            holder.create_time.setText(mDatas.get(position).get("CreateTime").toString());
        }
        if (mDatas.get(position).get("Pic") != null && mDatas.get(position).get("Pic").toString().length() != 0) {
            // Glide loads the Pic URL asynchronously, applies GlideCircleTransform and puts the
            // round image into circleImageView.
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
     * Caches the views of one inflated item_profit row so that binding does not look them up
     * again.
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
