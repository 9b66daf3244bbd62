// Stands in for the maker's GoThereDialog: hands the place to a navigation app through a geo: intent.
package com.street.app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.talvono.djj362.bean.PoiModel;

import java.util.Objects;

public class GoThereDialog {
    private final Activity activity;
    private PoiModel poi;

    public GoThereDialog(Activity activity) { this.activity = activity; }

    public void setPoi(PoiModel poi) { this.poi = poi; }

    public void show() {
        if (poi == null) return;
        new AlertDialog.Builder(activity).setTitle("去这里")
                .setMessage(Objects.toString(poi.getName(), "") + "\n" + Objects.toString(poi.getAddress(), ""))
                .setPositiveButton("打开导航", (d, w) -> navigate())
                .setNegativeButton("取消", null).show();
    }

    private void navigate() {
        String at = poi.getLatitude() + "," + poi.getLongitude();
        Uri uri = Uri.parse("geo:" + at + "?q=" + at + "(" + Uri.encode(Objects.toString(poi.getName(), "")) + ")");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的导航应用", Toast.LENGTH_SHORT).show();
        }
    }
}
