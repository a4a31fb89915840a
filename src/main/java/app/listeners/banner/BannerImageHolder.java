/*
 * Builds each page of the banner carousel as an ImageView filled with a flat placeholder color;
 * the image URL becomes only the view's content description.
 */
package app.listeners.banner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ms.banner.holder.BannerViewHolder;
import com.vr9.cv62.tvl.R;

/**
 * “更多应用”轮播的一页：图片地址对应的 ImageView。这里不下载图片，显示纯色占位图。
 */
public class BannerImageHolder implements BannerViewHolder<String> {

    @Override
    public View createView(Context context, int position, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Accessibility services read the URL out, since no image is loaded.
        imageView.setContentDescription(url);
        imageView.setImageDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_EEEEEE)));
        return imageView;
    }
}
