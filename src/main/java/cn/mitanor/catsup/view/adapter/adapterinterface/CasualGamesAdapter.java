/*
 * Shows a grid of string tiles from item_competitive_ames and reports touches on non-empty tiles
 * to an ItemClickListener, but only while the caller's count is below the length of the caller's
 * answer. setAnswer and setOnItemClickListener must be called before any filled tile is touched,
 * since the touch handler reads both without a null check. setCount sets the point at which
 * touches stop being reported. A null or empty entry gives a blank tile with no touch listener.
 */
package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.CasualBean;
import cn.mitanor.catsup.other.ItemClickListener;

import java.util.List;

/**
 * 轻松一下
 */
public class CasualGamesAdapter extends RecyclerView.Adapter<CasualGamesAdapter.CompetitiveGamesViewHolder> {
    private Context mContext;
    private List<String> mDatas;
    private ItemClickListener mClick;
    /**
     * Compared with answer.length() on each touch: for an answer of length 4, touches are reported
     * while count is 0 to 3 and ignored once it reaches 4.
     */
    private int count = 0;
    private String answer;
    List<CasualBean.DataBean> dataBeanList;

    public CasualGamesAdapter(Context context, List<String> datas, List<CasualBean.DataBean> dataBeanList) {
        mContext = context;
        mDatas = datas;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public CompetitiveGamesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompetitiveGamesViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_competitive_ames, parent, false));
    }

    @Override
    public void onBindViewHolder(final CompetitiveGamesViewHolder holder, final int position) {
        if (mDatas.get(position) == null || mDatas.get(position).length() == 0) {
            holder.mImg.setVisibility(View.GONE);
            holder.mTv.setText("");
            // The touch listener is cleared because holders are recycled; a holder that once
            // showed a filled tile would otherwise keep reporting its old position.
            holder.mFl.setOnTouchListener(null);
        } else {
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mTv.setText(mDatas.get(position));
            holder.mFl.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The condition is checked on every event, so a change made through setCount
                    // takes effect in the middle of a gesture.
                    if (count < answer.length() && mDatas.get(position).length() != 0) {
                        // Both ACTION_UP and ACTION_MOVE report the tile. The listener
                        // can therefore fire many times in one gesture, once per move event and
                        // again on lift.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_MOVE:
                                mClick.onClick(v, position);
                                break;
                        }
                    }
                    // Returning true for every event, including ignored ones, keeps the gesture on
                    // this tile so that later MOVE and UP events still arrive here.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void setOnItemClickListener(ItemClickListener click) {
        mClick = click;
    }

    public class CompetitiveGamesViewHolder extends RecyclerView.ViewHolder {

        FrameLayout mFl;
        ImageView mImg;
        TextView mTv;

        public CompetitiveGamesViewHolder(View itemView) {
            super(itemView);
            mFl = itemView.findViewById(R.id.games_fl);
            mImg = itemView.findViewById(R.id.games_img);
            mTv = itemView.findViewById(R.id.games_tv);
        }
    }

    /**
     * Only the length of this string is read, as the limit for count.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
