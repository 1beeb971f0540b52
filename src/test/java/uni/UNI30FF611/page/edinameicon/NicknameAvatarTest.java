/*
 * Drives the profile editor end to end while logged in. It rejects saving with nothing changed,
 * then grants the storage permission, picks a generated picture from the gallery and saves a
 * padded name. It checks the toast, the return to home, the new name on Mine and a JPEG head URL
 * the test can download. A second save changes only the name, and the stored head URL must stay as
 * it was. Last, it sends a multipart upload through the app's own service factory.
 */
package uni.UNI30FF611.page.edinameicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.host.Host;
import uni.UNI30FF611.JTAPPlication;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;
import uni.UNI30FF611.home.HomeMainFragment;
import uni.UNI30FF611.page.PageService;
import uni.UNI30FF611.utils.UserUtils;

/**
 * Native graphics are needed so compress writes real PNG bytes that the app can decode from the
 * picked file.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NicknameAvatarTest extends AppTestBase {

    /** The gallery's part: the user allows storage access and picks a 6x4 image. */
    private static void pickImage(Activity a) throws Exception {
        // Tapping the avatar must have asked for storage access first. The test answers that
        // request as the system would, with the same request code.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(a).grantPermissions(asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Host.settle();

        // Once access is granted, the app opens the content picker for a result, and the reply is
        // matched to that intent.
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // A small 6x4 solid red bitmap is written to the cache directory as the picked file.
        Bitmap picture = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's reply carries a file Uri to that PNG, as a gallery returning a file would.
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Host.settle();
    }

    @Test
    public void newNameAndPickedPictureReachTheServerAndMine() throws Exception {
        Activity a = startLoggedIn("13800000001", "abc123");
        Host.click(a, "修改资料");
        assertTrue(Host.top(a) instanceof EdiNameIconFragment);
        Host.click(a, "保存");
        // Saving before anything is changed only shows this toast and stays on the editor.
        assertEquals("不能都为空", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.iv_icon).performClick();
        Host.settle();
        pickImage(a);
        ((EditText) a.findViewById(R.id.edi_name)).setText("  老张  ");
        Host.click(a, "保存");
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.top(a) instanceof HomeMainFragment);
        assertNotNull(Host.find(a, "老张"));

        // the head Mine loads is the JPEG the server decoded from the data URI (Robolectric's
        // MediaStore hands the app a bitmap of its own size, so only the format is checked)
        String head = UserUtils.getHeadUrl();
        assertTrue(head, head.endsWith(".jpg"));
        // The head URL must serve a decodable image, not just have a .jpg name.
        assertNotNull(ImageIO.read(new URL(head)));

        // only the name: the stored head stays
        Host.click(a, "修改资料");
        ((EditText) a.findViewById(R.id.edi_name)).setText("小张");
        Host.click(a, "保存");
        assertNotNull(Host.find(a, "小张"));
        // A save that changes only the name leaves the head URL byte for byte the same.
        assertEquals(head, UserUtils.getHeadUrl());

        // PageService's multipart upload goes out (this stand-in reads no multipart fields)
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "head.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}));
        // The service comes from the application component, so the upload uses the same client
        // setup as the app.
        assertTrue(JTAPPlication.getInstance().getComponent().serviceCreator().createService(PageService.class)
                .upload("/api/user/headerurl", new HashMap<>(), file).blockingFirst().string().contains("修改成功"));
    }
}
