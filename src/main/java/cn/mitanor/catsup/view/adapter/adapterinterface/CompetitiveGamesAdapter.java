/*
 * Shows string tiles from item_competitive_ames and forwards touches on non-empty tiles to an
 * ItemClickListener while the count set from outside is less than the length of the answer set
 * from outside. The caller has to supply the answer and the listener before a filled tile is
 * touched, because onTouch uses both directly. An empty or null entry is drawn blank with its
 * image gone and no touch handling.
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
import cn.mitanor.catsup.bean.CompetitiveGamesBean;
import cn.mitanor.catsup.other.ItemClickListener;

import java.util.List;

/**
 * 竞技比赛
 */
public class CompetitiveGamesAdapter extends RecyclerView.Adapter<CompetitiveGamesAdapter.CompetitiveGamesViewHolder> {
    private Context mContext;
    private List<String> mDatas;
    private ItemClickListener mClick;
    /**
     * Limit check on each touch: with an answer of length 5, count values 0 to 4 let touches
     * through and 5 blocks them.
     */
    private int count = 0;
    List<CompetitiveGamesBean.DataBean> dataBeanList;

    public CompetitiveGamesAdapter(Context context, List<String> datas,
                                   List<CompetitiveGamesBean.DataBean> dataBeanList) {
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
            // Removing the listener keeps a recycled holder that last showed a filled tile from
            // reporting touches for this blank one.
            holder.mFl.setOnTouchListener(null);
        } else {
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mTv.setText(mDatas.get(position));
            holder.mFl.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Evaluated per event, so calling setCount during a drag changes the result
                    // for the following events.
                    if (count < answer.length() && mDatas.get(position).length() != 0) {
                        // Both ACTION_UP and ACTION_MOVE report the tile, so a single
                        // drag can report the same tile several times.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_MOVE:
                                mClick.onClick(v, position);
                                break;
                        }
                    }
                    // Every event is consumed, blocked or not, so the rest of the gesture keeps
                    // coming to this tile.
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
     * Only the length of this string is read, as the upper bound for count.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private String answer;
}
