/*
 * Shows score-and-time rows in a RecyclerView: each Map in the supplied list becomes one row
 * inflated from item_details, and the row's two text views receive the map's "score" and "time"
 * values as strings. The adapter stores the caller's list reference, so later changes to that list
 * show once the adapter is notified.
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

import java.util.List;
import java.util.Map;

/**
 * 明细
 */
public class DetailsPrizeAdapter1 extends RecyclerView.Adapter<DetailsPrizeAdapter1.Myholder> {

    private List<Map<String,Object>> mDatas;
    private FragmentActivity mContext;

    public DetailsPrizeAdapter1(FragmentActivity mContext, List<Map<String, Object>> mDatas ) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_details, null);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, int position) {

        // A value is written only when it is non-null and its toString() is non-empty. Any other
        // value type, such as a number, is shown through toString().
        if(mDatas.get(position).get("score")!=null&&mDatas.get(position).get("score").toString().length()!=0){
            holder.text_details.setText(mDatas.get(position).get("score").toString());
        }
        if(mDatas.get(position).get("time")!=null&&mDatas.get(position).get("time").toString().length()!=0){
            holder.time_details.setText(mDatas.get(position).get("time").toString());
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return mDatas != null ? mDatas.size() : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private TextView text_details;
        private TextView time_details;
        private LinearLayout item;

        public Myholder(View itemView) {
            super(itemView);
            text_details= itemView.findViewById(R.id.text_details);
            time_details= itemView.findViewById(R.id.time_details);
        }
    }
}
