/*
 * Binds a list of maps to grid cards. Each card loads the "pic" URL into an image with Glide and
 * shows "Description" and "Photo" as text. Taps on a card's outer layout go to the Click callback
 * given at construction, together with the bound position, so the hosting screen decides what a
 * selection does.
 */
package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.catsup.R;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class GriodAdapter extends RecyclerView.Adapter<GriodAdapter.Myholder> {

    private List<Map<String,Object>> mDatas;
    private FragmentActivity mContext;
    /**
     * Receives every card tap. It is called without a null check, so it must be supplied.
     */
    private Click mClick;

    public GriodAdapter(FragmentActivity mContext, List<Map<String, Object>> mDatas , Click mClick) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mClick = mClick;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_griod, null);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {

        if(mDatas.get(position).get("pic")!=null&&mDatas.get(position).get("pic").toString().length()!=0){
            // Glide ties the image request to the activity passed in, so loading follows that
            // activity's lifecycle.
            Glide.with(mContext).load(mDatas.get(position).get("pic").toString()).into(holder.dou_image);
        }
        if(mDatas.get(position).get("Description")!=null&&mDatas.get(position).get("Description").toString().length()!=0){
            holder.text_dou.setText(mDatas.get(position).get("Description").toString());
        }
        if(mDatas.get(position).get("Photo")!=null&&mDatas.get(position).get("Photo").toString().length()!=0){
            // The "Photo" value goes into the view bound from textView2, which is held in the
            // field named price.
            holder.price.setText(mDatas.get(position).get("Photo").toString());
        }

        // The listener captures the position given at bind time. Every bind installs a new
        // listener that replaces the old one.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClick.onClick(view,position);
            }
        });

    }
    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private LinearLayout item;
        private ImageView dou_image;
        private TextView text_dou;
        private TextView price;
        public Myholder(View itemView) {
            super(itemView);
            item= itemView.findViewById(R.id.item_griod);
            dou_image= itemView.findViewById(R.id.dou_image);
            text_dou= itemView.findViewById(R.id.text_dou);
            price= itemView.findViewById(R.id.textView2);
        }
    }
    public interface Click {
        public void onClick(View view, int position);
    }
}
