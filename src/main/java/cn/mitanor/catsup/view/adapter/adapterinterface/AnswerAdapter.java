/*
 * Shows a list of answer strings as tiles in a RecyclerView and reports taps on filled tiles to an
 * ItemClickListener. Each tile is inflated from item_answer, and its holder keeps the frame, image
 * and text views. An entry that is null or empty becomes a blank tile with its image hidden, and
 * taps on it are not passed on. setOnItemClickListener must be called before the first tap on a
 * filled tile, because the click handler calls the listener without checking it.
 */
package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.other.ItemClickListener;

import java.util.List;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder> {
    private Context mContext;
    private List<String> mDatas;
    private ItemClickListener mClick;

    public AnswerAdapter(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnswerViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(final AnswerViewHolder holder, final int position) {
        // The image is made visible first so that a recycled holder that last showed an empty slot
        // does not stay hidden.
        holder.mImg.setVisibility(View.VISIBLE);
        if (mDatas.get(position) == null || mDatas.get(position).length() == 0) {
            holder.mImg.setVisibility(View.GONE);
            holder.mTv.setText("");
        } else {
            holder.mTv.setText(mDatas.get(position));
        }
        holder.mFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read again at click time, so a slot that became empty in the list
                // after binding ignores taps.
                if (mDatas.get(position)!=null&&mDatas.get(position).length()!=0){
                    mClick.onClick(v,position);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return mDatas != null ? mDatas.size() : 0;
    }

    public void setOnItemClickListener(ItemClickListener click) {
        mClick = click;
    }

    static class AnswerViewHolder extends RecyclerView.ViewHolder {

        FrameLayout mFl;
        ImageView mImg;
        TextView mTv;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            mFl = itemView.findViewById(R.id.answer_fl);
            mImg = itemView.findViewById(R.id.answer_img);
            mTv = itemView.findViewById(R.id.answer_tv);
        }
    }
}
