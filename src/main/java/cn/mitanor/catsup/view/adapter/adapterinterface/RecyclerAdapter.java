/*
 * Binds a list of row maps, keyed by strings such as "ProdctDescription", "Issue", "status" and
 * "Prize", into item_recycler rows of a RecyclerView. onCreateViewHolder inflates a row, and
 * Myholder looks up its child views once. onBindViewHolder copies the row's values into those
 * views and picks one of two layouts from "status". Rows with status "0" or "1" show a waiting
 * label and open DetailsPrizeActivity when tapped. Rows with any other status show the winner
 * block and open TransactionDetailsActivity. The button_re on every row opens
 * CompetitiveGamesActivity.
 */
package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.view.activity.CompetitiveGamesActivity;
import cn.mitanor.catsup.view.activity.DetailsPrizeActivity;
import cn.mitanor.catsup.view.activity.TransactionDetailsActivity;
import cn.mitanor.utils.ShangshabanRotateTextView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.Myholder> {
    /**
     * Serves as the inflater source, the Glide lifecycle scope and the context passed to each
     * activity launcher.
     */
    private FragmentActivity mContext;
    /**
     * Each map is one row, held by reference. It is read by position on every bind and read again
     * on each click.
     */
    private List<Map<String, Object>> mDatas;

    public RecyclerAdapter(FragmentActivity mContext, List<Map<String, Object>> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row is not attached here; RecyclerView attaches the
        // holder's view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler, null);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {

        // Title, picture, game-way name, issue and record count are each written only when the key
        // exists and its string is non-empty. Otherwise that view is left untouched.
        if (mDatas.get(position).get("ProdctDescription") != null && mDatas.get(position).get("ProdctDescription").toString().length() != 0) {
            holder.item_titile.setText(mDatas.get(position).get("ProdctDescription").toString());
        }
        if (mDatas.get(position).get("HeadPic") != null && mDatas.get(position).get("HeadPic").toString().length() != 0) {
            // Glide loads the HeadPic URL asynchronously into item_image and ties the request to
            // mContext's lifecycle.
            Glide.with(mContext).load(mDatas.get(position).get("HeadPic").toString()).into(holder.item_image);
        }
        if (mDatas.get(position).get("GameWayName") != null && mDatas.get(position).get("GameWayName").toString().length() != 0) {
            holder.item_text1.setText(mDatas.get(position).get("GameWayName").toString());
        }
        if (mDatas.get(position).get("Issue") != null && mDatas.get(position).get("Issue").toString().length() != 0) {
            // The issue number follows a fixed label, so Issue "7" shows as that label followed by
            // "7".
            holder.item_text2.setText("竞技场次：" + mDatas.get(position).get("Issue").toString());
        }
        if (mDatas.get(position).get("RecordCount") != null && mDatas.get(position).get("RecordCount").toString().length() != 0) {
            holder.item_text4.setText(mDatas.get(position).get("RecordCount").toString());
        }

        //判断是否有奖
        if (mDatas.get(position).get("Prize").toString().equals("0")) {
            // The badge is hidden only when Prize's string is exactly "0". The value "5" shows it,
            // and so would "0.0", because the test compares strings. Prize must be present, since
            // toString() is called on it directly.
            holder.item_image_.setVisibility(View.GONE);

        } else {
            holder.item_image_.setVisibility(View.VISIBLE);
        }

        // Status is also compared as a string: "0" and "1" both lead to the waiting layout, while
        // "2" or any other value goes to the finished branch. status must be present on every row.
        if (mDatas.get(position).get("status").toString().equals("1") || mDatas.get(position).get("status").toString().equals("0")) {


            // Both the waiting label and the winner block get their visibility set in each branch.
            // That way a recycled holder does not keep the layout of the row it showed before.
            holder.re_ta.setVisibility(View.VISIBLE);
            holder.re_ta.setText("等待开奖");
            holder.staus.setVisibility(View.GONE);

            //查看详情
            holder.details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the row again at click time, using the position captured when the row
                    // was bound. toString() is called on every listed key, so all of them must be
                    // present. The fourth argument is the literal "0".
                    DetailsPrizeActivity.newIntent(mContext
                            , mDatas.get(position).get("ProdctDescription").toString(),
                            mDatas.get(position).get("AccessPrice").toString(),
                            mDatas.get(position).get("Total").toString()
                            , "0"
                            , mDatas.get(position).get("GameWayName").toString()
                            , mDatas.get(position).get("Issue").toString()
                            , mDatas.get(position).get("productId").toString()
                            , mDatas.get(position).get("GameWayId").toString()
                            , mDatas.get(position).get("gamesessionid").toString());
                }
            });

            // The whole row container opens the same screen as the details link, so either tap
            // leads to the same place.
            holder.re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailsPrizeActivity.newIntent(mContext
                            , mDatas.get(position).get("ProdctDescription").toString(),
                            mDatas.get(position).get("AccessPrice").toString(),
                            mDatas.get(position).get("Total").toString()
                            , "0"
                            , mDatas.get(position).get("GameWayName").toString()
                            , mDatas.get(position).get("Issue").toString()
                            , mDatas.get(position).get("productId").toString()
                            , mDatas.get(position).get("GameWayId").toString()
                            , mDatas.get(position).get("gamesessionid").toString());
                }
            });


        } else {

            // Finished rows show the winner block in place of the waiting label. An empty NickName
            // clears the champion; Count is written only when non-empty.
            holder.staus.setVisibility(View.VISIBLE);
            holder.re_ta.setVisibility(View.GONE);

            if (mDatas.get(position).get("NickName") != null && mDatas.get(position).get("NickName").toString().length() != 0) {
                // The champion name follows a fixed label, so NickName "abc" shows as that label
                // followed by "abc".
                holder.name_re.setText("冠军：" + mDatas.get(position).get("NickName").toString());
            } else {
                holder.name_re.setText("");
            }
            if (mDatas.get(position).get("Count") != null && mDatas.get(position).get("Count").toString().length() != 0) {
                holder.cuont_name.setText(mDatas.get(position).get("Count").toString());
            }

            //查看详情
            holder.details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes mContext plus thirteen strings. toString() is called on each, so
                    // every one of these keys must be present when the row is tapped. The picture
                    // value comes from the lowercase key "headPic", not from the "HeadPic" key
                    // loaded into the row image.
                    TransactionDetailsActivity.newIntent(mContext,
                            mDatas.get(position).get("ProdctDescription").toString(),
                            mDatas.get(position).get("GameWayName").toString(),
                            mDatas.get(position).get("Issue").toString(),
                            mDatas.get(position).get("RecordCount").toString(),
                            mDatas.get(position).get("Count").toString(),
                            mDatas.get(position).get("NickName").toString(),
                            mDatas.get(position).get("AnnounceTime").toString(),
                            mDatas.get(position).get("Prize").toString(),
                            mDatas.get(position).get("Score").toString(),
                            mDatas.get(position).get("productId").toString(),
                            mDatas.get(position).get("headPic").toString(),
                            mDatas.get(position).get("userId").toString(),
                            mDatas.get(position).get("GameWayId").toString()
                    );
                }
            });
            // Repeats the details-link launch on the row container, so a tap anywhere on a
            // finished row opens the same screen.
            holder.re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransactionDetailsActivity.newIntent(mContext,
                            mDatas.get(position).get("ProdctDescription").toString(),
                            mDatas.get(position).get("GameWayName").toString(),
                            mDatas.get(position).get("Issue").toString(),
                            mDatas.get(position).get("RecordCount").toString(),
                            mDatas.get(position).get("Count").toString(),
                            mDatas.get(position).get("NickName").toString(),
                            mDatas.get(position).get("AnnounceTime").toString(),
                            mDatas.get(position).get("Prize").toString(),
                            mDatas.get(position).get("Score").toString(),
                            mDatas.get(position).get("productId").toString(),
                            mDatas.get(position).get("headPic").toString(),
                            mDatas.get(position).get("userId").toString(),
                            mDatas.get(position).get("GameWayId").toString()
                    );
                }
            });


        }

        // Set on every row, whatever its status. It opens the game screen with the row's
        // GameWayId, productId, gamesessionid and GameWayName, all of which must be present.
        holder.button_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompetitiveGamesActivity.newIntent(
                        mContext,
                        mDatas.get(position).get("GameWayId").toString(),
                        mDatas.get(position).get("productId").toString(),
                        mDatas.get(position).get("gamesessionid").toString(),
                        mDatas.get(position).get("GameWayName").toString()
                );
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the view shows nothing instead of reading from it.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Caches the child views of one inflated row, so binding does not search the view tree again.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private ShangshabanRotateTextView item_image_;
        private TextView button_re, details, re_ta;
        private RelativeLayout re, staus;
        private ImageView item_image;
        private TextView item_titile, item_text1, item_text2, item_text4, name_re, cuont_name;

        public Myholder(View itemView) {
            super(itemView);
            item_image_ = itemView.findViewById(R.id.item_image_);
            re = itemView.findViewById(R.id.re);
            details = itemView.findViewById(R.id.details);
            button_re = itemView.findViewById(R.id.button_re);
            // item_image is bound to the view whose id is image_re_.
            item_image = itemView.findViewById(R.id.image_re_);
            item_titile = itemView.findViewById(R.id.item_titile);
            item_text1 = itemView.findViewById(R.id.item_text1);
            item_text2 = itemView.findViewById(R.id.item_text2);
            item_text4 = itemView.findViewById(R.id.item_text4);
            name_re = itemView.findViewById(R.id.name_re);
            cuont_name = itemView.findViewById(R.id.cuont_name);
            staus = itemView.findViewById(R.id.staus);
            re_ta = itemView.findViewById(R.id.re_ta);

        }
    }
}
