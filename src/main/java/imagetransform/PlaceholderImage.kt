package imagetransform

import android.graphics.drawable.ColorDrawable

/** The plain grey shown while an avatar loads. */
class PlaceholderImage : ColorDrawable(0xFFDDDDDD.toInt())
