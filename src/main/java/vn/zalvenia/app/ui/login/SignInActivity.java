/*
 * Runs the account registration screen. initView binds five input fields, and sign-up can start
 * from the button or from the Done key on the password field. Both paths run hideKeyboard and then
 * login, which checks the fields in a fixed order. When the input passes, loginToServer posts a
 * PostMobileRegisterItem to the "MobileRegister" endpoint under the account path. The reply is
 * parsed as a ResponseMobileRegisterItem: success closes the screen, and failure shows a server or
 * generic message as a toast. The inherited isLoading flag is checked at each step so a request
 * already in flight blocks a new one.
 */
package vn.zalvenia.app.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.zalvenia.app.R;
import vn.zalvenia.app.model.PostMobileRegisterItem;
import vn.zalvenia.app.model.ResponseMobileRegisterCodeItem;
import vn.zalvenia.app.model.ResponseMobileRegisterItem;
import vn.zalvenia.app.ui.base.EmBaseActivity;
import vn.zalvenia.app.util.MessageBox;
import vn.zalvenia.app.util.Utils;
import vn.zalvenia.app.webservice.RetrofitHttpApi;
import vn.zalvenia.app.webservice.RetrofitHttpConfig;
import vn.zalvenia.app.webservice.RetrofitHttpUtils;

/**
 * Class SignInActivity.
 * Category: Màn đăng ký người dùng
 */
public class SignInActivity extends EmBaseActivity implements TextView.OnEditorActionListener {
    /**
     * Tag for the lifecycle log lines written in onResume, onPause and onDestroy.
     */
    private final String LOG_TAG = SignInActivity.class.getSimpleName();

    private Button btnSignin;

    /**
     * Set from the boolean "EXIT" intent extra, which defaults to false; when true the screen
     * closes at once and onDestroy then calls Utils.killApp(true).
     */
    private boolean isKill = false;

    private RelativeLayout relativeLayoutMain;
    private EditText eUserName;
    private EditText ePassword;
    private EditText eEmail;
    private EditText eGivenName;
    private EditText ePhone;

    @Override
    protected int getMainLayout() {
        return R.layout.activity_signin;
    }

    @Override
    protected void emptyTextViewClick() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // finish() only schedules the close, so the rest of initView still runs and every field is
        // still bound before onDestroy.
        isKill = getIntent().getBooleanExtra("EXIT", false);
        if(isKill){
            finish();
        }

        relativeLayoutMain = (RelativeLayout) findViewById(R.id.layout_content);

        eUserName = (EditText) findViewById(R.id.ed_username);
        ePassword = (EditText) findViewById(R.id.ed_password);
        eEmail = (EditText) findViewById(R.id.ed_email);
        eGivenName = (EditText) findViewById(R.id.ed_given_name);
        ePhone = (EditText) findViewById(R.id.ed_phone);

        // Only the password field gets the editor listener, so the Done key there calls login
        // through onEditorAction; the other fields do not react to Done.
        ePassword.setOnEditorActionListener(this);

