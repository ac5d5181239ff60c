/*
 * Maintains customer records in the pelanggan table through one window: four inputs for phone
 * number, name, gender and address, a table listing every row, and buttons to insert, update,
 * delete, print and return to the menu. The connection is opened when the frame is created and
 * shared by every query. After each successful insert, update or delete, table() rereads the whole
 * table into a fresh model. Clicking a row copies its cells into the inputs, which is how a record
 * is loaded before Edit. Updates and deletes match rows by nohp.
 */
package pakaian;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;

import koneksi.Koneksi;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class pelanggan extends JFrame {

    /**
     * Field initializers run before the constructor body, so the connection already exists when
     * initComponents and table() run; this one connection serves every query for the frame's
     * lifetime.
     */
    private final Connection conn = new Koneksi().connect();
    private JTable Jtable;
    private JTextField almt;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JScrollPane jScrollPane1;
    private JComboBox<String> jkel;
    private JTextField nma;
    private JTextField nohpp;

    public pelanggan() {
        // table() follows initComponents because it sets the model on Jtable, which is created
        // there. tengah comes after pack so that getSize returns the real frame size.
        initComponents();
        table();
        tengah();
    }

    /**
     * Same centring as the login window: with a 1366 by 768 screen and a 790 by 780 frame the
     * corner lands at (288, -6), so a frame taller than the screen starts slightly above its top
     * edge.
     */
    public void tengah() {
        Dimension dimmax = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dimframe = getSize();
        setLocation((dimmax.width - dimframe.width) / 2, (dimmax.height - dimframe.height) / 2);
    }

    /**
     * Enables all four inputs and puts the cursor in the phone field, ready for a new entry.
     */
    protected void aktif() {
        nohpp.setEnabled(true);
        nma.setEnabled(true);
        jkel.setEnabled(true);
        almt.setEnabled(true);
        nohpp.requestFocus();
    }

    /**
     * Resets jkel to index 0, LAKI - LAKI, and blanks the name and address; the phone field is
     * enabled and its text is left as it is.
     */
    protected void kosong() {
        nohpp.setEnabled(true);
        nma.setText("");
        jkel.setSelectedIndex(0);
        almt.setText("");
    }

    public void table() {
        // A new model is built on each call and swapped in whole, so refreshing after a change
        // replaces the rows instead of appending duplicates.
        DefaultTableModel model = new DefaultTableModel();
        model.addColumn("No HP");
        model.addColumn("Nama");
        model.addColumn("Jenis Kelamin");
        model.addColumn("Alamat");

        String sql = "SELECT * FROM pelanggan";
        // try-with-resources closes both the statement and the result set; columns nohp, nama, jk
        // and alamat map in that order onto the four table columns.
        try (Statement stm = conn.createStatement(); ResultSet res = stm.executeQuery(sql)) {

            while (res.next()) {
                model.addRow(new Object[]{
                    res.getString("nohp"),
                    res.getString("nama"),
                    res.getString("jk"),
                    res.getString("alamat")
                });
            }
            // The model is installed only after every row has been read, so if the query fails
            // partway the table keeps its previous contents and the error is shown instead.
            Jtable.setModel(model);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error: " + e.getMessage());
        }
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        nohpp = new JTextField();
        nma = new JTextField();
        almt = new JTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jScrollPane1 = new JScrollPane();
        Jtable = new JTable();
        jButton5 = new JButton();
        jkel = new JComboBox<>();
        jLabel6 = new JLabel();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        getContentPane().setLayout(new AbsoluteLayout());

        jLabel1.setFont(new Font("Times New Roman", Font.BOLD, 24));
        jLabel1.setText("No HP");
        getContentPane().add(jLabel1, new AbsoluteConstraints(24, 100, 100, -1));

        jLabel2.setFont(new Font("Times New Roman", Font.BOLD, 24));
        jLabel2.setText("Nama");
        getContentPane().add(jLabel2, new AbsoluteConstraints(24, 146, 71, -1));

        jLabel3.setFont(new Font("Times New Roman", Font.BOLD, 24));
        jLabel3.setText("Alamat");
        getContentPane().add(jLabel3, new AbsoluteConstraints(24, 242, 108, -1));

        jLabel4.setFont(new Font("Times New Roman", Font.BOLD, 24));
        jLabel4.setText("Jenis Kelamin");
        getContentPane().add(jLabel4, new AbsoluteConstraints(24, 194, 155, -1));

        // Enter moves focus along nohpp, nma, jkel, almt; almt has no key listener, so Enter there
        // does nothing.
        nohpp.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                nohppKeyPressed(evt);
            }
        });
        getContentPane().add(nohpp, new AbsoluteConstraints(203, 100, 279, -1));

        nma.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                nmaKeyPressed(evt);
            }
        });
        getContentPane().add(nma, new AbsoluteConstraints(203, 152, 279, -1));

        getContentPane().add(almt, new AbsoluteConstraints(203, 248, 279, -1));

        jButton1.setFont(new Font("Times New Roman", Font.BOLD, 14));
        jButton1.setText("SAVE");
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new AbsoluteConstraints(549, 151, 83, -1));

        jButton2.setFont(new Font("Times New Roman", Font.BOLD, 14));
        jButton2.setText("EDIT");
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton2, new AbsoluteConstraints(646, 199, 110, -1));

        jButton3.setFont(new Font("Times New Roman", Font.BOLD, 14));
        jButton3.setText("DELETE");
        jButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton3, new AbsoluteConstraints(549, 199, -1, -1));

        jButton4.setFont(new Font("Times New Roman", Font.BOLD, 14));
        jButton4.setText("KEMBALI");
        jButton4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton4, new AbsoluteConstraints(646, 151, 110, -1));

        // Four empty placeholder rows show until the constructor's call to table() replaces this
        // model; if that first query fails, they remain.
        Jtable.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "No HP", "NAMA", "JENIS KELAMIN", "ALAMAT"
                }
        ));
        Jtable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                JtableMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(Jtable);

        getContentPane().add(jScrollPane1, new AbsoluteConstraints(24, 290, 751, 389));

        jButton5.setFont(new Font("Times New Roman", Font.BOLD, 14));
        jButton5.setText("CETAK DATA PELANGGAN");
        jButton5.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton5, new AbsoluteConstraints(549, 247, -1, -1));

        // These two fixed values are what gets stored in jk, and a clicked row's jk is matched
        // back against them.
        jkel.setModel(new DefaultComboBoxModel<>(new String[]{"LAKI - LAKI", "PEREMPUAN"}));
        jkel.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jkelKeyPressed(evt);
            }
        });
        getContentPane().add(jkel, new AbsoluteConstraints(203, 194, 146, 30));

        // Added last so it is painted beneath every earlier component it overlaps; the image comes
        // from the classpath.
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/bg/PELANGGAN-03.jpg"))); // NOI18N
        getContentPane().add(jLabel6, new AbsoluteConstraints(0, 0, 790, 780));

        pack();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        try {
            // Each text input must be non-empty, and a single space counts as filled. The insert
            // uses placeholders, so quotes in the text are sent as plain values, not as SQL.
            if (!nohpp.getText().isEmpty() && !nma.getText().isEmpty() && jkel.getSelectedItem() != null && !almt.getText().isEmpty()) {
                String sql = "INSERT INTO pelanggan (nohp, nama, jk, alamat) VALUES (?, ?, ?, ?)";
                try (PreparedStatement stat = conn.prepareStatement(sql)) {
                    stat.setString(1, nohpp.getText());
                    stat.setString(2, nma.getText());
                    stat.setString(3, jkel.getSelectedItem().toString());
                    stat.setString(4, almt.getText());

                    stat.executeUpdate();
                }
                // The table reloads only after the statement is closed and the success dialog is
                // dismissed; any SQLException, such as a rejected insert, skips both and shows the
                // driver's message.
                JOptionPane.showMessageDialog(null, "Data Berhasil Disimpan");
                table();
            } else {
                JOptionPane.showMessageDialog(null, "Silakan lengkapi data.");
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Gagal menyimpan data: " + e.getMessage());
        }
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        try {
            if (!nohpp.getText().isEmpty() && !nma.getText().isEmpty() && jkel.getSelectedItem() != null && !almt.getText().isEmpty()) {
                // nohp is the key in the WHERE clause, so Edit can change name, gender and address
                // but not the phone number itself; changing the phone field targets a different
                // row.
                String sql = "UPDATE pelanggan SET nama = ?, jk = ?, alamat = ? WHERE nohp = ?";
                int rowsUpdated;
                try (PreparedStatement stat = conn.prepareStatement(sql)) {
                    stat.setString(1, nma.getText());
                    stat.setString(2, jkel.getSelectedItem().toString());
                    stat.setString(3, almt.getText());
                    stat.setString(4, nohpp.getText());

                    rowsUpdated = stat.executeUpdate();
                }
                // executeUpdate returns the count of matched rows. A count of 0, for example after
                // typing a number that is in no row, gives the not-found message and leaves the
                // table as it is.
                if (rowsUpdated > 0) {
                    JOptionPane.showMessageDialog(null, "Data Berhasil Diperbarui");
                    table();
                } else {
                    JOptionPane.showMessageDialog(null, "Data tidak ditemukan.");
                }
            } else {
                JOptionPane.showMessageDialog(null, "Silakan lengkapi data.");
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Gagal memperbarui data: " + e.getMessage());
        }
    }

    private void jButton3ActionPerformed(ActionEvent evt) {
        try {
            // getSelectedRow is -1 when nothing is selected. The key is read from column 0 of the
            // selected row, not from the phone field, so the inputs play no part in a delete.
            int row = Jtable.getSelectedRow();
            if (row == -1) {
                JOptionPane.showMessageDialog(null, "Pilih data yang ingin dihapus.");
            } else {
                String nohp = Jtable.getValueAt(row, 0).toString();

                // Only YES proceeds; NO or closing the dialog returns a different value, and
                // nothing is deleted.
                int confirm = JOptionPane.showConfirmDialog(null, "Apakah Anda yakin ingin menghapus data ini?", "Konfirmasi", JOptionPane.YES_NO_OPTION);
                if (confirm == JOptionPane.YES_OPTION) {
                    String sql = "DELETE FROM pelanggan WHERE nohp = ?";
                    int rowsDeleted;
                    try (PreparedStatement stat = conn.prepareStatement(sql)) {
                        stat.setString(1, nohp);

                        rowsDeleted = stat.executeUpdate();
                    }
                    if (rowsDeleted > 0) {
                        JOptionPane.showMessageDialog(null, "Data berhasil dihapus.");
                        table();
                    } else {
                        JOptionPane.showMessageDialog(null, "Data tidak ditemukan atau gagal dihapus.");
                    }
                }
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Gagal menghapus data: " + e.getMessage());
        }
    }

    private void jButton4ActionPerformed(ActionEvent evt) {
        // show() has the same effect as setVisible(true). The menu opens before this frame is
        // disposed, so a window stays displayed throughout.
        new menu().show();
        dispose();
    }

    private void jButton5ActionPerformed(ActionEvent evt) {
        // With no rows there is nothing to print, so it returns early; the placeholder rows count
        // as rows.
        if (Jtable.getRowCount() == 0) {
            JOptionPane.showMessageDialog(null, "Data tidak ada yang ingin di print.");
            return;
        }

        MessageFormat header = new MessageFormat("Laporan Data Pelanggan");
        MessageFormat footer = new MessageFormat("Page {0}");

        try {
            // FIT_WIDTH shrinks the table if needed so every column fits across the page, and the
            // footer's {0} becomes the page number, starting at 1. This call first shows the print
            // dialog and waits until printing ends; it returns false when the user cancels that
            // dialog.
            boolean printComplete = Jtable.print(JTable.PrintMode.FIT_WIDTH, header, footer);
            if (printComplete) {
                JOptionPane.showMessageDialog(null, "Cetak berhasil.");
            } else {
                JOptionPane.showMessageDialog(null, "Cetak dibatalkan.");
            }
        } catch (PrinterException e) {
            JOptionPane.showMessageDialog(null, "Gagal mencetak: " + e.getMessage());
        }
    }

    private void JtableMouseClicked(MouseEvent evt) {
        // Copies the clicked row's four cells into the inputs so that Edit starts from that
        // record. setSelectedItem on this non-editable combo box leaves the selection unchanged if
        // jk is not one of its two values.
        int row = Jtable.getSelectedRow();
        if (row != -1) {
            String nohp = Jtable.getValueAt(row, 0).toString();
            String nama = Jtable.getValueAt(row, 1).toString();
            String jk = Jtable.getValueAt(row, 2).toString();
            String alamat = Jtable.getValueAt(row, 3).toString();

            nohpp.setText(nohp);
            nma.setText(nama);
            jkel.setSelectedItem(jk);
            almt.setText(alamat);
        }
    }

    private void nmaKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            jkel.requestFocus();
        }
    }

    private void nohppKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            nma.requestFocus();
        }
    }

    private void jkelKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            almt.requestFocus();
        }
    }

    /**
     * Opens this window directly, skipping the login, with the same Nimbus setup as the login
     * window.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(pelanggan.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(pelanggan.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(pelanggan.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(pelanggan.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The frame, and with it the database connection, is created on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new pelanggan().setVisible(true);
            }
        });
    }

}
