/*
 * Connects SportFragment's view fields to views found under a given root view, and sends taps on
 * the record label, the add-sport-type row and the go-sport icon to the fragment's single
 * onViewClicked handler. The constructor does every lookup at once, so the source view must
 * already contain each listed id. A missing or wrongly typed view stops binding with an exception
 * whose text is the quoted description. unbind reverses this by nulling the fragment's fields and
 * detaching the three click listeners, and it may be called only once.
 */
package com.veldavio.aiwear.bracelet.module.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.veldavio.aiwear.bracelet.R;

/**
 * 运动
 */
public class SportFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null here marks the binding as already cleared.
   */
  private SportFragment target;

  /**
   * The three clickable views are kept here, apart from the fragment's fields, so unbind can still
   * detach their listeners after the fragment's references are set to null.
   */
  private View tvSportRecordView;
  private View rlAddSportTypeView;
  private View ivGoSportView;

  public SportFragment_ViewBinding(final SportFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSportRecord, "field 'tvSportRecord' and method 'onViewClicked'");
    target.tvSportRecord = Utils.castView(view, R.id.tvSportRecord, "field 'tvSportRecord'", TextView.class);
    tvSportRecordView = view;
    // Debouncing drops a repeat tap that arrives before the first one is handled, so onViewClicked
    // gets one call per press. The view passed in lets the handler tell the three sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvSportList = Utils.findRequiredViewAsType(source, R.id.rv_sport_list, "field 'rvSportList'", RecyclerView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_sport_type, "field 'rlAddSportType' and method 'onViewClicked'");
    target.rlAddSportType = Utils.castView(view, R.id.rl_add_sport_type, "field 'rlAddSportType'", RelativeLayout.class);
    rlAddSportTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.ivMapView = Utils.findRequiredViewAsType(source, R.id.ivMapView, "field 'ivMapView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivGoSport, "field 'ivGoSport' and method 'onViewClicked'");
    target.ivGoSport = Utils.castView(view, R.id.ivGoSport, "field 'ivGoSport'", ImageView.class);
    ivGoSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalDistance = Utils.findRequiredViewAsType(source, R.id.tvTotalDistance, "field 'tvTotalDistance'", TextView.class);
    target.tvTotalKmSport = Utils.findRequiredViewAsType(source, R.id.tvTotalKmSport, "field 'tvTotalKmSport'", TextView.class);
  }

  @Override
  public void unbind() {
    SportFragment target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on listener views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSportRecord = null;
    target.toolbar = null;
    target.rvSportList = null;
    target.ivAdd = null;
    target.rlAddSportType = null;
    target.mapView = null;
    target.ivMapView = null;
    target.ivGoSport = null;
    target.tvTotalDistance = null;
    target.tvTotalKmSport = null;

    tvSportRecordView.setOnClickListener(null);
    tvSportRecordView = null;
    rlAddSportTypeView.setOnClickListener(null);
    rlAddSportTypeView = null;
    ivGoSportView.setOnClickListener(null);
    ivGoSportView = null;
  }
}
