/*
 * Lists titles from a list of maps and passes taps on a row to the Click callback given in the
 * constructor. Each row reads its text from the "title" key. The click handler reports the tapped
 * view together with the adapter position that was bound.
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

import java.util.List;
import java.util.Map;

public class CommoAdapter extends RecyclerView.Adapter<CommoAdapter.Myholder> {

    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;
    private Click mClick;

    public CommoAdapter(FragmentActivity mContext, List<Map<String, Object>> mDatas, Click mClick) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mClick = mClick;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_commo, null);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {
        // A missing or empty title leaves the text view as it was.
        if (mDatas.get(position).get("title") != null &&
                mDatas.get(position).get("title").toString().length() != 0) {
            holder.title_joke.setText(mDatas.get(position).get("title").toString());
        }
        // The listener is replaced on every bind, so a recycled holder reports only the position
        // of the row it now shows.
        holder.item_joke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClick.onClick(view, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder {

        private LinearLayout item_joke;
        private TextView title_joke;

        public Myholder(View itemView) {
            super(itemView);
            item_joke = itemView.findViewById(R.id.item_joke);
            title_joke = itemView.findViewById(R.id.title_joke);
        }
    }

    /**
     * Supplied by the caller; it receives the tapped row view and the row's position in the list.
     */
    public interface Click {
        void onClick(View view, int position);
    }

}
