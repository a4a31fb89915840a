/*
 * Shows one tall image whose resource id and pixel size arrive as the "src", "width" and "height"
 * intent extras. The ImageView keeps the image's proportions through a ConstraintLayout ratio. On
 * releases before O, an image more than five times taller than wide is decoded and scaled down to
 * the height getScreenMaxHeight allows. All other cases use the resource directly.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

import app.data.util.TimeUtils;

@SuppressLint("NonConstantResourceId")
public class EveryDayLongActivity extends BaseActivity {

    @BindView(R.id.iv_src)
    public ImageView iv_src;

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @Override
    public int getLayout() {
        return R.layout.activity_every_day_long;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setStatusHeight(iv_screen);


        if (getIntent() != null){

            int width = getIntent().getIntExtra("width", 0);
            int height = getIntent().getIntExtra("height", 0);
            int imgSrc = getIntent().getIntExtra("src", 0);

            //设置长图大小
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_src.getLayoutParams();
            // A ratio string such as "1080:6480" lets ConstraintLayout size the view to the
            // image's proportions.
            layoutParams.dimensionRatio = width + ":" + height;

            // Integer division, so width must be nonzero. For 1080x6000 the result is 5, so no
            // scaling; for 1080x6480 it is 6, so scaling applies on older releases.
            if(height / width > 5 && //判断图片大小是否需要压缩，大于5需要压缩
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imgSrc);

                int maxHeight = getScreenMaxHeight();

                Bitmap bm = bitmap;
                if(bitmap.getHeight() > maxHeight){// 图片高度大于最大高度，需要等比例压缩
                    // Width shrinks by the same factor as height. For example, a 1080x8000 bitmap
                    // with a limit of 4096 becomes 552x4096 (1080*4096/8000 = 552.96, truncated).
                    bm = TimeUtils.scaleBitmap(bitmap, bitmap.getWidth() * maxHeight / bitmap.getHeight(), maxHeight);
                }

                iv_src.setImageBitmap(bm);

            }else {
                iv_src.setImageResource(imgSrc);
            }

            // The ratio above takes effect only once the modified params are set back on the view.
            iv_src.setLayoutParams(layoutParams);

        }
    }

    /**
     * 返回当前设备的可以显示的图片的最大高度（单位px）
     * @return 图片的最大高度（单位px）
     */
    public final int getScreenMaxHeight(){
        // Asks TimeUtils for the limit and uses 4096 when it returns 0.
        int maxHeight = 0;
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            maxHeight = TimeUtils.getMaxBitmapHeight();
        }else {
            maxHeight = TimeUtils.getMaxBitmapHeight();
        }
        if(maxHeight == 0) {
            maxHeight = 4096;
        }
        return  maxHeight;
    }



    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // A back tap is dropped while isFastClick reports a rapid repeat.
        if (isFastClick()){

        }else {
            switch (view.getId()){
                case R.id.iv_back:
                    finish();
                    break;
            }
        }
    }

}
