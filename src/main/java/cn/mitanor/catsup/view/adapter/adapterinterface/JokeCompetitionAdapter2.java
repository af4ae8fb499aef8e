/*
 * Lists ten fixed rows, each with a progress bar, and forwards taps on a row's item layout to the
 * Click callback with that row's position. The row count comes from the ten-element array filled
 * in the constructor. No per-row data changes what is shown.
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
import cn.mitanor.utils.bar.CustomizedProgressBar;

/**
 * 竞赛内容
 */
public class JokeCompetitionAdapter2 extends RecyclerView.Adapter<JokeCompetitionAdapter2.Myholder> {

    private String[] strs=new String[10];
    private FragmentActivity mContext;
    private Click mClick;

    public JokeCompetitionAdapter2(FragmentActivity mContext, Click mClick ) {
        this.mContext = mContext;
        this.mClick = mClick;
        for (int i=0;i<10;i++){
            strs[i]=""+i;
        }
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_joke_ompetition2, null);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {

        // Every row gets the same values: a maximum of 100 and a current count of 70.
        holder.progress.setMaxCount(100.0f);
        holder.progress.setCurrentCount(70);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position passed on is the one captured when this row was bound.
                mClick.onClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return strs.length;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private RelativeLayout item;
        private CustomizedProgressBar progress;
        private TextView challenge_once;
        public Myholder(View itemView) {
            super(itemView);
            item= itemView.findViewById(R.id.item);
            progress= itemView.findViewById(R.id.progress);
            challenge_once= itemView.findViewById(R.id.challenge_once);
        }
    }

    /**
     * Implemented by the host screen to react to a tapped row, receiving the tapped view and its
     * position.
     */
    public interface Click {
        public void onClick(View view, int position);
    }
}
