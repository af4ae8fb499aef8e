/*
 * Shows ten fixed rows and lets the user mark one as selected. A tap stores the row's adapter
 * position in mposition and refreshes the whole list. onBindViewHolder then paints the selected
 * row with divider_line and every other row with color_fff, so at most one row is highlighted.
 */
package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitanor.catsup.R;

/**
 * 笑话竞赛
 */
public class JokeCompetitionAdapter1 extends RecyclerView.Adapter<JokeCompetitionAdapter1.Myholder> {

    /**
     * The array fixes the row count at ten. Its digit strings are never read when binding.
     */
    private String[] strs=new String[10];
    private FragmentActivity mContext;
    /**
     * -1 means no row is selected, because no adapter position is negative.
     */
    private int mposition=-1;

    public JokeCompetitionAdapter1(FragmentActivity mContext ) {
        this.mContext = mContext;
        for (int i=0;i<10;i++){
            strs[i]=""+i;
        }

    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_joke_ompetition1, null);
        final Myholder myholder = new Myholder(view);

        myholder.textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition() is read at tap time, so the stored index stays correct even
                // if the holder has been reused for another row.
                mposition=myholder.getAdapterPosition();
                myholder.textview.setBackgroundResource(R.color.divider_line);
                notifyDataSetChanged();
            }
        });

        return myholder;

    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {
        if(position==mposition){
            holder.textview.setBackgroundResource(R.color.divider_line);
        }else {
            holder.textview.setBackgroundResource(R.color.color_fff);
        }
    }

    @Override
    public int getItemCount() {
        return strs.length;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private TextView textview;

        public Myholder(View itemView) {
            super(itemView);
            textview= itemView.findViewById(R.id.textview);
        }
    }
}
