/*
 * Feeds a ViewPager banner that loops over a list of image entries. getCount always reports 100
 * pages, and each page maps to its position modulo the list size, so the images repeat along the
 * pager. After each update, finishUpdate moves the pager off the first and last page without
 * animation so swiping can go on. Tapping a page reports the entry index through OnBannerClick,
 * not the pager position.
 */
package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.mitanor.catsup.R;
import cn.mitanor.utils.AppUtils;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class BannerMainAdapter extends PagerAdapter {

    /**
     * Number of pages the pager sees, whatever the number of entries.
     */
    private final int FAKE_BANNER_SIZE = 100;
    /**
     * List size, read once in the constructor, so entries added to the list later are not counted.
     */
    private int count;

    private ViewPager mBanner;
    private Context mContext;
    private List<Map<String, String>> mDatas;
    private OnBannerClick mOnBannerClick;

    public BannerMainAdapter(Context context, ViewPager banner, List<Map<String, String>> datas, OnBannerClick click) {
        mContext = context;
        mBanner = banner;
        mDatas = datas;
        mOnBannerClick = click;
        count = datas.size();
    }

    @Override
    public int getCount() {
        return FAKE_BANNER_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.layout_item_banner_main, container, false);
        // With 4 entries, page 9 shows entry 9 % 4 = 1. An empty list skips this block, which also
        // avoids a modulo by zero.
        if (count != 0) {
            // 获取真实位置对应的数据
            final int pos = position % count;
            ImageView img = view.findViewById(R.id.image);
            // The image is loaded only when the "image" value is non-empty according to
            // AppUtils.isEmpty.
            if (!AppUtils.isEmpty(mDatas.get(pos).get("image"))) {
                Glide.with(mContext)
                        .load(mDatas.get(pos).get("image"))
                        .into(img);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnBannerClick.onBannerItemClick(v, pos);
                }
            });
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        int position = mBanner.getCurrentItem();
        // With 4 entries, reaching page 0 jumps to page 4, which shows entry 0 again, and reaching
        // page 99 jumps to page 3, which shows entry 3 as page 99 did. Passing false skips the
        // scroll animation so the jump cannot be seen.
        if (position == 0) {
            position = count;
            mBanner.setCurrentItem(position, false);
        } else if (position == FAKE_BANNER_SIZE - 1) {
            position = count - 1;
            mBanner.setCurrentItem(position, false);
        }
    }

    /**
     * Receives the entry index computed from the page position, and the tapped page view.
     */
    public interface OnBannerClick {
        void onBannerItemClick(View view, int pos);
    }
}
