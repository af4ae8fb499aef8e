/*
 * Overlays a series of full-screen guide images on the activity's guide container and steps
 * through them on tap. Subclasses pass image resource ids with setImage and a GuideState listener
 * with setState. On onStart, addGuide finds the container, stacks an ImageView on top and reports
 * its creation. Each tap advances currentIndex and reports the new position, until the last tap
 * removes the overlay and reports the end.
 */
package com.my.fakerti.base.activity;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.my.fakerti.R;

/**
 * 
 * @ClassName: GuideActivity
 * @Description: 继承这个基类 实现引导图，如果需要继承FragmentActivity 需要自己实现引导图
 */
public abstract class GuideActivity extends BaseActivity {
    private int layoutResID;
    private int currentIndex = 0;
    private int max;
    private int[] image = {};
    private GuideState state;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        this.layoutResID = layoutResID;
        super.setContentView(layoutResID);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guide is added on the first onStart only; it stays in place while the activity is
        // in the background.
        if (max == 0) addGuide();
    }

    /**
     * 添加引导页
     */
    private void addGuide() {
        // The container is looked up by id across the whole window, so the layout must include a
        // FrameLayout with this id. If that view is missing or of another type, or no images were
        // set, max stays 0 and addGuide runs again on the next onStart.
        View view = this.getWindow().getDecorView().findViewById(R.id.fragment_guide_id);
        if (view != null) {
            if (view instanceof FrameLayout) {// 如果使用其他容器并且继承了FragmentActivity 请自己判断Fragment容器并实现引导图
                final FrameLayout frameLayout = (FrameLayout) view;
                max = image.length;
                if (max > 0) {
                    final ImageView guideImage = new ImageView(this);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    guideImage.setLayoutParams(params);
                    guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    guideImage.setImageResource(image[currentIndex]);
                    guideImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Example with three images: the first two taps show images 1 and 2
                            // and call onstart. The third tap makes currentIndex 3, which is not
                            // below max, so the overlay is removed and onDestroy is called.
                            currentIndex += 1;
                            if (currentIndex >= max) {
                                frameLayout.removeView(guideImage);
                                state.onDestroy();
                            } else {
                                guideImage.setImageResource(image[currentIndex]);
                                state.onstart(guideImage, currentIndex);
                            }
                        }
                    });
                    // state is called here without a null check, so setState must have been called
                    // before the first onStart whenever images are set.
                    state.onCreate(guideImage);
                    frameLayout.addView(guideImage);
                }
            }
        }
    }

    /**
     * 设置生命周期状态
     * 
     * @param state
     */
    public void setState(GuideState state) {
        this.state = state;
    }

    /**
     * 设置引导图
     *
     * @param image 引导图的资源id
     */
    public void setImage(int[] image) {
        this.image = image;
    }

    /**
     * 引导页图状态监听
     */
    public interface GuideState {
        /**
         * 创建的时候调用
         * 
         * @param view
         */
        public void onCreate(ImageView view);

        /**
         * 切换下一步时调用
         * 
         * @param view
         * @param position
         *            图片的索引
         */
        public void onstart(ImageView view, int position);

        /**
         * 结束引导页时调用
         */
        public void onDestroy();
    }

}
