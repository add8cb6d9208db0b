/*
 * Renders one sport record card per item. convert reads the metric flag, nickname and avatar from
 * Hawk storage on every bind, picks which fields to show by sport type, and formats date,
 * duration, heart rate, distance and speed or pace. Types 4 and 5 show speed without steps. Types
 * 1, 2, 3 and 6 show steps and pace, with distance hidden for type 3. Any other type shows
 * calories and heart rate beside the date and duration. getTimeStr turns the duration into
 * hh:mm:ss text.
 */
package com.veldavio.aiwear.bracelet.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.utils.DataUtils;
import com.veldavio.aiwear.bracelet.utils.DateUtils;

import java.util.List;

public class SportRecordAdapter extends BaseQuickAdapter<FreeFitSportRecord, BaseViewHolder> {
    /**
     * Overwritten at the start of each convert, so a unit change in storage shows on the next
     * bind.
     */
    private boolean IS_METRIC;

    public SportRecordAdapter(int layoutResId, List<FreeFitSportRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeFitSportRecord item) {
        // Defaults to true when nothing is stored, so metric units apply until the preference is
        // set.
        IS_METRIC = Hawk.get("IS_METRIC", true);


        int heart = item.getAvgHeartRate();
        int distance = item.getDistance();
        int step = item.getSteps();
        long startTIme = item.getStartTime();
        long duringTime = item.getDuringTime();

        TextView tvDate = helper.getView(R.id.tvDate);

        ImageView ivUser = helper.getView(R.id.ivUser);
        TextView tvUserName = helper.getView(R.id.tvUserName);
        TextView tvStep = helper.getView(R.id.tvStep);
        TextView tvHeart = helper.getView(R.id.tvHeart);
        TextView tvDistance = helper.getView(R.id.tvDistance);
        TextView tvDuration = helper.getView(R.id.tvDuration);
        TextView tvCalorie = helper.getView(R.id.tvCalorie);
        TextView tvPace = helper.getView(R.id.tvPace);
        TextView tvUnit = helper.getView(R.id.tvUnit);

        tvCalorie.setText(mContext.getResources().getString(R.string.calorie) + ":" + item.getCalories() + " kcal");

        String month = mContext.getResources().getString(R.string.month);
        String day = mContext.getResources().getString(R.string.day);
        String stepStr = mContext.getResources().getString(R.string.steps);
        String heartStr = mContext.getResources().getString(R.string.heart_rate);

        tvStep.setText(String.format("%s:%d", stepStr, step));
        // Each branch sets the visibility of every optional view, because a recycled row may carry
        // the previous item's visibility. Speed or pace text is only written when a pace value
        // exists.
        if (item.getSportType() == 4 || item.getSportType() == 5) {
            if (item.getPace() != null) {
                double speed = 0;
                // An empty or null speed string leaves speed at 0. A non-numeric one makes
                // parseDouble throw NumberFormatException.
                if (!TextUtils.isEmpty(item.getSpeed())) {
                    speed = Double.parseDouble(item.getSpeed());
                }
                if (IS_METRIC) {
                    tvPace.setText(mContext.getResources().getString(R.string.speed) + ":" + DataUtils.fixWeiDate(speed, 1) + " " + mContext.getResources().getString(R.string.speedUnite));
                } else {
                    // The speed is multiplied by 0.621 for the mile unit. For example, a speed of
                    // 10.0 becomes 6.21 before fixWeiDate(…, 1) and the speedMiUnite label.
                    tvPace.setText(mContext.getResources().getString(R.string.speed) + ":" + DataUtils.fixWeiDate((speed * 0.621), 1) + " " + mContext.getResources().getString(R.string.speedMiUnite));
                }
            }
            tvStep.setVisibility(View.GONE);
            tvPace.setVisibility(View.VISIBLE);
            tvCalorie.setVisibility(View.VISIBLE);
            tvHeart.setVisibility(View.VISIBLE);
            tvDistance.setVisibility(View.VISIBLE);
            tvUnit.setVisibility(View.VISIBLE);
        } else if (item.getSportType() == 1 || item.getSportType() == 2 || item.getSportType() == 3 || item.getSportType() == 6) {
            if (item.getPace() != null) {
                tvPace.setText(mContext.getResources().getString(R.string.pace) + ":" + item.getPace());
            }
            tvStep.setVisibility(View.VISIBLE);
            tvPace.setVisibility(View.VISIBLE);
            tvCalorie.setVisibility(View.VISIBLE);
            tvHeart.setVisibility(View.VISIBLE);
            // Type 3 keeps steps and pace but hides distance and its unit.
            if (item.getSportType() == 3) {
                tvDistance.setVisibility(View.GONE);
                tvUnit.setVisibility(View.GONE);
            } else {
                tvDistance.setVisibility(View.VISIBLE);
                tvUnit.setVisibility(View.VISIBLE);
            }

        } else {
            if (item.getPace() != null) {
                tvPace.setText(mContext.getResources().getString(R.string.pace) + ":" + item.getPace());
            }
            tvStep.setVisibility(View.GONE);
            tvPace.setVisibility(View.GONE);
            tvCalorie.setVisibility(View.VISIBLE);
            tvHeart.setVisibility(View.VISIBLE);
            tvDistance.setVisibility(View.GONE);
            tvUnit.setVisibility(View.GONE);
        }

        // The localized month and day words are placed between the MM and dd fields of the
        // pattern, so the date text follows the app's language.
        tvDate.setText(DateUtils.formatTime(startTIme, "MM" + month + "dd" + day));

        tvDuration.setText(getTimeStr(duringTime));
        // A heart rate of 0 counts as no reading. It shows "--" without the bpm suffix.
        if (heart != 0) {
            tvHeart.setText(String.format("%s:%d", heartStr, heart) + "bpm");
        } else {
            tvHeart.setText(String.format("%s:%s", heartStr, "--"));
        }
        // Distance is divided by 1000d to get the km value in floating point. For example, 2500
        // gives 2.5, or 2.5 × 0.621 = 1.5525 in the other branch, and %.2f prints two decimals.
        double km = distance / 1000d;
        if (IS_METRIC) {
            tvDistance.setText(String.format("%.2f", DataUtils.fixWeiDate(km, 2)));
            tvUnit.setText(R.string.miles);
        } else {
            tvDistance.setText(String.format("%.2f", DataUtils.fixWeiDate(km * 0.621, 2)));
            tvUnit.setText(R.string.mile);
        }
        // The stock head icon is used unless both the avatar and the nickname are stored.
        // Otherwise Glide loads the avatar into the row. The nickname text is set either way, even
        // when empty.
        String userNickName = Hawk.get("USER_NICK_NAME", "");
        String avatar = Hawk.get("AVATAR", "");
        if (TextUtils.isEmpty(avatar) || TextUtils.isEmpty(userNickName)) {
            ivUser.setImageResource(R.mipmap.head_icon_foreground);
        } else {
            Glide.with(mContext).load(avatar).into(ivUser);
        }

        tvUserName.setText(userNickName);
    }

    /**
     * Treats the value as whole seconds and formats it as zero-padded hh:mm:ss. For example, 3725
     * gives hour 1, minute 62 % 60 = 2 and second 5, so "01:02:05". Hours are not wrapped, so 100
     * hours prints as "100".
     */
    private String getTimeStr(long time) {

        long s = time % 60;
        long min = time / 60 % 60;
        String minStr = String.valueOf(min);
        if (min < 10) {
            minStr = "0" + minStr;
        }
        long hour = time / 60 / 60;
        String hourStr = String.valueOf(hour);
        if (hour < 10) {
            hourStr = "0" + hourStr;
        }
        String sStr = String.valueOf(s);
        if (s < 10) {
            sStr = "0" + sStr;
        }

        String timeStr = hourStr + ":" + minStr + ":" + sStr;
        return timeStr;
    }
}
