/*
 * Shows and edits the user's profile, which is stored as the first UserInfo row in LitePal. Taps
 * on the profile rows open bottom-sliding AnyLayer dialogs. Each dialog first seeds the activity's
 * pending fields (age, height, weight, sex, target, weeklyType, weeklyTarget) from the stored
 * record, then updates them as the user picks. On save, the dialog re-reads the record, writes the
 * pending values, persists them with saveOrUpdate, redraws through bindProfile and posts
 * UpdateData(true) on EventBus. Choosing a fat-loss or weight-gain target saves nothing by itself;
 * it opens the weekly-target dialog, and that dialog's save stores the target together with the
 * weekly pace.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.UpdateData;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.view.BitmapScrollPicker;
import com.vr9.cv62.tvl.view.ScrollPickerView;

import app.data.util.NutritionRepository;
import app.data.util.TimeUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * The screen's layout comes from getLayout, and its views are injected through the BindView
 * fields, presumably by BaseActivity, before initView calls bindProfile.
 */
public class PersonCenterActivity extends BaseActivity {

    @BindView(R.id.tv_person_sex)
    public TextView tv_person_sex;
    @BindView(R.id.tv_person_age)
    public TextView tv_person_age;
    @BindView(R.id.tv_person_height)
    public TextView tv_person_height;
    @BindView(R.id.tv_person_weight)
    public TextView tv_person_weight;
    @BindView(R.id.tv_person_target)
    public TextView tv_person_target;
    /**
     * This row and rly_weekly_target are shown or hidden by bindProfile according to the stored
     * target, so they appear only for the goals that use them.
     */
    @BindView(R.id.rly_target_weight)
    public RelativeLayout rly_target_weight;
    @BindView(R.id.tv_person_target_weight)
    public TextView tv_person_target_weight;

    /**
     * Shown only for targets 0 and 2, the two goals that carry a weekly weight-change pace.
     */
    @BindView(R.id.rly_weekly_target)
    public RelativeLayout rly_weekly_target;
    @BindView(R.id.tv_person_weekly_target)
    public TextView tv_person_weekly_target;


    @Override
    public int getLayout() {
        return R.layout.activity_person_center;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Fills every profile row from the database once, when the view is created; the save
        // handlers call bindProfile again after each change.
        bindProfile();
    }

    /**
     * 根据本地存储的信息 刷新页面信息
     */
    public final void bindProfile() {
        // findFirst returns null when no profile row exists, and in that case every view keeps
        // whatever the layout gives it.
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        if (userInfo != null) {
            // Sex 0 shows the male label; any other value shows the female label.
            if (userInfo.getSex() == 0) {
                tv_person_sex.setText("男");
            } else {
                tv_person_sex.setText("女");
            }
            tv_person_age.setText(userInfo.getAge() + "岁");
            tv_person_height.setText(userInfo.getHeight() + "cm");
            tv_person_weight.setText(userInfo.getWeight() + "kg");

            // Target codes are 0 fat loss, 1 healthy eating, 2 weight gain, 3 ketogenic. A value
            // outside 0..3 leaves the target text and the two rows' visibility unchanged.
            if (userInfo.getTarget() == 0) {
                tv_person_target.setText("减脂");
                rly_target_weight.setVisibility(View.VISIBLE);
                rly_weekly_target.setVisibility(View.VISIBLE);
            } else if (userInfo.getTarget() == 1) {
                tv_person_target.setText("健康饮食");
                rly_target_weight.setVisibility(View.GONE);
                rly_weekly_target.setVisibility(View.GONE);
            } else if (userInfo.getTarget() == 2) {
                tv_person_target.setText("增重");
                rly_target_weight.setVisibility(View.VISIBLE);
                rly_weekly_target.setVisibility(View.VISIBLE);
            } else if (userInfo.getTarget() == 3) {
                tv_person_target.setText("生酮饮食");
                rly_target_weight.setVisibility(View.VISIBLE);
                rly_weekly_target.setVisibility(View.GONE);
            }
            // Written for every target, even when the row is hidden; a target weight of 0 is
            // stored when the healthy-eating target is chosen.
            tv_person_target_weight.setText(userInfo.getTargetWeight() + "kg");

            // weeklyType picks the sign: 1 shows a loss and 2 shows a gain. weeklyTarget 0, 1 and
            // 2 map to 0.25, 0.5 and 1.0 kg. Type 0, which is stored for targets 1 and 3, leaves
            // the text unchanged, but the row is hidden for both of those targets.
            if (userInfo.getWeeklyType() == 1) {
                if (userInfo.getWeeklyTarget() == 0) {
                    tv_person_weekly_target.setText("-0.25kg");
                } else if (userInfo.getWeeklyTarget() == 1) {
                    tv_person_weekly_target.setText("-0.5kg");
                } else if (userInfo.getWeeklyTarget() == 2) {
                    tv_person_weekly_target.setText("-1.0kg");
                }
            } else if (userInfo.getWeeklyType() == 2) {
                if (userInfo.getWeeklyTarget() == 0) {
                    tv_person_weekly_target.setText("+0.25kg");
                } else if (userInfo.getWeeklyTarget() == 1) {
                    tv_person_weekly_target.setText("+0.5kg");
                } else if (userInfo.getWeeklyTarget() == 2) {
                    tv_person_weekly_target.setText("+1.0kg");
                }
            }

        }
    }


