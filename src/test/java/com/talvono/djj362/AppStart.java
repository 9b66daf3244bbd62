/*
 * Walks the app from its launcher activity to the main screen under Robolectric, then dumps what a
 * user would see: the text of every visible TextView and, when native graphics are on, a PNG of
 * the whole window. Each hop waits for the activity the previous one started and builds it afresh,
 * so any number of intermediate screens is followed.
 */
package com.talvono.djj362;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvono.djj362.UI362.activity362.MainActivity;
import com.xkzd.arqqwxdtdh.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the app from the manifest's
 * launcher activity, agrees to the privacy dialog on a first start, follows the screens it
 * starts until the main screen, prints its visible texts and saves target/screen.png (drawn by
 * Robolectric's native graphics, -Drobolectric.graphicsMode=NATIVE, which it ships for x86-64).
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher activity is read from the manifest rather than named here, so the run
        // follows whatever the app declares.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The dialog only shows on a first start; otherwise it is absent or closed and the agree
        // click is skipped.
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.btnAgree).performClick();
        }
        // If the chain never reaches MainActivity, nextStarted fails its wait with an assertion
        // instead of looping forever.
        while (!(activity instanceof MainActivity)) {
            intent = nextStarted(activity);
            activity = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        }
        // Runs pending main-thread work so layout and posted updates land before texts are read.
        idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("No PNG: Robolectric's native graphics are off on this machine.");
            return;
        }
        // Sized from the laid-out decor view; the draw into this bitmap is what the PNG holds.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static void printTexts(View view) {
        // Returning here skips a view's whole subtree, so children of hidden or off-screen groups
        // are not printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
