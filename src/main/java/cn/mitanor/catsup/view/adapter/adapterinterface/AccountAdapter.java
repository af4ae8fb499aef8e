/*
 * A RecyclerView adapter for account records, each a map. A row shows recharge or withdrawal, its
 * status, payment mode, time and amount. onBindViewHolder sets each field only when its key is
 * present and not an empty string. Holders are recycled, so a field that is skipped keeps the text
 * from whichever record last used that holder.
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

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.Myholder> {
    private FragmentActivity mContext;
    private List<Map<String, Object>> mDatas;

    public AccountAdapter(FragmentActivity context, List<Map<String, Object>> data) {
        this.mContext = context;
        this.mDatas = data;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the width and height on the item layout's root are not
        // applied. RecyclerView uses its default layout params instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_account, null);

        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, int position) {

        // Type "1" is a recharge, whose status comes from payStatus: "20" means success and any
        // other non-empty value means failure. Any other non-empty Type is a withdrawal, whose
        // status comes from Status: "0" means pending, "1" means success, and anything else means
        // failure.
        if (mDatas.get(position).get("Type") != null && !mDatas.get(position).get("Type").toString().equals("")) {
            if (mDatas.get(position).get("Type").toString().equals("1")) {
                holder.account_t.setText("充值");
                // Removes the background a recycled holder may still carry from a withdrawal row.
                holder.account_t.setBackgroundResource(0);
                if (mDatas.get(position).get("payStatus") != null && !mDatas.get(position).get("payStatus").toString().equals("")) {
                    if (mDatas.get(position).get("payStatus").toString().equals("20")) {
                        holder.tongguo.setText("充值成功");
                    } else {
                        holder.tongguo.setText("充值失败");
                    }
                }
            } else {
                holder.account_t.setText("提现");
                // The withdrawal look uses a drawable background, which the recharge branch clears
                // again.
                holder.account_t.setBackgroundResource(R.drawable.tixian);
                if (mDatas.get(position).get("Status") != null && !mDatas.get(position).get("Status").toString().equals("")) {
                    if (mDatas.get(position).get("Status").toString().equals("0")) {
                        holder.tongguo.setText("审核中");
                    } else if (mDatas.get(position).get("Status").toString().equals("1")) {
                        holder.tongguo.setText("成功");
                    } else {
                        holder.tongguo.setText("失败");
                    }
                }
            }
        }


        // Mode "0" and "1" pick the first two payment labels. Any other non-empty value gets the
        // third.
        if (mDatas.get(position).get("Mode") != null && !mDatas.get(position).get("Mode").toString().equals("")) {
            if (mDatas.get(position).get("Mode").toString().equals("0")) {
                holder.zhifiType.setText("[银行卡]");
            } else if (mDatas.get(position).get("Mode").toString().equals("1")) {
                holder.zhifiType.setText("[支付宝]");
            } else {
                holder.zhifiType.setText("[微信]");
            }
        }

        if (mDatas.get(position).get("Time") != null && !mDatas.get(position).get("Time").toString().equals("")) {
            holder.account_tiem1.setText(mDatas.get(position).get("Time").toString());
        }

        if (mDatas.get(position).get("Money") != null && !mDatas.get(position).get("Money").toString().equals("")) {
            // The amount always gets a plus sign, so Money "50.00" shows as "+50.00".
            holder.reccord_tiem2.setText("+" + mDatas.get(position).get("Money").toString());
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never runs and never touches
        // mDatas.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks up the row's TextViews once per inflated view, so binding does not search the
     * hierarchy again.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private TextView account_t;  //充值or提现
        private TextView zhifiType;  //支付方式
        private TextView account_name;
        private TextView reccord_tiem2;
        private TextView account_tiem1;
        private TextView tongguo;
        private LinearLayout item;

        public Myholder(View itemView) {
            super(itemView);
            account_t = itemView.findViewById(R.id.account_t);
            account_name = itemView.findViewById(R.id.account_name);
            zhifiType = itemView.findViewById(R.id.zhifiType);
            account_tiem1 = itemView.findViewById(R.id.account_tiem1);
            reccord_tiem2 = itemView.findViewById(R.id.reccord_tiem2);
            tongguo = itemView.findViewById(R.id.tongguo);
        }
    }
}
