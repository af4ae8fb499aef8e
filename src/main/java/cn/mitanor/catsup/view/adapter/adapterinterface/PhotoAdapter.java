/*
 * Feeds an AdapterView with one ImageView per string in the photos array, each row inflated from
 * item_photo. Strings containing "http" are handed to the ImageLoader instance fetched in the
 * constructor, and any other string shows the app_logo1 mipmap. setPhotos only replaces the array
 * reference, so the caller must call notifyDataSetChanged afterwards.
 */
package cn.mitanor.catsup.view.adapter.adapterinterface;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.mitanor.catsup.R;

import com.my.fakerti.util.loadimage.util.ImageLoader;

/**
 * List adapter over an array of image strings. photos must not be null, because getCount reads its
 * length.
 */
public class PhotoAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private ImageLoader mImageLoader;
    private String[] photos;
    private ViewHolder holder;

    public void setPhotos(String[] photos) {
        this.photos = photos;
    }
    //照片监听
    private PhotoListener listener;
    //照片接口
    public interface PhotoListener{
        void photoOnclickListener(String uuid,View view);
    }

    public class ViewHolder{
        ImageView i_image;
    }

    public PhotoAdapter(Context context, String[] photos) {
        this.photos = photos;
        this.inflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
    }

    @Override
    public int getCount() {
        return photos.length;
    }

    @Override
    public Object getItem(int i) {
        return photos[i];
    }

    @Override
    public long getItemId(int i) {
        // The array index doubles as the item id, so ids change meaning when the array is
        // replaced.
        return i;
    }
    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // A recycled row carries its ViewHolder in the view tag, so findViewById runs once per
        // inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_photo, null);
            holder = new ViewHolder();

            holder.i_image = convertView
                    .findViewById(R.id.i_image);

            // 设置控件集到convertView
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String url = photos[i];

        // "http" may appear anywhere in the string, not only at the start. A null entry throws
        // NullPointerException here.
        if (url.contains("http")){
            mImageLoader.loadImage(url, holder.i_image, true);
        }else {
            holder.i_image.setImageResource(R.mipmap.app_logo1);
        }
        return convertView;
    }
}
