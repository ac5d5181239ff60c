/*
 * Starts the whole program through Pakaian.main and drives it from the login window. The tests
 * cover a correct and a wrong login, an account read from login.properties, focus moving on Enter,
 * exiting on Cancel, and passing between the menu and the customer form. Each test begins with a
 * fresh login window from onSetUp. Dialogs are read and closed through PelangganTest.pesan.
 */
package pakaian;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.core.matcher.JButtonMatcher.withText;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import login.logiin;

import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.TypeMatcher;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.assertj.swing.junit.testcase.AssertJSwingJUnitTestCase;
import org.assertj.swing.security.NoExitSecurityManagerInstaller;
import org.junit.Test;

/**
 * The start, the login window and the menu, joined as the program joins them.
 */
public class ProgramTest extends AssertJSwingJUnitTestCase {

    private FrameFixture login;

    @Override
    protected void onSetUp() {
        // Runs the real entry point for every test; findFrame then waits until the login frame is
        // showing.
        Pakaian.main(new String[0]);
        login = WindowFinder.findFrame(logiin.class).using(robot());
    }

    /**
     * Matches the exact class because JPasswordField is a subclass of JTextField, so a subtype
     * match on JTextField would fit both fields.
     */
    private JTextComponentFixture isian(Class<? extends JTextField> jenis) {
        return login.textBox(new GenericTypeMatcher<JTextField>(JTextField.class) {
            @Override
            protected boolean isMatching(JTextField field) {
                return field.getClass() == jenis;
            }
        });
    }

    private String masuk(String username, String password) {
        isian(JTextField.class).enterText(username);
        isian(JPasswordField.class).enterText(password);
        login.button(withText("Login")).click();
        return PelangganTest.pesan(robot());
    }

    private FrameFixture masukSebagaiMaster() {
        // Fails at once if the login message differs, before it waits for a menu frame.
        assertThat(masuk("master", "master123")).isEqualTo("Login Successful as Master");
        return WindowFinder.findFrame(menu.class).using(robot());
    }

    @Test
    public void startOpensLoginWindow() {
        login.requireVisible();
        login.button(withText("Login")).requireVisible();
        login.button(withText("Cancel")).requireVisible();
    }

    @Test
    public void masterLoginHidesLoginAndShowsMenu() {
        masukSebagaiMaster().requireVisible();
        login.requireNotVisible();
    }

    @Test
    public void wrongPasswordIsRefusedAndOpensNoMenu() {
        // This password differs from the right one only in letter case, so the test also shows the
        // check is case-sensitive.
        assertThat(masuk("master", "Master123")).isEqualTo("Invalid username or password!");
        login.requireVisible();
        // The true argument limits the search to showing components, so an empty result means no
        // menu window is visible.
        assertThat(robot().finder().findAll(new TypeMatcher(menu.class, true))).isEmpty();
    }

    @Test
    public void accountComesFromLoginProperties() throws Exception {
        // A relative path, resolved against the working directory the tests run in.
        Path setelan = Paths.get("login.properties");
        String asli = Files.readString(setelan);
        try {
            // onSetUp has already opened the window, so this only passes if the account is read at
            // login time, not only at start-up.
            Files.writeString(setelan, "username=kasir\npassword=rahasia1\n");
            // The success message names Master whatever account is used.
            assertThat(masuk("kasir", "rahasia1")).isEqualTo("Login Successful as Master");
        } finally {
            // Restored in finally so a failed assertion does not leave later tests with the
            // changed account.
            Files.writeString(setelan, asli);
        }
    }

    @Test
    public void enterMovesToPasswordAndLogsIn() {
        // The first Enter must move focus from username to password, and the second must log in
        // without the button being clicked.
        isian(JTextField.class).focus();
        robot().enterText("master");
        robot().pressAndReleaseKey(KeyEvent.VK_ENTER);
        isian(JPasswordField.class).requireFocused();
        robot().enterText("master123");
        robot().pressAndReleaseKey(KeyEvent.VK_ENTER);
        assertThat(PelangganTest.pesan(robot())).isEqualTo("Login Successful as Master");
        WindowFinder.findFrame(menu.class).using(robot()).requireVisible();
    }

    @Test
    public void cancelEndsProgram() {
        List<Integer> status = new ArrayList<>();
        // Makes System.exit record its status instead of ending the test JVM.
        NoExitSecurityManagerInstaller tanpaKeluar = NoExitSecurityManagerInstaller.installNoExitSecurityManager(status::add);
        try {
            login.button(withText("Cancel")).click();
        } finally {
            // Uninstalled in finally so later tests run under the normal security manager.
            tanpaKeluar.uninstall();
        }
        // Exactly one exit, with status 0.
        assertThat(status).containsExactly(0);
    }

    @Test
    public void menuOpensPelangganAndKembaliBringsMenuBack() {
        masukSebagaiMaster().button(withText("PELANGGAN")).click();
        FrameFixture form = WindowFinder.findFrame(pelanggan.class).using(robot());
        form.requireVisible();
        // No menu is showing once the form opens, because menu disposes of itself.
        assertThat(robot().finder().findAll(new TypeMatcher(menu.class, true))).isEmpty();

        form.button(withText("KEMBALI")).click();
        WindowFinder.findFrame(menu.class).using(robot()).requireVisible();
        form.requireNotVisible();
    }

}
