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
  
  public ImageLoadedListener(BrandsAdapter paramBrandsAdapter, BrandParcel paramBrandParcel, BrandsAdapter.BrandViewHolder paramBrandViewHolder)
  {
    adapter = paramBrandsAdapter;
    brand = paramBrandParcel;
    holder = paramBrandViewHolder;
  }
  
  @Override
  public final void onSuccess(Object paramObject)
  {
    BrandsAdapter localBrandsAdapter = adapter;
    BrandParcel localBrandParcel = brand;
    BrandsAdapter.BrandViewHolder localBrandViewHolder = holder;
    StorageMetadata metadata = (StorageMetadata)paramObject;
    // Caching under the filename before binding means later binds of this brand skip the storage
    // lookup.
    localBrandsAdapter.imageCache.put(localBrandParcel.brandData.imageFilename, metadata);
    // The holder may show another brand by now: then the image is not its own
    int position = localBrandViewHolder.getAdapterPosition();
    if (position == RecyclerView.NO_POSITION || !localBrandsAdapter.brands.get(position).brandData.imageFilename.equals(localBrandParcel.brandData.imageFilename))
      return;
    // bindImage returns early if this holder has no binding.
    localBrandsAdapter.bindImage(localBrandViewHolder, metadata);
  }
}
