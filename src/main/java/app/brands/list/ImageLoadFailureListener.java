/*
 * Failure callback for a brand image's metadata lookup, holding that image's storage reference;
 * the thumbnail stays hidden, as onBindViewHolder hid it before starting the lookup.
 */
package app.brands.list;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageReference;

public final class ImageLoadFailureListener
  implements OnFailureListener
{
  public final StorageReference imageRef;
  
  public ImageLoadFailureListener(StorageReference imageRef)
  {
    this.imageRef = imageRef;
  }
  
  @Override
  public final void onFailure(Exception exception)
  {
    // Failures are ignored; the image simply stays unset
  }
}
