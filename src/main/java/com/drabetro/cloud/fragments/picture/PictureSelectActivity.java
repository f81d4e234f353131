package com.drabetro.cloud.fragments.picture;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.adapter.PictureListAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picture picker: the pictures of the phone's camera and pictures folders, newest first, in a
 * three-column grid; a tick selects or deselects one, and the done button hands the selected
 * files back (their paths in the extra PICTURES).
 */
public class PictureSelectActivity extends BaseActivity implements OnPictureSelectListener {
    public static final String PICTURES = "pictures";
    /** What lets the app read the pictures other apps made. */
    private static final String PERMISSION = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * This list is also handed to the adapter. It is returned in the order of the taps.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private final PictureListAdapter adapter = new PictureListAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.aty_picture_select;
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitleRes(R.string.picture_select);
        ((GridView) findView(R.id.picture_grid)).setAdapter(adapter);
        findView(R.id.picture_done).setOnClickListener(this);
        if (ContextCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            load();
        } else {
            // Until the permission is granted the grid stays empty; onRequestPermissionsResult
            // loads it then.
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 0);
        }
    }

    private void load() {
        List<File> pictures = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), pictures);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), pictures);
        // b is compared before a, so the newest file comes first.
        Collections.sort(pictures, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> paths = new ArrayList<>();
        for (File picture : pictures) {
            paths.add(picture.getPath());
        }
        adapter.setData(this, paths, selected, this);
    }

    /** Adds the pictures in the folder and its subfolders, hidden ones (thumbnails) left out. */
    private static void collect(File folder, List<File> pictures) {
        // listFiles gives null for a missing or unreadable folder, and the loop then adds nothing.
        File[] files = folder.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory() && !files[i].isHidden()) {
                collect(files[i], pictures);
            } else if (files[i].getName().toLowerCase().matches("[^.].*\\.(jpe?g|png|gif|webp|bmp)")) {
                pictures.add(files[i]);
            }
        }
    }

    @Override
    public void onPictureSelect(int position) {
        String picture = adapter.getItem(position);
        // remove returns true if the path was selected; otherwise it is added. Each tap toggles
        // the path, and no path is ever listed twice.
        if (!selected.remove(picture)) {
            selected.add(picture);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the done button is registered. With nothing selected it still returns RESULT_OK
        // with an empty list.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PICTURES, selected));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal leaves the grid empty, and the permission is not asked for again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            load();
        }
    }
}
