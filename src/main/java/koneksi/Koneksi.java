/*
 * Hands the rest of the program a JDBC connection to the local database in one call, and reports
 * failure in a dialog instead of throwing.
 */
package koneksi;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Opens the connection to the MariaDB/MySQL database pakaian on this machine, as root with an
 * empty password.
 */
public class Koneksi {

    /**
     * Returns the open connection, or shows the error and returns null when it cannot connect.
     */
    public Connection connect() {
        try {
            // Each call opens a new connection, which the caller owns and must close.
            return DriverManager.getConnection("jdbc:mariadb://localhost:3306/pakaian", "root", "");
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Koneksi ke database gagal: " + e.getMessage());
            // Callers get null on failure, so any use without a null check throws
            // NullPointerException.
            return null;
        }
    }

}
