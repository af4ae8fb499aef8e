/*
 * Binds row maps into item_sunburn rows of a RecyclerView. Each row shows a nickname, a time,
 * evaluation text, a product name, an issue, a game type, a round avatar and a grid of photos.
 * onBindViewHolder writes each text field, or clears it when the value is missing or empty. The
 * "Photo" value is split on commas and handed to a new PhotoAdapter for the row's SodukuGridView.
 * Taps on a row's sun view go to the OnClick callback given at construction, along with the row
 * position.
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
import cn.mitanor.catsup.other.GlideCircleTransform;
import cn.mitanor.utils.CircleImageView;
import cn.mitanor.utils.SodukuGridView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class SunburnAdapter extends RecyclerView.Adapter<SunburnAdapter.Myholder> {
   
    
    private FragmentActivity mContext;
    private List<Map<String, Object>> mDatas;
    private PhotoAdapter.PhotoListener listener;
    /**
     * Receives taps on each row's sun view. The listener of every bound row calls it.
     */
    private OnClick click;

    /**
     * click is stored as given and invoked on every tap of a row's sun view.
     */
    public SunburnAdapter(FragmentActivity mContext, List<Map<String, Object>> mDatas ,  OnClick click) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.click=click;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; RecyclerView attaches the holder's view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sunburn, null);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {

        // Each text field is set when present and non-empty and cleared otherwise, so a recycled
        // holder does not keep the text of the row it showed before.
        if (mDatas.get(position).get("NickName") != null && mDatas.get(position).get("NickName").toString().length() != 0) {
            holder.name_su.setText(mDatas.get(position).get("NickName").toString());
        } else {
            holder.name_su.setText("");
        }
        if (mDatas.get(position).get("CreateTime") != null && mDatas.get(position).get("CreateTime").toString().length() != 0) {
            holder.tiem_su.setText(mDatas.get(position).get("CreateTime").toString());
        } else {
            holder.tiem_su.setText("");
        }
        if (mDatas.get(position).get("Evaluate") != null && mDatas.get(position).get("Evaluate").toString().length() != 0) {
            holder.text_su.setText(mDatas.get(position).get("Evaluate").toString());
        } else {
            holder.text_su.setText("");
        }
        if (mDatas.get(position).get("ProductName") != null && mDatas.get(position).get("ProductName").toString().length() != 0) {
            holder.sunburm_text.setText(mDatas.get(position).get("ProductName").toString());
        } else {
            holder.sunburm_text.setText("");
        }
        if (mDatas.get(position).get("Issue") != null && mDatas.get(position).get("Issue").toString().length() != 0) {
            // The issue number follows a fixed label, so Issue "3" shows as that label followed by
            // "3".
            holder.issue.setText("竞技场次：" + mDatas.get(position).get("Issue").toString());
        } else {
            holder.issue.setText("");
        }
        if (mDatas.get(position).get("GameTypeName") != null && mDatas.get(position).get("GameTypeName").toString().length() != 0) {
            holder.item_text1.setText(mDatas.get(position).get("GameTypeName").toString());
        } else {
            holder.item_text1.setText("");
        }
        if (mDatas.get(position).get("pic") != null && mDatas.get(position).get("pic").toString().length() != 0) {
            // Glide loads the pic URL asynchronously, crops it round with GlideCircleTransform and
            // puts it into circleImageView.
            Glide.with(mContext).load(mDatas.get(position).get("pic").toString()).
                    transform(
                            new GlideCircleTransform(mContext)).into(holder.circleImageView);
        } else {
            // Glide.clear cancels any pending load and clears circleImageView. A recycled holder
            // then shows no earlier avatar when this row has no pic.
            Glide.clear(holder.circleImageView);
        }


        // "Photo" must be present on every row. Splitting "a.jpg,b.jpg" gives two entries.
        // String.split drops trailing empty pieces, so "a.jpg," gives one.
        String   []   st =  mDatas.get(position).get("Photo").toString().split(",");

        // Each bind builds a new PhotoAdapter, which replaces the grid's previous adapter.
        holder.g_photo.setAdapter(new PhotoAdapter(mContext, st));

      holder.sun.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Passes the tapped view and the position captured when the row was bound.
              click.onClick(v,position);

          }
      });

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Caches the views of one inflated item_sunburn row, looked up once when the holder is
     * created.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private TextView sun, name_su, text_su, sunburm_text, issue, tiem_su, item_text1;
        private LinearLayout item;
        private CircleImageView circleImageView;
        private SodukuGridView g_photo;


        public Myholder(View itemView) {
            super(itemView);
            sun = itemView.findViewById(R.id.sun);
            item = itemView.findViewById(R.id.item);
            circleImageView = itemView.findViewById(R.id.circleImageView);
            g_photo = itemView.findViewById(R.id.g_photo);
            name_su = itemView.findViewById(R.id.name_su);
            text_su = itemView.findViewById(R.id.text_su);
            sunburm_text = itemView.findViewById(R.id.sunburm_text);
            issue = itemView.findViewById(R.id.issue);
            tiem_su = itemView.findViewById(R.id.tiem_su);
            item_text1 = itemView.findViewById(R.id.item_text1);
        }
    }

 /**
  * Implemented by the caller to react to taps on a row's sun view. position is the value given to
  * onBindViewHolder when that row was last bound.
  */
 public    interface OnClick{

     void  onClick(View view,int position);
 }

}
