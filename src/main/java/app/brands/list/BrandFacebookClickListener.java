package app.brands.list;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.arrows.ui.brands.BrandsFragment;

import app.arrows.data.BrandParcel;

/**
 * Opens the brand's Facebook page, preferring the installed app over the web page.
 */
public final class BrandFacebookClickListener implements View.OnClickListener {

  public final BrandsAdapter.BrandViewHolder holder;
  public final BrandsAdapter.BrandsAdapterHost host;

  public BrandFacebookClickListener(BrandsAdapter.BrandViewHolder holder, BrandsAdapter.BrandsAdapterHost host) {
    this.holder = holder;
    this.host = host;
  }

  @Override
  public final void onClick(View v) {
    if (host != null) {
      // The brand is looked up when the click happens, from the fragment's current adapter.
      int position = holder.getAdapterPosition();
      // No position while the list is laid out anew: the tap has no brand
      if (position == RecyclerView.NO_POSITION) return;
      BrandsFragment fragment = (BrandsFragment) host;
      BrandParcel brand = fragment.adapter.brands.get(position);
      Intent intent;
      try {
        // Open the page in the Facebook app when it is installed, else in the browser
        fragment.requireActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + brand.brandData.facebook));
      } catch (Exception e) {
        intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/" + brand.brandData.facebook));
      }
      fragment.startActivity(intent);
    }
  }
}
