/*
 * Third tab page with its own layout and no setup work in initLayout.
 */
package com.priralix.core.getcoin;

import com.priralix.base.BaseFragment;
import com.emgnologin.appv1.R;

public class ShareAppFragment extends BaseFragment {

  @Override
  public int getLayoutView() {
    return R.layout.fragment_share_app;
  }

  @Override
  public void initLayout() {

  }
}
