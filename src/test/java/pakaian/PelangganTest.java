/*
 * Drives the pelanggan form with AssertJ Swing against the live database. Each test seeds its rows
 * over JDBC, opens the form, clicks its buttons and then checks both the dialog text and the table
 * contents. Fields are found by their y position, not by name. Each button click is followed by
 * reading and dismissing the dialog it raises. Teardown deletes both test phone numbers and closes
 * this instance's connection.
 */
package pakaian;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.core.matcher.JButtonMatcher.withText;
import static org.junit.Assume.assumeTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JTextField;

import koneksi.Koneksi;

import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.finder.JOptionPaneFinder;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.assertj.swing.junit.testcase.AssertJSwingJUnitTestCase;
import org.junit.Test;

/**
 * The customer form's jobs against the real database. Each test touches only the rows of its own
 * phone numbers, and removes them afterwards.
 */
public class PelangganTest extends AssertJSwingJUnitTestCase {

    private static final String HP = "uji-0001";
    private static final String HP_LAIN = "uji-0002";
    // The y of each field in the form's AbsoluteConstraints.
    private static final int NOHP = 100, NAMA = 152, ALAMAT = 248;

    /**
     * JUnit makes a new instance for each test, so each test opens its own connection; if
     * connecting fails this is null and the first JDBC call throws.
     */
    private final Connection conn = new Koneksi().connect();
    private FrameFixture form;

    /**
     * Left empty so that each test can insert its rows before it opens the form, which lists the
     * table as it loads.
     */
    @Override
    protected void onSetUp() {
    }

    @Override
    protected void onTearDown() throws SQLException {
        // Deleting both numbers covers rows made by simpan and by the form's SAVE; a number that
        // was never inserted simply deletes zero rows.
        PreparedStatement stat = conn.prepareStatement("DELETE FROM pelanggan WHERE nohp = ?");
        for (String hp : new String[]{HP, HP_LAIN}) {
            stat.setString(1, hp);
            stat.executeUpdate();
        }
        conn.close();
    }

    /**
     * Inserts directly, bypassing the form, so the form's loading and listing can be checked
     * against known rows.
     */
    private void simpan(String hp, String nama, String jk, String alamat) throws SQLException {
        PreparedStatement stat = conn.prepareStatement("INSERT INTO pelanggan (nohp, nama, jk, alamat) VALUES (?, ?, ?, ?)");
        stat.setString(1, hp);
        stat.setString(2, nama);
        stat.setString(3, jk);
        stat.setString(4, alamat);
        stat.executeUpdate();
    }

    /**
     * Starts the form through its own main method; findFrame waits until the frame is showing.
     */
    private void buka() {
        pelanggan.main(new String[0]);
        form = WindowFinder.findFrame(pelanggan.class).using(robot());
    }

    /**
     * Matches on getY alone, so moving a field in the form's layout breaks these lookups until the
     * constants above change too.
     */
    private JTextComponentFixture isian(int y) {
        return form.textBox(new GenericTypeMatcher<JTextField>(JTextField.class) {
            @Override
            protected boolean isMatching(JTextField field) {
                return field.getY() == y;
            }
        });
    }

    /**
     * Every button clicked through here raises a dialog, so the click is followed by reading and
     * closing it; if no dialog appears, pesan fails once the finder gives up waiting.
     */
    private String klik(String tombol) {
        form.button(withText(tombol)).click();
        return pesan(robot());
    }

    /**
     * Reads the message of the dialog that is showing, and closes it with OK.
     */
    static String pesan(Robot robot) {
        JOptionPaneFixture pane = JOptionPaneFinder.findOptionPane().using(robot);
        // getMessage returns Object; for a plain string message, toString returns the text itself.
        String pesan = pane.target().getMessage().toString();
        pane.okButton().click();
        return pesan;
    }

    /**
     * The first column holds the phone number, as the containsExactly checks show; null means no
     * such row is listed, which the tests use to prove a row was not added or was removed.
     */
    private String[] baris(String hp) {
        for (String[] baris : form.table().contents()) {
            if (baris[0].equals(hp)) {
                return baris;
            }
        }
        return null;
    }

    @Test
    public void openingListsEveryCustomer() throws SQLException {
        simpan(HP, "Uji Satu", "PEREMPUAN", "Jl. Uji 1");
        buka();
        // Counting the same table the form lists keeps the check valid whatever other customers
        // the database already holds.
        ResultSet jumlah = conn.createStatement().executeQuery("SELECT COUNT(*) FROM pelanggan");
        jumlah.next();
        form.table().requireRowCount(jumlah.getInt(1));
        assertThat(baris(HP)).containsExactly(HP, "Uji Satu", "PEREMPUAN", "Jl. Uji 1");
    }

