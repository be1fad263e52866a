/*
 * Holds the views of the shaft info screen; ShaftInfoHeaderObserver reads its header text,
 * construction image and competition icons.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ShaftInfoBinding {
  public final ImageView competitionIndoorIcon;
  public final ImageView competitionVegasIcon;
  public final ImageView competitionOutdoorRecurveIcon;
  public final ImageView competitionOutdoorCompoundIcon;
  public final ImageView competitionFieldIcon;
  public final ImageView competition3dIcon;
  public final ImageView constructionImage;
  public final ImageView arrowImage;
  public final TextView headerText;
  public final ViewPager2 viewPager;
  public final TabLayout tabLayout;
  public final LinearLayout updateBar;
  public final Button upgradeButton;
  /**
   * The competition parameters come in alphabetical order (3d, field, indoor, outdoor compound,
   * outdoor recurve, vegas), not in field order. All are ImageView, so a swapped argument compiles
   * and shows another icon's state.
   */
  public ShaftInfoBinding(ConstraintLayout rootView, ImageView competition3d,
      ImageView competitionField, ImageView competitionIndoor,
      ImageView competitionOutdoorCompound, ImageView competitionOutdoorRecurve,
      ImageView competitionVegas, ImageView construction, LinearLayout header, ImageView image,
      TextView name, ViewPager2 pager, TabLayout tabLayout, LinearLayout updateBar,
      Button upgrade) {
    // Several names change here: construction becomes constructionImage, image becomes arrowImage,
    // name becomes headerText, pager becomes viewPager and upgrade becomes upgradeButton.
    this.competitionIndoorIcon = competitionIndoor;
    this.competitionVegasIcon = competitionVegas;
    this.competitionOutdoorRecurveIcon = competitionOutdoorRecurve;
    this.competitionOutdoorCompoundIcon = competitionOutdoorCompound;
    this.competitionFieldIcon = competitionField;
    this.competition3dIcon = competition3d;
    this.constructionImage = construction;
    this.arrowImage = image;
    this.headerText = name;
    this.viewPager = pager;
    this.tabLayout = tabLayout;
    this.updateBar = updateBar;
    this.upgradeButton = upgrade;
  }
}
