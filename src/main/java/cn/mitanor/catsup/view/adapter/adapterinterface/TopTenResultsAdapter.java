/*
 * Shows a RecyclerView list with one row for each string-keyed map in a list. onCreateViewHolder
 * inflates item_top_ten_results, and Myholder looks up its three views once. onBindViewHolder then
 * fills them from the map at that position: Glide loads the "image" value, and "name" and
 * "scoreRe" go in as text. The constructor keeps the caller's list by reference, so later changes
 * to that list show only when rows are bound again.
 */
package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.catsup.R;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class TopTenResultsAdapter extends RecyclerView.Adapter<TopTenResultsAdapter.Myholder>{
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked for a
     * position.
     */
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;

    public TopTenResultsAdapter(FragmentActivity mContext, List<Map<String, Object>> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_top_ten_results, null);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, int position) {

        // Each key is checked for null and for an empty toString(). When a check fails, that view
        // is left untouched, so a reused holder keeps whatever it showed before.
        if(mDatas.get(position).get("image")!=null&&mDatas.get(position).get("image").toString().length()!=0) {

            Glide.with(mContext).load(mDatas.get(position).get("image").toString()).into(holder.ten_iamge);
        }

        if(mDatas.get(position).get("name")!=null&&mDatas.get(position).get("name").toString().length()!=0) {
            holder.ten_text.setText(mDatas.get(position).get("name").toString());
        }
        if(mDatas.get(position).get("scoreRe")!=null&&mDatas.get(position).get("scoreRe").toString().length()!=0) {
            holder.ten_tiem.setText(mDatas.get(position).get("scoreRe").toString());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas!=null? mDatas.size() :0;
    }

    static class Myholder extends RecyclerView.ViewHolder {

        private TextView ten_text;
        private TextView ten_tiem;
        private ImageView ten_iamge;

        public Myholder(View itemView) {
            super(itemView);
            ten_text=itemView.findViewById(R.id.ten_text);
            ten_tiem=itemView.findViewById(R.id.ten_tiem);
            ten_iamge=itemView.findViewById(R.id.ten_iamge);
        }
    }
}
