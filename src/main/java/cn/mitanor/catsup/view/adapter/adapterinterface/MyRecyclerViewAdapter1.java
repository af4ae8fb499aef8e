/*
 * Shows a single-choice list of names, one map per row, and tracks the chosen row in two ways:
 * mposition holds its index for rebinding, and textView holds the view currently painted with
 * divider_line. A tap repaints the old view color_fff, highlights the tapped one and records both
 * before calling the Click callback. The host therefore learns of the choice only after the
 * highlight has moved.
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

public class MyRecyclerViewAdapter1 extends RecyclerView.Adapter<MyRecyclerViewAdapter1.Myholder> {

    private  Click mClick;
    private int mposition=-1;
    private FragmentActivity mContext;
    /**
     * Null until the first selection. The host can read it through getTextView.
     */
    private TextView textView;
    private List<Map<String,Object>> mDatas;

    public MyRecyclerViewAdapter1(FragmentActivity mContext, List<Map<String,Object>> mDatas, Click mClick) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mClick = mClick;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_listview_1, null);

        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(final Myholder holder, final int position) {

        holder.textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the previous highlight first keeps only one row colored without
                // refreshing the whole list.
                if(textView!=null){
                    textView.setBackgroundResource(R.color.color_fff);
                }
                mposition=holder.getAdapterPosition();
                holder.textview.setBackgroundResource(R.color.divider_line);
                setTextView(holder.textview);

                // The callback receives the position captured at bind time, while mposition uses
                // getAdapterPosition().
                mClick.onClick(view,position);

            }
        });
        // The name is written only when present and non-empty. The highlight follows the clicked
        // position, so a recycled view shows it only for that item.
        if(mDatas.get(position).get("name")!=null&&mDatas.get(position).get("name").toString().length()!=0){
            holder.textview.setText(mDatas.get(position).get("name").toString());
        }
        if(position==mposition){
            holder.textview.setBackgroundResource(R.color.divider_line);
            // Rebinding the selected row also points textView at the holder now showing it, so
            // after scrolling a later tap clears the right view.
            setTextView(holder.textview);
        }else {
            holder.textview.setBackgroundResource(R.color.color_fff);
        }

    }

    public void  setTextView(TextView view){

        this.textView=view;
    }
    
    public TextView  getTextView(){
        return  this.textView;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder {

        private TextView textview;
        public Myholder(View itemView) {
            super(itemView);
            textview= itemView.findViewById(R.id.textview_);
        }
    }
    public interface Click {
        public void onClick(View view,int position);
    }
}