        btnSignin = (Button) findViewById(R.id.btn_signin);
        btnSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // A tap while isLoading is true does nothing, so a second registration request is
                // not sent.
                if(!isLoading){
                    login();
                }
            }
        });
    }

    /**
     * Kích hoạt khi user chọn nút [Đăng nhập] hoặc bấn Enter
     */
    private void login(){
        // The keyboard is hidden here as well, because onEditorAction reaches login without
        // passing through the button handler.
        hideKeyboard();

        // Each value is trimmed first, so spaces-only input reaches the check as an empty string.
        // Username, password, email and given name are checked in that order, and only the first
        // empty one gets its toast. For example, with both email and given name blank, only
        // msg_input_email appears.
        if(!isLoading) {
            String sUserName = eUserName.getText().toString().trim();
            String sPassword = ePassword.getText().toString().trim();
            String email = eEmail.getText().toString().trim();
            String givenName = eGivenName.getText().toString().trim();
            String phone = ePhone.getText().toString().trim();

            if (Utils.isNullOrEmpty(sUserName)) {
                MessageBox.showToast(getApplicationContext(), getString(R.string.msg_input_username));
            }
            else if(Utils.isNullOrEmpty(sPassword)){
                MessageBox.showToast(getApplicationContext(), getString(R.string.msg_input_pass));
            } else if(Utils.isNullOrEmpty(email)){
                MessageBox.showToast(getApplicationContext(), getString(R.string.msg_input_email));
            } else if(Utils.isNullOrEmpty(givenName)){
                MessageBox.showToast(getApplicationContext(), getString(R.string.msg_input_given_name));
            } else {
                // Phone is never checked, so an empty phone string is sent as it stands.
                loginToServer(sUserName, sPassword, email, givenName, phone);
            }
        }
    }



    @Override
    protected void onResume() {
        Utils.log(LOG_TAG, "onResume()");
        super.onResume();

        // Here the flag is only cleared; this screen does no first-load work on resume.
        if (isFirstLoad) {
            isFirstLoad = false;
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
        // Only the "EXIT" launch path ends the whole app; a normal close just destroys this
        // screen.
        if(isKill) {
            Utils.killApp(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ẩn bàn phím
     */
    private void hideKeyboard() {
        // Each field's window token is passed in turn to hideSoftInputFromWindow with no flags.
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(eUserName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(ePassword.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(eEmail.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(eGivenName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(ePhone.getWindowToken(), 0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only IME_ACTION_DONE is consumed; any other action returns false, so the system's
        // default editor handling goes on.
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            login();
            handled = true;
        }

        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Hàm gọi đến server để thực hiện đăng ký tài khoản mobile
     * @param sUserName
     * @param sPassword
     * @param email
     * @param name
     * @param mobile
     */
    private void loginToServer(String sUserName, String sPassword, String email, String name, String mobile){
        // This is a second guard after the one in login, so a direct call also cannot start an
        // overlapping request.
        if(!isLoading) {

            PostMobileRegisterItem inputLoginItem = new PostMobileRegisterItem();
            inputLoginItem.setUsername(sUserName);
            inputLoginItem.setPassword(sPassword);
            inputLoginItem.setEmail(email);
            inputLoginItem.setGivenName(name);
            inputLoginItem.setPhoneNumber(mobile);

            // showLoading runs before the call is queued; both onResponse and onFailure call
            // hideLoading, so every outcome clears it.
            showLoading();
            // The shared RetrofitHttpApi instance is reset and pointed at HOST_URL plus "account/"
            // before the service is built, so "MobileRegister" is posted under that path.
            RetrofitHttpApi.INSTANCE.reset();
            RetrofitHttpApi.INSTANCE.setHostUrl(RetrofitHttpConfig.HOST_URL + "account/");
            final Call<ResponseBody> call = RetrofitHttpApi.INSTANCE.EmozikHttpService()
                    .getContentByPostMethod("MobileRegister", RetrofitHttpUtils.createRequestBody(inputLoginItem));
            // The pending call is added to the inherited listRequest before it is queued.
            listRequest.add(call);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // result starts empty. When the body cannot be read, for example when
                        // Retrofit gives a null body on a non-2xx status, the inner catch leaves
                        // it empty and the response-error toast appears.
                        String result = "";
                        // hideLoading runs before any parsing, so the indicator is cleared even
                        // when a JsonParseException jumps to the outer catch.
                        hideLoading();
                        try {
                            result = response.body().string();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(result)) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Type type = new TypeToken<ResponseMobileRegisterItem>() {
                            }.getType();
                            // A null result from Gson is treated like an empty body.
                            ResponseMobileRegisterItem resultResponse = gson.fromJson(result, type);
                            if (resultResponse == null) {
                                MessageBox.showToast(getApplicationContext(), getString(R.string.msg_http_response_error));
                            } else {
                                // On failure only the first entry of getErrors is used. For
                                // example, errors [{description: "Email taken"}] shows "Email
                                // taken". An empty or null list, a null first item, or an empty
                                // description falls through to msg_reg_error.
                                if(resultResponse.getSucceeded()){
                                    MessageBox.showToast(getApplicationContext(), getString(R.string.msg_reg_success));
                                    finish();
                                }else{
                                    List<ResponseMobileRegisterCodeItem> code = resultResponse.getErrors();
                                    if(code != null && code.size() > 0){
                                        ResponseMobileRegisterCodeItem item = code.get(0);
                                        if(item != null && !Utils.isNullOrEmpty(item.getDescription())){
                                            MessageBox.showToast(getApplicationContext(), item.getDescription());
                                            // Returning here skips the generic msg_reg_error toast
                                            // below.
                                            return;
                                        }
                                    }
                                    MessageBox.showToast(getApplicationContext(), getString(R.string.msg_reg_error));
                                }
                            }
                        } else {
                            MessageBox.showToast(getApplicationContext(), getString(R.string.msg_http_response_error));
                        }
                    } catch (JsonParseException e) {
                        MessageBox.showToast(getApplicationContext(), getString(R.string.msg_parse_error));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        // The network failure is printed to stderr, the indicator is cleared and
                        // msg_http_error is shown; any exception thrown while doing this is caught
                        // and dropped.
                        System.err.println("-----t " + t.toString());
                        hideLoading();
                        MessageBox.showToast(getApplicationContext(), getString(R.string.msg_http_error));
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

}
