/*
 * Binds each game in a list shared with its creator to a row showing icon, a fixed description,
 * title and an open-or-install button. The button's label and click follow the fragment's rule:
 * launch the installed package named by game_code, else open game_url. Each button also runs a
 * repeating attention flash, guarded by its view tag so rebinding a recycled holder does not start
 * a second cycle on the same button; the cycle stops and clears the tag once the button is off
 * screen.
 */
package com.priralix.core.listgame.adapter;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralix.core.listgame.entity.ItemGameEntity;
import com.priralix.utilities.ShowImageCommon;
import com.priralix.widget.animation.Techniques;
import com.priralix.widget.animation.YoYo;
import com.emgnologin.appv1.R;

import java.util.ArrayList;

public class ListGameAdapter extends RecyclerView.Adapter<ListGameAdapter.GameHolder> {
    private Context context;
    private ArrayList<ItemGameEntity> listGame;

    /**
     * Keeps the caller's list reference, not a copy, so the caller's later additions plus
     * notifyDataSetChanged update the rows.
     */
    public ListGameAdapter(Context context, ArrayList<ItemGameEntity> listGame) {
        this.context = context;
        this.listGame = listGame;
    }

    @Override
    public GameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because RecyclerView adds the row itself.
        view = LayoutInflater.from(context).inflate(R.layout.item_list_game, parent, false);
        GameHolder holder = new GameHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(GameHolder holder, int position) {
        final ItemGameEntity entity = listGame.get(position);
        ShowImageCommon.showImage(context,entity.getGame_icon_url(),R.drawable.coming_soon,R.drawable.coming_soon,holder.imgListGame);
        holder.txtDescGame.setText(context.getString(R.string.play_game_get_coins));
        holder.txtTitleGame.setText(entity.getGame_title());
        // A PackageManager lookup runs on every bind to pick the label.
        holder.btnOpenApp.setText(isPackageInstalled(entity.getGame_code(),context.getPackageManager()) ? context.getString(R.string.open) : context.getString(R.string.install));
        holder.btnOpenApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickGuide(entity);
            }
        });

        // A button starts one cycle, marked by its tag: a 500 ms flash, then a 5 s wait, then the
        // flash again, for as long as the button stays on screen.
        if (holder.btnOpenApp.getTag() == null) {
            // Any non-null tag marks the button as already cycling.
            holder.btnOpenApp.setTag(true);
            animationClick(holder.btnOpenApp);
        }
    }

    /**
     * Same launch-or-open rule as the fragment, started from the adapter's context; either caught
     * exception is ignored, so an unhandled tap does nothing.
     */
    private void clickGuide(ItemGameEntity entity) {
        try {
            final PackageManager pm = context.getPackageManager();
            final String packageGame = entity.getGame_code();
            if(isPackageInstalled(packageGame,pm)){
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageGame);
                context.startActivity(launchIntent);
            }else {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(entity.getGame_url())));
            }

        }catch (ActivityNotFoundException e){

        } catch (NullPointerException e){

        }
    }

    /**
     * Treats game_code as a package name; an absent package yields false via
     * NameNotFoundException.
     */
    private boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Plays a 500 ms Flash on the view and, when it ends, schedules the next round through a 5000
     * ms CountDownTimer whose ticks do nothing.
     */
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
                        // replay the flash after a 5 second pause
                        new CountDownTimer(5000, 1000) {

                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                // Example: if the button scrolls off before the 5 s pause ends, it
                                // is detached, so the tag is cleared and the next bind of that
                                // view starts a fresh cycle.
                                if (ViewCompat.isAttachedToWindow(view)) animationClick(view);
                                else view.setTag(null);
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

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (listGame == null) return 0;
        return listGame.size();
    }

    /**
     * Fields are filled by ButterKnife.bind from the ids on their annotations.
     */
    class GameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_list_game)
        ImageView imgListGame;
        @BindView(R.id.txt_desc_game)
        TextView txtDescGame;
        @BindView(R.id.txt_title_game)
        TextView txtTitleGame;
        @BindView(R.id.btn_open_app)
        TextView btnOpenApp;

        GameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
