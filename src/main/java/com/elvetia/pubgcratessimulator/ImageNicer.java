package com.elvetia.pubgcratessimulator;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes resource images at a reduced size, so long item lists do not hold full-size bitmaps.
 */
public class ImageNicer {

    /**
     * Reads only the bounds first, then decodes with the largest power-of-two inSampleSize that
     * keeps both sides at least reqWidth by reqHeight. A 500 by 500 image asked for at 125 by 125
     * is decoded at 125 by 125 (inSampleSize 4).
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        int inSampleSize = 1;
        final int halfHeight = options.outHeight / 2;
        final int halfWidth = options.outWidth / 2;
        while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
