/*
 * Shows a vertical list of games and, on tap, a guide dialog whose buttons either launch the
 * installed game or open the game's URL. initLayout wires a ListGameModel into a
 * ListGamePresenter, requests the list, then builds the RecyclerView; results arrive in
 * listGameSuccess, which fills the same list the adapter renders. A user error from the presenter
 * starts a relogin through a fresh ReLoginPresenter, and reLoginSuccess repeats the list request.
 * Whether a game is installed is judged by treating its game code as a package name.
 */
package com.priralix.core.listgame;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.priralix.base.BaseFragment;
import com.priralix.base.EMManager;
import com.priralix.core.listgame.adapter.ListGameAdapter;
import com.priralix.core.listgame.entity.ItemGameEntity;
import com.priralix.core.listgame.model.ListGameModel;
import com.priralix.core.listgame.presenter.ListGamePresenter;
import com.priralix.core.listgame.view.ListGameView;
import com.priralix.core.login.model.ReLoginModel;
import com.priralix.core.login.presenter.ReLoginPresenter;
import com.priralix.core.login.view.ReLoginView;
import com.priralix.utilities.ShowImageCommon;
import com.priralix.widget.recyclerview.ItemClickSupport;
import com.emgnologin.appv1.R;

import java.util.ArrayList;

public class ListGameFragment extends BaseFragment implements ListGameView,ReLoginView {

    @BindView(R.id.rc_list_game)
    RecyclerView rcListGame;

    private ListGameModel model;
    private ListGamePresenter presenter;
    /**
     * Shared by reference with the adapter, so entries added here show once notifyDataSetChanged
     * runs.
     */
    private ArrayList<ItemGameEntity> listGame;
    private ListGameAdapter adapter;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_list_game;
    }

    @Override
    public void initLayout() {
        // The presenter is attached before the request so its result callbacks can reach this
        // fragment.
        model = new ListGameModel();
        presenter = new ListGamePresenter(model);
        presenter.attachView(this);
        presenter.listGame(sharedP);
        initListGame();
    }

    private void initListGame() {
        // Vertical and not reversed, so the first item sits on top.
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rcListGame.setLayoutManager(llm);
        listGame = new ArrayList<>();
        adapter = new ListGameAdapter(context,listGame);
        rcListGame.setAdapter(adapter);

        ItemClickSupport.addTo(rcListGame).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // position indexes listGame directly because the adapter renders this same list.
                final ItemGameEntity entity = listGame.get(position);
                showDialogGuideGame(entity);
            }
        });


    }

    private void showDialogGuideGame(final ItemGameEntity entity) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_guide_game);

        ImageView imgGuideGame       = dialog.findViewById(R.id.img_guide_game);
        TextView txtTitleGame           = dialog.findViewById(R.id.txt_title_game);
        TextView btnOpenApp             = dialog.findViewById(R.id.btn_open_app);
        TextView btnCancel              = dialog.findViewById(R.id.btn_cancel);
        TextView btnGoToApp              = dialog.findViewById(R.id.btn_go_to_app);
        WebView wvGuideGame         = dialog.findViewById(R.id.wv_guide_game);
        // The label depends on whether the game code resolves to an installed package: installed
        // gives open, otherwise install.
        btnGoToApp.setText(isPackageInstalled(entity.getGame_code(),context.getPackageManager()) ? getString(R.string.open) : getString(R.string.install));
        btnOpenApp.setText(isPackageInstalled(entity.getGame_code(),context.getPackageManager()) ? getString(R.string.open) : getString(R.string.install));
        ShowImageCommon.showImage(context,entity.getGame_icon_url(),R.drawable.coming_soon,R.drawable.coming_soon,imgGuideGame);
        txtTitleGame.setText(entity.getGame_title());
        btnOpenApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickGuide(entity);

            }
        });


        // Renders the game's guide text as UTF-8 HTML, with the base and history URLs left empty.
        wvGuideGame.loadDataWithBaseURL("",entity.getGame_text_guide(),"text/html","UTF-8","");
        btnGoToApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickGuide(entity);
            }
        });

        // Only cancel dismisses; the other two buttons leave the dialog showing after they start
        // an activity.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



        dialog.show();
    }

    /**
     * Starts the game's launcher intent when its package is installed, otherwise opens game_url
     * with ACTION_VIEW. ActivityNotFoundException and NullPointerException are both caught and
     * ignored, so a tap that cannot be handled does nothing.
     */
    private void clickGuide(ItemGameEntity entity) {
        try {
            final PackageManager pm = context.getPackageManager();
            final String packageGame = entity.getGame_code();
            if(isPackageInstalled(packageGame,pm)){
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageGame);
                startActivity(launchIntent);
            }else {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(entity.getGame_url())));
            }

        }catch (ActivityNotFoundException e){

        } catch (NullPointerException e){

        }
    }

    /**
     * getPackageInfo with flags 0 throws NameNotFoundException for an unknown package, which maps
     * to false.
     */
    private boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void listGameSuccess(ArrayList<ItemGameEntity> result) {
        // Appends rather than replaces, so a repeated request after relogin adds to what is
        // already listed; needs initListGame to have created listGame and adapter first.
        listGame.addAll(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void errorByUser(String message) {
        // Each user error builds its own relogin model and presenter, attached here so
        // reLoginSuccess returns to this fragment.
        ReLoginModel model = new ReLoginModel();
        ReLoginPresenter presenter = new ReLoginPresenter(model,sharedP);
        presenter.attachView(this);
        presenter.reLogin(context);
    }

    @Override
    public void errorLoading(String message) {
        EMManager.getInstance().showToastError(context, message);
    }

    @Override
    public void reLoginSuccess(String message) {
        // Repeats the original list request with the same preferences once relogin succeeds.
        presenter.listGame(sharedP);
    }
}
