/*
 * Shows one image with a title and a body text, all taken from the "src", "title" and "text"
 * intent extras. The back button closes the page.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class EveryDayImageContentActivity extends BaseActivity {

    @BindView(R.id.iv_src)
    public ImageView iv_src;
    @BindView(R.id.tv_text)
    public TextView tv_text;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @Override
    public int getLayout() {
        return R.layout.activity_every_day_image_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Pads the top view to the status bar height.
        setStatusHeight(iv_screen);


        if (getIntent() != null){
            // A missing "src" extra defaults to 0 before it is passed to setImageResource.
            int imgSrc = getIntent().getIntExtra("src", 0);
            String text = getIntent().getStringExtra("text");
            String title = getIntent().getStringExtra("title");

            iv_src.setImageResource(imgSrc);
            tv_title.setText(title);
            tv_text.setText(text);
        }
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
