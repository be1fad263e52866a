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

/**
 * Adapter for the brand cards. The list passed in is its only data and may be null.
 */
public class BrandsAdapter extends RecyclerView.Adapter
{
  public List<BrandParcel> brands;
  public final BrandsAdapterHost host;
  /**
   * Image metadata keyed by filename and filled by ImageLoadedListener. It lives only as long as
   * this adapter, so each replacement adapter starts empty.
   */
  public final Map<String, StorageMetadata> imageCache = new HashMap();

  public final StorageReference storage;

  public BrandsAdapter(List<BrandParcel> paramList, BrandsAdapterHost brandsAdapterHost)
  {
    brands = paramList;
    storage = FirebaseStorage.getInstance().getReferenceFromUrl("gs://your-project-id.appspot.com");
    host = brandsAdapterHost;
  }

  // Shows the brand's header image, signed with the time its stored file was updated
  public final void bindImage(BrandViewHolder holder, StorageMetadata metadata)
  {
    CardItemBinding localBinding = holder.binding;
    if (localBinding == null)
      return;
    Context localContext = localBinding.titleText.getContext();
    holder.binding.thumbnailImage.setVisibility(View.VISIBLE);
    // For a context that MainApplication rejects, the thumbnail is left visible but nothing is
    // loaded into it here.
    if (MainApplication.canLoadImages(localContext))
    {
      RequestBuilder<Drawable> localRequest = GlideApp.with(localContext).load(metadata.getReference()).transition(DrawableTransitionOptions.withCrossFade()).signature(new MediaStoreSignature("", metadata.getUpdatedTimeMillis(), 0));
      RequestBuilder<Drawable> localOptions = localRequest.centerInside();
      localOptions.into(holder.binding.thumbnailImage);
    }
  }

