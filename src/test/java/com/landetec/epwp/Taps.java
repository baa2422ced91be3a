package com.landetec.epwp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.epwp.app.R;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** What a user does on a screen, for the help, activity and send-help job tests (not a test). */
public final class Taps {
    /** Height of R.mipmap.loading_pic, the picture the app shows while an image loads. */
    private static final int LOADING_PICTURE_HEIGHT = 96;

    private Taps() { }

    /** Lets the main looper run what is due, as between two taps (ButterKnife drops a second tap before that). */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown TextView under root whose text is exactly text, or null. */
    public static TextView withText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Whether the activity's window shows text (dialogs and HUDs sit in its content view). */
    public static boolean shows(Activity a, String text) {
        return withText(decor(a), text) != null;
    }

    public static void tap(Activity a, String text) {
        TextView v = withText(decor(a), text);
        assertNotNull("no view with text " + text, v);
        v.performClick();
    }

    /** Taps the list row that shows text, as a finger on the row does. */
    public static void tapRow(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no row with text " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    /** The next activity a started that is of class cls, skipping others, or null. */
    public static Intent started(Activity a, Class<?> cls) {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    /** Writes n real PNG photos into the app's files dir and returns their paths. */
    public static ArrayList<String> photos(Activity a, int n) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(i % 2 == 0 ? new java.awt.Color(230, 120, 40) : new java.awt.Color(40, 120, 230));
            g.fillRect(0, 0, 64, 48);
            g.dispose();
            File f = new File(a.getFilesDir(), "photo" + i + ".png");
            ImageIO.write(img, "png", f);
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    /**
     * Whether the first n cells of an upload grid say 上传成功 and show their photo rather than the
     * loading picture, as a user sees before tapping send.
     */
    public static boolean uploaded(GridView grid, int n) {
        if (grid.getChildCount() <= n) return false;
        for (int i = 0; i < n; i++) {
            View cell = grid.getChildAt(i);
            if (!"上传成功".equals(((TextView) cell.findViewById(R.id.upload_status_tv)).getText().toString())) return false;
            if (!showsPicture((ImageView) cell.findViewById(R.id.upload_imgview))) return false;
        }
        return true;
    }

    /** Whether v shows a loaded picture rather than the loading picture or nothing. */
    public static boolean showsPicture(ImageView v) {
        Drawable shown = v.getDrawable();
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getHeight() != LOADING_PICTURE_HEIGHT;
    }

    /** Answers the picker the screen started (MultiImageSelectorActivity) with the chosen paths. */
    public static void pick(Activity a, Intent picker, ArrayList<String> paths) {
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }
}
