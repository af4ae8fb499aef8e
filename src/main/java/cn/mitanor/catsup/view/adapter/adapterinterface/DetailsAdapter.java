/*
 * Shows the "score" value of each map in a list as one line of text in item_details. Only this
 * text is bound, and rows have no click handling.
 */
package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitanor.catsup.R;

import java.util.List;
import java.util.Map;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.Myholder> {
    private FragmentActivity mContext;
    private List<Map<String, Object>> mDatas;
    public DetailsAdapter(FragmentActivity mContext, List<Map<String, Object>> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }
    @Override
    public DetailsAdapter.Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_details, null);
        return new DetailsAdapter.Myholder(view);
    }

    @Override
    public void onBindViewHolder(DetailsAdapter.Myholder holder, int position) {
        // A missing or empty score leaves the text view as it was.
        if (mDatas.get(position).get("score") != null&&
                mDatas.get(position).get("score").toString().length() != 0) {
            holder.text_details.setText(mDatas.get(position).get("score").toString());

        }
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }



    static class Myholder extends RecyclerView.ViewHolder {



        private TextView text_details;


        public Myholder(View itemView) {
            super(itemView);


            // The single text view that receives the score.
            text_details= itemView.findViewById(R.id.text_details);
        }
    }
}
