/*
 * Tests sign-up. An account made from the login screen can log in right away. The form refuses
 * blank fields one at a time, and it refuses a username that is already taken.
 */
package vn.zalvenia.app.ui.login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.zalvenia.app.R;
import vn.zalvenia.app.TestSupport;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signUpFromLoginScreen() {
        LoginActivity login = LoginTest.start();
        login.findViewById(R.id.tv_not_reg).performClick();
        SignInActivity s = TestSupport.nextStarted(login, SignInActivity.class);
        // nanoTime keeps the username from clashing with accounts made earlier on the same server.
        String name = "u" + System.nanoTime();
        TestSupport.type(s, R.id.ed_username, name);
        TestSupport.type(s, R.id.ed_password, "pass1");
        TestSupport.type(s, R.id.ed_email, name + "@mail.vn");
        TestSupport.type(s, R.id.ed_given_name, "Nguyễn An");
        s.findViewById(R.id.btn_signin).performClick();
        TestSupport.waitUntil(() -> TestSupport.toastIs(s.getString(R.string.msg_reg_success)));
        assertTrue(s.isFinishing());
        // The sign-up screen finishes on success, and the new account then logs in from the
        // original login screen.
        LoginTest.login(login, name, "pass1", false);
        TestSupport.waitUntil(() -> LoginTest.homeStarted(login));
    }

    @Test
    public void signUpRefusals() {
        TestSupport.useBackend();
        SignInActivity s = Robolectric.buildActivity(SignInActivity.class).setup().get();
        int[] ids = {R.id.ed_username, R.id.ed_password, R.id.ed_email, R.id.ed_given_name};
        int[] msgs = {R.string.msg_input_username, R.string.msg_input_pass, R.string.msg_input_email, R.string.msg_input_given_name};
        String[] values = {"demo", "demo456", "d@mail.vn", "Demo"};
        for (int i = 0; i < 4; i++) {
            s.findViewById(R.id.btn_signin).performClick();
            // Each click names the first blank field, in the order username, password, email,
            // given name; filling that field moves the message on to the next one.
            assertTrue(TestSupport.toastIs(s.getString(msgs[i])));
            TestSupport.type(s, ids[i], values[i]);
        }
        assertTrue(s.listRequest.isEmpty());
        s.findViewById(R.id.btn_signin).performClick();
        // With every field filled, the toast reports "demo" as already taken, and the form stays
        // open.
        TestSupport.waitUntil(() -> TestSupport.toastIs("Tên đăng nhập 'demo' đã được sử dụng.") && !s.isLoading);
        assertFalse(s.isFinishing());
    }
}
