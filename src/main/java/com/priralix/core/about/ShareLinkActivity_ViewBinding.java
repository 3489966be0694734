/*
 * Binds ShareLinkActivity's three text fields and routes taps on btCopy to its click method, then
 * undoes both on unbind.
 */
package com.priralix.core.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class ShareLinkActivity_ViewBinding implements Unbinder {
    private ShareLinkActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View btCopyView;

    @UiThread
    public ShareLinkActivity_ViewBinding(ShareLinkActivity target) {
        // Searches the window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareLinkActivity_ViewBinding(final ShareLinkActivity target, View source) {
        this.target = target;
        target.tvCoinShare = Utils.findRequiredViewAsType(source, R.id.tv_coin_share, "field 'tvCoinShare'", TextView.class);
        target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tvGuide, "field 'tvGuide'", TextView.class);
        target.txtLinkShare = Utils.findRequiredViewAsType(source, R.id.txt_link_share, "field 'txtLinkShare'", TextView.class);
        btCopyView = Utils.findRequiredView(source, R.id.btCopy, "method 'click'");
        // DebouncingOnClickListener ignores repeat taps until a posted reset runs, so a quick
        // double tap calls click once.
        btCopyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareLinkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCoinShare = null;
        target.tvGuide = null;
        target.txtLinkShare = null;
        // The listener is removed as well as the fields being nulled, since the view would
        // otherwise keep calling into the unbound activity.
        btCopyView.setOnClickListener(null);
        btCopyView = null;
    }
}
