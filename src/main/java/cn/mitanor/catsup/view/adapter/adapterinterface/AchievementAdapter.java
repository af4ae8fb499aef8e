package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitanor.catsup.R;

public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.Myholder> {
    private FragmentActivity mContext;

    private String[] print;


    public AchievementAdapter(FragmentActivity context, String[] print) {
        this.mContext = context;
        this.print =print;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_achievement, null);
        Myholder myholder = new Myholder(view);
        return myholder;
    }

    @Override
    public void onBindViewHolder(Myholder holder, int position) {
        // One row per array entry. A null entry leaves i_text unset.
        String pos = print[position];
        if (pos != null){
            holder.i_text.setText(pos);
        }

    }

    @Override
    public int getItemCount() {
        // A null array yields zero rows.
        return print != null ? print.length : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder {

        private TextView i_text;

        public Myholder(View itemView) {
            super(itemView);
            i_text = itemView.findViewById(R.id.i_text);
        }
    }
}
