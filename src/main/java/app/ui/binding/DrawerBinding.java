/*
 * Groups the views of a drawer screen: the outer and nested DrawerLayout, the navigation view, and
 * the toolbar content kept as its own ToolbarBinding. References are stored as passed, with no
 * lookup or checks.
 */
package app.ui.binding;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class DrawerBinding {
  public final DrawerLayout drawerLayout;
  public final DrawerLayout nestedDrawer;
  public final ToolbarBinding contentLayout;
  public final NavigationView navigationView;
  public DrawerBinding(DrawerLayout drawerLayout, DrawerLayout nestedDrawer,
      ToolbarBinding contentLayout, NavigationView navigationView) {
    this.drawerLayout = drawerLayout;
    this.nestedDrawer = nestedDrawer;
    this.contentLayout = contentLayout;
    this.navigationView = navigationView;
  }
}
