/*
 * Shows a guide for a second app taken from configuration: its icon, its title, HTML guide text,
 * and two labels that depend on whether that package is installed. Taps on the layout, on the play
 * label, or short touches on the guide all go through clickGuide. It opens the app if it is
 * installed and otherwise the configured store link. The install label flashes in a loop that
 * stops once the fragment is no longer added.
 */
package com.priralix.core.getmore;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralix.base.BaseFragment;
import com.priralix.utilities.L;
import com.priralix.utilities.ShowImageCommon;
import com.priralix.widget.animation.Techniques;
import com.priralix.widget.animation.YoYo;
import com.emgnologin.appv1.R;

public class GuideInstallApp2Fragment extends BaseFragment {

    @BindView(R.id.img_app_2)
    ImageView imgApp2;
    @BindView(R.id.txt_title_app_2)
    TextView txtTitleApp2;
    @BindView(R.id.txt_install_app_2)
    TextView txtInstallApp2;
    @BindView(R.id.txt_play_game)
    TextView txtPlayGame;
    @BindView(R.id.txt_content_app_2)
    WebView txtContentApp2;
    /**
     * Where the current touch on the guide began, compared at finger lift to tell a tap from a
     * scroll.
     */
    private float downX, downY;

    @Override
    public void initLayout() {
        // coming_soon serves as both the placeholder and the error image.
        ShowImageCommon.showImage(context,
                configP.getApp2_icon_url(),
                R.drawable.coming_soon, R.drawable.coming_soon, imgApp2);
        txtTitleApp2.setText(configP.getApp2_title());
        // The HTML comes straight from config, with empty base and history URLs.
        txtContentApp2.loadDataWithBaseURL("", configP.getApp2_guide(), "text/html", "UTF-8", "");
        // Install state is checked only here, so both labels keep these texts while the screen
        // stays open.
        txtInstallApp2.setText(getString(isPackageInstalled(configP.getPackageApp2(), context.getPackageManager())?R.string.open:R.string.install));
        txtPlayGame.setText(getString(isPackageInstalled(configP.getPackageApp2(), context.getPackageManager())?R.string.play_game_now:R.string.install_app_now));
        animationClick(txtInstallApp2);
        // Returning false lets the WebView still handle the touch, such as scrolling. A finger
        // lift that has not moved past the touch slop, a tap, opens the app or store.
        txtContentApp2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (v.getId()) {
                    case R.id.txt_content_app_2:
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            downX = event.getX();
                            downY = event.getY();
                        }
                        // The distance is in pixels. A move of 3 by 4 gives 5, which counts as a
                        // tap whenever the device's scaled slop is larger than that.
                        if (event.getAction() == MotionEvent.ACTION_UP && Math.hypot(event.getX() - downX, event.getY() - downY)
                                < ViewConfiguration.get(context).getScaledTouchSlop()) {
                            clickGuide();
                        }
                        break;
                }
                return false;
            }
        });

        // setOnLongClickListener turns long-clicking on, so setLongClickable(false) must come
        // after it. This listener consumes any long press that still arrives, so the WebView's own
        // long-press handling does not run.
        txtContentApp2.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                L.e("ccc", "Long Click Disabled");
                return true;
            }
        });
        txtContentApp2.setLongClickable(false);

    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_guide_install_app_2;
    }

    @OnClick({R.id.rl_guide_app_2, R.id.txt_play_game})
    public void clickGetMore(View view) {
        // Both bound ids lead to the same action; any other id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.rl_guide_app_2:
            case R.id.txt_play_game:
                clickGuide();
                break;
            default:
                break;
        }
    }

    // Opens the second app if installed, otherwise its store page.
    private void clickGuide() {
        // If no activity handles the intent, or a NullPointerException occurs, the attempt ends
        // with no message.
        try {
            PackageManager manager = context.getPackageManager();
            String packageName = configP.getPackageApp2();
            if (isPackageInstalled(packageName, manager)) {
                // The installed app opens through its own launch intent, while the fallback uses
                // the configured store URL rather than the package name.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                startActivity(intent);
            } else {
                Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(configP.getURLApp2()));
                context.startActivity(appStoreIntent);
            }

        } catch (ActivityNotFoundException anfe) {
        } catch (NullPointerException npe) {
        }
    }

    private boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // Flags of 0 ask only for basic package info. The lookup succeeds only for an
            // installed package, and NameNotFoundException means it is absent.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Flashes the view, then repeats on the install label after five seconds.
    private void animationClick(final View view) {
        YoYo.with(Techniques.Flash)
                .duration(500)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // After the 500 ms flash this waits 5000 ms, so the label flashes every
                        // 5.5 s while the fragment is added. The 1000 ms tick does nothing, and
                        // each repeat targets txtInstallApp2 whatever view started the cycle.
                        new CountDownTimer(5000, 1000) {
                            @Override
                            public void onFinish() {
                                // isAdded ends the loop once the fragment is detached, so no new
                                // flash starts after that.
                                if (isAdded()) animationClick(txtInstallApp2);
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {

                            }
                        }.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(view);
    }
}
