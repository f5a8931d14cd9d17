/*
 * Lists the videos whose file sits directly in the folder given by the extra "video_list", and
 * plays a tapped one. onCreate walks every row of the external video table once and fills two
 * lists in step, names and row ids. The names feed the list adapter, and the click handler uses
 * the same position to pick the id and build the content address it sends to a viewer.
 */
package com.fenvivia.gateway.fxplayer;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the videos that stand directly in the folder given by the extra "video_list". Tapping one
 * hands it to the device's video player.
 */
public class Video_list extends AppCompatActivity {

    ListView listView;
    ArrayList<String> videoNames = new ArrayList<>();
    ArrayList<Long> videoIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        listView = findViewById(R.id.video_list);
        String folder = getIntent().getStringExtra("video_list");

        final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor videoCursor = getContentResolver().query(videoUri, null, null, null, null);
        if (videoCursor != null) {
            int pathColumn = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int idColumn = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            while (videoCursor.moveToNext()) {
                // Prefixing "" turns a null path into the text "null", whose parent is null, so
                // such rows fail the folder match instead of throwing.
                File file = new File("" + videoCursor.getString(pathColumn));
                // The parent must match exactly, so only direct children are kept: with folder A,
                // A/one.mp4 is kept but A/inner/two.mp4 is not.
                if (folder.equals(file.getParent())) {
                    videoNames.add(file.getName());
                    // Both lists grow together, so index i of videoIds belongs to the name at
                    // index i of videoNames.
                    videoIds.add(videoCursor.getLong(idColumn));
                }
            }
            videoCursor.close();
        }

        listView.setAdapter(new ArrayAdapter<>(this, R.layout.row, R.id.directory_name, videoNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The tapped position indexes videoIds, so an id of 10 becomes the video table
                // address ending in /10.
                intent.setDataAndType(ContentUris.withAppendedId(videoUri, videoIds.get(position)), "video/*");
                startActivity(intent);
            }
        });
    }
}
