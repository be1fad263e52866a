/*
 * Opens the tapped brand's website through a view intent. The view holder attaches it to a card's
 * badge image; on a tap it finds the brand at the holder's current adapter position in the
 * fragment's adapter list.
 */
package app.brands.list;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.arrows.ui.brands.BrandsFragment;

import app.arrows.data.BrandParcel;

public final class BrandWebsiteClickListener implements View.OnClickListener {

  public final BrandsAdapter.BrandViewHolder holder;
  public final BrandsAdapter.BrandsAdapterHost host;

  public BrandWebsiteClickListener(BrandsAdapter.BrandViewHolder holder, BrandsAdapter.BrandsAdapterHost host) {
    this.holder = holder;
    this.host = host;
  }

  @Override
  public final void onClick(View v) {
    if (host != null) {
      int position = holder.getAdapterPosition();
      // No position while the list is laid out anew: the tap has no brand
      if (position == RecyclerView.NO_POSITION) return;
      BrandsFragment fragment = (BrandsFragment) host;
      BrandParcel brand = fragment.adapter.brands.get(position);
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("http://" + brand.brandData.url));
      fragment.startActivity(intent);
    }
  }
}
