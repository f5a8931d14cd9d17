/*
 * Lists the folders that hold videos on the device once read-storage permission is granted, and
 * opens Video_list with a folder's full path when it is tapped. Without access, a start prompt is
 * shown; its button runs runtimePermission, which may first show a rationale dialog. The grant
 * arrives in onRequestPermissionsResult, which makes the same screen switch that onCreateView
 * makes when access is already there. showFolders creates the two parallel lists, names for
 * display and paths for launching, and loadVideoFolders fills them at matching indices, so it must
 * run after they exist.
 */
package com.fenvivia.gateway.fxplayer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalFragment extends Fragment {

    /**
     * Request code sent with the storage request. onRequestPermissionsResult acts only on this
     * code and ignores any other.
     */
    public static final int MY_PERMISSION_REQUEST = 1;
    public final String[] EXTERNAL_PERMS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public final int EXTERNAL_REQUEST = 138;
    ListView listView;
    ArrayList<String> directoryPaths;
    ArrayAdapter<String> adapter;
    ImageButton start;
    TextView text_start;
    RelativeLayout relativeLayout;
    private List<String> directoryList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_local, container, false);

        listView = v.findViewById(R.id.list);
        start = v.findViewById(R.id.start);
        text_start = v.findViewById(R.id.text_start);
        relativeLayout = v.findViewById(R.id.relative_layout);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runtimePermission();
            }
        });

        // Decides the first screen. With read access already granted, the start prompt is hidden
        // and the folder list is filled at once. Otherwise the prompt stays until the start button
        // leads to a grant.
        int permission = getActivity().getPackageManager().checkPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                getActivity().getPackageName());
        if (permission == PackageManager.PERMISSION_GRANTED) {
            start.setVisibility(View.GONE);
            text_start.setVisibility(View.GONE);
            relativeLayout.setBackgroundResource(R.color.colorAccent);
            showFolders();
        }
        return v;
    }

    private void runtimePermission() {

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Check Permissions Now
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {

                // Provide an additional rationale to the user. This would happen if the user denied the
                // previous request to read storage.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

                alertDialog.setTitle("Permission").setMessage("This application need permission for read file")
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Calling the fragment's requestPermissions delivers the result
                                // to this fragment.
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSION_REQUEST);
                            }
                        });
                AlertDialog dialog = alertDialog.create();
                dialog.show();

                // getButton returns the dialog's buttons only after show(), so the text colours
                // are set after it.
                Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                nbutton.setTextColor(Color.BLACK);
                Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                pbutton.setTextColor(Color.BLACK);

            } else {
                // Storage permission has not been granted yet. Request it directly.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSION_REQUEST);
            }

        } else {
            showFolders();
        }
    }

    /**
     * Called both at view creation and after a permission grant. Each call replaces the adapter
     * and the click listener.
     */
    public void showFolders() {
        // Both lists are rebuilt on every call, so calling showFolders again does not duplicate
        // folders.
        directoryPaths = new ArrayList<>();
        directoryList = new ArrayList<String>();        // directoryList the container to hold all the directory names

        // Fills the lists created just above; calling it before they exist would have nothing to
        // add into.
        loadVideoFolders();
        // The adapter shows directoryList, the folder names. directoryPaths holds the full paths at
        // the same indices, so the two lists must change together.
        adapter = new ArrayAdapter<>(getActivity(), R.layout.row, R.id.directory_name, directoryList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), Video_list.class);
                // position indexes directoryPaths. This is valid because the adapter's list and
                // directoryPaths keep the same length and order.
                intent.putExtra("video_list", directoryPaths.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Queries every video in external media and records each containing folder once, with the full
     * path in directoryPaths and the folder name in directoryList.
     */
    public void loadVideoFolders() {
        ContentResolver contentResolver = getContext().getContentResolver();
        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor videoCursor = contentResolver.query(videoUri, null, null, null, null);
        // moveToFirst is false for an empty result. Both lists then stay empty and the list view
        // shows nothing.
        if (videoCursor != null && videoCursor.moveToFirst()) {
            // DATA holds each video's file path. getColumnIndexOrThrow throws if the column is
            // absent.
            int pathColumn = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            do {
                String currentPath = videoCursor.getString(pathColumn);

                File file = new File(currentPath);
                File parentFile = new File(file.getParent());
                // Only folders that exist on disk are listed.
                if (parentFile.exists()) {
                    // A folder already listed is removed from both lists at the same index and
                    // added again at the end. Each folder therefore appears once, placed by the
                    // last of its videos in the cursor. For example, videos in a, b, then a again
                    // give [b, a].
                    for (int i = 0; i < directoryPaths.size(); i++) {
                        if (directoryPaths.get(i).equals(parentFile.getPath())) {
                            directoryPaths.remove(i);
                            directoryList.remove(i);
                        }
                    }
                    directoryPaths.add(parentFile.getPath());
                    directoryList.add(parentFile.getName());
                }
            } while (videoCursor.moveToNext());
        }
        // Closes the cursor whether or not it had rows.
        if (videoCursor != null) {
            videoCursor.close();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSION_REQUEST) {
            // An empty grantResults means the request was interrupted. Only the first entry is
            // checked because one permission was asked for.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(getActivity(), "Permission granted", Toast.LENGTH_SHORT).show();
                // Same screen switch as onCreateView makes when access is already granted: hides
                // the prompt, recolours the background and fills the list.
                start.setVisibility(View.GONE);
                text_start.setVisibility(View.GONE);
                relativeLayout.setBackgroundResource(R.color.colorAccent);
                showFolders();
            } else {
                Toast.makeText(getActivity(), "No Permission granted", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
