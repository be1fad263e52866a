/*
 * Shows brand cards in a RecyclerView and routes their taps. The view holder checks each required
 * child view, builds the binding and attaches the select, website, Facebook, click and long-press
 * listeners. onBindViewHolder fills each card and loads its header image: the metadata is looked
 * up in Firebase Storage, cached by ImageLoadedListener, then passed to bindImage for Glide. Every
 * callback finds its brand through the holder's adapter position in the host fragment's adapter
 * list.
 */
package app.brands.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.arrows.R;
import com.caldatro.arrows.main.MainApplication;
import com.caldatro.arrows.ui.brands.BrandsFragment;

import androidx.core.text.HtmlCompat;
import androidx.navigation.Navigation;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import app.arrows.data.BrandParcel;
import app.ui.binding.CardItemBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.rating.GlideApp;
import java.util.concurrent.Executor;

public class BrandsAdapter extends RecyclerView.Adapter
{
  /**
   * Rows shown in order; null counts as zero items. BrandsListCallback replaces the whole list
   * rather than editing it.
   */
  public List<BrandParcel> brands;
  public final BrandsAdapterHost host;
  /**
   * Metadata by image file name, filled only on successful lookups, so later binds skip the
   * lookup; a failed lookup leaves no entry and the next bind tries again.
   */
  public final Map<String, StorageMetadata> imageCache = new HashMap();

  public final StorageReference storage;

  public BrandsAdapter(List<BrandParcel> brands, BrandsAdapterHost host)
  {
    this.brands = brands;
    storage = FirebaseStorage.getInstance().getReferenceFromUrl("gs://your-project-id.appspot.com");
    this.host = host;
  }

  // Shows the brand's header image, signed with the time its stored file was updated
  public final void bindImage(BrandViewHolder holder, StorageMetadata metadata)
  {
    CardItemBinding binding = holder.binding;
    if (binding == null)
      return;
    Context context = binding.titleText.getContext();
    // Made visible first, undoing the GONE set in onBindViewHolder while the lookup ran, even when
    // images may not be loaded.
    holder.binding.thumbnailImage.setVisibility(View.VISIBLE);
    if (MainApplication.canLoadImages(context))
    {
      // The signature carries the file's update time, so Glide's cache treats a re-uploaded file
      // as a new image and reuses an unchanged one; the cross-fade softens the swap from empty to
      // loaded.
      RequestBuilder<Drawable> request = GlideApp.with(context).load(metadata.getReference()).transition(DrawableTransitionOptions.withCrossFade()).signature(new MediaStoreSignature("", metadata.getUpdatedTimeMillis(), 0));
      request.centerInside().into(holder.binding.thumbnailImage);
    }
  }

