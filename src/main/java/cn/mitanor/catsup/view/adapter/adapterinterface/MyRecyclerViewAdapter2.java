/*
 * Binds a list of string-keyed maps to rows inflated from item_listview_2, one map per row,
 * filling the description, picture, game-way name, access price, remainder, total and a progress
 * bar driven by Proportion. Each row has two click targets. The join view opens
 * CompetitiveGamesActivity through its newIntent helper with four values read from the row's map.
 * The whole item area goes to the Click callback given at construction, with the row's position.
 * The list reference is stored as passed in, so the caller owns it and must notify the adapter
 * after changing it.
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
import cn.mitanor.catsup.view.activity.CompetitiveGamesActivity;
import cn.mitanor.utils.bar.CustomizedProgressBar;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class MyRecyclerViewAdapter2 extends RecyclerView.Adapter<MyRecyclerViewAdapter2.Myholder>{
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;
    private Click mClick;

    public interface Click{
        public void onClick(View v, int position);
    }

    public MyRecyclerViewAdapter2(FragmentActivity context, List<Map<String, Object>> datas, Click click){
        this.mContext = context;
        this.mClick = click;
        mDatas = datas;
    }
    
    @Override
    public Myholder onCreateViewHolder( ViewGroup parent, final int viewType) {
        // With a null parent the layout's root layout parameters are not applied; RecyclerView
        // gives the row default parameters when it attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_listview_2,null);
        return new Myholder(view);
    }


    @Override
    public void onBindViewHolder(Myholder holder, final int position) {

        // Every field below follows one rule: the view is written only when the key is present and
        // its string form is non-empty, otherwise the setter is skipped.
        if (null!=mDatas.get(position).get("ProductDescription")&&mDatas.get(position).get("ProductDescription").toString().length()!=0){
            holder.textview.setText(mDatas.get(position).get("ProductDescription").toString());
        }

        if (null!=mDatas.get(position).get("Pic")&&mDatas.get(position).get("Pic").toString().length()!=0){
            Glide.with(mContext)
                    .load(mDatas.get(position).get("Pic").toString())
                    .into(holder.imamge);
        }
        if (null!=mDatas.get(position).get("GameWayName")&&mDatas.get(position).get("GameWayName").toString().length()!=0){
            holder.item_text1.setText(mDatas.get(position).get("GameWayName").toString());
        }
        if (null!=mDatas.get(position).get("AccessPrice")&&mDatas.get(position).get("AccessPrice").toString().length()!=0){
            holder.accessPrice.setText(mDatas.get(position).get("AccessPrice").toString());
        }
        if (null!=mDatas.get(position).get("Remainder")&&mDatas.get(position).get("Remainder").toString().length()!=0){
            holder.remainder.setText(mDatas.get(position).get("Remainder").toString());
        }
        if (null!=mDatas.get(position).get("Total")&&mDatas.get(position).get("Total").toString().length()!=0){
            holder.total.setText(mDatas.get(position).get("Total").toString());
        }
        // The maximum is fixed at 100 before the current value is set, so Proportion is passed on
        // that scale, e.g. "37.5" becomes setCurrentCount(37.5f) against a max of 100.
        holder.progress.setMaxCount(100.0f);
        if (null!=mDatas.get(position).get("Proportion")&&mDatas.get(position).get("Proportion").toString().length()!=0){
            // Proportion must parse as a float; text such as "37.5%" throws NumberFormatException
            // here.
            float proportion = Float.parseFloat(mDatas.get(position).get("Proportion").toString());
            holder.progress.setCurrentCount(proportion);
        }

        holder.join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The four keys are read when the tap happens, not at bind time, and each must be
                // present, since toString on a missing key throws NullPointerException.
                CompetitiveGamesActivity.newIntent(mContext,mDatas.get(position).get("GameWayId").toString(),
                        mDatas.get(position).get("ProductId").toString(),
                        mDatas.get(position).get("gamesessionid").toString(),
                        mDatas.get(position).get("GameWayName").toString());
            }
        });


        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound, not one looked up at click
                // time.
                mClick.onClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return mDatas!=null?mDatas.size():0;
    }

    /**
     * Caches each row's child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    static class Myholder extends RecyclerView.ViewHolder{
        private RelativeLayout item;
       private ImageView imamge;
        private CustomizedProgressBar progress;
        private TextView textview,total, remainder,item_text1,accessPrice,join;


        public Myholder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item1);
            imamge = itemView.findViewById(R.id.imamge);
            progress = itemView.findViewById(R.id.progress);
            textview = itemView.findViewById(R.id.textview);
            total = itemView.findViewById(R.id.total);
            remainder = itemView.findViewById(R.id.remainder);
            item_text1 = itemView.findViewById(R.id.item_text1);
            accessPrice = itemView.findViewById(R.id.t);
            join = itemView.findViewById(R.id.eee);
        }
    }

}
