package androidx.concurrent.futures

import android.graphics.Paint

/** The app's Paint factory used by its custom views. */
object b_2 {
    @JvmStatic fun a(antiAlias: Boolean): Paint = Paint().apply { isAntiAlias = antiAlias }
}
