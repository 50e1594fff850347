/*
 * Takes a username and password and posts them to the account Token endpoint. On a 200 response it
 * keeps the parsed token item in Constraint.userInforItem, saves the credentials under the "us",
 * "pw" and "irp" settings, and opens HomeActivity. Login starts from the button, from the keyboard
 * Done action, or automatically one second after the first resume. Every path ends in
 * loginToServer, which does nothing while the inherited isLoading flag is set. isKill decides
 * whether destroying this screen also kills the app.
 */
package vn.zalvenia.app.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.zalvenia.app.Constraint.Constraint;
import vn.zalvenia.app.R;
import vn.zalvenia.app.model.PostTokenItem;
import vn.zalvenia.app.model.ResponseTokenItem;
import vn.zalvenia.app.ui.base.EmBaseActivity;
import vn.zalvenia.app.ui.mapui.HomeActivity;
import vn.zalvenia.app.util.MessageBox;
import vn.zalvenia.app.util.SettingHelper;
import vn.zalvenia.app.util.Utils;
import vn.zalvenia.app.webservice.RetrofitHttpApi;
import vn.zalvenia.app.webservice.RetrofitHttpConfig;
import vn.zalvenia.app.webservice.RetrofitHttpUtils;

@RuntimePermissions
public class LoginActivity extends EmBaseActivity implements TextView.OnEditorActionListener {
    private final String LOG_TAG = LoginActivity.class.getSimpleName();
    private EditText eUserName;
    private EditText ePassword;
    private Button btnLogin;
    private CheckBox chbxRememberPass;
    private boolean isRememberPass = false;
    private boolean isKill = false;
    /**
     * sUserName and sPassword are shared by login, checkRememberPass and loginToServer.
     * loginToServer reads these fields rather than the text boxes, so callers must fill them
     * first.
     */
    private String sUserName = "";
    private String sPassword = "";
    private RelativeLayout relativeLayoutMain;