    /**
     * Each editable row maps to a dialog. The choose dialog takes type codes 0 sex, 1 age, 2
     * height, 3 weight and 4 target weight; the target and weekly-target rows have dialogs of
     * their own.
     */
    @OnClick({R.id.iv_back, R.id.rly_sex, R.id.rly_height, R.id.rly_age, R.id.rly_target, R.id.rly_weight,
            R.id.rly_target_weight, R.id.rly_weekly_target})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rly_sex:
                showChooseDialog(0);
                break;
            case R.id.rly_age:
                showChooseDialog(1);
                break;
            case R.id.rly_height:
                showChooseDialog(2);
                break;
            case R.id.rly_target:
                showTargetDialog();
                break;
            case R.id.rly_weight:
                showChooseDialog(3);
                break;
            case R.id.rly_target_weight:
                showChooseDialog(4);
                break;
            case R.id.rly_weekly_target:
                // The weekly dialog needs the stored goal to decide whether to offer loss or gain
                // wording. Without a profile row, no dialog opens.
                UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                if (userInfo != null) {
                    showWeeklyTargetDialog(userInfo.getTarget());
                }
                break;
        }

    }

    /**
     * One shared layout serves all five type codes. The binder reveals the section for the given
     * type, and the save handler writes the single matching UserInfo field. The pending value
     * lives in an activity field, so the picker callbacks and the save click see the same value.
     */
    public final void showChooseDialog(int type) {
        AnyLayer.with(this).contentView(R.layout.dialog_choose_sex).backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createBottomInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createBottomOutAnim(content);
                    }
                }).onClickToDismiss(R.id.iv_data_error_close).bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {

                TextView tv_choose_title = anyLayer.getView(R.id.tv_choose_title);

                // For types 0 to 2 the weight section is hidden explicitly and the matching
                // section is revealed; types 3 and 4 leave all four sections as the layout defines
                // them.
                ConstraintLayout csl_choose_age = anyLayer.getView(R.id.csl_choose_age);
                ConstraintLayout csl_choose_height = anyLayer.getView(R.id.csl_choose_height);
                ConstraintLayout csl_dialog_weight = anyLayer.getView(R.id.csl_dialog_weight);
                ConstraintLayout csl_choose_sex = anyLayer.getView(R.id.csl_choose_sex);


                //年龄选择
                if (type == 1) {
                    csl_choose_age.setVisibility(View.VISIBLE);
                    csl_dialog_weight.setVisibility(View.GONE);
                    tv_choose_title.setText("年龄");
                    UserInfo userInfo = LitePal.findFirst(UserInfo.class);

                    if (userInfo != null) {
                        // Without a stored record, the picker starts from the field's current
                        // value, which is 20 at first or the last value picked.
                        age = userInfo.getAge();
                    }
                    TextView tvAge = anyLayer.getView(R.id.tvAge);
                    BitmapScrollPicker pickerAge = anyLayer.getView(R.id.pickerAge);

                    //选择的年龄
                    tvAge.setText(String.valueOf(age));


                    //动态添加数据
                    int size = 120;
                    CopyOnWriteArrayList<Bitmap> mList = new CopyOnWriteArrayList<>();
                    for (int i = 0; i < size; i++) {
                        //生成资源图片
                        Bitmap source = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_green);
                        mList.add(source);
                    }


                    //设置初始化数据
                    pickerAge.setData(mList);
                    // Age maps to position age - 1; for example, age 20 selects position 19.
                    pickerAge.setSelectedPosition(age - 1);

                    //滚动监听
                    ScrollPickerView.SelectedListener selectedListener = new ScrollPickerView.SelectedListener() {
                        @Override
                        public void onScrolled(ScrollPickerView view, int offset) {
                        }

                        @Override
                        public void onSelected(int position) {
                            // The inverse mapping: position 19 becomes age 20. Only the pending
                            // field changes here, and nothing is stored until save is tapped.
                            tvAge.setText(String.valueOf(position + 1));
                            age = position + 1;

                        }
                    };
                    pickerAge.setOnSelectedListener(selectedListener);
                } else if (type == 0) {
                    tv_choose_title.setText("性别");
                    csl_choose_sex.setVisibility(View.VISIBLE);
                    csl_dialog_weight.setVisibility(View.GONE);
                    FrameLayout fl_male = anyLayer.getView(R.id.fl_male);
                    FrameLayout fl_female = anyLayer.getView(R.id.fl_female);

                    ImageView iv_male_s = anyLayer.getView(R.id.iv_male_s);
                    ImageView iv_female_s = anyLayer.getView(R.id.iv_female_s);


                    // Marks the stored sex and seeds the pending sex value. Without a record, no
                    // mark is shown and sex keeps its previous value.
                    UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                    if (userInfo != null) {
                        if (userInfo.getSex() == 0) {
                            iv_male_s.setVisibility(View.VISIBLE);
                            iv_female_s.setVisibility(View.GONE);
                            sex = 0;
                        } else {
                            iv_male_s.setVisibility(View.GONE);
                            iv_female_s.setVisibility(View.VISIBLE);
                            sex = 1;
                        }
                    }


                    // Each tap moves the check mark and sets the pending sex; the male choice is 0
                    // and the female choice is 1, matching bindProfile.
                    fl_male.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_male_s.setVisibility(View.VISIBLE);
                            iv_female_s.setVisibility(View.GONE);
                            sex = 0;
                        }
                    });
                    fl_female.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_male_s.setVisibility(View.GONE);
                            iv_female_s.setVisibility(View.VISIBLE);
                            sex = 1;
                        }
                    });

                } else if (type == 2) {
                    csl_choose_height.setVisibility(View.VISIBLE);
                    csl_dialog_weight.setVisibility(View.GONE);
                    tv_choose_title.setText("身高");
                    UserInfo userInfo = LitePal.findFirst(UserInfo.class);

                    if (userInfo != null) {
                        height = userInfo.getHeight();
                    }
                    TextView tvHeight = anyLayer.getView(R.id.tvHeight);
                    BitmapScrollPicker pickerHeight = anyLayer.getView(R.id.pickerHeight);
                    //选择的身高
                    tvHeight.setText(String.valueOf(height));


                    //动态添加数据
                    int size = 300;
                    CopyOnWriteArrayList<Bitmap> mList = new CopyOnWriteArrayList<>();
                    for (int i = 0; i < size; i++) {
                        //生成资源图片
                        Bitmap source = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_blue);
                        mList.add(source);
                    }

                    //设置初始化数据
                    pickerHeight.setData(mList);
                    pickerHeight.setSelectedPosition(height - 1);

                    //滚动监听
                    ScrollPickerView.SelectedListener selectedListener = new ScrollPickerView.SelectedListener() {
                        @Override
                        public void onScrolled(ScrollPickerView view, int offset) {
                        }

                        @Override
                        public void onSelected(int position) {
                            tvHeight.setText(String.valueOf(position + 1));
                            // Stores the picked height in the pending field; it is written to the
                            // record only on save.
                            height = position + 1;

                        }
                    };
                    pickerHeight.setOnSelectedListener(selectedListener);
                } else if (type == 3 || type == 4) {

                    UserInfo userInfo = LitePal.findFirst(UserInfo.class);

                    if (type == 3) {
                        tv_choose_title.setText("体重");
                        if (userInfo != null) {
                            weight = userInfo.getWeight();

                        }
                    } else {
                        tv_choose_title.setText("目标体重");
                        TextView tvWeightUnit = anyLayer.getView(R.id.tvWeightUnit);
                        tvWeightUnit.setText("目标体重");
                        if (userInfo != null) {
                            // A stored target weight of 0 counts as unset, so the picker starts at
                            // 50 kg instead.
                            if (userInfo.getTargetWeight() == 0) {
                                weight = 50;
                            } else {
                                weight = userInfo.getTargetWeight();
                            }

                        }

                    }


                    TextView tvWeight = anyLayer.getView(R.id.tvWeight);
                    BitmapScrollPicker pickerWeight = anyLayer.getView(R.id.pickerWeight);
                    //选择的体重
                    tvWeight.setText(String.valueOf(weight));


                    //动态添加数据
                    int size = 2000;
                    CopyOnWriteArrayList<Bitmap> mList = new CopyOnWriteArrayList<>();
                    for (int i = 0; i < size; i++) {
                        //生成资源图片
                        Bitmap source = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_yellow);
                        mList.add(source);
                    }

                    //设置初始化数据
                    pickerWeight.setData(mList);
                    // Weight to position: 62.5 kg gives round(32.5 * 10) = 325. Rounding absorbs
                    // float error from values such as 50.1.
                    pickerWeight.setSelectedPosition(Math.round((weight - 30) * 10));

                    //滚动监听
                    ScrollPickerView.SelectedListener selectedListener = new ScrollPickerView.SelectedListener() {
                        @Override
                        public void onScrolled(ScrollPickerView view, int offset) {
                        }

                        @Override
                        public void onSelected(int position) {
                            // Position to weight, using float division: 325 gives 32.5 + 30 =
                            // 62.5. The label and the pending field get the same value.
                            tvWeight.setText(String.valueOf((float) position / 10 + 30));
                            weight = (float) position / 10 + 30;

                        }
                    };
                    pickerWeight.setOnSelectedListener(selectedListener);
                }
            }
        }).onClickToDismiss(R.id.tv_dialog_save, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer layer, View v) {
                // The record is read again at save time and only the field for this dialog's type
                // is overwritten. A missing record skips the write, but the profile is still
                // redrawn and the event still posted.
                UserInfo userInfo = LitePal.findFirst(UserInfo.class);

                if (userInfo != null) {
                    if (type == 0) {
                        userInfo.setSex(sex);
                    } else if (type == 1) {
                        userInfo.setAge(age);
                    } else if (type == 2) {
                        userInfo.setHeight(height);
                    } else if (type == 3) {
                        userInfo.setWeight(weight);
                        // A weight change is also copied into the nutrition record for today's
                        // formatted date. Only the first returned record is read; updateAll then
                        // writes currentWeight to every row whose time matches it.
                        List<NutritionInfo> nutritionInfos = NutritionRepository.findByDate(TimeUtils.formatDate(System.currentTimeMillis()));
                        if (nutritionInfos.size() != 0) {
                            NutritionInfo nutritionInfo = nutritionInfos.get(0);
                            nutritionInfo.setCurrentWeight(weight);
                            nutritionInfo.updateAll("time=?", nutritionInfo.getTime());
                        }
                    } else if (type == 4) {
                        userInfo.setTargetWeight(weight);
                    }

                    // LitePal's saveOrUpdate updates rows whose time column equals the record's
                    // own time, or inserts the record when none match.
                    userInfo.saveOrUpdate("time=?", userInfo.getTime());

                }

                bindProfile();
                // Sends an UpdateData(true) event through EventBus after every save, the same as the
                // other dialogs' save paths.
                EventBus.getDefault().post(new UpdateData(true));
            }
        }).show();
    }

    /**
     * Pending selections shared between each dialog's binder, its click listeners and its save
     * handler. The defaults apply only until a dialog seeds them from a stored record.
     */
    public int age = 20;
    public int height = 170;
    public float weight = 50;
    public int sex = 0;
    public int target = 0;

    /**
     * Sets the pending target on the given activity directly, outside the dialogs; it is stored
     * only by a later save.
     */
    public static void setTarget(PersonCenterActivity activity, int target) {
        activity.target = target;
    }

    /**
     * 选择目标饮食
     */
    public final void showTargetDialog() {
        AnyLayer.with(this).contentView(R.layout.dialog_choose_target).backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createBottomInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createBottomOutAnim(content);
                    }
                }).bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
                RelativeLayout rl_fat = anyLayer.getView(R.id.rl_fat);
                RelativeLayout rl_healthy = anyLayer.getView(R.id.rl_healthy);
                RelativeLayout rl_gain = anyLayer.getView(R.id.rl_gain);
                RelativeLayout rl_ketogenic = anyLayer.getView(R.id.rl_ketogenic);

                ImageView iv_fat_s = anyLayer.getView(R.id.iv_fat_s);
                ImageView iv_healthy_s = anyLayer.getView(R.id.iv_healthy_s);
                ImageView iv_gain_s = anyLayer.getView(R.id.iv_gain_s);
                ImageView iv_ketogenic_s = anyLayer.getView(R.id.iv_ketogenic_s);

                // Check-marks the stored goal and seeds the pending target from it. A stored value
                // outside 0..3, or a missing record, shows no mark and leaves target as it was.
                UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                if (userInfo != null) {
                    if (userInfo.getTarget() == 0) {
                        iv_fat_s.setVisibility(View.VISIBLE);
                        iv_healthy_s.setVisibility(View.GONE);
                        iv_gain_s.setVisibility(View.GONE);
                        iv_ketogenic_s.setVisibility(View.GONE);
                        target = 0;
                    } else if (userInfo.getTarget() == 1) {
                        iv_fat_s.setVisibility(View.GONE);
                        iv_healthy_s.setVisibility(View.VISIBLE);
                        iv_gain_s.setVisibility(View.GONE);
                        iv_ketogenic_s.setVisibility(View.GONE);
                        target = 1;
                    } else if (userInfo.getTarget() == 2) {
                        iv_fat_s.setVisibility(View.GONE);
                        iv_healthy_s.setVisibility(View.GONE);
                        iv_gain_s.setVisibility(View.VISIBLE);
                        iv_ketogenic_s.setVisibility(View.GONE);
                        target = 2;
                    } else if (userInfo.getTarget() == 3) {
                        iv_fat_s.setVisibility(View.GONE);
                        iv_healthy_s.setVisibility(View.GONE);
                        iv_gain_s.setVisibility(View.GONE);
                        iv_ketogenic_s.setVisibility(View.VISIBLE);
                        target = 3;
                    }
                }

                // The four row listeners keep exactly one check mark visible and set target to
                // that row's code.
                rl_fat.setOnClickListener(v -> {
                    iv_fat_s.setVisibility(View.VISIBLE);
                    iv_healthy_s.setVisibility(View.GONE);
                    iv_gain_s.setVisibility(View.GONE);
                    iv_ketogenic_s.setVisibility(View.GONE);
                    target = 0;
                });
                rl_healthy.setOnClickListener(v -> {
                    iv_fat_s.setVisibility(View.GONE);
                    iv_healthy_s.setVisibility(View.VISIBLE);
                    iv_gain_s.setVisibility(View.GONE);
                    iv_ketogenic_s.setVisibility(View.GONE);
                    target = 1;
                });
                rl_gain.setOnClickListener(v -> {
                    iv_fat_s.setVisibility(View.GONE);
                    iv_healthy_s.setVisibility(View.GONE);
                    iv_gain_s.setVisibility(View.VISIBLE);
                    iv_ketogenic_s.setVisibility(View.GONE);
                    target = 2;
                });
                rl_ketogenic.setOnClickListener(v -> {
                    iv_fat_s.setVisibility(View.GONE);
                    iv_healthy_s.setVisibility(View.GONE);
                    iv_gain_s.setVisibility(View.GONE);
                    iv_ketogenic_s.setVisibility(View.VISIBLE);
                    target = 3;
                });


            }
        }).onClickToDismiss(R.id.tv_dialog_save, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer layer, View v) {
                // The chosen target is set on the object read here, but it is saved from this
                // handler only for targets 1 and 3.
                UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                if (userInfo != null) {
                    userInfo.setTarget(target);
                    // Healthy eating drops both the target weight (0 also makes the weight picker
                    // start at 50 later) and the weekly pace type, which hides both rows in
                    // bindProfile.
                    if (target == 1) {
                        userInfo.setTargetWeight(0);
                        userInfo.setWeeklyType(0);
                        userInfo.saveOrUpdate("time=?", userInfo.getTime());
                        bindProfile();
                        EventBus.getDefault().post(new UpdateData(true));
                    } else if (target == 3) {
                        userInfo.setWeeklyType(0);
                        userInfo.saveOrUpdate("time=?", userInfo.getTime());
                        bindProfile();
                        EventBus.getDefault().post(new UpdateData(true));
                    } else {
                        // For goals 0 and 2, nothing is written here. The weekly dialog re-reads
                        // the record and stores the target with the pace, so dismissing that
                        // dialog keeps the old goal.
                        showWeeklyTargetDialog(target);
                    }
                }


            }
        }).onClickToDismiss(R.id.iv_data_error_close).show();
    }


    /**
     * 选择每周目标 增重 减重 多少
     */
    public int weeklyType = 0;
    /**
     * Pending weekly pace: weeklyType 1 means loss and 2 means gain, and weeklyTarget 0, 1 and 2
     * stand for 0.25, 0.5 and 1.0 kg per week.
     */
    public int weeklyTarget = 0;

    /**
     * Sets the pending pace index on the given activity directly; it is stored only when the
     * weekly dialog saves.
     */
    public static void setWeeklyTarget(PersonCenterActivity activity, int weeklyTarget) {
        activity.weeklyTarget = weeklyTarget;
    }

    /**
     * The target parameter shadows the activity's target field. It decides the wording and
     * weeklyType, and it is the goal value written on save.
     */
    public final void showWeeklyTargetDialog(int target) {
        AnyLayer.with(this).contentView(R.layout.dialog_choose_weekly_target).backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createBottomInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createBottomOutAnim(content);
                    }
                }).bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
                RelativeLayout rl_target_one = anyLayer.getView(R.id.rl_target_one);
                RelativeLayout rl_target_two = anyLayer.getView(R.id.rl_target_two);
                RelativeLayout rl_target_three = anyLayer.getView(R.id.rl_target_three);

                ImageView iv_target_one = anyLayer.getView(R.id.iv_target_one);
                ImageView iv_target_two = anyLayer.getView(R.id.iv_target_two);
                ImageView iv_target_three = anyLayer.getView(R.id.iv_target_three);

                TextView tv_target_one = anyLayer.getView(R.id.tv_target_one);
                TextView tv_target_two = anyLayer.getView(R.id.tv_target_two);
                TextView tv_target_three = anyLayer.getView(R.id.tv_target_three);


                // Goal 0 means loss (weeklyType 1); any other goal means gain (weeklyType 2).
                // Concatenating the float casts gives labels such as 0.25, 0.5 and 1.0.
                if (target == 0) {
                    weeklyType = 1;
                    tv_target_one.setText("每周减重" + (float) 0.25 + "公斤");
                    tv_target_two.setText("每周减重" + (float) 0.5 + "公斤");
                    tv_target_three.setText("每周减重" + (float) 1 + "公斤");
                } else {
                    weeklyType = 2;
                    tv_target_one.setText("每周增重" + (float) 0.25 + "公斤");
                    tv_target_two.setText("每周增重" + (float) 0.5 + "公斤");
                    tv_target_three.setText("每周增重" + (float) 1 + "公斤");
                }

                // Preselects the stored pace index. Without a record, or for an index outside
                // 0..2, no mark is shown and weeklyTarget keeps its last value.
                UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                if (userInfo != null) {
                    if (userInfo.getWeeklyTarget() == 0) {
                        weeklyTarget = 0;
                        iv_target_one.setVisibility(View.VISIBLE);
                        iv_target_two.setVisibility(View.GONE);
                        iv_target_three.setVisibility(View.GONE);
                    } else if (userInfo.getWeeklyTarget() == 1) {
                        weeklyTarget = 1;
                        iv_target_one.setVisibility(View.GONE);
                        iv_target_two.setVisibility(View.VISIBLE);
                        iv_target_three.setVisibility(View.GONE);
                    } else if (userInfo.getWeeklyTarget() == 2) {
                        weeklyTarget = 2;
                        iv_target_one.setVisibility(View.GONE);
                        iv_target_two.setVisibility(View.GONE);
                        iv_target_three.setVisibility(View.VISIBLE);
                    }
                }

                // Each row sets its pace index and keeps a single check mark visible; weeklyType
                // stays as the binder set it.
                rl_target_one.setOnClickListener(v -> {
                    weeklyTarget = 0;
                    iv_target_one.setVisibility(View.VISIBLE);
                    iv_target_two.setVisibility(View.GONE);
                    iv_target_three.setVisibility(View.GONE);
                });
                rl_target_two.setOnClickListener(v -> {
                    weeklyTarget = 1;
                    iv_target_one.setVisibility(View.GONE);
                    iv_target_two.setVisibility(View.VISIBLE);
                    iv_target_three.setVisibility(View.GONE);
                });
                rl_target_three.setOnClickListener(v -> {
                    weeklyTarget = 2;
                    iv_target_one.setVisibility(View.GONE);
                    iv_target_two.setVisibility(View.GONE);
                    iv_target_three.setVisibility(View.VISIBLE);
                });

            }
        }).onClickToDismiss(R.id.tv_dialog_save, (layer, v) -> {
            // Commits the goal, the pace type and the pace index together, which is also how a
            // goal of 0 or 2 chosen in the target dialog gets stored.
            UserInfo userInfo = LitePal.findFirst(UserInfo.class);
            if (userInfo != null) {
                userInfo.setTarget(target);
                userInfo.setWeeklyType(weeklyType);
                userInfo.setWeeklyTarget(weeklyTarget);

                // A goal with a weekly pace needs a target weight, so an unset value of 0 becomes
                // 50 kg, the same value the weight picker starts from.
                if (userInfo.getTargetWeight() == 0) {
                    userInfo.setTargetWeight(50);
                }
                userInfo.saveOrUpdate("time=?", userInfo.getTime());
                // Redraws from the record just saved; the EventBus event then tells other
                // subscribers that the profile changed.
                bindProfile();
                EventBus.getDefault().post(new UpdateData(true));
            }
        }).onClickToDismiss(R.id.iv_data_error_close).show();
    }
}
