package app.brands.list;

import androidx.recyclerview.widget.RecyclerView;

import app.arrows.data.BrandParcel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageMetadata;

/**
 * Success listener for a brand image's metadata lookup, started from BrandsAdapter.onBindViewHolder().
 */
public final class ImageLoadedListener
  implements OnSuccessListener
{
  public final BrandsAdapter adapter;
  public final BrandParcel brand;
  public final BrandsAdapter.BrandViewHolder holder;
  
  public ImageLoadedListener(BrandsAdapter adapter, BrandParcel brand, BrandsAdapter.BrandViewHolder holder)
  {
    this.adapter = adapter;
    this.brand = brand;
    this.holder = holder;
  }
  
  @Override
  public final void onSuccess(Object result)
  {
    StorageMetadata metadata = (StorageMetadata)result;
    // Caching under the filename before binding means later binds of this brand skip the storage
    // lookup.
    adapter.imageCache.put(brand.brandData.imageFilename, metadata);
    // The holder may show another brand by now: then the image is not its own
    int position = holder.getAdapterPosition();
    if (position == RecyclerView.NO_POSITION || !adapter.brands.get(position).brandData.imageFilename.equals(brand.brandData.imageFilename))
      return;
    // bindImage returns early if this holder has no binding.
    adapter.bindImage(holder, metadata);
  }
}
