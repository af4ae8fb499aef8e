/*
 * A RecyclerView adapter for saved addresses, each a map. A row shows the name, mobile number,
 * full address and a default checkbox. The default and edit checkboxes both open
 * AddTheAddressActivity through newIntent, in "xiugai" mode with every field of the row. Tapping
 * the row or the delete checkbox goes back to the owner through the Click callback, with the bound
 * position.
 */
package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.view.activity.AddTheAddressActivity;

import java.util.List;
import java.util.Map;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Myholder> {
    private FragmentActivity mContext;
    private List<Map<String, Object>> mDatas;
    private  Click mClick;
    private int mposition = -1;

    public AddressAdapter(FragmentActivity context, List<Map<String, Object>> data, Click click) {
        this.mContext = context;
        this.mDatas = data;
        this.mClick = click;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so layout params on its root are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_address, null);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(final Myholder holder, final int position) {

        // Each text field gets an explicit empty string when its value is missing, so a recycled
        // holder does not keep the previous address's text.
        if (mDatas.get(position).get("Name") != null && mDatas.get(position).get("Name").toString().length() != 0) {
            holder.address_name.setText(mDatas.get(position).get("Name").toString());
        } else {
            holder.address_name.setText("");
        }

        if (mDatas.get(position).get("Mobile") != null && mDatas.get(position).get("Mobile").toString().length() != 0) {
            holder.mobile.setText(mDatas.get(position).get("Mobile").toString());
        } else {
            holder.mobile.setText("");
        }

        if (mDatas.get(position).get("Provincia") != null && mDatas.get(position).get("Provincia").toString().length() != 0) {
            // Only Provincia is checked, but toString is also called on Urban, Area and Detail, so
            // those must be non-null too. The parts are joined with no separators, so "A", "B",
            // "C", "D" becomes "ABCD".
            holder.addressText.setText(mDatas.get(position).get("Provincia").toString() + mDatas.get(position).get("Urban").toString() + mDatas.get(position).get("Area").toString() + mDatas.get(position).get("Detail").toString());
        } else {
            holder.addressText.setText("");
        }

        // Def must be non-null. "1" checks the box and anything else clears it. Setting it both
        // ways keeps recycled rows right.
        if (mDatas.get(position).get("Def").toString().equals("1")) {
            holder.sheweimoren.setChecked(true);
        } else {
            holder.sheweimoren.setChecked(false);
        }
        // Clicking here opens the edit screen and does not save a default. The CheckBox still
        // flips its own checked state until the row is bound again.
        holder.sheweimoren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments go in this order: ZipCode, Def, "xiugai", Name, Mobile, Provincia,
                // Urban, Area, Detail, id. Each of these keys must hold a non-null value, or
                // toString throws.
                AddTheAddressActivity.newIntent(mContext,
                        mDatas.get(position).get("ZipCode").toString(),
                        mDatas.get(position).get("Def").toString(), "xiugai",
                        mDatas.get(position).get("Name").toString(),
                        mDatas.get(position).get("Mobile").toString(),
                        mDatas.get(position).get("Provincia").toString(),
                        mDatas.get(position).get("Urban").toString(),
                        mDatas.get(position).get("Area").toString(),
                        mDatas.get(position).get("Detail").toString(),
                        mDatas.get(position).get("id").toString());
            }
        });
        // The edit checkbox opens the same screen with the same arguments as the default checkbox.
        holder.address_re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddTheAddressActivity.newIntent(mContext,
                        mDatas.get(position).get("ZipCode").toString(),
                        mDatas.get(position).get("Def").toString(), "xiugai",
                        mDatas.get(position).get("Name").toString(),
                        mDatas.get(position).get("Mobile").toString(),
                        mDatas.get(position).get("Provincia").toString(),
                        mDatas.get(position).get("Urban").toString(),
                        mDatas.get(position).get("Area").toString(),
                        mDatas.get(position).get("Detail").toString(),
                        mDatas.get(position).get("id").toString());
            }
        });
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time, so it matches mDatas only while
                // rows are rebound after each change to the list.
                mClick.onSetClick(v,position);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete passes the same bind-time position, which the owner uses to find the
                // record.
                mClick.onClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Holds the row's views. The three actions are CheckBoxes, not buttons.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private RelativeLayout item;
        private TextView address_name;
        private TextView mobile;
        private TextView addressText;
        private CheckBox address_re1;
        private CheckBox sheweimoren;
        private CheckBox delete;

        public Myholder(View itemView) {
            super(itemView);
            sheweimoren = itemView.findViewById(R.id.sheweimoren);//设置默认
            delete = itemView.findViewById(R.id.delete);//删除
            address_re1 = itemView.findViewById(R.id.address_re1);//编辑
            item = itemView.findViewById(R.id.item);
            address_name = itemView.findViewById(R.id.address_name);
            // The mobile number view has the id textView4 in item_address.
            mobile = itemView.findViewById(R.id.textView4);
            addressText = itemView.findViewById(R.id.addressText);
        }
    }
    // 定义接口
    public interface Click {
        /**
         * Called from the delete checkbox.
         */
        void onClick(View view, int position);
        /**
         * Called when the whole row is tapped.
         */
        void onSetClick(View view, int position);
    }
}
