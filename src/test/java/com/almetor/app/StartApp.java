/*
 * Launches one activity under Robolectric against the stub server, so a person can look at it. The
 * activity class comes from the start.activity property. The main looper is run for about 1.5
 * seconds so the server's answers get handled. The decor view tree is then printed depth first and
 * drawn into a PNG under target/screens.
 */
package com.almetor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almetor.app.testing.StubServerRule;
import com.almetor.app.ui.basic.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app for a person, on the stub server:
 *   mvn -q test -Dtest=StartApp [-Dstart.activity=com.almetor.app.ui.basic.MainActivity]
 * Prints the view tree and saves target/screens/<Activity>.png. Not matched by Surefire's
 * includes, so plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void start() throws Exception {
        // Without the property this is MainActivity; a missing class throws ClassNotFoundException
        // and a non-Activity class throws ClassCastException from asSubclass.
        String name = System.getProperty("start.activity", MainActivity.class.getName());
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // The wait is a fixed time, not a condition, because any activity may be started here:
        // about 30 rounds of idling the main looper every 50 ms run whatever callbacks the
        // server's answers post.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("== view tree of " + activity.getClass().getName() + " ==");
        print(root, 0);

        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing gives real pixels only because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is named by the activity's simple name, so a later run for the same activity
        // overwrites it.
        File png = new File(dir, type.getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen saved: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ") ==");
    }

    /**
     * Prints one line per view that is not GONE: two spaces per depth level, class name, id,
     * bounds as [left,top widthxheight] relative to the parent, an INVISIBLE mark and any text.
     */
    private static void print(View v, int depth) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids with no resource entry, such as generated ones, throw here and are printed
                // in hex instead.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        // GONE views already returned above, so only INVISIBLE ones reach this mark.
        if (v.getVisibility() != View.VISIBLE) {
            line.append(" INVISIBLE");
        }
        if (v instanceof TextView) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        // A GONE group returns before this point, so its whole subtree is skipped.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), depth + 1);
            }
        }
    }
}
