/*
 * Builds the only-watch home screen: one of two header sections, eight tappable cards and three
 * buttons, all routed through onViewClicked. Seven cards open EveryDayImageContentActivity with an
 * image, a title and body text. The sixth card instead opens EveryDayLongActivity with an image
 * and a fixed width and height. tv_connect moves on to SplashActivity and closes the host
 * activity, while tv_base opens OnlyAboutActivity on top. OnlyWatchActivity places this fragment
 * in its layout, and OnlyWatchFragment_ViewBinding fills the view fields and forwards clicks here.
 */
package com.vr9.cv62.tvl.only_watch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.EveryDayImageContentActivity;
import com.vr9.cv62.tvl.EveryDayLongActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class OnlyWatchFragment extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.cl_top_two)
    public ConstraintLayout cl_top_two;
    @BindView(R.id.cl_top)
    public ConstraintLayout cl_top;
    @BindView(R.id.cl_function_one)
    public ConstraintLayout cl_function_one;
    @BindView(R.id.cl_function_two)
    public ConstraintLayout cl_function_two;
    @BindView(R.id.cl_function_three)
    public ConstraintLayout cl_function_three;
    @BindView(R.id.cl_function_four)
    public ConstraintLayout cl_function_four;
    @BindView(R.id.cl_function_five)
    public ConstraintLayout cl_function_five;
    @BindView(R.id.cl_function_six)
    public ConstraintLayout cl_function_six;
    @BindView(R.id.cl_function_seven)
    public ConstraintLayout cl_function_seven;
    @BindView(R.id.cl_function_eight)
    public ConstraintLayout cl_function_eight;

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // Exactly one of the two top sections is visible. The shared instance's onlyWatchMode flag
        // picks which, and it is read only here, when the view is built.
        if (App.getInstanceSync().onlyWatchMode) {
            cl_top.setVisibility(View.VISIBLE);
            cl_top_two.setVisibility(View.GONE);
        } else {
            cl_top_two.setVisibility(View.VISIBLE);
            cl_top.setVisibility(View.GONE);
        }
        // Each of the eight cards gets addScaleTouch; a card added to the layout and to the click
        // list also needs a line here to get the same touch handling.
        addScaleTouch(cl_function_one);
        addScaleTouch(cl_function_two);
        addScaleTouch(cl_function_three);
        addScaleTouch(cl_function_four);
        addScaleTouch(cl_function_five);
        addScaleTouch(cl_function_six);
        addScaleTouch(cl_function_seven);
        addScaleTouch(cl_function_eight);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_only_watch;
    }

    @OnClick({R.id.iv_back, R.id.tv_connect, R.id.tv_base,
            R.id.cl_function_one, R.id.cl_function_two, R.id.cl_function_three, R.id.cl_function_four, R.id.cl_function_five, R.id.cl_function_six, R.id.cl_function_seven, R.id.cl_function_eight})
    public void onViewClicked(View view) {
        // Clicks already pass through the binding's debouncing listener; isFastClick() adds the
        // base class's own check, and a click it flags is dropped with no navigation.
        if (isFastClick()) {
            return;
        }
        // These defaults are only left untouched by the back, connect and base branches, which
        // never use them; each card branch overwrites src and, except the sixth, title and text
        // before using them.
        int src = 0;
        String title = "";
        String text = "";
        switch (view.getId()) {
            case R.id.iv_back:
                requireActivity().finish();
                break;
            case R.id.cl_function_one:
                // Each image card pairs a mipmap image and a string-resource body with a literal
                // title; all three go to openImageContentActivity as Intent extras.
                src = R.mipmap.adv_three_fragment_detail_item1;
                text = getResources().getString(R.string.three_fragment_detail_item1);
                title = "印度申奥被拒？理由十分尴尬！";
                openImageContentActivity(src, title, text);
                break;
            case R.id.cl_function_two:
                src = R.mipmap.adv_three_fragment_detail_item2;
                text = getResources().getString(R.string.three_fragment_detail_item2);
                title = "这几个北方方言你听得懂吗？";
                openImageContentActivity(src, title, text);
                break;
            case R.id.cl_function_three:
                src = R.mipmap.adv_three_fragment_detail_item3;
                text = getResources().getString(R.string.three_fragment_detail_item3);
                title = "BBC纪录片颠覆你的认知";
                openImageContentActivity(src, title, text);
                break;
            case R.id.cl_function_four:
                src = R.mipmap.adv_three_fragment_detail_item4;
                text = getResources().getString(R.string.three_fragment_detail_item4);
                title = "专家谈房产税，深度解读！";
                openImageContentActivity(src, title, text);
                break;
            case R.id.cl_function_five:
                src = R.mipmap.adv_three_fragment_detail_item5;
                text = getResources().getString(R.string.three_fragment_detail_item5);
                title = "漠河之旅：圆梦中国北极！";
                openImageContentActivity(src, title, text);
                break;
            case R.id.cl_function_six:
                src = R.mipmap.adv_three_fragment_detail_item6;
                // The sixth card has no title or text: it opens the long image view, passing 1125
                // as width and 6780 as height along with the image id.
                openLongActivity(1125, 6780, src);
                break;
            case R.id.cl_function_seven:
                src = R.mipmap.adv_three_fragment_detail_item7;
                text = getResources().getString(R.string.three_fragment_detail_item7);
                title = "历史上被严重丑化的8大名人";
                openImageContentActivity(src, title, text);
                break;
            case R.id.cl_function_eight:
                src = R.mipmap.adv_three_fragment_detail_item8;
                text = getResources().getString(R.string.three_fragment_detail_item8);
                title = "地理趣味故事";
                openImageContentActivity(src, title, text);
                break;
            case R.id.tv_connect:
                // Starts SplashActivity and then finishes the host activity, so this screen is not
                // left on the back stack behind it.
                Intent intent = new Intent(requireContext(), SplashActivity.class);
                startActivity(intent);
                requireActivity().finish();
                break;
            case R.id.tv_base:
                // Unlike tv_connect, the host activity is kept, so backing out of
                // OnlyAboutActivity returns here.
                Intent intent2 = new Intent(requireContext(), OnlyAboutActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Packs the card's int image id and the two strings as extras under the keys src, title and
     * text, then starts EveryDayImageContentActivity. requireContext() throws
     * IllegalStateException when the fragment is detached, so this must run while attached, as it
     * does from onViewClicked.
     */
    public final void openImageContentActivity(int src, String title, String text) {
        Intent intent = new Intent(requireContext(), EveryDayImageContentActivity.class);
        intent.putExtra("src", src);
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        startActivity(intent);
    }

    /**
     * Same pattern for the long view: the first argument goes out as width, the second as height,
     * then the image id as src, so callers must keep that argument order.
     */
    public final void openLongActivity(int width, int height, int src) {
        Intent intent = new Intent(requireContext(), EveryDayLongActivity.class);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("src", src);
        startActivity(intent);
    }

}
