/*
 * Renders recharge options, one map per row, and keeps a single selected row in mposition. Tapping
 * a row's background stores that row and paints it with recharge_hong at once. It then rebinds
 * every row through notifyDataSetChanged so that only the selected position keeps that image, and
 * finally reports the view and position to the Click callback. Because onBindViewHolder checks
 * mposition, the highlight follows the data position, not the recycled view.
 */
package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.view.activity.RechargeActivity;
import cn.mitanor.utils.ShangshabanRotateTextView;

import java.util.List;
import java.util.Map;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.Myholder>{
    public interface Click{
        public void onClick(View v, int position);
    }
    private double Money ;
    private FragmentActivity mContext;
    private List<Map<String, Object>> mDatas;
    /**
     * -1 matches no adapter position, so before the first tap every row binds with recharge_iamge.
     */
    private int mposition = -1;
    private Click click;

    public void setMoney(double money) {
        Money = money;
    }

    public RechargeAdapter(RechargeActivity context, List<Map<String, Object>> datas, Click click){
        this.mContext = context;
        this.mDatas = datas;
        this.click = click;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recharge,null);
        final Myholder myholder = new Myholder(view);
        // Attached once per holder at creation. It reads getAdapterPosition at tap time, so it
        // stays correct after the holder is recycled to another position.
        myholder.recharge_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mposition = myholder.getAdapterPosition();
                // Setting the image here makes the tapped row change at once, and the rebind then
                // repaints the rest. For example, with row 0 selected, tapping row 2 sets
                // mposition to 2, row 0 rebinds to recharge_iamge and row 2 to recharge_hong.
                myholder.recharge_background.setBackgroundResource(R.mipmap.recharge_hong);
                notifyDataSetChanged();
                // The callback gets the same value stored in mposition; getAdapterPosition returns
                // NO_POSITION (-1) if the tap lands while the list is being updated.
                click.onClick(view,mposition);
            }
        });
        return myholder;
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {
        // Both branches set the background, so a recycled holder never keeps another row's
        // highlight.
        if (position==mposition){
            holder.recharge_background.setBackgroundResource(R.mipmap.recharge_hong);
        }else {
            holder.recharge_background.setBackgroundResource(R.mipmap.recharge_iamge);
        }
        if (null!=mDatas.get(position).get("Proportion")&&mDatas.get(position).get("Proportion").toString().length()!=0){
            holder.rotateTextView.setText(mDatas.get(position).get("Proportion").toString());
        }
        if (null!=mDatas.get(position).get("PayBean")&&mDatas.get(position).get("PayBean").toString().length()!=0){
            holder.payBean.setText(mDatas.get(position).get("PayBean").toString());
        }
        if (null!=mDatas.get(position).get("GiveBean")&&mDatas.get(position).get("GiveBean").toString().length()!=0){
            // GiveBean 20 is shown as "送20", and Money 6 as "¥ 6".
            holder.money1.setText("送"+mDatas.get(position).get("GiveBean").toString());
        }
        if (null!=mDatas.get(position).get("Money")&&mDatas.get(position).get("Money").toString().length()!=0){
            holder.money2.setText("¥ "+mDatas.get(position).get("Money").toString());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas!=null?mDatas.size():0;
    }

    static class Myholder extends RecyclerView.ViewHolder{
        private ShangshabanRotateTextView rotateTextView;
        private RelativeLayout recharge_background;
        private TextView payBean,money1,money2;
        public Myholder(View itemView) {
            super(itemView);
            recharge_background = itemView.findViewById(R.id.recharge_background);
            rotateTextView = itemView.findViewById(R.id.rotateTextView);
            payBean = itemView.findViewById(R.id.textView);
            money1 = itemView.findViewById(R.id.money1);
            money2 = itemView.findViewById(R.id.money2);
        }
    }
}
