/*
 * Part of the ad SDK stand-ins (not of any SDK): an ad's image, written as a small solid-colour
 * PNG file in the context's cache dir.
 */
package standin;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PngFile {
    private PngFile() {
    }

    /** Writes the image and returns its file: URI. */
    public static Uri write(Context context, String name, int color, int width, int height) {
        File file = new File(context.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Uri.fromFile(file);
    }
}
