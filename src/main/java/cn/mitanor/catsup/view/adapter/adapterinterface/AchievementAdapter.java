/*
 * A RecyclerView adapter that shows one string from an array per row, in the i_text view of
 * item_achievement. The row count follows the array length.
 */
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

    private String[] cells;


    public AchievementAdapter(FragmentActivity context, String[] cells) {
        this.mContext = context;
        this.cells =cells;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's own layout params are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_achievement, null);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, int position) {
        String cell = cells[position];
        // A null entry leaves the text unchanged, so a recycled row keeps showing the string from
        // the cell it showed before.
        if (cell != null){
            holder.i_text.setText(cell);
        }

    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows, and cells[position] is then never read.
        return cells != null ? cells.length : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder {

        private TextView i_text;

        public Myholder(View itemView) {
            super(itemView);
            i_text = itemView.findViewById(R.id.i_text);
        }
    }
}
