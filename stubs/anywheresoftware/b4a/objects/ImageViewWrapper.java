/* Stand-in for the runtime library's image view (here: the image of a list row template). */
package anywheresoftware.b4a.objects;

import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
}
