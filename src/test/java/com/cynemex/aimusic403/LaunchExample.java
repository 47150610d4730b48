/*
 * Launches the app the way Android would and captures its first screen. It resolves the activity
 * for the package's MAIN/LAUNCHER intent, builds it with Robolectric and runs the main looper for
 * a second. It then draws every visible window held by WindowManagerGlobal onto one bitmap, the
 * base application window first and dialogs above it with their dimming. The texts of each drawn
 * window are printed as it goes.
 */
package com.cynemex.aimusic403;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The README's start command: starts the replacement server, launches the app as Android would (the launcher
 * activity that the manifest names, by its MAIN/LAUNCHER intent) with the main looper running, writes a picture of
 * the screen to target/launch.png and prints the texts on it. It does the host's part only: no clicks, no checks.
 * Run it with: mvn -B -q test -Dtest=LaunchExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        System.out.println("replacement server: " + AppTestSupport.server().getBaseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The first match is used; get(0) throws if the manifest declares no launcher activity.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // asSubclass fails at once if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs the main looper's tasks due within one second, so posted and delayed work shows on
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The windows that the window manager holds; the activity's base window lies below its dialogs.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        // mViews and mParams are parallel lists: the params at index i belong to the view at index
        // i.
        List<View> views = field(global, "mViews");
        List<WindowManager.LayoutParams> params = field(global, "mParams");
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) order.add(i);
        // The key is false for base application windows and true for others. false sorts first and
        // List.sort is stable, so the base window comes first and other windows keep the order
        // they were added in.
        order.sort(Comparator.comparing(i -> params.get(i).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION));
        View screen = activity.getWindow().getDecorView();
        // The picture takes the size of the activity's decor view; any part of a larger window
        // beyond it is cut off.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        System.out.println("texts on screen (" + activity.getClass().getName() + "):");
        for (int i : order) {
            View root = views.get(i);
            // Windows that are hidden or not laid out (width 0) are skipped.
            if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0) continue;
            WindowManager.LayoutParams lp = params.get(i);
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // Darkens everything drawn so far before the dialog is drawn; dimAmount 0.5 gives
                // black at alpha 127.
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            // Placed on the screen by its gravity, as the window manager places it.
            Rect frame = new Rect();
            // With center gravity, a 300 px wide window on the 720 px picture (360dp at xhdpi)
            // starts at left 210, moved further by lp.x.
            Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, picture.getWidth(),
                    picture.getHeight()), lp.x, lp.y, frame);
            // save and restore keep the translation to this one window.
            canvas.save();
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
            canvas.restore();
            printTexts(root);
        }
        File png = new File("target/launch.png");
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree is
        // skipped entirely.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only in the owner's own class, not in its superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
