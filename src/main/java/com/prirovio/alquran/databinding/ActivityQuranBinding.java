/*
 * Binds the views of the activity_quran layout to typed final fields, so callers reach the pager,
 * tab strip, header labels, player buttons and scroll buttons without repeated lookups. Either
 * inflate overload inflates the layout and passes its root to bind. bind looks up each required
 * child by id in a fixed order and builds an instance only when every lookup succeeds and the root
 * is a RelativeLayout. At the first absent view it passes that id's resource name to
 * HtmlBuilder.fail. The root RelativeLayout is held twice: as the private root returned by getRoot
 * and as the public rootView field.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prirovio.alquran.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import unnamed.HtmlBuilder;

public final class ActivityQuranBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as rootView, since bind fills both from the view it was
   * given.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout areaBottom;

  @NonNull
  public final LinearLayout autosSrollArea;

  @NonNull
  public final AppCompatImageButton btnScrollMinus;

  @NonNull
  public final AppCompatImageButton btnScrollPause;

  @NonNull
  public final AppCompatImageButton btnScrollPlus;

  @NonNull
  public final AppCompatImageButton btnScrollStop;

  @NonNull
  public final FrameLayout headerWrapper;

  @NonNull
  public final AppCompatTextView infoPlayer;

  @NonNull
  public final LinearLayout mushafHeader;

  @NonNull
  public final AppCompatImageButton nextButton;

  @NonNull
  public final ViewPager2 pagerQuran;

  @NonNull
  public final AppCompatImageButton playButton;

  @NonNull
  public final LinearLayout playerArea;

  @NonNull
  public final AppCompatImageButton prevButton;

  @NonNull
  public final AppCompatImageButton repeaterButton;

  /**
   * The same RelativeLayout as root, exposed publicly; bind fills it from the cast root view, not
   * from an id lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton stopButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvJuzName;

  @NonNull
  public final AppCompatTextView tvSurahName;

  /**
   * Private, so instances come only from bind, after every required child has been found.
   */
  private ActivityQuranBinding(@NonNull RelativeLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout areaBottom, @NonNull LinearLayout autosSrollArea,
      @NonNull AppCompatImageButton btnScrollMinus, @NonNull AppCompatImageButton btnScrollPause,
      @NonNull AppCompatImageButton btnScrollPlus, @NonNull AppCompatImageButton btnScrollStop,
      @NonNull FrameLayout headerWrapper, @NonNull AppCompatTextView infoPlayer,
      @NonNull LinearLayout mushafHeader, @NonNull AppCompatImageButton nextButton,
      @NonNull ViewPager2 pagerQuran, @NonNull AppCompatImageButton playButton,
      @NonNull LinearLayout playerArea, @NonNull AppCompatImageButton prevButton,
      @NonNull AppCompatImageButton repeaterButton, @NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton stopButton, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvJuzName, @NonNull AppCompatTextView tvSurahName) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.areaBottom = areaBottom;
    this.autosSrollArea = autosSrollArea;
    this.btnScrollMinus = btnScrollMinus;
    this.btnScrollPause = btnScrollPause;
    this.btnScrollPlus = btnScrollPlus;
    this.btnScrollStop = btnScrollStop;
    this.headerWrapper = headerWrapper;
    this.infoPlayer = infoPlayer;
    this.mushafHeader = mushafHeader;
    this.nextButton = nextButton;
    this.pagerQuran = pagerQuran;
    this.playButton = playButton;
    this.playerArea = playerArea;
    this.prevButton = prevButton;
    this.repeaterButton = repeaterButton;
    this.rootView = rootView;
    this.stopButton = stopButton;
    this.tabLayout = tabLayout;
    this.tvJuzName = tvJuzName;
    this.tvSurahName = tvSurahName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and no attachment, so the caller must put getRoot() into a view hierarchy
   * itself.
   */
  @NonNull
  public static ActivityQuranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so inflate returns the layout's own root rather than the parent,
   * and bind receives the RelativeLayout. A given parent only supplies layout params. If
   * attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityQuranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so when findChildViewById returns null the break leaves
   * id naming the absent view. Example: if every view up to repeaterButton exists but stopButton
   * does not, id equals R.id.stopButton, the message names that resource, and the tabLayout and
   * name-label lookups never run.
   */
  @NonNull
  public static ActivityQuranBinding bind(@NonNull View rootView) {
    int id;
    // break missingId jumps past this block to the error path; reaching the return inside means
    // all lookups succeeded.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.areaBottom;
      LinearLayout areaBottom = ViewBindings.findChildViewById(rootView, id);
      if (areaBottom == null) {
        break missingId;
      }

      id = R.id.autosSrollArea;
      LinearLayout autosSrollArea = ViewBindings.findChildViewById(rootView, id);
      if (autosSrollArea == null) {
        break missingId;
      }

      id = R.id.btnScrollMinus;
      AppCompatImageButton btnScrollMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollMinus == null) {
        break missingId;
      }

      id = R.id.btnScrollPause;
      AppCompatImageButton btnScrollPause = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollPause == null) {
        break missingId;
      }

      id = R.id.btnScrollPlus;
      AppCompatImageButton btnScrollPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollPlus == null) {
        break missingId;
      }

      id = R.id.btnScrollStop;
      AppCompatImageButton btnScrollStop = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollStop == null) {
        break missingId;
      }

      id = R.id.headerWrapper;
      FrameLayout headerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (headerWrapper == null) {
        break missingId;
      }

      id = R.id.infoPlayer;
      AppCompatTextView infoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (infoPlayer == null) {
        break missingId;
      }

      id = R.id.mushafHeader;
      LinearLayout mushafHeader = ViewBindings.findChildViewById(rootView, id);
      if (mushafHeader == null) {
        break missingId;
      }

      id = R.id.nextButton;
      AppCompatImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pagerQuran;
      ViewPager2 pagerQuran = ViewBindings.findChildViewById(rootView, id);
      if (pagerQuran == null) {
        break missingId;
      }

      id = R.id.playButton;
      AppCompatImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playerArea;
      LinearLayout playerArea = ViewBindings.findChildViewById(rootView, id);
      if (playerArea == null) {
        break missingId;
      }

      id = R.id.prevButton;
      AppCompatImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.repeaterButton;
      AppCompatImageButton repeaterButton = ViewBindings.findChildViewById(rootView, id);
      if (repeaterButton == null) {
        break missingId;
      }

      // The root itself becomes the rootView field. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout, and it runs only after the lookups above have
      // succeeded.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.stopButton;
      AppCompatImageButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvJuzName;
      AppCompatTextView tvJuzName = ViewBindings.findChildViewById(rootView, id);
      if (tvJuzName == null) {
        break missingId;
      }

      id = R.id.tvSurahName;
      AppCompatTextView tvSurahName = ViewBindings.findChildViewById(rootView, id);
      if (tvSurahName == null) {
        break missingId;
      }

      // rootView is cast again for the private root, so root and rootView hold the same object.
      return new ActivityQuranBinding((RelativeLayout) rootView, appBarLayout, areaBottom,
          autosSrollArea, btnScrollMinus, btnScrollPause, btnScrollPlus, btnScrollStop,
          headerWrapper, infoPlayer, mushafHeader, nextButton, pagerQuran, playButton, playerArea,
          prevButton, repeaterButton, rootView_, stopButton, tabLayout, tvJuzName, tvSurahName);
    }
    // Reached only through a break; turns the stored numeric id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // If HtmlBuilder.fail returns, bind returns null to its caller.
    HtmlBuilder.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
