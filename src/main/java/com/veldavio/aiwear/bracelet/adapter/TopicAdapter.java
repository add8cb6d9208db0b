/*
 * Renders topic cards whose value format depends on which localized title the item's topic string
 * matches. Sport records switch between km and mi. Weight switches between kg and lb. Sleep text
 * in the form hours "h" fraction becomes hours and minutes. Any other topic shows its raw content
 * and unit. The metric flag is reread from Hawk on each bind. Matching compares against strings
 * from the constructor's context, so item titles must come from the same resources.
 */
package com.veldavio.aiwear.bracelet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.device.bean.TopicBean;
import com.veldavio.aiwear.bracelet.utils.DataUtils;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {
    private boolean IS_METRIC;
    /**
     * Context from the constructor, used for every string lookup. It is a field of its own with
     * the same name as the base class's mContext.
     */
    private Context mContext;

    public TopicAdapter(Context mContext, int layoutResId, List<TopicBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {

        // Defaults to metric when no preference is stored.
        IS_METRIC = Hawk.get("IS_METRIC", true);

        TextView tv_topic_string = helper.getView(R.id.tv_topic_string);
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tv_topic_content = helper.getView(R.id.tv_topic_content);
        TextView tvTopicContentUnit = helper.getView(R.id.tvTopicContentUnit);

        ImageView ivTopicIcon = helper.getView(R.id.ivTopicIcon);

        String topicContent = item.getTopicContent();

        // With an empty topic string no content, unit or title text is set, so only the date, icon
        // and unit visibility change for that row.
        if (!TextUtils.isEmpty(item.getTopicString())) {

            if (TextUtils.equals(mContext.getString(R.string.record_sport), item.getTopicString())) {
                double f = 0;
                if (!TextUtils.isEmpty(topicContent)) {
                    f = Double.parseDouble(topicContent);
                }
                // Sport content is read as a km value. For example, 5 shows as 5 with the km unit,
                // or as 5 × 0.621 = 3.105 before fixWeiDate(…, 2) with the mi unit. Non-numeric
                // content makes parseDouble throw.
                if (IS_METRIC) {
                    tvTopicContentUnit.setText(mContext.getString(R.string.unit_km));
                    tv_topic_content.setText("" + DataUtils.fixWeiDate(f, 2));
                } else {
                    tvTopicContentUnit.setText(mContext.getString(R.string.unit_mi));
                    tv_topic_content.setText("" + DataUtils.fixWeiDate((f * 0.621), 2));

                }

            } else if (TextUtils.equals(mContext.getString(R.string.weightRecord), item.getTopicString())) {
                double f = 0;
                if (!TextUtils.isEmpty(topicContent)) {
                    f = Double.parseDouble(topicContent);
                }
                // Weight content is read as a kg value. For example, 70 becomes 70 × 2.205 =
                // 154.35 before fixWeiDate(…, 1) with the lb unit.
                if (IS_METRIC) {
                    tvTopicContentUnit.setText(mContext.getString(R.string.unit_kg));
                    tv_topic_content.setText("" + DataUtils.fixWeiDate(f, 1));
                } else {
                    tvTopicContentUnit.setText(mContext.getString(R.string.unit_lb));
                    tv_topic_content.setText("" + DataUtils.fixWeiDate((f * 2.205), 1));
                }
            } else if (TextUtils.equals(mContext.getString(R.string.records_the_sleep), item.getTopicString())) {

                // Empty content shows "--" only when the item has a unit. Without a unit it stays
                // blank.
                if (TextUtils.isEmpty(topicContent)) {
                    if (TextUtils.isEmpty(item.getTopicUnit())) {
                        tv_topic_content.setText("");
                    } else {
                        tv_topic_content.setText("--");
                    }
                } else {
                    // Text after "h" is read as a decimal fraction of an hour. For example, "7h5"
                    // gives 7 and (int)(0.5 × 60) = 30 minutes, with the "h" drawn grey at 14sp.
                    // create() applies the span text over the plain setText before it.
                    String[] sleepTimes = item.getTopicContent().split("h");
                    //"h" 前为小时，后为小时的小数部分，换算成分钟显示
                    if (sleepTimes != null) {
                        if (sleepTimes.length > 1) {
                            tv_topic_content.setText(sleepTimes[0]);
                            SpanUtils.with(tv_topic_content)
                                    .append(sleepTimes[0])
                                    .appendSpace(2)
                                    .append("h")
                                    .setForegroundColor(Color.parseColor("#666666"))
                                    .setFontSize(14, true)
                                    .appendSpace(6)
                                    .append("" + (int) (Float.parseFloat("0." + sleepTimes[1]) * 60))
                                    .create();
                        } else {
                            // A single part, such as "7" or "7h" where split drops the empty
                            // trailing piece, is shown as is. The exception is "0", which shows as
                            // no sleep.
                            if (TextUtils.equals(sleepTimes[0], "0")) {
                                tv_topic_content.setText("--");
                            } else {
                                tv_topic_content.setText(sleepTimes[0]);
                            }
                        }
                    }
                }

                tvTopicContentUnit.setText(item.getTopicUnit());
            } else {
                if (TextUtils.isEmpty(topicContent)) {
                    if (TextUtils.isEmpty(item.getTopicUnit())) {
                        tv_topic_content.setText("");
                    } else {
                        tv_topic_content.setText("--");
                    }
                } else {
                    tv_topic_content.setText(item.getTopicContent());
                }
                tvTopicContentUnit.setText(item.getTopicUnit());
            }
            tv_topic_string.setText(item.getTopicString());
        }
        tvDate.setText(item.getDate());
        // The unit view is made visible on every bind, whatever the topic.
        tvTopicContentUnit.setVisibility(View.VISIBLE);
        ivTopicIcon.setImageResource(item.getTopicIcon());
    }
}
