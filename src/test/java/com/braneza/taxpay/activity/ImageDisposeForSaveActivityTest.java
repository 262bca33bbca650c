/*
 * Checks ImageDisposeForSaveActivity. When set up with a USER_NAME extra, it starts a camera
 * capture aimed at a file named after that user under external storage. After a successful capture
 * it rotates the written photo according to its EXIF orientation, shrinks it, saves it back to the
 * same path, returns that path as picPath with RESULT_OK, and finishes. A cancelled capture, the
 * back button and the send button each finish the activity, and send also returns the path. NATIVE
 * graphics mode makes JPEG encoding and decoding produce real pixel sizes.
 */
package com.braneza.taxpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.braneza.taxpay.R;
import com.braneza.taxpay.TestSupport;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Photo capture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDisposeForSaveActivityTest {

    private ImageDisposeForSaveActivity start() {
        // USER_NAME gives the file name, so the photo is zhangsan.jpg.
        Intent intent = new Intent().putExtra("USER_NAME", "zhangsan");
        return Robolectric.buildActivity(ImageDisposeForSaveActivity.class, intent).setup().get();
    }

    /** The camera is asked for NAME.jpg; the delivered photo is turned upright, shrunk, saved, returned. */
    @Test
    public void capturedPhotoIsShrunkSavedAndReturned() throws Exception {
        ImageDisposeForSaveActivity activity = start();
        // The capture request is started during setup, so it is the first result request on the
        // queue.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File photo = new File(Environment.getExternalStorageDirectory(), "Mit-a-wq/picture/zhangsan.jpg");
        assertEquals(Uri.fromFile(photo), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // The test writes the photo the camera would have delivered: a 200 by 100 JPEG marked with
        // a 90-degree EXIF rotation.
        Bitmap taken = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            taken.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // The result carries no intent, so the activity reads the photo from the path it chose
        // itself.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Rotation, shrinking and saving finish before the activity closes, so the test waits for
        // isFinishing before reading the file.
        TestSupport.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(photo.getPath(), shadowOf(activity).getResultIntent().getStringExtra("picPath"));
        Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
        // Turned upright, 200 by 100 becomes 100 by 200; the saved 40 by 80 is that size scaled by
        // 0.4 on both sides, keeping the 1:2 ratio.
        assertEquals(40, saved.getWidth());
        assertEquals(80, saved.getHeight());
    }

    /** A cancelled capture closes; back and send close, send returning the path. */
    @Test
    public void cancelBackAndSendClose() {
        ImageDisposeForSaveActivity cancelled = start();
        ShadowActivity.IntentForResult camera = shadowOf(cancelled).getNextStartedActivityForResult();
        shadowOf(cancelled).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // A cancelled capture closes the activity at once, without any wait.
        assertTrue(cancelled.isFinishing());

        ImageDisposeForSaveActivity back = start();
        // Back closes the activity even though no capture result has arrived.
        back.findViewById(R.id.ic_back).performClick();
        assertTrue(back.isFinishing());

        ImageDisposeForSaveActivity send = start();
        send.findViewById(R.id.send).performClick();
        assertTrue(send.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        // Send returns RESULT_OK and the same relative path without any photo having been taken.
        assertTrue(shadowOf(send).getResultIntent().getStringExtra("picPath").endsWith("/Mit-a-wq/picture/zhangsan.jpg"));
    }
}