    @Override
    protected int getMainLayout() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // An EXIT extra of true finishes this instance at once. Because isKill is then true,
        // onDestroy also calls Utils.killApp. The rest of initView still runs.
        isKill = getIntent().getBooleanExtra("EXIT", false);
        if (isKill) {
            finish();
        }
        relativeLayoutMain = (RelativeLayout) findViewById(R.id.layout_content);
        eUserName = (EditText) findViewById(R.id.activity_login_username);
        ePassword = (EditText) findViewById(R.id.activity_login_password);
        chbxRememberPass = (CheckBox) findViewById(R.id.activity_login_checkbox_remember_pass);
        ePassword.setOnEditorActionListener(this);
        btnLogin = (Button) findViewById(R.id.activity_login_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // login checks isLoading again, so a tap during a running request is ignored
                // either way.
                if (!isLoading) {
                    login();
                }
            }
        });
        findViewById(R.id.tv_not_reg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeHttpRequest();
                Intent iReg = new Intent(getApplicationContext(), SignInActivity.class);
                startActivity(iReg);
            }
        });

        // The dispatcher either calls checkAllRequestPermission directly or shows the system
        // permission prompt.
        LoginActivityPermissionsDispatcher.checkAllRequestPermissionWithCheck(LoginActivity.this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void emptyTextViewClick() {

    }

    /**
     * Both fields are trimmed before validation, so a username of only spaces counts as empty.
     * Username is checked first, so with both fields blank only the username message appears. The
     * checkbox is read here, so the value saved after success reflects its current state.
     */
    private void login() {
        hideKeyboard();
        if (!isLoading) {
            sUserName = eUserName.getText().toString().trim();
            sPassword = ePassword.getText().toString().trim();
            isRememberPass = chbxRememberPass.isChecked();
            if (Utils.isNullOrEmpty(sUserName)) {
                MessageBox.showToast(getApplicationContext(), getString(R.string.msg_input_username));
            } else if (Utils.isNullOrEmpty(sPassword)) {
                MessageBox.showToast(getApplicationContext(), getString(R.string.msg_input_pass));
            } else {
                loginToServer();
            }
        }
    }

    @Override
    protected void onResume() {
        Utils.log(LOG_TAG, "onResume()");
        super.onResume();
        // isFirstLoad limits this delayed block to the first resume of this instance. After 1000
        // ms the content layout is shown and the saved credentials are applied.
        if (isFirstLoad) {
            isFirstLoad = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    relativeLayoutMain.setVisibility(View.VISIBLE);
                    checkRememberPass();
                }
            }, 1000);
        }
    }

    @Override
    protected void onPause() {
        Utils.log(LOG_TAG, "onPause()");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.log(LOG_TAG, "onDestroy()");
        // Set by the EXIT extra, the back key or onBackPressed. It is never set when showHome
        // finishes this screen, so moving to HomeActivity leaves the app running.
        if (isKill) {
            Utils.killApp(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event marks the app for killing and finishes. Auto-repeated
        // events fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            isKill = true;
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void hideKeyboard() {
        // Both fields' window tokens are used, so the keyboard hides whichever field has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(eUserName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(ePassword.getWindowToken(), 0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is consumed. Returning false for other actions leaves the default
        // editor behaviour in place.
        boolean handled = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                login();
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Gives the same kill-on-exit as the back-key path in onKeyDown.
        isKill = true;
        finish();
    }

    // Restores saved credentials and logs in automatically when "remember password" was set
    private void checkRememberPass() {
        // The fields are filled only when both the saved username and password are non-empty. A
        // successful login with remember unchecked stores "pw" as "", so on the next start neither
        // box is filled and no auto-login happens. isRememberPass is replaced by the saved "irp"
        // value, and the checkbox is not updated from it.
        sUserName = SettingHelper.getString(getApplicationContext(), "us", "");
        sPassword = SettingHelper.getString(getApplicationContext(), "pw", "");
        isRememberPass = SettingHelper.getBoolean(getApplicationContext(), "irp", false);
        if (!Utils.isNullOrEmpty(sUserName) && !Utils.isNullOrEmpty(sPassword)) {
            eUserName.setText(sUserName);
            ePassword.setText(sPassword);
            if (isRememberPass) {
                loginToServer();
            }
        }
    }

    private void loginToServer() {
        if (!isLoading) {
            PostTokenItem inputLoginItem = new PostTokenItem();
            inputLoginItem.setUsername(sUserName);
            inputLoginItem.setPassword(sPassword);
            showLoading();
            RetrofitHttpApi.INSTANCE.reset();
            // The shared RetrofitHttpApi instance is reset and its host set on every call. This
            // request therefore goes to HOST_URL + "account/Token", whatever host an earlier
            // request left configured.
            RetrofitHttpApi.INSTANCE.setHostUrl(RetrofitHttpConfig.HOST_URL + "account/");
            Call<ResponseBody> call = RetrofitHttpApi.INSTANCE.EmozikHttpService().getContentByPostMethod("Token", RetrofitHttpUtils.createRequestBody(inputLoginItem));
            // The call is registered in the inherited listRequest before it is enqueued.
            listRequest.add(call);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String result = "";
                        // Hidden before any branch, so every status code ends the loading state.
                        hideLoading();
                        int code = response.code();
                        // 401 and 403 get their own messages. A 200 is parsed, and any other code
                        // shows the generic HTTP error.
                        if (code == 401) {
                            MessageBox.showToast(getApplicationContext(), getString(R.string.msg_login_error));
                        } else if (code == 403) {
                            MessageBox.showToast(getApplicationContext(), getString(R.string.msg_user_lock));
                        } else if (code == 200) {
                            try {
                                // If the body cannot be read, result stays "" and the
                                // response-error message below is shown.
                                result = response.body().string();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!TextUtils.isEmpty(result)) {
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                Type type = new TypeToken<ResponseTokenItem>() {
                                }.getType();
                                // fromJson returns null when the body is the JSON literal null,
                                // which the next check reports as a response error.
                                ResponseTokenItem resultResponse = gson.fromJson(result, type);
                                if (resultResponse == null) {
                                    MessageBox.showToast(getApplicationContext(), getString(R.string.msg_http_response_error));
                                } else {
                                    Constraint.userInforItem = resultResponse;
                                    // The password is stored only when remember is checked;
                                    // otherwise "" is written. checkRememberPass relies on that to
                                    // skip auto-login. The username and flag are always stored.
                                    SettingHelper.putString(getApplicationContext(), "pw", isRememberPass ? sPassword : "");
                                    SettingHelper.putString(getApplicationContext(), "us", sUserName);
                                    SettingHelper.putBoolean(getApplicationContext(), "irp", isRememberPass);
                                    showHome();
                                }
                            } else {
                                MessageBox.showToast(getApplicationContext(), getString(R.string.msg_http_response_error));
                            }
                        } else {
                            MessageBox.showToast(getApplicationContext(), getString(R.string.msg_http_error));
                        }
                    } catch (JsonParseException e) {
                        MessageBox.showToast(getApplicationContext(), getString(R.string.msg_parse_error));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        // Reached on network failure or when the call is cancelled. Loading is
                        // cleared before the error toast, and any exception while showing it is
                        // ignored.
                        System.err.println("-----t " + t.toString());
                        hideLoading();
                        MessageBox.showToast(getApplicationContext(), getString(R.string.msg_http_error));
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    private void showHome() {
        // isKill is still false here, so onDestroy does not kill the app as this screen closes.
        finish();
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher needs this forwarded call to match its request code and run
        // checkAllRequestPermission once everything is granted.
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(LoginActivity.this, requestCode, grantResults);
    }

    /**
     * Lists the four permissions the dispatcher requests. The dispatcher calls this method only
     * after all of them are held.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void checkAllRequestPermission() {

    }

}
