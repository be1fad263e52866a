/*
 * Holds the views of a tabbed screen: the ConstraintLayout root, an action button, the spineText
 * view, and a TabLayout paired with a ViewPager2. References are stored as passed, with no lookup
 * or null checks.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding {
  public final ConstraintLayout root;
  public final Button actionButton;
  public final TextView spineText;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;
  public TabbedPagerBinding(ConstraintLayout rootView, LinearLayout headerLayout,
      Button actionButton, TextView spineText, TabLayout tabLayout, ViewPager2 viewPager) {
    this.root = rootView;
    this.actionButton = actionButton;
    this.spineText = spineText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
