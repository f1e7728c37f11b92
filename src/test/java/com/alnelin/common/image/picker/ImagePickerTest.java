/*
 * Drives the image picker end to end under Robolectric. A choice dialog on a TitleActivity starts
 * the bucket list, the bucket list starts the grid, and the grid's pick travels back through two
 * activity results into a crop request. The crop result then reaches onImageCropped with the
 * request code the screen first asked with. A fake MediaStore provider feeds three images to the
 * picker and records every cursor it hands out, so the test can check they were all closed. A
 * second test drives ImagePickerAdapter directly, first in multi-select mode and then in
 * single-select mode, with a stub loader that records the URLs it is asked to show.
 */
package com.alnelin.common.image.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.activities.TitleActivity;
import com.alnelin.common.image.displayer.ImagesDisplyerActivity;
import com.alnelin.imageloader.ImageLoader2;
import com.alnelin.imageloader.ImageLoader2Test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    /** A screen of the app that asks for an image. */
    public static class Screen extends TitleActivity {
        /**
         * Set by onImageCropped so the test can compare it with the output extra of the crop
         * intent.
         */
        Uri image;
        int requestCode;

        @Override
        protected int getContentView() {
            return 0;
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void onImageCropped(Uri imgUri, int requestCode) {
            image = imgUri;
            this.requestCode = requestCode;
        }
    }

    /** The MediaStore: images (id, bucket, path, added), an empty thumbnail table, and the cursors it gave. */
    public static class Media extends ContentProvider {
        /**
         * Each row is {id, bucket name, file path, date added}. It must be set before the provider
         * is queried, because query iterates it without a null check.
         */
        static Object[][] rows;
        /**
         * Every cursor that query returns is added here, the empty thumbnail one included. The
         * list is static and never cleared, so the count assertion assumes only that test has
         * queried.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            boolean thumbnails = uri.equals(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI);
            // Any URI other than the two MediaStore image tables gets null.
            if (!thumbnails && !uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) return null;
            MatrixCursor cursor = new MatrixCursor(projection);
            cursors.add(cursor);
            // Thumbnail queries get an empty cursor with the requested columns, so no thumbnail is
            // ever found.
            if (thumbnails) return cursor;
            List<String> columns = Arrays.asList(projection);
            for (Object[] row : rows) {
                Object[] values = new Object[projection.length];
                // The projection must name all five columns: indexOf returns -1 for a missing one,
                // and the assignment then throws ArrayIndexOutOfBoundsException. The bucket name
                // fills both bucket_id and bucket_display_name, so images are grouped by name.
                values[columns.indexOf("_id")] = row[0];
                values[columns.indexOf("bucket_id")] = row[1];
                values[columns.indexOf("bucket_display_name")] = row[1];
                values[columns.indexOf("_data")] = row[2];
                values[columns.indexOf("date_added")] = row[3];
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Builds a fresh row view for the position and reads its title text, e.g. "Camera (2)" for a
     * bucket holding two images.
     */
    private static String title(AdapterView<?> list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.list_item_common_image_picker_title)).getText().toString();
    }

    @Test
    public void chosenImageIsCroppedAndHandedToTheScreenAndUrlsOpenInTheViewer() throws Exception {
        String a = ImageLoader2Test.png(), b = ImageLoader2Test.png(), c = ImageLoader2Test.png();
        // Two Camera images (added 100 and 200) and one Screenshots image (added 300). Every path
        // points at a real 40x30 PNG from ImageLoader2Test.png.
        Media.rows = new Object[][]{{1, "Camera", a, 100L}, {2, "Screenshots", b, 300L}, {3, "Camera", c, 200L}};
        // Registered under the MediaStore authority "media", so the picker's queries reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
        Screen screen = Robolectric.setupActivity(Screen.class);
        // 0xFFC is the request code expected back in onImageCropped at the end.
        screen.showChoiceImageDialog(0xFFC, true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Clicking item 1 of the choice dialog must start the picker for a result. Its intent is
        // reused below to deliver the pick back to the screen.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;

        ImagePickerListActivity buckets = Robolectric.buildActivity(ImagePickerListActivity.class, pick).setup().get();
        AdapterView<?> list = buckets.findViewById(R.id.lv_image_picker_buckets);
        // Screenshots, whose only image was added at 300, is listed ahead of Camera, whose newest
        // image was added at 200. The number in parentheses is the image count of the bucket.
        assertEquals("Screenshots (1)", title(list, 0));
        assertEquals("Camera (2)", title(list, 1));
        // Building the bucket list made two queries, and both cursors are closed by the time it is
        // set up.
        assertEquals(2, Media.cursors.size());
        for (Cursor cursor : Media.cursors) assertTrue(cursor.isClosed());
        // Opens the Camera bucket.
        list.performItemClick(null, 1, 1);
        Intent details = shadowOf(buckets).getNextStartedActivityForResult().intent;

        ImagePickerGridDetailActivity grid = Robolectric.buildActivity(ImagePickerGridDetailActivity.class, details).setup().get();
        AdapterView<?> cells = grid.findViewById(R.id.gv_image_picker_images);
        // Only the two Camera images, a and c, appear.
        assertEquals(2, cells.getCount());
        // Cell 0 is c, the Camera image added at 200, rather than a at 100. Clicking it finishes
        // the grid with the file URI as result data.
        cells.getAdapter().getView(0, null, cells).performClick();
        assertTrue(grid.isFinishing());
        Intent chosen = shadowOf(grid).getResultIntent();
        assertEquals(Uri.fromFile(new File(c)), chosen.getData());
        // Robolectric does not pass results between activities, so the grid's result is handed to
        // the bucket list by hand, and the bucket list then finishes too.
        shadowOf(buckets).receiveResult(details, Activity.RESULT_OK, chosen);
        assertTrue(buckets.isFinishing());

        // The bucket list's result reaches the screen under the pick intent. The screen answers by
        // starting a crop on the same URI.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(buckets).getResultIntent());
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(chosen.getData(), crop.getData());
        // A null data intent is enough: the screen reports the EXTRA_OUTPUT URI it put in the crop
        // intent, together with 0xFFC.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), screen.image);
        assertEquals(0xFFC, screen.requestCode);

        // Port 9 on localhost only fills the URL text. The assertions cover the page count and the
        // title, not the loaded pictures.
        screen.showHTTPURLImgOnNewActivity(new ArrayList<>(Arrays.asList("http://127.0.0.1:9/1.png", "http://127.0.0.1:9/2.png")));
        Intent view = shadowOf(screen).getNextStartedActivity();
        ImagesDisplyerActivity viewer = Robolectric.buildActivity(ImagesDisplyerActivity.class, view).setup().get();
        ViewPager pager = viewer.findViewById(R.id.vp_images_displayer);
        assertEquals(2, pager.getAdapter().getCount());
        // The title shows the current page over the total and follows page changes.
        assertEquals("1/2", viewer.getTitle().toString());
        pager.setCurrentItem(1);
        assertEquals("2/2", viewer.getTitle().toString());
    }

    @Test
    public void pickerAdapterChecksManyInMultiModeAndOnlyTheLastInSingleMode() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            items.add(new ImageItem());
            items.get(i).setImagePath("/none/" + i + ".png");
        }
        List<String> shown = new ArrayList<>();
        // The stub loader only records URLs, so no files need to exist under /none/.
        ImagePickerAdapter adapter = new ImagePickerAdapter(items, activity, new ImageLoader2() {
            @Override
            public void displayImage(String url, ImageView imageView) {
                shown.add(url);
            }
        });
        List<Integer> selected = new ArrayList<>();
        // The multi-select listener receives the full list of checked positions after each click.
        // The copy keeps the latest list.
        adapter.setOnItemClickListener((positions, clicked, checked) -> {
            selected.clear();
            selected.addAll(positions);
        });
        FrameLayout parent = new FrameLayout(activity);
        adapter.getView(0, null, parent).performClick();
        // This cell is kept and rebound to other positions below, to check that a recycled view
        // picks up the right state.
        View cell = adapter.getView(2, null, parent);
        cell.performClick();
        assertEquals(Arrays.asList(0, 2), selected);
        assertEquals(Arrays.asList("file:///none/0.png", "file:///none/2.png"), shown);
        // Rebinding position 2 into the same cell must show it as checked.
        adapter.getView(2, cell, parent);
        assertTrue(((com.alnelin.common.widgets.CheckPointView) cell.findViewById(R.id.ctv_grid_item_common_image_picker_checker)).isChecked());

        List<Integer> checkedOne = new ArrayList<>();
        adapter.setMultiSelect(false);
        // In single mode a click goes to this ItemCheckListener instead of the multi-select
        // listener, which is why selected stays [0, 2] below.
        adapter.setViewClickListener((ImagePickerAdapter.ItemCheckListener) (position, checked) -> checkedOne.add(position));
        adapter.getView(1, cell, parent).performClick();
        assertEquals(Arrays.asList(1), checkedOne);
        assertEquals(Arrays.asList(0, 2), selected);
        // Position 0, checked in multi mode, is cleared when 1 is checked.
        assertFalse(adapter.getCheckedStates().get(0));
        assertTrue(adapter.getCheckedStates().get(1));
        adapter.getView(2, cell, parent);
        View checker = cell.findViewById(R.id.ctv_grid_item_common_image_picker_checker);
        // The checker is hidden in single mode, even in a rebound cell.
        assertEquals(View.GONE, checker.getVisibility());
    }
}