  @Override
  public int getItemCount()
  {
    List localList = brands;
    if (localList == null)
      return 0;
    return localList.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder brandViewHolder, int i)
  {
    BrandViewHolder localBrandViewHolder = (BrandViewHolder)brandViewHolder;
    BrandParcel localBrandParcel = brands.get(i);
    TextView titleText = localBrandViewHolder.binding.titleText;
    String description = localBrandParcel.brandData.description;
    titleText.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY));
    // The checkbox listener is already attached, so this fires BrandSelectedListener, which writes
    // only when the value differs.
    localBrandViewHolder.binding.checkBox.setChecked(localBrandParcel.brandData.selected);
    if (localBrandParcel.brandData.selected)
      localBrandViewHolder.binding.card.setBackgroundResource(R.drawable.card_background_selected);
    else
      localBrandViewHolder.binding.card.setBackgroundResource(R.drawable.card_background_unselected);
    // An empty filename hides the thumbnail instead of loading anything.
    if (localBrandParcel.brandData.imageFilename.length() > 0)
    {
      // A cached entry binds at once. Otherwise the bind happens later, from the lookup's success
      // callback.
      if (imageCache.containsKey(localBrandParcel.brandData.imageFilename)) {
        bindImage(localBrandViewHolder, imageCache.get(localBrandParcel.brandData.imageFilename));
      } else {
        // Hidden until the lookup brings this brand's image, so no earlier brand's shows meanwhile
        localBrandViewHolder.binding.thumbnailImage.setVisibility(View.GONE);
        // Fetch the image's metadata first; the image is bound once it arrives
        StorageReference imageRef = storage.child("manufacturers").child(localBrandParcel.brandData.imageFilename);
        Task<StorageMetadata> task = imageRef.getMetadata();
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnFailureListener(executor, new ImageLoadFailureListener(imageRef));
        task.addOnSuccessListener(executor, new ImageLoadedListener(this, localBrandParcel, localBrandViewHolder));
      }
    }
    else {
      localBrandViewHolder.binding.thumbnailImage.setVisibility(View.GONE);
    }
    ImageView badgeImage = localBrandViewHolder.binding.badgeImage;
    String url = localBrandParcel.brandData.url;
    // The website badge shows only for a non-null, non-empty url; the Facebook icon below follows
    // the same rule.
    if ((url != null) && (url.length() > 0)) {
      // i is reused for the visibility value once the position is no longer needed.
      i = 0;
    } else {
      i = 8;
    }
    badgeImage.setVisibility(i);
    ImageView iconImage = localBrandViewHolder.binding.iconImage;
    String facebook = localBrandParcel.brandData.facebook;
    if ((facebook == null) || (facebook.length() <= 0)) {
      i = 8;
    } else {
      i = 0;
    }
    iconImage.setVisibility(i);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup BrandViewHolder, int paramInt)
  {
    // Inflated without attaching to the parent; RecyclerView attaches the view itself.
    return new BrandViewHolder(LayoutInflater.from(BrandViewHolder.getContext()).inflate(R.layout.card_brand, BrandViewHolder, false), host);
  }


  /**
   * Holds one card's views. A tap opens the series list for the brand, and a long press is
   * consumed.
   */
  public static class BrandViewHolder extends RecyclerView.ViewHolder
          implements View.OnClickListener, View.OnLongClickListener {

    public CardItemBinding binding;

    public final BrandsAdapterHost host;

    public BrandViewHolder(View paramView, BrandsAdapterHost paramBrandsAdapterHost)
    {
      super(paramView);
      host = paramBrandsAdapterHost;
      // missingId tracks the view being looked up, so the exception names the first one that is
      // absent.
      int missingId = R.id.buttonbar;
      LinearLayout buttonBar = (LinearLayout) paramView.findViewById(R.id.buttonbar);
      if (buttonBar != null) {
        // The root view must itself be a CardView; it is passed to the binding twice.
        CardView cardView = (CardView) paramView;
        missingId = R.id.content;
        TextView contentText = (TextView) paramView.findViewById(R.id.content);
        if (contentText != null) {
          missingId = R.id.facebook;
          ImageView facebookImage = (ImageView) paramView.findViewById(R.id.facebook);
          if (facebookImage != null) {
            missingId = R.id.header_img;
            ImageView headerImage = (ImageView) paramView.findViewById(R.id.header_img);
            if (headerImage != null) {
              missingId = R.id.selected;
              CheckBox selectedBox = (CheckBox) paramView.findViewById(R.id.selected);
              if (selectedBox != null) {
                missingId = R.id.url;
                ImageView urlImage = (ImageView) paramView.findViewById(R.id.url);
                if (urlImage != null) {
                  binding = new CardItemBinding(cardView, buttonBar, cardView, contentText, facebookImage, headerImage, selectedBox, urlImage);
                  // Listeners are set only after every required view has been found.
                  paramView.setOnClickListener(this);
                  paramView.setOnLongClickListener(this);
                  // Each listener keeps this holder and reads the row from it when it fires, not
                  // when it is created.
                  binding.checkBox.setOnCheckedChangeListener(new BrandSelectedListener(this, paramBrandsAdapterHost));
                  binding.badgeImage.setOnClickListener(new BrandWebsiteClickListener(this, paramBrandsAdapterHost));
                  binding.iconImage.setOnClickListener(new BrandFacebookClickListener(this, paramBrandsAdapterHost));
                  return;
                }
              }
            }
          }
        }
      }
      String resourceName = paramView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View paramView)
    {
      BrandsAdapterHost localBrandsAdapterHost = host;
      if (localBrandsAdapterHost != null) {
        int position = getAdapterPosition();
        // No position while the list is laid out anew: the tap has no brand
        if (position == RecyclerView.NO_POSITION) return;
        BrandsFragment fragment = (BrandsFragment) localBrandsAdapterHost;
        BrandParcel brand = fragment.adapter.brands.get(position);
        Bundle bundle = new Bundle();
        // The receiving screen must read the brand under this same key.
        bundle.putParcelable("SeriesFragment.Brand", brand);
        Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment).navigate(R.id.nav_serielist, bundle, null);
      }
    }

    @Override
    public boolean onLongClick(View paramView)
    {
      BrandsAdapterHost localBrandsAdapterHost = host;
      if (localBrandsAdapterHost != null) {
        // The result is discarded; with a host, every long press is consumed.
        getAdapterPosition();
        return true;
      }
      // Without a host, the long press is not consumed.
      return false;
    }
  }

  // Implemented by the fragment that shows the list; the callbacks cast it back to BrandsFragment
  public abstract interface BrandsAdapterHost
  {

  }
}
