/*
 * Loads avatar images with Picasso and crops them into circles. A placeholder shows while an image
 * loads and replaces it if loading fails.
 */
package com.beldavik.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.beldavik.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class DrawableUtils {

  public static void loadRoundedImage(Context context, String url, String title, ImageView imageView) {
    // Sets the description before loading, so accessibility services get the title even when the
    // image fails.
    imageView.setContentDescription(title);
    Picasso.with(context)
        .load(url)
        .placeholder(R.drawable.ic_avatar_placeholder)
        .error(R.drawable.ic_avatar_placeholder)
        .transform(new CircleTransformation())
        .into(imageView);
  }

  private static class CircleTransformation implements Transformation {
    @Override public Bitmap transform(Bitmap source) {
      // Crops the centred square; for example, a 300×200 source gives size 200 with an x offset of
      // 50.
      int size = Math.min(source.getWidth(), source.getHeight());
      Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
          (source.getHeight() - size) / 2, size, size);
      Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
      new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
      // createBitmap may return the source itself when the crop covers all of it, so the square is
      // recycled only when it is a distinct bitmap. Picasso expects transform to recycle the
      // source when it returns a new bitmap.
      if (square != source) {
        square.recycle();
      }
      source.recycle();
      return output;
    }

    /**
     * A stable key lets Picasso cache circular results apart from untransformed images of the same
     * URL.
     */
    @Override public String key() {
      return "circle";
    }
  }
}
