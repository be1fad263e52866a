package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding {
  public final ConstraintLayout root;
  public final Button topButton;
  public final RecyclerView recyclerView;
  public final TextView headerText;
  public final LinearLayout footerLayout;
  public final Button bottomButton;
  public ListScreenBinding(ConstraintLayout rootView, LinearLayout headerLayout, Button topButton,
      LinearLayout footerLayout, RecyclerView recyclerView, TextView headerText,
      LinearLayout footerLayout1, Button bottomButton) {
    this.root = rootView;
    this.topButton = topButton;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
    this.footerLayout = footerLayout1;
    this.bottomButton = bottomButton;
  }
}
