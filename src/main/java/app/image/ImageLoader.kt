/*
 * Loads an image into an ImageView with Glide, turning optional placeholder, error image and
 * bitmap transformation arguments into one RequestOptions. A source that is the path of an
 * existing local file gets a cache signature built from its modification time, so an edited file
 * is not served from a stale cache entry. A null source leaves the view showing a shared
 * transparent drawable, and so does any Throwable raised while building or starting the request.
 */
package app.image

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.signature.ObjectKey
import android.graphics.Bitmap
import java.io.File

object ImageLoader {

    /**
     * 加载图片
     * @param imageView
     * @param imageSource 图片来源
     * @param placeHolder 空白填充
     * @param errorHolder 异常填充
     * @param transformation 图片变换
     */
    fun load(imageView: ImageView, imageSource: Any?,
             placeHolder: Any?, errorHolder: Any?, transformation: Transformation<Bitmap>?) {
        if (imageSource == null) {
            imageView.setImageDrawable(emptyDrawable)
            return
        }

        try {
            val rOptions = RequestOptions()
            // place holder
            if (placeHolder != null) {
                // Only Int resource ids and Drawable instances are accepted; a placeholder of any
                // other type is ignored, and the error image follows the same rule.
                if (placeHolder is Int) {
                    rOptions.placeholder(placeHolder)
                } else if (placeHolder is Drawable) {
                    rOptions.placeholder(placeHolder)
                }
            }
            // error drawable
            if (errorHolder != null) {
                when (errorHolder) {
                    is Int -> rOptions.error(errorHolder)
                    is Drawable -> rOptions.error(errorHolder)
                }
            }
            // transformation
            if (transformation != null) {
                rOptions.transform(transformation)
            }
            // disk cache
            rOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            // local files are keyed by their modification time
            if (imageSource is String) {
                val imageFile = File(imageSource)
                if (imageFile.exists() && imageFile.isFile) {
                    // For a path "/data/a.jpg" last modified at 12345, the key is
                    // "/data/a.jpg_12345". Rewriting the file changes the time and therefore the
                    // key. Strings that are not existing files, such as URLs, keep Glide's default
                    // key.
                    rOptions.signature(ObjectKey(imageSource + "_" + imageFile.lastModified()))
                }
            }
            // load
            val request: RequestBuilder<Drawable> = Glide.with(imageView)
                    .load(imageSource).apply(rOptions)

            // Fades in from the view's previous content over 300 ms.
            val transitionOptions = DrawableTransitionOptions.withCrossFade(300)
            request.transition(transitionOptions)
            request.into(imageView);
        } catch (ignore: Throwable) {
            imageView.setImageDrawable(emptyDrawable)
        }

    }

    /**
     * One transparent drawable shared by every call that blanks a view.
     */
    private val emptyDrawable = ColorDrawable(Color.TRANSPARENT)
}
