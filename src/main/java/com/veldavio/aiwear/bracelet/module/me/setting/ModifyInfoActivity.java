/*
 * Lets the user edit a wearable-app profile (avatar, nickname, sex, birth date, height, weight,
 * stride, signature and skin colour) and save it to a local record and to the server. Server
 * account data fills the screen through onAccountInfoSuccess, and the local record arrives through
 * onUserInfoSuccess. Pickers and input sheets change the on-screen text and the height, weight,
 * stepWidth, sex and birthYear fields, and these values always stay metric. Camera or album
 * results become imgFile. Saving first compresses and uploads imgFile when one exists, and
 * onUploadAvatarSuccess then continues into saveUserInfo; with no new picture, saveUserInfo runs
 * at once.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.module.login.SkinEnum;
import com.veldavio.aiwear.bracelet.module.login.view.activity.SelectSkinActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.ModifyInfoPresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.ModifyInfoView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.request.ModifyAccountRequest;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;
import com.veldavio.aiwear.bracelet.utils.BitmapUtil;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.FileUtil;
import com.veldavio.aiwear.bracelet.utils.PickerViewHelper;
import com.veldavio.aiwear.bracelet.widget.RobotCircleImageView;
import com.veldavio.aiwear.bracelet.widget.RoundCornerButton;
import com.veldavio.aiwear.bracelet.widget.dialog.MDialog;
import com.veldavio.aiwear.greendao.dao.FreeFitUserInfoDao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Profile editor screen; BaseActivity wires it to a ModifyInfoPresenter, whose results come back
 * through the ModifyInfoView callbacks implemented at the end of the class.
 */
