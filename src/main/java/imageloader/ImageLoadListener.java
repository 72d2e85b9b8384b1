/*
 * Gives Picasso's Callback a name in this package and adds no methods.
 */
package imageloader;

import com.squareup.picasso.Callback;

public interface ImageLoadListener extends Callback {
}
