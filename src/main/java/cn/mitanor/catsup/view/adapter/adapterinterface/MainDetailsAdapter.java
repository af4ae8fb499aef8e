/*
 * Renders challenge entries, one map per row. Each row shows a logo, a name, an entry price, total
 * and remaining counts, and a progress bar driven by a "Rate" fraction, and every field is written
 * only when present and non-empty. Tapping a row's all_results view opens CompetitiveGamesActivity
 * through its newIntent helper, passing the row's GameWayId, productid, gamesessionid and
 * GameWayName. Those four keys must therefore hold non-null values in any row the user can tap.
 */
package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.view.activity.CompetitiveGamesActivity;
import cn.mitanor.utils.bar.CustomizedProgressBar;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MainDetailsAdapter extends RecyclerView.Adapter<MainDetailsAdapter.Myholder> {

    private int mposition=-1;
    private List<Map<String,Object>> mDatas;
    private FragmentActivity mContext;

    public MainDetailsAdapter(FragmentActivity mContext, List<Map<String, Object>> mDatas ) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_details, null);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {

        if(mDatas.get(position).get("logo")!=null&&mDatas.get(position).get("logo").toString().length()!=0){
            Glide.with(mContext).load(mDatas.get(position).get("logo").toString()).into(holder.joke_image);
        }

        // The bar's scale runs from 0 to 100, matching the percentage computed from Rate below.
        holder.progress.setMaxCount(100.0f);
        // Locale.US symbols force a dot as the decimal separator, so Float.parseFloat can read the
        // formatted text back whatever the device locale is.
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        if(mDatas.get(position).get("Rate")!=null&&mDatas.get(position).get("Rate").toString().length()!=0){
            // Rate is read as a fraction and turned into a percentage rounded to two decimals. For
            // example, a Rate of "0.4567" becomes 45.67 after multiplying by 100 and formatting
            // with the "0.00" pattern, and that text parses back to the float 45.67. DecimalFormat
            // rounds half-even by default.
            float  percent = Float.parseFloat(df.format((Double.valueOf(mDatas.get(position).get("Rate").toString())) * 100));

            holder.progress.setCurrentCount(percent);
            // The label adds two leading spaces and a trailing percent sign. String.valueOf on the
            // float drops trailing zeros after the first decimal, so a Rate of 0.5 is formatted as
            // "50.00" but shown as "  50.0%".
            holder.rate.setText("  "+String.valueOf(percent)+"%");
        }
        if(mDatas.get(position).get("GameWayName")!=null&&mDatas.get(position).get("GameWayName").toString().length()!=0){
            holder.jokeName.setText(mDatas.get(position).get("GameWayName").toString());
        }
        if(mDatas.get(position).get("AccessPrice")!=null&&mDatas.get(position).get("AccessPrice").toString().length()!=0){
            holder.bean.setText("挑战豆："+mDatas.get(position).get("AccessPrice").toString());
        }
        if(mDatas.get(position).get("Total")!=null&&mDatas.get(position).get("Total").toString().length()!=0){
            holder.main_count_num1.setText("总需挑战次数："+mDatas.get(position).get("Total").toString());
        }
        if(mDatas.get(position).get("Count")!=null&&mDatas.get(position).get("Count").toString().length()!=0){
            holder.main_count_num2.setText("剩余挑战次数："+mDatas.get(position).get("Count").toString());
        }

        holder.all_results.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // These four values are read when the tap happens, using the position captured at
                // bind time.
                CompetitiveGamesActivity.newIntent(mContext,
                        mDatas.get(position).get("GameWayId").toString(),
                        mDatas.get(position).get("productid").toString(),
                        mDatas.get(position).get("gamesessionid").toString(),
                        mDatas.get(position).get("GameWayName").toString());

            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private CustomizedProgressBar progress;
        private TextView rate;
        private TextView bean;
        private TextView main_count_num2;
        private TextView main_count_num1;
        private TextView all_results;
        private TextView jokeName;
        private ImageView joke_image;


        public Myholder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.progress);
            rate = itemView.findViewById(R.id.rate);
            bean = itemView.findViewById(R.id.bean);
            main_count_num2 = itemView.findViewById(R.id.main_count_num2);
            main_count_num1 = itemView.findViewById(R.id.main_count_num1);
            all_results = itemView.findViewById(R.id.all_results);
            jokeName = itemView.findViewById(R.id.jokeName);
            joke_image = itemView.findViewById(R.id.joke_image);
        }
    }
}
