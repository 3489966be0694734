/*
 * Shows reward actions that open the payment screen in paypal or recharge mode, or the history
 * screen. Payment actions need an updated user profile; without one, a dialog offers Facebook
 * login. Login runs from the dialog button to loginFacebook, and its result comes back through
 * onActivityResult to callbackManager and then onSuccess. From there a Graph "me" request leads to
 * presenter.updateAccount and then updateInfoSuccess, which stores the account and opens
 * PaymentActivity in the mode saved in isRecharge. On errorByUser a re-login runs, and
 * reLoginSuccess retries updateAccount with the stored profile fields; initLayout must run first
 * because it creates the presenter and callbackManager.
 */
package com.priralix.core.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralix.base.BaseActivity;
import com.priralix.base.BaseFragment;
import com.priralix.base.EMManager;
import com.priralix.core.history.HistoryActivity;
import com.priralix.core.login.entity.FacebookAccountData;
import com.priralix.core.login.entity.ResCreateAccount;
import com.priralix.core.login.entity.ResInfoDevice;
import com.priralix.core.login.model.LoginModel;
import com.priralix.core.login.model.ReLoginModel;
import com.priralix.core.login.presenter.LoginPresenter;
import com.priralix.core.login.presenter.ReLoginPresenter;
import com.priralix.core.login.view.LoginView;
import com.priralix.core.login.view.ReLoginView;
import com.priralix.utilities.L;
import com.priralix.utilities.MixUtils;
import com.emgnologin.appv1.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONObject;

public class RewardFragment extends BaseFragment implements LoginView, ReLoginView {

  @BindView(R.id.btn_paypal) ImageView btnPaypal;

  private LoginModel model;
  private LoginPresenter presenter;
  /**
   * Profile values from the Graph response; they start empty, keep their last value when a key is
   * missing, and are reused by reLoginSuccess.
   */
  private String strEmail = "", strName = "", strGender = "",
      strId = "", strUrl = "";
  private CallbackManager callbackManager;
  /**
   * Copy of configP's updated-info flag; while false, the payment buttons show the login dialog
   * instead of opening payment.
   */
  private boolean isUserUpdate;
  /**
   * Records which payment button was tapped, so updateInfoSuccess can open the same mode after the
   * login detour.
   */
  private boolean isRecharge;

  @Override
  public int getLayoutView() {
    return R.layout.fragment_reward;
  }

  @Override
  public void initLayout() {
    model = new LoginModel();
    presenter = new LoginPresenter(model);
    presenter.attachView(this);
    isUserUpdate = configP.getUser_upated_info();
    // The paypal button is hidden entirely when config disables it.
    btnPaypal.setVisibility(configP.getEnablePaypal() ? View.VISIBLE : View.GONE);
    initFacebookLogin();
  }

  @Override public void onGetMoreInfoSuccess(ResInfoDevice resInfoDevice) {

  }

