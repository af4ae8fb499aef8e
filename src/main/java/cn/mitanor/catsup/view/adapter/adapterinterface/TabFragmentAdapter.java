/*
 * Turns a list of maps, one per game record, into item_recent rows and routes taps on each row to
 * other screens. onBindViewHolder fills the text fields and a product image for position i, then
 * reads IsPrize and status to decide what is visible and which screen details and xdetails open.
 * Status "0" or "1" shows a waiting label and opens one of two prize-detail screens, chosen from
 * GameWay. Any other status opens TransactionDetailsActivity. Every click handler reads the map
 * again at tap time, using the position captured at bind.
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
import cn.mitanor.catsup.view.activity.DetailsPrizeActivity1;
import cn.mitanor.catsup.view.activity.MySunburnActivity;
import cn.mitanor.catsup.view.activity.TransactionDetailsActivity;
import cn.mitanor.utils.ShangshabanRotateTextView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class TabFragmentAdapter extends RecyclerView.Adapter<TabFragmentAdapter.Myholder> {
	private FragmentActivity mContext;
	private List<Map<String, Object>> mDatas;

	public interface OnClick {
		void onItemClick(View v, int pos);
	}

	/**
	 * Keeps the caller's list by reference and takes no callback; all navigation is started from
	 * inside this adapter.
	 */
	public TabFragmentAdapter(FragmentActivity context, List<Map<String, Object>> data) {
		mContext = context;
		mDatas = data;
	}


	@Override
	public Myholder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_recent, null);
		return new Myholder(view);
	}

	@Override
	public void onBindViewHolder(final Myholder myholder, final int i) {
		// Text fields are set only for present, non-empty values. Otherwise the view is cleared, so a
		// recycled row shows nothing of the item it showed before.
		if (mDatas.get(i).get("prodctDescription") != null && (mDatas.get(i).get("prodctDescription").toString().length()) != 0) {
			myholder.item_titile.setText(mDatas.get(i).get("prodctDescription").toString());
		} else {
			myholder.item_titile.setText("");
		}
		// Glide.clear cancels any pending load into the_image, so a recycled row does not end up
		// with the previous product's picture.
		if (mDatas.get(i).get("ShowProductPic") != null && (mDatas.get(i).get("ShowProductPic").toString().length()) != 0) {
			Glide.with(mContext)
					.load(mDatas.get(i).get("ShowProductPic").toString())
					.into(myholder.the_image);
		} else {
			Glide.clear(myholder.the_image);
		}
		if (mDatas.get(i).get("NickName") != null && mDatas.get(i).get("NickName").toString().length()!=0) {
			// The winner's nickname is shown after a fixed Chinese label.
			myholder.name_re.setText("冠军："+mDatas.get(i).get("NickName").toString());

		} else {
			myholder.name_re.setText("");
		}
		if (mDatas.get(i).get("GameWay") != null && (mDatas.get(i).get("GameWay").toString().length()) != 0) {
			myholder.item_text1.setText(mDatas.get(i).get("GameWay").toString());
		} else {
			myholder.item_text1.setText("");
		}
		if (mDatas.get(i).get("issue") != null && (mDatas.get(i).get("issue").toString().length()) != 0) {
			// The issue value is prefixed with a fixed Chinese label, the same one
			// SunburnMainAdapter uses.
			myholder.item_text2.setText("竞技场次：" + mDatas.get(i).get("issue").toString());
		} else {
			myholder.item_text2.setText("");
		}
		if (mDatas.get(i).get("RecordCount") != null && (mDatas.get(i).get("RecordCount").toString().length()) != 0) {
			myholder.item_text4.setText(mDatas.get(i).get("RecordCount").toString());
		} else {
			myholder.item_text4.setText("");
		}
		if (mDatas.get(i).get("count") != null && (mDatas.get(i).get("count").toString().length()) != 0) {
			myholder.cuont_name.setText(mDatas.get(i).get("count").toString());
		} else {
			myholder.cuont_name.setText("");
		}
		// This is checked after the lowercase-p key, so when both prodctDescription and
		// ProdctDescription are non-empty, the capitalised one wins because it is set last. When
		// the capitalised one is missing, the earlier text stays.
		if (mDatas.get(i).get("ProdctDescription") != null && (mDatas.get(i).get("ProdctDescription").toString().length()) != 0) {
			myholder.item_titile.setText(mDatas.get(i).get("ProdctDescription").toString());
		}
		// IsPrize "0" hides both the rotated badge and the my_sunburm link; any other value shows
		// both.
		if (mDatas.get(i).get("IsPrize").toString().equals("0")) {
			myholder.item_image_.setVisibility(View.GONE);
			myholder.my_sunburm.setVisibility(View.GONE);
		} else {
			myholder.item_image_.setVisibility(View.VISIBLE);
			myholder.my_sunburm.setVisibility(View.VISIBLE);
		}
		// status is read once at bind and fixes which branch, and so which click handlers, this
		// row gets until it is bound again.
		final String status = mDatas.get(i).get("status").toString();
		String gameWay = mDatas.get(i).get("GameWay").toString();
		// Runs after the IsPrize step, so it can override a visible link: IsPrize "1" with status
		// "3" leaves the badge shown but hides my_sunburm.
		if(status.equals("3")){
			myholder.my_sunburm.setVisibility(View.GONE);
		}
		// Statuses "0" and "1" show re_te with a waiting label and hide re_sta. details and
		// xdetails get identical handlers in each branch, so either view opens the same screen.
		if (status.equals("1") || status.equals("0")) {
			myholder.re_te.setVisibility(View.VISIBLE);
			myholder.re_sta.setVisibility(View.GONE);
			myholder.re_te.setText("等待开奖");
			// A GameWay containing the fixed Chinese term selects DetailsPrizeActivity1, and
			// anything else selects DetailsPrizeActivity. Both receive the same values, including
			// the literal "0" in the fourth position.
			if (gameWay.contains("竞技")) {
				myholder.details.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The arguments are looked up in mDatas when the tap happens, not at bind
						// time, so they reflect the list as it stands then.
						DetailsPrizeActivity1.newIntent
								(mContext,
										mDatas.get(i).get("prodctDescription").toString(),
										mDatas.get(i).get("AccessPrice").toString()
										, mDatas.get(i).get("Total").toString()
										, "0"
										, mDatas.get(i).get("GameWay").toString(), mDatas.get(i).get("issue").toString()
										, mDatas.get(i).get("ProductId").toString()
										, mDatas.get(i).get("GameWayId").toString()
										, mDatas.get(i).get("GameSessionId").toString());

					}
				});
				myholder.xdetails.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						DetailsPrizeActivity1.newIntent
								(mContext,
										mDatas.get(i).get("prodctDescription").toString(),
										mDatas.get(i).get("AccessPrice").toString()
										, mDatas.get(i).get("Total").toString()
										, "0"
										, mDatas.get(i).get("GameWay").toString(), mDatas.get(i).get("issue").toString()
										, mDatas.get(i).get("ProductId").toString()
										, mDatas.get(i).get("GameWayId").toString()
										, mDatas.get(i).get("GameSessionId").toString());
					}
				});
			} else {
				myholder.details.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						DetailsPrizeActivity.newIntent
								(mContext,
										mDatas.get(i).get("prodctDescription").toString(),
										mDatas.get(i).get("AccessPrice").toString()
										, mDatas.get(i).get("Total").toString()
										, "0"
										, mDatas.get(i).get("GameWay").toString(), mDatas.get(i).get("issue").toString()
										, mDatas.get(i).get("ProductId").toString()
										, mDatas.get(i).get("GameWayId").toString()
										, mDatas.get(i).get("GameSessionId").toString());

					}
				});
				myholder.xdetails.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						DetailsPrizeActivity.newIntent
								(mContext,
										mDatas.get(i).get("prodctDescription").toString(),
										mDatas.get(i).get("AccessPrice").toString()
										, mDatas.get(i).get("Total").toString()
										, "0"
										, mDatas.get(i).get("GameWay").toString(), mDatas.get(i).get("issue").toString()
										, mDatas.get(i).get("ProductId").toString()
										, mDatas.get(i).get("GameWayId").toString()
										, mDatas.get(i).get("GameSessionId").toString());
					}
				});
			}
		} else {
			// Every status other than "0" and "1", including "3", lands here: re_sta replaces the
			// waiting label, and both detail views open TransactionDetailsActivity with thirteen
			// values from the map.
			myholder.re_te.setVisibility(View.GONE);
			myholder.re_sta.setVisibility(View.VISIBLE);
				myholder.details.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						TransactionDetailsActivity.newIntent(mContext,
								mDatas.get(i).get("prodctDescription").toString(),
								mDatas.get(i).get("GameWay").toString(),
								mDatas.get(i).get("issue").toString(),
								mDatas.get(i).get("RecordCount").toString(),
								mDatas.get(i).get("count").toString(),
								mDatas.get(i).get("NickName").toString(),
								mDatas.get(i).get("AnnounceTime").toString(),
								mDatas.get(i).get("IsPrize").toString(),
								mDatas.get(i).get("Score").toString(),
								mDatas.get(i).get("ProductId").toString(),
								mDatas.get(i).get("headPic").toString(),
								mDatas.get(i).get("userId").toString(),
								mDatas.get(i).get("GameWayId").toString());

					}
				});
				myholder.xdetails.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						TransactionDetailsActivity.newIntent(mContext,
								mDatas.get(i).get("prodctDescription").toString(),
								mDatas.get(i).get("GameWay").toString(),
								mDatas.get(i).get("issue").toString(),
								mDatas.get(i).get("RecordCount").toString(),
								mDatas.get(i).get("count").toString(),
								mDatas.get(i).get("NickName").toString(),
								mDatas.get(i).get("AnnounceTime").toString(),
								mDatas.get(i).get("IsPrize").toString(),
								mDatas.get(i).get("Score").toString(),
								mDatas.get(i).get("ProductId").toString(),
								mDatas.get(i).get("headPic").toString(),
								mDatas.get(i).get("userId").toString(),
								mDatas.get(i).get("GameWayId").toString());

					}
				});

		}


		// Bound for every row whatever its status; a GONE view receives no taps, so this only
		// takes effect when IsPrize and status leave my_sunburm visible.
		myholder.my_sunburm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MySunburnActivity.newIntent(mContext,
						mDatas.get(i).get("prodctDescription").toString()
						,mDatas.get(i).get("issue").toString()
						,mDatas.get(i).get("GameSessionId").toString()
						,mDatas.get(i).get("GameWayId").toString()
						,mDatas.get(i).get("ProductId").toString()
				);

			}
		});
		// button_re opens CompetitiveGamesActivity with the row's GameWayId, ProductId,
		// GameSessionId and GameWay, whatever the status.
		myholder.button_re.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CompetitiveGamesActivity.newIntent(mContext,
						mDatas.get(i).get("GameWayId").toString()
						,mDatas.get(i).get("ProductId").toString()
						,mDatas.get(i).get("GameSessionId").toString()
						,mDatas.get(i).get("GameWay").toString()
				);
			}
		});
	}



	@Override
	public int getItemCount() {
		return mDatas != null ? mDatas.size() : 0;
	}

	static class Myholder extends RecyclerView.ViewHolder {
		private RelativeLayout re_sta;
		private TextView re_te, name_re;
		private TextView button_re;
		private TextView item_titile, item_text1;
		private TextView item_text2, item_text4;
		/**
		 * The badge whose visibility follows IsPrize in onBindViewHolder.
		 */
		private ShangshabanRotateTextView item_image_;
		private TextView my_sunburm, cuont_name , xdetails;
		private RelativeLayout details;
		private ImageView the_image;

		public Myholder(View itemView) {
			super(itemView);
			button_re = itemView.findViewById(R.id.button_re);
			item_image_ = itemView.findViewById(R.id.item_image_);

			my_sunburm = itemView.findViewById(R.id.my_sunburm);
			// details holds R.id.details_ while xdetails holds R.id.details; onBindViewHolder
			// gives both the same click handler.
			details = itemView.findViewById(R.id.details_);
			xdetails  = itemView.findViewById(R.id.details);
			item_titile = itemView.findViewById(R.id.item_titile);
			item_text1 = itemView.findViewById(R.id.item_text1);
			item_text2 = itemView.findViewById(R.id.item_text2);
			item_text4 = itemView.findViewById(R.id.item_text4);
			cuont_name = itemView.findViewById(R.id.cuont_name);
			the_image = itemView.findViewById(R.id.the_image);
			name_re = itemView.findViewById(R.id.name_re);

			re_sta = itemView.findViewById(R.id.re_sta);
			re_te = itemView.findViewById(R.id.re_te);
		}
	}
}