    @Test
    public void saveAddsCustomerOnceAndOnlyWhenComplete() {
        buka();
        isian(NOHP).enterText(HP);
        isian(NAMA).enterText("Uji Dua");
        form.comboBox().selectItem("PEREMPUAN");
        // The address is still empty, so this SAVE must be refused and no row added.
        assertThat(klik("SAVE")).isEqualTo("Silakan lengkapi data.");
        assertThat(baris(HP)).isNull();

        isian(ALAMAT).enterText("Jl. Uji 2");
        assertThat(klik("SAVE")).isEqualTo("Data Berhasil Disimpan");
        assertThat(baris(HP)).containsExactly(HP, "Uji Dua", "PEREMPUAN", "Jl. Uji 2");

        // The repeated SAVE reuses the same phone number and must end in the failure message
        // rather than a second row.
        assertThat(klik("SAVE")).startsWith("Gagal menyimpan data: ");
    }

    @Test
    public void rowClickCopiesRowIntoFields() throws SQLException {
        simpan(HP, "Uji Tiga", "PEREMPUAN", "Jl. Uji 3");
        buka();
        // Clicking the cell that holds the phone number selects its row and fills the fields.
        form.table().cell(HP).click();
        isian(NOHP).requireText(HP);
        isian(NAMA).requireText("Uji Tiga");
        form.comboBox().requireSelection("PEREMPUAN");
        isian(ALAMAT).requireText("Jl. Uji 3");
    }

    @Test
    public void editChangesCustomerOfThatPhone() throws SQLException {
        simpan(HP, "Uji Empat", "LAKI - LAKI", "Jl. Uji 4");
        buka();
        form.table().cell(HP).click();
        isian(NAMA).deleteText().enterText("Uji Empat Baru");
        form.comboBox().selectItem("PEREMPUAN");
        assertThat(klik("EDIT")).isEqualTo("Data Berhasil Diperbarui");
        assertThat(baris(HP)).containsExactly(HP, "Uji Empat Baru", "PEREMPUAN", "Jl. Uji 4");

        // A phone number with no row makes EDIT find nothing, showing that EDIT keys on the phone
        // field and creates no row.
        isian(NOHP).deleteText().enterText(HP_LAIN);
        assertThat(klik("EDIT")).isEqualTo("Data tidak ditemukan.");
        assertThat(baris(HP_LAIN)).isNull();
    }

    @Test
    public void deleteRemovesSelectedRowOnlyAfterYes() throws SQLException {
        simpan(HP, "Uji Lima", "LAKI - LAKI", "Jl. Uji 5");
        buka();
        // With no row selected, DELETE only shows a message.
        assertThat(klik("DELETE")).isEqualTo("Pilih data yang ingin dihapus.");

        form.table().cell(HP).click();
        // klik is not used here, because this first dialog is a yes/no confirmation; after No no
        // further message follows and the row stays.
        form.button(withText("DELETE")).click();
        JOptionPaneFinder.findOptionPane().using(robot()).noButton().click();
        assertThat(baris(HP)).isNotNull();

        form.button(withText("DELETE")).click();
        JOptionPaneFinder.findOptionPane().using(robot()).yesButton().click();
        // Only after Yes does a second dialog report the removal.
        assertThat(pesan(robot())).isEqualTo("Data berhasil dihapus.");
        assertThat(baris(HP)).isNull();
    }

    @Test
    public void printSendsListToPrinting() throws SQLException {
        simpan(HP, "Uji Enam", "LAKI - LAKI", "Jl. Uji 6");
        buka();
        // With no printer attached the JDK says so first, then printing counts as cancelled.
        assertThat(klik("CETAK DATA PELANGGAN")).isEqualTo("No print service found.");
        assertThat(pesan(robot())).isEqualTo("Cetak dibatalkan.");
    }

    @Test
    public void printRefusesEmptyList() {
        buka();
        // Skipped rather than failed when customers exist, since the test cannot empty the shared
        // table.
        assumeTrue("only on a database with no customers", form.table().target().getRowCount() == 0);
        assertThat(klik("CETAK DATA PELANGGAN")).isEqualTo("Data tidak ada yang ingin di print.");
    }

}