  private void initFacebookLogin() {
    // The SDK is initialized before the callback manager is created and registered.
    FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
    callbackManager = CallbackManager.Factory.create();
    // The callback is registered on the LoginManager singleton and fires only after
    // onActivityResult forwards the result to callbackManager.
    LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
      @Override
      public void onSuccess(LoginResult loginResult) {
        getInfoUserFacebook(loginResult);
        MixUtils.sendAnalytic(context, "loginFacebook Nologin", "action", "loginFacebook Nologin");
      }
      @Override
      public void onCancel() {
        L.e("cancel", "cancel");
      }
      @Override
      public void onError(FacebookException e) {
        L.e("error facebook", e.getMessage());
        EMManager.getInstance().showToast(context, e.getMessage());
        MixUtils.sendAnalytic(context, "ErrorLoginFacebook NoLogin", "ErrorLoginFacebook NoLogin", e.getMessage());
      }
    });
  }

  /**
   * History opens whether or not the profile is updated; the two payment cases set isRecharge
   * before the check, so the choice survives the login path.
   */
  @OnClick({ R.id.btn_recharge, R.id.btn_paypal, R.id.btn_history }) public void clickReward(View view) {
    switch (view.getId()) {
      case R.id.btn_paypal:
        isRecharge = false;
        if (isUserUpdate) {
          EMManager.getInstance().nextActivity((BaseActivity) getActivity(), PaymentActivity.class, false, "paypal");
        } else guideLoginUseFunction();
        break;
      case R.id.btn_recharge:
        isRecharge = true;
        if (isUserUpdate) {
          EMManager.getInstance().nextActivity((BaseActivity) getActivity(), PaymentActivity.class, false, "recharge");
        } else guideLoginUseFunction();
        break;
      case R.id.btn_history:
        EMManager.getInstance().nextActivity((BaseActivity) getActivity(), HistoryActivity.class, false);
        break;
    }
  }

  private void guideLoginUseFunction() {
    // The positive button starts Facebook login; the negative button only closes the dialog.
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setIcon(R.mipmap.ic_launcher);
    builder.setMessage(R.string.guide_update_info);
    builder.setTitle(R.string.title_update_info);
    builder.setPositiveButton(getString(R.string.login_facebook),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            loginFacebook();
          }
        });
    builder.setNegativeButton(getString(R.string.act_cancel),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
    builder.create().show();
  }

  private void loginFacebook() {
    // Ends any current Facebook session before starting a new login from this fragment; the result
    // arrives through onActivityResult.
    LoginManager.getInstance().logOut();
    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile, user_friends"));
  }

  private void getInfoUserFacebook(LoginResult loginResult) {
    // The loading dialog is closed in updateInfoSuccess, in errorLoading, or in the catch below.
    dialogLoading.show();
    GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
      @Override
      public void onCompleted(JSONObject
          object, GraphResponse response) {
        try {
          // Each key is read only if present, so a missing field keeps its previous value; for
          // example, with no email in the response, strEmail stays as it was.
          if (object.has("id")) strId = object.getString("id");
          if (object.has("email")) strEmail = object.getString("email");
          if (object.has("gender")) strGender = object.getString("gender");
          if (object.has("name")) strName = object.getString("name");
          // The avatar URL is built from strId; if the response had no id, the previous strId is
          // used.
          strUrl = "https://graph.facebook.com/" + strId + "/picture?type=large";
          sharedP.saveFacebookId(strId);
          presenter.updateAccount(sharedP, strId, strName, strUrl, strEmail, strGender);
        } catch (Exception e) {
          Log.e("e", e.toString());
          dialogLoading.dismiss();
        }
      }
    });
    Bundle parameters = new Bundle();
    parameters.putString("fields", "id,name,email,gender, birthday,friends");
    request.setParameters(parameters);
    request.executeAsync();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // callbackManager is null until initLayout runs; forwarding the result is what triggers the
    // Facebook callback registered above.
    if (callbackManager != null) callbackManager.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void errorLoading(String msg) {
    // Only closes the loading dialog; msg is not shown to the user.
    dialogLoading.dismiss();
  }

  @Override
  public void errorByUser(String msg) {
    // Uses a local model and presenter, separate from the fields, with this fragment as the
    // ReLoginView; on success, reLoginSuccess retries the update.
    ReLoginModel model = new ReLoginModel();
    ReLoginPresenter presenter = new ReLoginPresenter(model, sharedP);
    presenter.attachView(this);
    presenter.reLogin(context);
  }

  @Override
  public void updateInfoSuccess(ResCreateAccount resInfoPackage) {
    dialogLoading.dismiss();
    // Both the stored flag and isUserUpdate are set, so later taps go straight to payment without
    // the dialog.
    configP.setUser_upated_info(true);
    FacebookAccountData infoData = resInfoPackage.getData();
    sharedP.saveAvatarUrl(infoData.getAvatar_url());
    sharedP.saveUserName(infoData.getUsername());
    sharedP.saveEmail(infoData.getEmail());
    sharedP.saveSex(infoData.getSex());
    sharedP.saveUserId(infoData.getUser_id());
    sharedP.saveReferralCode(infoData.getReferral_code());
    sharedP.saveEMDeviceId(infoData.getDevice_id());
    sharedP.saveBalance(infoData.getAccount().getBalance());
    isUserUpdate = true;
    // When isRecharge is false, the paypal mode opens.
    if (isRecharge) EMManager.getInstance().nextActivity((BaseActivity) getActivity(), PaymentActivity.class, false, "recharge");
    else EMManager.getInstance().nextActivity((BaseActivity) getActivity(), PaymentActivity.class, false, "paypal");
  }

  @Override
  public void reLoginSuccess(String msg) {
    presenter.updateAccount(sharedP, strId, strName, strUrl, strEmail, strGender);
  }

  @Override
  public void createAccountSuccess(ResCreateAccount resInfoPackage) {

  }

}
