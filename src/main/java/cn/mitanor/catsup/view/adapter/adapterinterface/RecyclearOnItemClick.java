/*
 * Callback for a tapped list row, receiving the clicked view and its position.
 */
package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.view.View;

/**
 * 列表条目点击事件
 */
public interface RecyclearOnItemClick {
    void onItemClick(View view, int position);
}
