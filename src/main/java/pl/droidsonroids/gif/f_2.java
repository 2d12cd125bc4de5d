/*
 * Applies an ImageView's layout attributes so that src and background resources of the raw,
 * drawable or mipmap types are loaded as GifDrawable. b reads the GifView styled attributes
 * through b_2. a_2 then tries each resource through d, which replaces the view's drawable or
 * background on success. Finally b passes any non-negative loop count to the GIF drawables now on
 * the view. c loads a GIF from a content Uri instead.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class f_2 {
    // Resource types that may hold a GIF
    public static final List<String> a = Arrays.asList("raw", "drawable", "mipmap");

    public static a_2 b(ImageView imageView, AttributeSet attributeSet, int defStyleAttr) {
        // Without attributes, or in the layout editor, defaults are returned and the view is left
        // untouched.
        if (attributeSet == null || imageView.isInEditMode()) {
            return new a_2();
        }
        a_2 attributes = new a_2(imageView, attributeSet, defStyleAttr);
        int loopCount = attributes.b;
        // Runs after a_2's constructor, so a GIF loaded there already gets the loop count; -1
        // means unset and is skipped.
        if (loopCount >= 0) {
            a(loopCount, imageView.getDrawable());
            a(loopCount, imageView.getBackground());
        }
        return attributes;
    }

    public static final class a_2 extends b_2 {
        // background resource id that could not be loaded as a GIF, or 0
        public final int d;
        // src resource id that could not be loaded as a GIF, or 0
        public final int c;

        public a_2(ImageView imageView, AttributeSet attributeSet, int defStyleAttr) {
            super(imageView, attributeSet, defStyleAttr);
            this.c = a(imageView, attributeSet, true);
            this.d = a(imageView, attributeSet, false);
        }

        // source is true for the src attribute, false for background
        public static int a(ImageView imageView, AttributeSet attributeSet, boolean source) {
            // Zero is the default when the attribute is absent, so only positive ids go on to
            // load.
            int attributeResourceValue = attributeSet.getAttributeResourceValue("http://schemas.android.com/apk/res/android", source ? "src" : "background", 0);
            if (attributeResourceValue > 0) {
                String resourceTypeName = imageView.getResources().getResourceTypeName(attributeResourceValue);
                // Returns the id only when its type is a GIF type but loading failed; other types
                // and successful loads give 0.
                if (f_2.a.contains(resourceTypeName) && !f_2.d(imageView, source, attributeResourceValue)) {
                    return attributeResourceValue;
                }
            }
            return 0;
        }

        public a_2() {
            this.c = 0;
            this.d = 0;
        }
    }

    public static boolean c(ImageView imageView, Uri uri) {
        if (uri != null) {
            try {
                // An IOException while opening yields false and leaves the current drawable in
                // place.
                imageView.setImageDrawable(new GifDrawable(imageView.getContext().getContentResolver(), uri));
                return true;
            } catch (IOException ignored) {
            }
        }
        return false;
    }

    public static void a(int loopCount, Drawable drawable) {
        // Non-GIF drawables, including null, are ignored.
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).g.u(loopCount);
        }
    }

    public static boolean d(ImageView imageView, boolean source, int resId) {
        Resources resources = imageView.getResources();
        if (resources != null) {
            try {
                if (a.contains(resources.getResourceTypeName(resId))) {
                    GifDrawable gifDrawable = new GifDrawable(resources, resId);
                    if (source) {
                        imageView.setImageDrawable(gifDrawable);
                    } else {
                        imageView.setBackground(gifDrawable);
                    }
                    return true;
                }
            } catch (IOException | Resources.NotFoundException ignored) {
            }
        }
        return false;
    }

    public static class b_2 {
        // freezes animation
        public boolean a = false;
        // loop count, -1 when not set
        public final int b;

        public b_2(View view, AttributeSet attributeSet, int defStyleAttr) {
            // The TypedArray is recycled once both values are read; the defaults are false and -1
            // when unset.
            TypedArray obtainStyledAttributes = view.getContext().obtainStyledAttributes(attributeSet, R$styleable.GifView, defStyleAttr, 0);
            this.a = obtainStyledAttributes.getBoolean(R$styleable.GifView_freezesAnimation, false);
            this.b = obtainStyledAttributes.getInt(R$styleable.GifView_loopCount, -1);
            obtainStyledAttributes.recycle();
        }

        public b_2() {
            this.b = -1;
        }
    }
}
