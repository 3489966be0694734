/*
 * Binds the eight view fields of InviteFriendsActivity to views found by id under a root view, and
 * clears them again on unbind.
 */
package com.priralix.core.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
    private InviteFriendsActivity target;

    /**
     * With no root given, the window's decor view is searched, so the activity's content view must
     * be set first.
     */
    @UiThread
    public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given class; a missing view makes
        // it throw, with the field named in the message.
        target.btChPlay = Utils.findRequiredViewAsType(source, R.id.btChPlay, "field 'btChPlay'", LinearLayout.class);
        target.btFacebookShare = Utils.findRequiredViewAsType(source, R.id.btFacebookLinks, "field 'btFacebookShare'", LinearLayout.class);
        target.btGmailShare = Utils.findRequiredViewAsType(source, R.id.btGmailShare, "field 'btGmailShare'", LinearLayout.class);
        target.btSmsShare = Utils.findRequiredViewAsType(source, R.id.btSmsShare, "field 'btSmsShare'", LinearLayout.class);
        target.btMessengerShare = Utils.findRequiredViewAsType(source, R.id.btMessageShare, "field 'btMessengerShare'", LinearLayout.class);
        target.btWhatsappShare = Utils.findRequiredViewAsType(source, R.id.btWhatsappShare, "field 'btWhatsappShare'", LinearLayout.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.textIntro, "field 'tvIntro'", TextView.class);
        target.txtCoinPlus = Utils.findRequiredViewAsType(source, R.id.txt_coin_plus, "field 'txtCoinPlus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled before the fields, so a second unbind finds null and throws instead of
        // running twice.
        InviteFriendsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity with no reference to the views after unbinding.
        target.btChPlay = null;
        target.btFacebookShare = null;
        target.btGmailShare = null;
        target.btSmsShare = null;
        target.btMessengerShare = null;
        target.btWhatsappShare = null;
        target.tvIntro = null;
        target.txtCoinPlus = null;
    }
}