public class ModifyInfoActivity extends BaseActivity<ModifyInfoView, ModifyInfoPresenter>
        implements ModifyInfoView {

    public static final int RESULT_USER = 0x16;

    /**
     * Opens the editor without waiting for a result.
     */
    public static void newInstance(Activity mActivity) {
        Intent intent = new Intent(mActivity, ModifyInfoActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Opens the editor so that the caller's onActivityResult receives requestCode when this screen
     * finishes.
     */
    public static void newInstanceForResult(Activity mActivity, int requestCode) {
        Intent intent = new Intent(mActivity, ModifyInfoActivity.class);
        mActivity.startActivityForResult(intent, requestCode);
    }


    @BindView(R.id.rlHeadIcon)
    RelativeLayout rlHeadIcon;
    @BindView(R.id.rlNickName)
    RelativeLayout rlNickName;
    @BindView(R.id.rlSex)
    RelativeLayout rlSex;
    @BindView(R.id.rlBirthYear)
    RelativeLayout rlBirthYear;
    @BindView(R.id.rlHeight)
    RelativeLayout rlHeight;
    @BindView(R.id.rlWeight)
    RelativeLayout rlWeight;
    @BindView(R.id.rlSignature)
    RelativeLayout rlSignature;
    @BindView(R.id.rlStepWidth)
    RelativeLayout rlStepWidth;

    @BindView(R.id.iv_height)
    ImageView ivHeight;
    @BindView(R.id.iv_weight)
    ImageView ivWeight;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_bmi)
    ImageView ivBmi;
    @BindView(R.id.iv_year)
    ImageView ivYear;
    @BindView(R.id.tv_bmi_what)
    TextView tvBmiWhat;
    @BindView(R.id.tv_bmi_info)
    TextView tvBmiInfo;

    @BindView(R.id.rlSkin)
    RelativeLayout rlSkin;

    @BindView(R.id.ivSkin)
    RobotCircleImageView ivSkin;
    @BindView(R.id.ivSkinIcon)
    ImageView ivSkinIcon;
    @BindView(R.id.iv_headIcon)
    RobotCircleImageView ivHeadIcon;

    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvBirthYear)
    TextView tvBirthYear;
    @BindView(R.id.tvHeight)
    TextView tvHeight;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvSignature)
    TextView tvSignature;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvStepWidth)
    TextView tvStepWidth;
    @BindView(R.id.save)
    RoundCornerButton save;
    /**
     * One sheet shared by the nickname and signature editors; showHeadIconDialog replaces it with
     * a new sheet each time it runs.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Set by openCamera and read back in onActivityResult under TAKE_PHOTO, so the camera result
     * is decoded from the same location it was told to write to.
     */
    private Uri imageUri;
    /**
     * Fixed file in the external cache that the camera writes into and that a compressed avatar is
     * copied over; queryUserInfoFromDB shows it as the avatar when it exists.
     */
    private File outPutImage;
    /**
     * Picker rows are whole numbers whose text equals their index, so a picked index converts
     * straight to a value; initData fills them in metric or imperial units.
     */
    private List<String> heightList;
    private List<String> weightList;
    private List<String> sexList;
    private List<String> stepList;

    private String birthYear;
    private String signature;
    /**
     * 0 means female and 1 means male, matching the order of sexList and the "FEMALE" test in
     * onAccountInfoSuccess.
     */
    private int sex;
    /**
     * Weight in kilograms, height in centimetres and stepWidth in centimetres; imperial picks are
     * converted before they are stored here.
     */
    private float weight = 0;
    private float stepWidth;
    private float height = 0;
    private String headIcon;
    private FreeFitUserInfoDao freeFitUserInfoDao;
    /**
     * Local record delivered by onUserInfoSuccess; saveUserInfo only updates it once it is
     * non-null.
     */
    private FreeFitUserInfo freeFitUserInfo;
    private String gender;
    private int age;
    /**
     * Stored as a "#RRGGBB" string and sent unchanged in the modify request.
     */
    private String skinColor;
    private double weightAims;
    private int sleepAims;
    private int stepAims;
    private int stepGoal;
    /**
     * Unit system read from Hawk under "IS_METRIC", defaulting to metric; it controls the picker
     * ranges, the unit suffixes and every conversion.
     */
    private boolean IS_METRIC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views; the bound
        // fields are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public ModifyInfoPresenter createPresenter() {
        return new ModifyInfoPresenter();
    }

    @Override
    public void initView() {
        // These locals shadow the bound fields; the toolbar back arrow closes the screen, and the
        // BMI label opens an explanation dialog.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        TextView tvBmiWhat = findViewById(R.id.tv_bmi_what);
        tvBmiWhat.setOnClickListener(view -> showInfoDialog());
        // Must run before queryUserInfoFromDB, which calls exists() on outPutImage and would fail
        // on a null file.
        createOutImageFile();
    }

    private void createOutImageFile() {

        // The name is fixed, so every capture and every compressed avatar reuses one cache file.
        outPutImage = new File(getExternalCacheDir(), "output_image.jpg");
        if (!outPutImage.exists()) {
            try {
                outPutImage.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initData() {
        // Asks for server account data; onAccountInfoSuccess fills the screen from it.
        mPresenter.getAccountInfo();
        queryUserInfoFromDB();
        // IS_METRIC is read after the account request is sent, and onAccountInfoSuccess also reads
        // it to choose display units.
        IS_METRIC = Hawk.get("IS_METRIC", true);
        // Index 0 is female and index 1 is male, so a picked index can be stored directly as sex.
        String[] sex = new String[]{getResources().getString(R.string.female), getResources().getString(R.string.male)};
        sexList = Arrays.asList(sex);
        heightList = new ArrayList<>();
        stepList = new ArrayList<>();
        weightList = new ArrayList<>();
        // Metric ranges are 0 to 249 cm of height, 0 to 119 cm of stride and 0 to 199 kg of
        // weight.
        if (IS_METRIC) {
            for (int i = 0; i < 250; i++) {
                heightList.add("" + i);
            }
            for (int i = 0; i < 120; i++) {
                stepList.add("" + i);
            }
            for (int i = 0; i < 200; i++) {
                weightList.add("" + i);
            }
        } else {
            // Imperial ranges are 0 to 8 ft of height, 0 to 3 ft of stride and 0 to 441 lb of
            // weight, all as whole numbers.
            for (int i = 0; i < 9; i++) {
                heightList.add("" + i);
            }
            for (int i = 0; i < 4; i++) {
                stepList.add("" + i);
            }
            for (int i = 0; i < 442; i++) {
                weightList.add("" + i);
            }
        }
    }

    /**
     * Asks the presenter for the local record and, as a placeholder, shows the cached avatar file
     * left by an earlier compression.
     */
    private void queryUserInfoFromDB() {
        mPresenter.getUserInfo();
        if (outPutImage.exists()) {
            ivHeadIcon.setImageURI(Uri.fromFile(outPutImage));
        }
    }

    private void showInfoDialog() {
        MDialog mDialog = new MDialog(this);
        mDialog.setTitleContent(getString(R.string.BMIIndex), getString(R.string.BMIDetail));
        mDialog.show();
    }

    @OnClick({R.id.rlHeadIcon, R.id.rlNickName, R.id.rlWeight, R.id.rlSex, R.id.rlBirthYear, R.id.rlHeight, R.id.save, R.id.rlSignature,
            R.id.rlStepWidth, R.id.rlSkin})
    public void onViewClicked(View view) {
        // Each row opens its own editor; only the save button starts persisting, and the skin row
        // opens another screen whose answer is handled in onActivityResult.
        switch (view.getId()) {
            case R.id.rlHeadIcon:
                showHeadIconDialog();
                break;
            case R.id.rlNickName:
                showUsernameInputView();
                break;
            case R.id.rlSex:
                showSexPickView();
                break;
            case R.id.rlBirthYear:
                showBirthYear();
                break;
            case R.id.rlHeight:
                showHeightPickView();
                break;
            case R.id.rlWeight:
                showWeightPickView();
                break;
            case R.id.rlStepWidth:
                showStepWidthPickView();
                break;
            case R.id.save:
                // imgFile is null unless a picture was taken or chosen on this screen, and
                // compressBitmap uses that to decide between uploading first and saving at once.
                compressBitmap(imgFile);
                break;
            case R.id.rlSignature:
                showSignatureInputView();
                break;
            case R.id.rlSkin:
                SelectSkinActivity.newInstance(this);
                break;

        }
    }

    /**
     * Writes the profile to the local record through updateUserInfo, once it has loaded, and to
     * the server through modifyUserInfo. Only the server success closes the screen.
     */
    private void saveUserInfo() {
        //更新底库
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The birth text is in "yyyy-MM-dd" form as written by showBirthYear or loaded from the
        // server, so the part before the first dash is the year.
        String tvBirthYear = this.tvBirthYear.getText().toString();
        if (TextUtils.isEmpty(tvBirthYear)) {
            age = 0;
            birthYear = "";
        } else {
            String s = tvBirthYear.split("-")[0];
            // Age counts whole calendar years only: a birth year of Y gives current year minus Y,
            // with month and day ignored. A text that doesn't start with digits makes parseInt
            // throw.
            age = currentYear - Integer.parseInt(tvBirthYear.split("-")[0]);
            birthYear = tvBirthYear;
        }

        // The local record only changes when onUserInfoSuccess has already delivered it; the
        // server request below is built either way.
        if (freeFitUserInfo != null) {
            freeFitUserInfo.setAge(age);
            freeFitUserInfo.setBirthday(birthYear);
            freeFitUserInfo.setNickName(tvNickName.getText().toString());
            // Local storage is kept in metric, and the pickers already convert imperial picks:
            // feet / 0.033 gives centimetres and pounds / 2.205 gives kilograms, e.g. 5 ft
            // becomes about 151.5 and 154 lb becomes about 69.8.
            freeFitUserInfo.setHeight(height);
            freeFitUserInfo.setWeight(weight);
            freeFitUserInfo.setStepWidth(stepWidth);
            freeFitUserInfo.setSex(sex);
            freeFitUserInfo.setStepGoal(stepGoal);
            // headIcon holds the uploaded avatar value from onUploadAvatarSuccess, so the stored
            // avatar stays as it was when no new picture was uploaded.
            if (headIcon != null) freeFitUserInfo.setHeadImageUrl(headIcon);
            freeFitUserInfo.setSignature(tvSignature.getText().toString().trim());
            mPresenter.updateUserInfo(freeFitUserInfo);
        }
        // The nickname is also cached in Hawk, so it is stored locally even if the server request
        // fails.
        Hawk.put("USER_NICK_NAME", tvNickName.getText().toString());
        // onUploadAvatarSuccess writes "AVATAR" before calling this method, so a fresh upload is
        // picked up here; otherwise the last stored value or an empty string is sent.
        String avatarUrl = Hawk.get("AVATAR", "");
        // Gender comes from the displayed text: only the localized male string gives "MALE", and
        // any other text, including an empty one, gives "FEMALE".
        if (tvSex.getText().toString().equals(getResources().getString(R.string.male))) {
            gender = "MALE";
        } else {
            gender = "FEMALE";
        }


        String birthday = this.tvBirthYear.getText().toString();
        String stageWdth = tvStepWidth.getText().toString().trim();
        signature = tvSignature.getText().toString().trim();

        if (TextUtils.isEmpty(avatarUrl)) avatarUrl = "";

        // A blank signature goes out as a single space rather than an empty string.
        if (TextUtils.isEmpty(signature)) {
            signature = " ";
        }

        // Stride text may end in "cm" (used as is), end in "ft" (converted to cm) or carry no
        // unit. For example, "75cm" gives 75, and "2.475ft" gives 2.475 / 0.033 rounded = 75.
        int finallyStepWidth = 0;
        if (!TextUtils.isEmpty(stageWdth)) {
            if (stageWdth.endsWith("cm")) {
                finallyStepWidth = Integer.parseInt(stageWdth.replace("cm", ""));
            } else if (stageWdth.endsWith("ft")) {
                float ft = Float.parseFloat(stageWdth.replace("ft", ""));
                finallyStepWidth = (int) Math.round(ft / 0.033);
            } else {
                finallyStepWidth = Integer.parseInt(stageWdth);
            }
        }

        // Height is cast to int, which truncates, so an imperial pick of 5 ft (about 151.5 cm) is
        // sent as 151; weight is widened to double unchanged.
        ModifyAccountRequest request = new ModifyAccountRequest(birthday, gender, (int) height, skinColor, sleepAims,
                stepAims, (double) weight, weightAims, tvNickName.getText().toString(), avatarUrl, finallyStepWidth, signature);
        mPresenter.modifyUserInfo(request);
    }

    private void showSignatureInputView() {
        // The sheet is created once and reused; each open replaces its content with a fresh input
        // layout.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
        }
        // The nickname and signature editors share this layout and differ only in hint, prefill
        // and length limit.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_name, null, false);
        bottomSheetDialog.setContentView(view);
        EditText userName = view.findViewById(R.id.et_user_name);
        final String signature = tvSignature.getText().toString().trim();
        if (!TextUtils.isEmpty(signature)) {
            userName.setText(signature);
        }
        userName.setHint(getResources().getString(R.string.please_input_signature));
        TextView save = view.findViewById(R.id.tv_save);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        cancel.setOnClickListener(view1 -> {
            bottomSheetDialog.dismiss();
        });
        save.setOnClickListener(view1 -> {
            String name = userName.getText().toString().trim();
            // A signature must be 1 to 80 characters after trimming; otherwise a toast is shown
            // and the sheet stays open.
            if (TextUtils.isEmpty(name)) {
                showToast(getString(R.string.please_input_signature));
                return;
            }
            if (name.length() > 80) {
                showToast(R.string.signatureLimit);
                return;
            }
            tvSignature.setText(name);
            // Keeps the field in step with the label, though saveUserInfo reads the label again
            // when saving.
            this.signature = name;
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(userName.getWindowToken(), 0); //强制隐藏键盘
            }
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    private void showWeightPickView() {
        OptionsPickerView weightPicker = PickerViewHelper.setOptionsPicker(new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Imperial pounds are divided by 2.205 so weight stays in kilograms, e.g. picking
                // "154" stores about 69.8.
                weight = IS_METRIC ? Float.parseFloat(weightList.get(options1)) : Float.parseFloat(weightList.get(options1)) / 2.205f;
                if (IS_METRIC) {
                    tvWeight.setText(String.format(Locale.ENGLISH, "%skg", weightList.get(options1)));
                } else {
                    tvWeight.setText(String.format(Locale.ENGLISH, "%slb", weightList.get(options1)));
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        }), IS_METRIC ? getResources().getString(R.string.select_weight_kg) : getResources().getString(R.string.select_weight_lb), this);
        weightPicker.setPicker(weightList);
        // Preselects row 60, which is 60 kg or 60 lb because each row's text equals its index.
        weightPicker.setSelectOptions(60);
        weightPicker.show();

    }

    private void showStepWidthPickView() {
        OptionsPickerView stepWidthPicker = PickerViewHelper.setOptionsPicker(new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvStepWidth.setText(stepList.get(options1));
                // Imperial feet are divided by 0.033 so stepWidth stays in centimetres, e.g. "2"
                // ft becomes about 60.6.
                stepWidth = IS_METRIC ? Float.parseFloat(stepList.get(options1)) : Float.parseFloat(stepList.get(options1)) / 0.033f;
                if (IS_METRIC) {
                    tvStepWidth.setText(String.format(Locale.ENGLISH, "%scm", stepList.get(options1)));
                } else {
                    tvStepWidth.setText(String.format(Locale.ENGLISH, "%sft", stepList.get(options1)));
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        }), IS_METRIC ? getResources().getString(R.string.select_step_cm) : getResources().getString(R.string.select_step_ft), this);
        stepWidthPicker.setPicker(stepList);
        // Preselects row 80, which is 80 cm in metric mode.
        stepWidthPicker.setSelectOptions(80);
        stepWidthPicker.show();

    }

    private void showHeightPickView() {

        OptionsPickerView heightPicker = PickerViewHelper.setOptionsPicker(new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvHeight.setText(heightList.get(options1));
                // Same feet-to-centimetre conversion as the stride picker; in metric mode the
                // preset row 170 gives 170 cm.
                height = IS_METRIC ? Float.parseFloat(heightList.get(options1)) : Float.parseFloat(heightList.get(options1)) / 0.033f;
                if (IS_METRIC) {
                    tvHeight.setText(String.format(Locale.ENGLISH, "%scm", heightList.get(options1)));
                } else {
                    tvHeight.setText(String.format(Locale.ENGLISH, "%sft", heightList.get(options1)));
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        }), IS_METRIC ? getResources().getString(R.string.select_height_cm) : getResources().getString(R.string.select_height_ft), this);
        heightPicker.setPicker(heightList);
        heightPicker.setSelectOptions(170);
        heightPicker.show();
    }

    private void showBirthYear() {
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The full date is kept, not only the year, and saveUserInfo later takes the year
                // from its first part.
                String time = DateUtils.formatTime(date.getTime(), "yyyy-MM-dd");
                tvBirthYear.setText(time);
                ModifyInfoActivity.this.birthYear = String.valueOf(time);
            }
        });
        TimePickerView birthYearPicker = setPickViewStyle(timePickerBuilder);
        birthYearPicker.show();
    }

    private TimePickerView setPickViewStyle(TimePickerBuilder timePickerBuilder) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // The selectable range runs from 120 years ago up to today, and the picker opens at 20
        // years ago.
        startDate.add(Calendar.YEAR, -120);
        selectedDate.add(Calendar.YEAR, -20);
        // Only the year, month and day wheels are shown; the three time-of-day wheels are hidden.
        boolean[] timeType = new boolean[]{true, true, true, false, false, false};
        timePickerBuilder.setType(timeType);
        timePickerBuilder.setRangDate(startDate, endDate);
        TimePickerView birthYearPicker = timePickerBuilder.build();
        birthYearPicker.setDate(selectedDate);
        birthYearPicker.setTitleText(getResources().getString(R.string.select_birth_year));
        // These ids are looked up inside the built picker view to restyle its title bar and
        // buttons.
        TextView btnCancel = birthYearPicker.findViewById(R.id.btnCancel);
        TextView btnSubmit = birthYearPicker.findViewById(R.id.btnSubmit);
        RelativeLayout topBar = birthYearPicker.findViewById(R.id.rv_topbar);
        topBar.setBackgroundColor(Color.WHITE);
        btnCancel.setTextColor(getResources().getColor(R.color.deep));
        btnSubmit.setTextColor(getResources().getColor(R.color.deep));
        return birthYearPicker;
    }

    private void showSexPickView() {
        //条件选择器
        OptionsPickerView sexPicker = PickerViewHelper.setOptionsPicker(new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvSex.setText(sexList.get(options1));
                // The option index is stored as sex, so the order of sexList matters.
                ModifyInfoActivity.this.sex = options1;

            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        }), getResources().getString(R.string.select_sex), this);
        sexPicker.setPicker(sexList);
        sexPicker.show();
    }

    private void showUsernameInputView() {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_name, null, false);
        bottomSheetDialog.setContentView(view);
        EditText userName = view.findViewById(R.id.et_user_name);
        // The current nickname prefills the field so it can be edited rather than retyped.
        final String nickName = tvNickName.getText().toString().trim();
        if (!TextUtils.isEmpty(nickName)) {
            userName.setText(nickName);
        }
        userName.setHint(getResources().getString(R.string.please_input_nick_name));
        TextView save = view.findViewById(R.id.tv_save);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        cancel.setOnClickListener(view1 -> {
            bottomSheetDialog.dismiss();
        });
        save.setOnClickListener(view1 -> {
            String name = userName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showToast(getString(R.string.please_input_nick_name));
                return;
            }
            // A nickname must be 1 to 10 characters after trimming; longer input is refused with a
            // toast.
            if (name.length() > 10) {
                showToast(R.string.userNameLimlit);
                return;
            }
            tvNickName.setText(name);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(userName.getWindowToken(), 0); //强制隐藏键盘
            }
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }


    private void showHeadIconDialog() {
        // A new sheet replaces the shared field, so later nickname or signature edits reuse this
        // sheet with new content.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_dialg_select_picture);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // Clears the default sheet background so only the inflated layout's own background shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        bottomSheetDialog.findViewById(R.id.tvCamera).setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            openCamera();
        });
        bottomSheetDialog.findViewById(R.id.tvPhotoAlbum).setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            openPhotoAlbum();
        });
        bottomSheetDialog.findViewById(R.id.tvCancel).setOnClickListener(view -> {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    public static final int TAKE_PHOTO = 1;
    public static final int PHOTO_ALBUM = 2;

    private void openPhotoAlbum() {
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE returns a content Uri that can be opened as
        // a stream or file descriptor, which onActivityResult needs.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_ALBUM);
    }

    private void openCamera() {
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(ModifyInfoActivity.this, App.getApplication().getPackageName() + ".fileProvider", outPutImage);
            } else {
                imageUri = Uri.fromFile(outPutImage);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, TAKE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File imgFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO://拍照选择照片
                if (resultCode == RESULT_OK) {
                    try {
                        // The camera wrote the full-size photo to imageUri, so it is decoded from
                        // there rather than from the returned intent.
                        InputStream cameraStream = getContentResolver().openInputStream(imageUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(cameraStream);
                        cameraStream.close();

                        // Camera photos often keep their pixels unrotated and record the turn in
                        // EXIF, so rotateIfRequired reads outPutImage's orientation tag and turns
                        // the bitmap upright.
                        Bitmap rotateBitmap = rotateIfRequired(bitmap);

                        // The upright bitmap becomes imgFile, which the save button then
                        // compresses and uploads.
                        imgFile = BitmapUtil.Companion.bitmap2File(rotateBitmap);
                        ivHeadIcon.setImageURI(Uri.fromFile(imgFile));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case PHOTO_ALBUM://从相册选择
                if (resultCode == RESULT_OK && data != null) {
                    Uri photoUri = data.getData();
                    try {
                        Bitmap rotateBitmap;
                        // Decoding and EXIF reading each open the Uri separately, since a stream
                        // consumed by one reader can't be rewound for the other.
                        ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(photoUri, "r");
                        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
                        pfd.close();
                        InputStream inputStream = getContentResolver().openInputStream(photoUri);
                        rotateBitmap = rotateBitmap(bitmap, inputStream);
                        inputStream.close();

                        imgFile = BitmapUtil.Companion.bitmap2File(rotateBitmap);
                        ivHeadIcon.setImageURI(Uri.fromFile(imgFile));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The chosen skin comes back as an enum name, which is mapped to a swatch colour and a
            // "#RRGGBB" string for the modify request.
            case SelectSkinActivity.REQUEST_SKIN_CODE:
                if (resultCode == SelectSkinActivity.RESULT_SKIN_CODE && data != null) {
                    String skin = data.getStringExtra("skin");
                    // valueOf throws on a name that isn't a SkinEnum constant.
                    SkinEnum skinEnum = SkinEnum.valueOf(skin);
                    switch (skinEnum) {
                        case SKIN_WHITE:
                            ivSkin.setBackgroundColor(getResources().getColor(R.color.white));
                            skinColor = "#FFFFFF";
                            break;
                        case SKIN_LIGHT_YELLOW:
                            ivSkin.setBackgroundColor(getResources().getColor(R.color.color_light_yellow));
                            skinColor = "#FCE8CD";

                            break;
                        case SKIN_YELLOW:
                            ivSkin.setBackgroundColor(getResources().getColor(R.color.color_yellow));
                            skinColor = "#F2DA9E";

                            break;
                        case SKIN_LIGHT_BROWN:
                            ivSkin.setBackgroundColor(getResources().getColor(R.color.color_light_brown));
                            skinColor = "#BF915D";

                            break;
                        case SKIN_BROWN:
                            ivSkin.setBackgroundColor(getResources().getColor(R.color.color_brown));
                            skinColor = "#5E4527";

                            break;
                        case SKIN_DEEP_BROWN:
                            ivSkin.setBackgroundColor(getResources().getColor(R.color.color_deep_brown));
                            skinColor = "#3E2B0F";

                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * With no new picture it saves straight away; otherwise saving waits for compression and then
     * the avatar upload, and continues in onUploadAvatarSuccess.
     */
    private void compressBitmap(File imgFile) {
        if (imgFile != null) {
            // Files under 100 KB are passed through uncompressed, and the filter leaves empty
            // paths and GIFs uncompressed.
            Luban.with(ModifyInfoActivity.this).load(imgFile).ignoreBy(100).
                    filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    // The compressed copy overwrites the cached avatar file, so it is shown as the
                    // placeholder next time this screen opens.
                    FileUtil.copyFile(file, outPutImage);
                    headIcon = file.getAbsolutePath();
                    ivHeadIcon.setImageURI(Uri.fromFile(file));
                    // saveUserInfo runs only after this upload succeeds; a failed compression or
                    // upload only shows a toast and nothing is saved.
                    mPresenter.uploadAvatar(file);
                }

                @Override
                public void onError(Throwable e) {
                    showToast(R.string.avatarUploadFail);
                }
            }).launch();
        } else {
            saveUserInfo();
        }
    }

    /**
     * Reads the orientation from a separate stream of the same image; only 90, 180 and 270 degree
     * tags rotate, and any other tag returns the bitmap unchanged.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, InputStream input) {
        Bitmap img = null;
        try {
            ExifInterface ei = new ExifInterface(input);
            // A missing tag counts as ORIENTATION_NORMAL, so the bitmap is returned as decoded.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            img = bitmap;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    img = rotateBitmap(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    img = rotateBitmap(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    img = rotateBitmap(bitmap, 270);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // img is still null when constructing ExifInterface throws, because the original bitmap is
        // only assigned after the tag is read.
        return img;
    }

    /**
     * Same orientation logic as the stream version, but it reads EXIF from outPutImage, where the
     * camera wrote the photo.
     */
    private Bitmap rotateIfRequired(Bitmap bitmap) {
        Bitmap img = null;
        try {
            ExifInterface ei = new ExifInterface(outPutImage.getPath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            img = bitmap;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    img = rotateBitmap(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    img = rotateBitmap(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    img = rotateBitmap(bitmap, 270);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return img;
    }

    /**
     * Builds a new bitmap turned by degrees with filtering; for 90 or 270 degrees width and height
     * swap, e.g. 4000x3000 becomes 3000x4000.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotatedImg = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The source is recycled, so callers must use only the returned bitmap afterwards.
        bitmap.recycle();
        return rotatedImg;
    }

    @Override
    public void onUserInfoSuccess(FreeFitUserInfo resultData) {
        // This record is what saveUserInfo updates; until it arrives, saving skips the local
        // update.
        freeFitUserInfo = resultData;
    }

    @Override
    public void onUserInfoFail(Throwable e) {

    }

    @Override
    public void onAllUserInfo(List<FreeFitUserInfo> resultData) {

    }

    @Override
    public void onAllUserInfoFail(Throwable e) {
        Log.e(TAG, "onAllUserInfoFail");

    }

    @Override
    public void onUpdateUserInfoSuccess(Boolean resultData) {
        XLog.e("UpdateUserInfoSuccess");

    }

    @Override
    public void onUpdateUserInfoFail(Throwable e) {
        Log.e(TAG, "onUpdateUserInfoFail");

    }
    private UserBaseInfo resultData;
    @Override
    public void onAccountInfoSuccess(BaseResult<UserBaseInfo> resultData) {
        // The server payload is kept in a field; with no payload the screen keeps its empty labels
        // and default values.
        this.resultData = resultData.getResultData();
        if (this.resultData == null) return;

        if (!TextUtils.isEmpty(this.resultData.getAvatar())) {
            Glide.with(this).load(this.resultData.getAvatar()).into(ivHeadIcon);
        }

        String birth = this.resultData.getDateBirth();
        String gender = this.resultData.getGender();
        // Any gender other than "FEMALE", including null, is treated as male (1).
        this.sex = "FEMALE".equals(gender) ? 0 : 1;
        String skinColor = this.resultData.getSkinColor();
        // height, weight and stepWidth hold metric values, and the pickers convert imperial picks
        // to metric.
        this.height = this.resultData.getHeight();
        this.weight = (float) this.resultData.getWeight();
        this.stepWidth = (float) this.resultData.getStrideWidth();
        String nickname = this.resultData.getNickname();
        String signature = this.resultData.getSignature();
        this.sleepAims = this.resultData.getSleepAims();
        this.stepAims = this.resultData.getStepAims();
        // The step goal for the local record is taken from the server's step target.
        this.stepGoal = this.stepAims;
        this.weightAims = this.resultData.getWeightAims();

        // Color.parseColor needs a leading '#', so a bare value such as "FCE8CD" is sent as
        // "#FCE8CD".
        if (!TextUtils.isEmpty(skinColor)) {
            if (skinColor.startsWith("#")){
                ivSkin.setBackgroundColor(Color.parseColor(skinColor));
            }else {
                ivSkin.setBackgroundColor(Color.parseColor("#" + skinColor));
            }
        }
        if (!TextUtils.isEmpty(signature)) {
            tvSignature.setText(signature);
        }

        tvNickName.setText(nickname);

        // Uses the same strings as sexList, so the label matches what saveUserInfo compares
        // against.
        tvSex.setText(("FEMALE".equals(gender) ? getResources().getString(R.string.female) : getResources().getString(R.string.male)));
        tvBirthYear.setText(birth);

        // Server values are metric. In imperial mode they are scaled and rounded only for display,
        // e.g. 70 kg * 2.205 = 154.35, shown as "154lb", and a 75 cm stride * 0.033 is shown as
        // "2.475ft".
        if (IS_METRIC) {
            tvHeight.setText(String.format(Locale.ENGLISH, "%scm", (int) height));
            tvWeight.setText((int) weight + "kg");
            tvStepWidth.setText(this.resultData.getStrideWidth() + "cm");
        } else {
            // Height is rounded to whole feet for display, e.g. 170 cm times 0.032 is 5.44, shown
            // as "5ft".
            tvHeight.setText(String.format(Locale.ENGLISH, "%sft", Math.round(this.height * 0.032)));
            tvWeight.setText(Math.round(this.weight * 2.205) + "lb");
            tvStepWidth.setText((float) this.resultData.getStrideWidth() * 0.033 + "ft");
        }

    }

    @Override
    public void onAccountInfoFail(Throwable e) {

    }

    @Override
    public void onModifyAccountInfoSuccess(BaseResult<UserBaseInfo> resultData) {
        // The signature is cached locally only after the server accepts the change, and then the
        // screen closes.
        Hawk.put("signature", signature);
        finish();
    }

    @Override
    public void onModifyAccountInfoFail(Throwable e) {
        showToast(e.toString());
    }

    @Override
    public void onUploadAvatarSuccess(String resultData) {
        // The server's avatar value replaces the local file path set during compression, and it is
        // stored in Hawk before saveUserInfo reads "AVATAR" back.
        headIcon = resultData;
        Hawk.put("AVATAR", headIcon);
        saveUserInfo();
    }

    @Override
    public void onUploadAvatarFail(Throwable e) {
        showToast(R.string.avatarUploadFail);
    }

    @Override
    public void onUploadAvatarFail(String msg) {
        showToast(msg);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_modify_info;
    }
}
