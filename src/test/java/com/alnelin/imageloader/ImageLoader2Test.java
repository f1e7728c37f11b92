/*
 * Checks each display method of ImageLoader2 against a real PNG: plain, circle, rounded corners
 * and video frame. Each call gets a fresh 40x30 ImageView. The test waits for the loaded bitmap to
 * replace the placeholder before asserting on it. Other tests also use png as a source of real
 * image files.
 */
package com.alnelin.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnelin.common.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoader2Test {

    /** A 40x30 PNG file. */
    public static String png() throws Exception {
        File file = File.createTempFile("img", ".png");
        // An empty ARGB image of 40x30 written by javax.imageio into a temp file, which is not
        // deleted here.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB), "png", file);
        return file.getAbsolutePath();
    }

    private static Bitmap bitmap(ImageView view) {
        Drawable d = view.getDrawable();
        // Returns the bitmap of a plain or rounded drawable. Any other drawable, or none, gives
        // null, which the wait treats as not loaded yet.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap()
                : d instanceof RoundedBitmapDrawable ? ((RoundedBitmapDrawable) d).getBitmap() : null;
    }

    /** Waits until the view shows something other than the 48x48 placeholder. */
    private static Bitmap shown(ImageView view) throws Exception {
        // Loading is asynchronous. A null bitmap, or one 48 pixels wide, means the final image is
        // not there yet.
        Servers.await(() -> bitmap(view) != null && bitmap(view).getWidth() != 48);
        return bitmap(view);
    }

    private static ImageView view() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Each view is 40x30, the same size as the PNG.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 30));
        return view;
    }

    @Test
    public void theAppStartInitsTheLoaderAndEachDisplayShowsTheFile() throws Exception {
        String path = png();
        ImageLoader2 loader = ImageLoader2.getInstance();
        ImageView plain = view();
        loader.displayImage(path, plain);
        Bitmap bitmap = shown(plain);
        // The plain display keeps the file's width of 40 pixels.
        assertEquals(40, bitmap.getWidth());

        ImageView circle = view();
        loader.displayCircle(path, circle, 10f);
        shown(circle);
        assertTrue(circle.getDrawable() instanceof RoundedBitmapDrawable);

        ImageView rounded = view();
        loader.displayRoundedCorners(path, rounded, 5f);
        shown(rounded);

        ImageView frame = view();
        // The PNG is passed as a video, with 100L as the frame time. The test only checks that
        // something other than the placeholder appears.
        loader.displayVideoFrame(path, frame, 100L);
        shown(frame);
    }
}