  @Override
  public int getItemCount()
  {
    List list = brands;
    if (list == null)
      return 0;
    return list.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    BrandViewHolder holder = (BrandViewHolder)viewHolder;
    // The description is rendered as HTML in the title, so markup in it shows formatted.
    BrandParcel brand = brands.get(position);
    TextView titleText = holder.binding.titleText;
    String description = brand.brandData.description;
    titleText.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY));
    // setChecked may fire BrandSelectedListener on this recycled holder; it writes only when the
    // box differs from brandData.selected, just read here, so binding causes no database update.
    holder.binding.checkBox.setChecked(brand.brandData.selected);
    if (brand.brandData.selected)
      holder.binding.card.setBackgroundResource(R.drawable.card_background_selected);
    else
      holder.binding.card.setBackgroundResource(R.drawable.card_background_unselected);
    // imageFilename is assumed non-null; an empty name hides the thumbnail without any lookup.
    if (brand.brandData.imageFilename.length() > 0)
    {
      if (imageCache.containsKey(brand.brandData.imageFilename)) {
        bindImage(holder, imageCache.get(brand.brandData.imageFilename));
      } else {
        // Hidden until the lookup brings this brand's image, so no earlier brand's shows meanwhile
        holder.binding.thumbnailImage.setVisibility(View.GONE);
        // Fetch the image's metadata first; the image is bound once it arrives
        StorageReference imageRef = storage.child("manufacturers").child(brand.brandData.imageFilename);
        Task<StorageMetadata> task = imageRef.getMetadata();
        // Both listeners run on the main thread so they can touch views; the holder may be rebound
        // before the result arrives, which ImageLoadedListener checks.
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnFailureListener(executor, new ImageLoadFailureListener(imageRef));
        task.addOnSuccessListener(executor, new ImageLoadedListener(this, brand, holder));
      }
    }
    else {
      holder.binding.thumbnailImage.setVisibility(View.GONE);
    }
    ImageView badgeImage = holder.binding.badgeImage;
    String url = brand.brandData.url;
    int visibility;
    // The website badge and the Facebook icon each show only for a non-null, non-empty value, the
    // value their click listeners build an address from.
    if ((url != null) && (url.length() > 0)) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    }
    badgeImage.setVisibility(visibility);
    ImageView iconImage = holder.binding.iconImage;
    String facebook = brand.brandData.facebook;
    if ((facebook == null) || (facebook.length() <= 0)) {
      visibility = View.GONE;
    } else {
      visibility = View.VISIBLE;
    }
    iconImage.setVisibility(visibility);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new BrandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_brand, parent, false), host);
  }


  public static class BrandViewHolder extends RecyclerView.ViewHolder
          implements View.OnClickListener, View.OnLongClickListener {

    public CardItemBinding binding;

    public final BrandsAdapterHost host;

    public BrandViewHolder(View itemView, BrandsAdapterHost host)
    {
      super(itemView);
      this.host = host;
      // missingId follows the view being looked up, so when any lookup returns null the exception
      // names that view's resource.
      int missingId = R.id.buttonbar;
      LinearLayout buttonBar = itemView.findViewById(R.id.buttonbar);
      if (buttonBar != null) {
        // The root is assumed to be a CardView; it is passed both as the binding's root and as its
        // card.
        CardView cardView = (CardView) itemView;
        missingId = R.id.content;
        TextView contentText = itemView.findViewById(R.id.content);
        if (contentText != null) {
          missingId = R.id.facebook;
          ImageView facebookImage = itemView.findViewById(R.id.facebook);
          if (facebookImage != null) {
            missingId = R.id.header_img;
            ImageView headerImage = itemView.findViewById(R.id.header_img);
            if (headerImage != null) {
              missingId = R.id.selected;
              CheckBox selectedBox = itemView.findViewById(R.id.selected);
              if (selectedBox != null) {
                missingId = R.id.url;
                ImageView urlImage = itemView.findViewById(R.id.url);
                if (urlImage != null) {
                  binding = new CardItemBinding(cardView, buttonBar, cardView, contentText, facebookImage, headerImage, selectedBox, urlImage);
                  itemView.setOnClickListener(this);
                  itemView.setOnLongClickListener(this);
                  // Each child listener gets this holder rather than a position, so a tap resolves
                  // its brand at tap time, after rows may have moved.
                  binding.checkBox.setOnCheckedChangeListener(new BrandSelectedListener(this, host));
                  binding.badgeImage.setOnClickListener(new BrandWebsiteClickListener(this, host));
                  binding.iconImage.setOnClickListener(new BrandFacebookClickListener(this, host));
                  return;
                }
              }
            }
          }
        }
      }
      String resourceName = itemView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View view)
    {
      if (host != null) {
        int position = getAdapterPosition();
        // No position while the list is laid out anew: the tap has no brand
        if (position == RecyclerView.NO_POSITION) return;
        BrandsFragment fragment = (BrandsFragment) host;
        BrandParcel brand = fragment.adapter.brands.get(position);
        Bundle bundle = new Bundle();
        // The brand goes to the series list destination as a Parcelable under this key, which that
        // screen reads back by the same key.
        bundle.putParcelable("SeriesFragment.Brand", brand);
        Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment).navigate(R.id.nav_serielist, bundle, null);
      }
    }

    @Override
    public boolean onLongClick(View view)
    {
      if (host != null) {
        // With a host, every long press is consumed.
        return true;
      }
      return false;
    }
  }

  // Implemented by the fragment that shows the list; the callbacks cast it back to BrandsFragment
  public abstract interface BrandsAdapterHost
  {

  }
}
