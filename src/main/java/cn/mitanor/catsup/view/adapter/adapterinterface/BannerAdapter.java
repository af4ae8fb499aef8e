package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.content.Context;
import android.support.v4.view.ViewPager;

import java.util.List;
import java.util.Map;

/**
 * The looping banner of the detail screens: the main banner's pager under the name they use.
 */
public class BannerAdapter extends BannerMainAdapter {

    public BannerAdapter(Context context, ViewPager banner, List<Map<String, String>> datas, OnBannerClick click) {
        super(context, banner, datas, click);
    }
}
