/*
 * Connects HistoricalDetailsActivity's view fields to the views in its layout. The constructors
 * find each view by id, check its type and store it in the matching field. unbind later sets them
 * all back to null. The activity-only constructor searches the whole window, starting from the
 * decor view.
 */
package com.veldavio.aiwear.bracelet.module.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.RobotCircleImageView;
import com.veldavio.aiwear.bracelet.widget.RoundCornerButton;

public class HistoricalDetailsActivity_ViewBinding implements Unbinder {
  private HistoricalDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's layout can be
   * found.
   */
  public HistoricalDetailsActivity_ViewBinding(HistoricalDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws, quoting the field description, if the id is missing
   * or the view has another type, so a layout change that drops one of these ids fails right here.
   */
  public HistoricalDetailsActivity_ViewBinding(HistoricalDetailsActivity target, View source) {
    this.target = target;

    // The activity's onCreate also sets mapView with findViewById on the same id, so both point to
    // the one MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.ivBgView = Utils.findRequiredViewAsType(source, R.id.ivBgView, "field 'ivBgView'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field name and the id differ here: tvSportName is bound to tvSportNameTitle.
    target.tvSportName = Utils.findRequiredViewAsType(source, R.id.tvSportNameTitle, "field 'tvSportName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.textView22 = Utils.findRequiredViewAsType(source, R.id.textView22, "field 'textView22'", TextView.class);
    target.tvSportType = Utils.findRequiredViewAsType(source, R.id.tvSportType, "field 'tvSportType'", TextView.class);
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.ivHeadIcon, "field 'ivHeadIcon'", RobotCircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tvSteps, "field 'tvSteps'", TextView.class);
    target.tvSportRecordType = Utils.findRequiredViewAsType(source, R.id.tvSportRecordType, "field 'tvSportRecordType'", TextView.class);
    target.tvDuring = Utils.findRequiredViewAsType(source, R.id.tvDuring, "field 'tvDuring'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tvHeartRate, "field 'tvHeartRate'", TextView.class);
    target.tvPace = Utils.findRequiredViewAsType(source, R.id.tvPace, "field 'tvPace'", TextView.class);
    target.textView30 = Utils.findRequiredViewAsType(source, R.id.textView30, "field 'textView30'", TextView.class);
    target.textView29 = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'textView29'", TextView.class);
    target.textView31 = Utils.findRequiredViewAsType(source, R.id.textView31, "field 'textView31'", TextView.class);
    target.llSpeed = Utils.findRequiredViewAsType(source, R.id.llSpeed, "field 'llSpeed'", LinearLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", RoundCornerButton.class);
  }

  @Override
  public void unbind() {
    HistoricalDetailsActivity target = this.target;
    // A second unbind call fails, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.mapView = null;
    target.ivBgView = null;
    target.toolbar = null;
    target.tvSportName = null;
    target.tvDistance = null;
    target.textView22 = null;
    target.tvSportType = null;
    target.ivHeadIcon = null;
    target.tvNickName = null;
    target.tvDate = null;
    target.tvSteps = null;
    target.tvSportRecordType = null;
    target.tvDuring = null;
    target.tvHeartRate = null;
    target.tvPace = null;
    target.textView30 = null;
    target.textView29 = null;
    target.textView31 = null;
    target.llSpeed = null;
    target.share = null;
  }
}
