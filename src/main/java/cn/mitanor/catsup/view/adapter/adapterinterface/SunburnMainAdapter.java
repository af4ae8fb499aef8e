/*
 * Turns a list of maps, one per post, into RecyclerView rows. onCreateViewHolder inflates
 * item_sunburn_main, and Myholder looks up its views once; onBindViewHolder then copies the values
 * for position i from the map into those views. The Photo value is split into an array that feeds
 * a PhotoAdapter for the image grid. A tap on sun_tiao is handed back to the OnClick given to the
 * constructor, together with the bound position.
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
import cn.mitanor.catsup.other.GlideCircleTransform;
import cn.mitanor.utils.CircleImageView;
import cn.mitanor.utils.SodukuGridView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class SunburnMainAdapter  extends RecyclerView.Adapter<SunburnMainAdapter.Myholder>{
	private  FragmentActivity mContext;
	private List<Map<String,Object>> mDatas;
	private PhotoAdapter.PhotoListener listener;
	private OnClick click;
	/**
	 * Supplied by the host screen; it receives the tapped view and the position that was captured
	 * when the row was bound.
	 */
	public interface OnClick{
		void onClick(View v,int pos);
	}
	/**
	 * The list is kept by reference, so later changes to the caller's list appear on the next
	 * bind; getItemCount treats a null list as zero rows.
	 */
	public SunburnMainAdapter(FragmentActivity context, List<Map<String,Object>> data,OnClick c) {
		mContext = context;
		mDatas = data;
		click =c;
	}

	@Override
	public Myholder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Inflated without a parent, so the row is not attached here; RecyclerView attaches it
		// when it lays the row out.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_sunburn_main,null);
		return new Myholder(view);
	}

	@Override
	public void onBindViewHolder(final Myholder myholder,final int i) {
		// Each field is set only when its key maps to a non-null value whose string form is
		// non-empty; otherwise the view is left unchanged.
		if(mDatas.get(i).get("NickName")!=null&&mDatas.get(i).get("NickName").toString().length()!=0) {
			myholder.name_su.setText(mDatas.get(i).get("NickName").toString());
		}
		if(mDatas.get(i).get("CreateTime")!=null&&mDatas.get(i).get("CreateTime").toString().length()!=0) {
			myholder.tiem_su.setText(mDatas.get(i).get("CreateTime").toString());
		}
		if(mDatas.get(i).get("Evaluate")!=null&&mDatas.get(i).get("Evaluate").toString().length()!=0) {
			myholder.text_su.setText(mDatas.get(i).get("Evaluate").toString());
		}
		if(mDatas.get(i).get("ProductName")!=null&&mDatas.get(i).get("ProductName").toString().length()!=0) {
			myholder.sunburm_text.setText(mDatas.get(i).get("ProductName").toString());
		}
		if(mDatas.get(i).get("Issue")!=null&&mDatas.get(i).get("Issue").toString().length()!=0) {
			// The issue number is shown after a fixed Chinese label.
			myholder.issue.setText("竞技场次："+mDatas.get(i).get("Issue").toString());
		}
		if(mDatas.get(i).get("GameTypeName")!=null&&mDatas.get(i).get("GameTypeName").toString().length()!=0) {
			myholder.item_text1.setText(mDatas.get(i).get("GameTypeName").toString());
		}
		if(mDatas.get(i).get("pic")!=null&&mDatas.get(i).get("pic").toString().length()!=0) {
			// The avatar URL is loaded through Glide with GlideCircleTransform applied before the
			// image goes into circleImageView.
			Glide.with(mContext).load(mDatas.get(i).get("pic").toString()).transform(new GlideCircleTransform(mContext)).into(myholder.circleImageView);
		}
		// Photo is split on commas, so "a.jpg,b.jpg" gives two entries and an empty string gives
		// one empty entry; a new PhotoAdapter is set on every bind.
		String stg[] = mDatas.get(i).get("Photo").toString().split(",");
		myholder.g_photo.setAdapter(new PhotoAdapter(mContext,stg));
		myholder.sun_tiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// i is the final bind-time position, so each new listener reports the position its
				// row was last bound to.
				click.onClick(view,i);
			}
		});
	}

	@Override
	public int getItemCount() {
		return mDatas!=null?mDatas.size():0;
	}
	static class Myholder extends RecyclerView.ViewHolder{
		private TextView name_su,tiem_su,text_su,sunburm_text,issue,item_text1;
		private CircleImageView circleImageView;
		private SodukuGridView g_photo;
		private TextView sun_tiao;
		private LinearLayout item;
		public Myholder(View itemView) {
			super(itemView);
			sun_tiao = itemView.findViewById(R.id.sun_tiao);
			item  = itemView.findViewById(R.id.item);
			circleImageView  = itemView.findViewById(R.id.circleImageView);
			g_photo  = itemView.findViewById(R.id.g_photo);
			name_su  = itemView.findViewById(R.id.name_su);
			text_su  = itemView.findViewById(R.id.text_su);
			sunburm_text  = itemView.findViewById(R.id.sunburm_text);
			issue  = itemView.findViewById(R.id.issue);
			tiem_su  = itemView.findViewById(R.id.tiem_su);
			item_text1 =  itemView.findViewById(R.id.item_text1);
		}
	}
}
