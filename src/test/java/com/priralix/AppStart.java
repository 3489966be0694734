/*
 * Walks the app through its first screens as a user would. The login activity runs until it
 * finishes, the intent it started opens the guide, and the guide's start button leads to the home
 * screen. Every home tab is then shown in turn. Each stop goes through show, which runs pending
 * main-thread work, prints the visible texts and any dialog texts, and writes a PNG of the window.
 */
package com.priralix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.emgnologin.appv1.R;
import com.priralix.core.guide.GuideAppActivity;
import com.priralix.core.home.MainActivity;
import com.priralix.core.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app under Robolectric against the stand-in server, from
 * the launcher to the home screen, printing each screen's texts and saving it under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        show("1-login", login);
        // waitFor idles the main looper until the login screen finishes, and fails after ten
        // seconds with the dialog and toast texts.
        waitFor("the login", login::isFinishing);

        Intent next = shadowOf(login).getNextStartedActivity();
        Activity guide = Robolectric.buildActivity(GuideAppActivity.class, next).setup().get();
        show("2-guide", guide);
        guide.findViewById(R.id.btn_start).performClick();

        // Built from the intent the guide started, so whatever extras the guide passes reach the
        // home screen.
        Activity home = Robolectric.buildActivity(MainActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.vp_main);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            // Half a second lets work running off the main thread come back before show idles the
            // looper.
            Thread.sleep(500);
            show("3-home-" + i + "-" + pager.getAdapter().getPageTitle(i), home);
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName() + "\n" + texts(root) + dialogTexts());
        // The bitmap takes the decor view's laid-out size, and each run replaces the file for a
        // given name.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returning false because the folder already exists is ignored.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
