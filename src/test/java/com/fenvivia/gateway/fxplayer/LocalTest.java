/*
 * Tests the Local page's permission flow and folder list, and Video_list's filtering, against a
 * fake media provider. Each test fills a MatrixCursor with id and path rows that lie under a
 * temporary folder. The provider is registered under the media authority, so MediaStore video
 * queries reach it. The main screen opens with storage reading either granted or not, and each
 * permission request is then answered by hand.
 */
package com.fenvivia.gateway.fxplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalTest {

    /** MediaStore's videos: _id and _data. */
    static MatrixCursor videos;

    /**
     * Minimal provider: only query matters, and it returns the shared cursor whatever the address,
     * projection, filter or order, so readers see every row in insertion order.
     */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return videos; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void registerMediaStore() {
        // A new cursor per test keeps one test's rows out of the next; the field is static because
        // Robolectric creates the provider itself.
        videos = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA});
        // "media" is MediaStore's authority, so the external video address resolves to this
        // provider.
        Robolectric.buildContentProvider(Media.class).create("media");
    }

    /**
     * Only the parent folders are created, not the file; the row records the full path, and the
     * returned parent is what a folder extra would hold.
     */
    private String video(long id, String path) throws Exception {
        File file = new File(storage.getRoot(), path);
        file.getParentFile().mkdirs();
        videos.addRow(new Object[]{id, file.getPath()});
        return file.getParent();
    }

    /**
     * Without the grant, the package's requested permissions are cut to internet only, so the
     * storage read check finds it not granted and the page starts with its start button shown.
     */
    private LocalFragment localPage(boolean readGranted) {
        if (!readGranted) {
            PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
            shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                    .requestedPermissions = new String[]{Manifest.permission.INTERNET};
        }
        return Pages.find(Robolectric.buildActivity(MainActivity.class).setup().get(), LocalFragment.class);
    }

    private void answer(LocalFragment page, int result) {
        // Reuses the request code of the last permission request, so the result reaches the
        // requester, delivered through the activity as the platform would.
        int code = shadowOf(page.getActivity()).getLastRequestedPermission().requestCode;
        page.getActivity().onRequestPermissionsResult(code,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{result});
    }

    @Test
    public void refusedAfterTheRationaleShowsNoPermission() {
        LocalFragment page = localPage(false);
        assertEquals(View.VISIBLE, page.start.getVisibility());
        assertEquals(View.VISIBLE, page.text_start.getVisibility());

        // With the rationale flag set, the click shows an explanation dialog first; its positive
        // button issues the request, and idling the main looper lets queued work finish before
        // answer reads it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        page.start.performClick();
        AlertDialog rationale = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(page, PackageManager.PERMISSION_DENIED);

        assertEquals("No Permission granted", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.start.getVisibility());
    }

    @Test
    public void grantedListsEachFolderOnceAtItsLatestVideo() throws Exception {
        // Rows 1 to 6 give last positions B 2, x/A 3, C 4, y/A 6; listing each folder once at its
        // last row, by name only, yields B, A, C, A, with two different A folders.
        String a = video(1, "x/A/1.mp4");
        video(2, "B/2.mp4");
        video(3, "x/A/3.mp4");
        video(4, "C/4.mp4");
        video(5, "y/A/5.mp4");
        video(6, "y/A/6.mp4");
        LocalFragment page = localPage(false);

        page.start.performClick();
        answer(page, PackageManager.PERMISSION_GRANTED);

        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.start.getVisibility());
        assertEquals(View.GONE, page.text_start.getVisibility());
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < page.listView.getCount(); i++) {
            shown.add(page.listView.getItemAtPosition(i));
        }
        assertEquals(Arrays.asList("B", "A", "C", "A"), shown);
        // Position 1 is x/A, so the extra must be its full path, not the shown name.
        page.listView.performItemClick(null, 1, 1);
        Intent opened = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(Video_list.class.getName(), opened.getComponent().getClassName());
        assertEquals(a, opened.getStringExtra("video_list"));
    }

    @Test
    public void aFoldersVideosAreListedAndOnePlays() throws Exception {
        // Only one.mp4 and four.mp4 sit directly in A, and tapping position 1 opens row 10.
        String folder = video(7, "A/one.mp4");
        video(8, "A/inner/two.mp4");
        video(9, "B/three.mp4");
        video(10, "A/four.mp4");
        Video_list screen = Robolectric.buildActivity(Video_list.class,
                new Intent().putExtra("video_list", folder)).setup().get();

        ListView list = screen.findViewById(R.id.video_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("one.mp4", list.getAdapter().getItem(0));
        assertEquals("four.mp4", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("content://media/external/video/media/10", play.getData().toString());
        assertEquals("video/*", play.getType());
    }
}
