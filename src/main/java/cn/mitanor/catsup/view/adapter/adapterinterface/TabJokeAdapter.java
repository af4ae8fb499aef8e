/*
 * Turns a list of maps into item_tabjoke rows. Each row shows the map's title, context and time in
 * three text views, and a tap on the row container goes to the Click callback given to the
 * constructor. onCreateViewHolder inflates the row, Myholder caches its views once, and
 * onBindViewHolder fills them for position i.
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

public class TabJokeAdapter extends RecyclerView.Adapter<TabJokeAdapter.Myholder>{
	private FragmentActivity mContext;
	private List<Map<String,Object>> mDatas;

	private Click mClick;
	/**
	 * The host's handler; it receives the tapped row view and the position the row was bound at.
	 */
	public interface Click{
		void onClick(View v,int i);
	}
	public TabJokeAdapter(FragmentActivity context, List<Map<String,Object>> data,Click c) {
		mContext = context;
		mDatas = data;
		mClick  = c;
	}

	@Override
	public Myholder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_tabjoke,null);
		return new Myholder(view);
	}
	@Override
	public void onBindViewHolder(Myholder myholder, final int i) {
		// title, context and time are optional. A missing or empty value clears that view.
		if(mDatas.get(i).get("title")!=null&&(mDatas.get(i).get("title").toString().length())!=0){
			myholder.title_joke.setText(mDatas.get(i).get("title").toString());
		} else {
			myholder.title_joke.setText("");
		}
		if(mDatas.get(i).get("context")!=null&&(mDatas.get(i).get("context").toString().length())!=0){
			myholder.joke_text.setText(mDatas.get(i).get("context").toString());
		} else {
			myholder.joke_text.setText("");
		}
		if(mDatas.get(i).get("time")!=null&&(mDatas.get(i).get("time").toString().length())!=0){
			myholder.joke_tiem.setText(mDatas.get(i).get("time").toString());
		} else {
			myholder.joke_tiem.setText("");
		}

		// Each bind replaces the previous listener, so a recycled row reports the position it was
		// most recently bound to, never an earlier one.
		myholder.item_joke.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				mClick.onClick(view,i);

			}
		});
	}



	@Override
	public int getItemCount() {
		// A null list yields zero rows rather than an exception, so the adapter can be attached
		// before data arrives.
		return mDatas!=null?mDatas.size():0;
	}
	static class Myholder extends RecyclerView.ViewHolder{

		private TextView title_joke;

		private TextView joke_text;

		private TextView joke_tiem;
		private LinearLayout item_joke;

		public Myholder(View itemView) {
			super(itemView);
			item_joke  = itemView.findViewById(R.id.item_joke);
			title_joke  = itemView.findViewById(R.id.title_joke);
			joke_text  = itemView.findViewById(R.id.joke_text);
			joke_tiem  = itemView.findViewById(R.id.joke_tiem);
		}
	}
}
