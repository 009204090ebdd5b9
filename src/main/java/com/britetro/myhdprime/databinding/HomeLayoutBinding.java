/*
 * Binds the home screen layout to code: the constructor receives every view of the inflated
 * layout, keeps the menu entries, the two latest-content lists, the account text and the root as
 * public final fields, and hands the remaining setup to ViewDataBinding. A HomeViewModel is held
 * in a protected field alongside these views.
 */
package com.britetro.myhdprime.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.myhdprime.ui.home.HomeViewModel;

public abstract class HomeLayoutBinding extends ViewDataBinding {
  public final TextView accountValid;

  public final ConstraintLayout rootLayout;

  public final LinearLayout menuItemExit;

  public final LinearLayout menuItemLive;

  public final LinearLayout menuItemMovies;

  public final LinearLayout menuItemSeries;

  public final LinearLayout menuItemKids;

  public final LinearLayout menuItemMusic;

  public final LinearLayout menuItemQuran;

  public final LinearLayout menuItemSettings;

  public final RecyclerView latestMoviesRecyclerView;

  public final RecyclerView latestSeriesRecyclerView;

  protected HomeViewModel mViewModel;

  /**
   * Arguments are matched by position and many share a type, so swapping two TextView or ImageView
   * arguments in a caller compiles but binds the wrong view; the icons, labels, logo, background,
   * frame, menu layout and list titles are taken only to keep that order and are not stored.
   */
  protected HomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountValid, ImageView backgroundImage,
      ConstraintLayout rootLayout, FrameLayout frameLayout, ImageView iconExit, ImageView iconKids,
      ImageView iconLive, ImageView iconMovies, ImageView iconMusic, ImageView iconQuran,
      ImageView iconSeries, ImageView iconSettings, LinearLayout menuItemExit,
      LinearLayout menuItemLive, LinearLayout menuItemMovies, LinearLayout menuItemSeries,
      LinearLayout menuItemKids, LinearLayout menuItemMusic, LinearLayout menuItemQuran,
      LinearLayout menuItemSettings, ImageView logoImageView, ConstraintLayout menuLayout,
      RecyclerView latestMoviesRecyclerView, TextView rvLatestMoviesTextview,
      RecyclerView latestSeriesRecyclerView, TextView rvLatestSeriesTextview, TextView textExit,
      TextView textKids, TextView textLive, TextView textMovies, TextView textMusic,
      TextView textQuran, TextView textSeries, TextView textSettings) {
    // The local field count is passed to ViewDataBinding, which sizes its tracking of observed
    // values from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountValid = accountValid;
    this.rootLayout = rootLayout;
    this.menuItemExit = menuItemExit;
    this.menuItemLive = menuItemLive;
    this.menuItemMovies = menuItemMovies;
    this.menuItemSeries = menuItemSeries;
    this.menuItemKids = menuItemKids;
    this.menuItemMusic = menuItemMusic;
    this.menuItemQuran = menuItemQuran;
    this.menuItemSettings = menuItemSettings;
    this.latestMoviesRecyclerView = latestMoviesRecyclerView;
    this.latestSeriesRecyclerView = latestSeriesRecyclerView;
  }
}
