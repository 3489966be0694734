/*
 * Adapter that renders each NotifyEntity from a list it shares with the caller as one row inflated
 * from item_notifications. It does not copy the list, so the caller's edits show after notify
 * calls. Each row shows the title and the date, with the background chosen by read state. The
 * label text and color come from the importance level.
 */
package com.priralix.core.notify.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralix.core.notify.entity.NotifyEntity;
import com.priralix.widget.TextViewCustom;
import com.emgnologin.appv1.R;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotifyHolder> {
    /**
     * The same instance the activity holds; a null list counts as zero rows.
     */
    private ArrayList<NotifyEntity> listNotifies;
    private Context context ;
    public NotificationAdapter(ArrayList<NotifyEntity> listNotifies, Context context) {
        this.listNotifies = listNotifies;
        this.context = context ;
    }

    @Override
    public NotifyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_notifications, parent, false) ;
        NotifyHolder viewHolder = new NotifyHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NotifyHolder holder, int position) {
        // The description field shows the entry's date rather than its content.
        NotifyEntity notifyEntity = listNotifies.get(position);
        holder.txtTitleNotify.setText(notifyEntity.getTitle());
        holder.txtDescriptionNotify.setText(notifyEntity.getDate());
        // Read entries get bg_notify_readed and unread ones bg_notify_read.
        holder.rlNotification.setBackgroundResource(notifyEntity.isRead() == true ? R.drawable.bg_notify_readed : R.drawable.bg_notify_read);
        // Levels 1, 2 and 3 map to important, medium and attention. Any other level sets nothing,
        // so a recycled holder keeps the label it last showed.
        if ( notifyEntity.getMessage_importance_level() == 1 ){
            holder.txtImportant.setBackgroundResource( R.drawable.bg_notify_important );
            holder.txtImportant.setText( context.getString(R.string.important));
        }else if ( notifyEntity.getMessage_importance_level() == 2 ){
            holder.txtImportant.setBackgroundResource( R.drawable.bg_notify_medium );
            holder.txtImportant.setText( context.getString(R.string.medium));
        }else  if ( notifyEntity.getMessage_importance_level() == 3 ){
            holder.txtImportant.setBackgroundResource( R.drawable.bg_notify_attention );
            holder.txtImportant.setText( context.getString(R.string.attention));
        }

    }

    @Override
    public int getItemCount() {
        // Lets the adapter be built with a null list without crashing the RecyclerView.
        if (listNotifies==null)return 0;
        return listNotifies.size();
    }

    /**
     * Non-static inner class; ButterKnife.bind fills its annotated fields from the inflated row
     * view.
     */
    class NotifyHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_notifications)
        ImageView imgNotifications;
        @BindView(R.id.txt_description_notify)
        TextViewCustom txtDescriptionNotify;
        @BindView(R.id.txt_title_notify)
        TextViewCustom txtTitleNotify;
        @BindView(R.id.txt_important)
        TextViewCustom txtImportant;
        @BindView(R.id.rl_notification)
        RelativeLayout rlNotification;
        public NotifyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
