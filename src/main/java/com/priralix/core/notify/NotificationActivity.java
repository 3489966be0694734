/*
 * Screen that lists stored notifications and shows one in a full-screen dialog when it is tapped.
 * initLayout sets up the toolbar, then loads the list from NotifyDatabase, reverses it and hands
 * it to NotificationAdapter. The activity and the adapter share the same list instance, so a
 * tapped position indexes straight into it. Tapping an unread entry marks it read in memory and in
 * the database, then refreshes the adapter.
 */
package com.priralix.core.notify;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.priralix.base.BaseActivity;
import com.priralix.core.notify.adapter.NotificationAdapter;
import com.priralix.core.notify.entity.NotifyEntity;
import com.priralix.core.notify.model.NotifyDatabase;
import com.priralix.widget.TextViewCustom;
import com.priralix.widget.recyclerview.ItemClickSupport;
import com.emgnologin.appv1.R;

import java.util.ArrayList;
import java.util.Collections;

public class NotificationActivity extends BaseActivity {
    @BindView(R.id.rc_notify)
    RecyclerView rcNotify;
    @BindView(R.id.txt_notify_empty)
    TextViewCustom txtNotifyEmpty;
    @BindView(R.id.tool_bar_notify)
    Toolbar toolBarNotify;

    /**
     * Shared with the adapter; changes to an entry show up after notifyDataSetChanged.
     */
    private ArrayList<NotifyEntity> listNotifies;
    private NotifyDatabase notifyDatabase;
    private NotificationAdapter adapter;

    @Override
    public void initLayout() {
        initToolBar();
        initListNotify();
    }

    /**
     * The list is reversed, so rows appear in the opposite order to the one getNotify returns.
     * With no entries, the empty-state text is shown and the RecyclerView is hidden.
     */
    private void initListNotify() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcNotify.setLayoutManager(layoutManager);
        rcNotify.setHasFixedSize(true);

        listNotifies = new ArrayList<>();
        notifyDatabase = new NotifyDatabase(this);
        listNotifies.addAll( notifyDatabase.getNotify() );
        Collections.reverse(listNotifies);
        txtNotifyEmpty.setVisibility(listNotifies.size()==0?View.VISIBLE:View.GONE);
        rcNotify.setVisibility(listNotifies.size()==0?View.GONE:View.VISIBLE);
        adapter = new NotificationAdapter(listNotifies, this);
        rcNotify.setAdapter(adapter);
        //===============click event===================//
        ItemClickSupport.addTo(rcNotify).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Safe to index because the adapter renders exactly this list in the same order.
                NotifyEntity notifyItem = listNotifies.get(position);
                showDialogNotifyDetail(notifyItem);
                // Already-read entries skip the database write and the refresh; only the first tap
                // changes state.
                if (notifyItem.isRead() == false) {
                    notifyItem.setRead(true);
                    notifyDatabase.updateNotify(notifyItem);
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Uses a translucent full-screen dialog. requestFeature has to run before setContentView, or
     * the window rejects it.
     */
    private void showDialogNotifyDetail(NotifyEntity entity) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Clears the blur flag so the activity behind is not blurred.
            params.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
            window.setAttributes(params);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.setContentView(R.layout.dialog_detail_notify);
        WebView contentView = (WebView) dialog.findViewById(R.id.txt_content_notify);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_title_notify);
        TextView txtOk = (TextView) dialog.findViewById(R.id.txt_yes);
        txtTitle.setText(entity.getTitle());
        // Renders the entry's HTML body with an empty base URL, so relative links inside it have
        // no origin to resolve against.
        contentView.loadDataWithBaseURL("", entity.getContent_html(), "text/html", "UTF-8", "");
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * The back arrow closes the activity instead of navigating up.
     */
    private void initToolBar() {
        toolBarNotify.setNavigationIcon(R.drawable.ic_back);
        toolBarNotify.setTitle(R.string.notifications);
        setSupportActionBar(toolBarNotify);
        toolBarNotify.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_notification;
    }
}
