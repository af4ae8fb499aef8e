/*
 * Shows order rows, one map per row, with a product picture, name, game field, issue, join count,
 * reveal time and a status label. Each text is written only when its key is present and non-empty.
 * Only rows whose Status is "0" accept taps; those taps go to the Click callback with the bound
 * position, so the host screen decides what to do with such an order.
 */
package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitanor.catsup.R;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class MyBaskOrderAdapter extends RecyclerView.Adapter<MyBaskOrderAdapter.Myholder> {

    private List<Map<String,Object>> mDatas;
    private FragmentActivity mContext;
    private  Click mClick;

    public MyBaskOrderAdapter(FragmentActivity mContext, List<Map<String, Object>> mDatas, Click mClick) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mClick = mClick;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_bask_order, null);

        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {
        // Glide loads the picture using the ProductPicture string as given.
        if(mDatas.get(position).get("ProductPicture")!=null&&mDatas.get(position).get("ProductPicture").toString().length()!=0){
            Glide.with(mContext).load(mDatas.get(position).get("ProductPicture").toString()).into(holder.order_imageview);
        }
        if(mDatas.get(position).get("GameField")!=null&&mDatas.get(position).get("GameField").toString().length()!=0){
            holder.count_order.setText(mDatas.get(position).get("GameField").toString());
        }
        if(mDatas.get(position).get("ProductName")!=null&&mDatas.get(position).get("ProductName").toString().length()!=0){
            holder.order_name.setText(mDatas.get(position).get("ProductName").toString());
        }
        if(mDatas.get(position).get("Issue")!=null&&mDatas.get(position).get("Issue").toString().length()!=0){
            // Issue, JoinNum and UnveiledTime are shown after fixed labels, and JoinNum also gets
            // a trailing unit.
            holder.issue_order.setText("竞技场次："+mDatas.get(position).get("Issue").toString());
        }
        if(mDatas.get(position).get("JoinNum")!=null&&mDatas.get(position).get("JoinNum").toString().length()!=0){
            holder.period_order.setText("本场挑战："+mDatas.get(position).get("JoinNum").toString()+"次");
        }
        if(mDatas.get(position).get("UnveiledTime")!=null&&mDatas.get(position).get("UnveiledTime").toString().length()!=0){
            holder.time_order.setText("揭晓时间："+mDatas.get(position).get("UnveiledTime").toString());
        }
        // a recycled holder must not keep the click listener of a previous item
        holder.item_order.setOnClickListener(null);
        // Status is compared as a string: "0", "1" and "2" each get their own label, and any other
        // non-empty value falls into the last branch. A missing or empty Status leaves the label
        // unchanged and the row without a listener.
        if(mDatas.get(position).get("Status")!=null&&mDatas.get(position).get("Status").toString().length()!=0){
            if(mDatas.get(position).get("Status").toString().equals("0")){
                holder.state_order_text.setText("未确认收货地址");
                // This is the only branch that installs a listener, so only Status "0" rows
                // respond to taps.
                holder.item_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mClick.onClick(view,position);
                    }
                });
            }else if(mDatas.get(position).get("Status").toString().equals("1")){
                holder.state_order_text.setText("奖品备货中");
            }else if(mDatas.get(position).get("Status").toString().equals("2")){
                holder.state_order_text.setText("奖品已发出");
            }else {
                // Reached for any Status other than "0", "1" or "2", for example "3" or "9".
                holder.state_order_text.setText("确认收货");
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private RelativeLayout item_order;
        private ImageView order_imageview;
        private TextView order_name;
        private TextView issue_order;
        private TextView period_order;
        private TextView count_order;
        private TextView time_order;
        private TextView state_order_text;
        public Myholder(View itemView) {
            super(itemView);
            item_order= itemView.findViewById(R.id.item_order);
            order_imageview= itemView.findViewById(R.id.order_imageview);
            order_name= itemView.findViewById(R.id.order_name);
            // Each view is looked up once here, so binding only sets values on cached references.
            period_order= itemView.findViewById(R.id.period_order);
            issue_order= itemView.findViewById(R.id.issue_order);
            count_order= itemView.findViewById(R.id.count_order);
            time_order= itemView.findViewById(R.id.time_order);
            state_order_text= itemView.findViewById(R.id.state_order_text);
        }
    }
    /**
     * Implemented by the host to handle a tap on a Status "0" row, receiving the tapped view and
     * the position captured when the row was bound.
     */
    public interface Click {
        public void onClick(View view,int position);
    }
}
