/*
 * Shows a fixed-layout login window and checks the typed username and password against the
 * "username" and "password" entries of a properties file, read afresh on each attempt. Enter in
 * the username field moves focus to the password field, and Enter there clicks Login, so keyboard
 * and mouse both reach the one check in jButton2ActionPerformed. On a match the window hides and a
 * menu window opens. On a mismatch or an unreadable file an error dialog appears and the window
 * stays. Cancel ends the whole program.
 */
package login;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import pakaian.menu;

public class logiin extends JFrame {

    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JTextField tname;
    private JPasswordField tpass;

    public logiin() {
        // initComponents must run first because tengah reads getSize, which is 0 by 0 until pack
        // has run; centring earlier would put the frame's top-left corner, not its middle, at the
        // screen centre.
        initComponents();
        tengah();

    }

    /**
     * Offsets the frame by half the spare width and height so its middle meets the screen's
     * middle; for a 1920 by 1080 screen and a 430 by 580 frame the corner lands at (745, 250).
     * Integer division drops a half pixel on odd differences, and a frame larger than the screen
     * gets a negative offset.
     */
    public void tengah() {
        Dimension dimmax = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dimframe = getSize();
        setLocation((dimmax.width - dimframe.width) / 2, (dimmax.height - dimframe.height) / 2);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        tname = new JTextField();
        tpass = new JPasswordField();
        jLabel4 = new JLabel();
        jLabel3 = new JLabel();
        jButton2 = new JButton();
        jButton1 = new JButton();
        jLabel1 = new JLabel();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // AbsoluteLayout places each component at the x, y, width and height given in its
        // AbsoluteConstraints, so moving or resizing anything means editing those four numbers.
        getContentPane().setLayout(new AbsoluteLayout());

        tname.setBorder(BorderFactory.createEtchedBorder());
        tname.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tnameKeyPressed(evt);
            }
        });
        getContentPane().add(tname, new AbsoluteConstraints(190, 220, 155, 32));

        tpass.setBorder(BorderFactory.createEtchedBorder());
        tpass.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tpassActionPerformed(evt);
            }
        });
        // Enter here is routed to the Login button through doClick, so pressing Enter runs exactly
        // the same check as a mouse click.
        tpass.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tpassKeyPressed(evt);
            }
        });
        getContentPane().add(tpass, new AbsoluteConstraints(190, 290, 155, 31));

        jLabel4.setFont(new Font("Times New Roman", Font.BOLD, 14));
        jLabel4.setText("Password");
        getContentPane().add(jLabel4, new AbsoluteConstraints(80, 280, 100, 40));

        jLabel3.setFont(new Font("Times New Roman", Font.BOLD, 14));
        jLabel3.setText("Username");
        getContentPane().add(jLabel3, new AbsoluteConstraints(80, 220, 110, 40));

        jButton2.setFont(new Font("Times New Roman", Font.BOLD, 14));
        jButton2.setText("Login");
        jButton2.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton2.setBorderPainted(false);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton2, new AbsoluteConstraints(140, 340, 50, 30));

        jButton1.setFont(new Font("Times New Roman", Font.BOLD, 14));
        jButton1.setText("Cancel");
        jButton1.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButton1.setBorderPainted(false);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new AbsoluteConstraints(200, 340, 70, 30));

        // The background label is added last because Swing paints later-added children beneath
        // earlier ones, so this image stays behind the fields and buttons it spans; it is loaded
        // from the classpath at /bg/login-01.jpg.
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/bg/login-01.jpg"))); // NOI18N
        getContentPane().add(jLabel1, new AbsoluteConstraints(0, 0, 430, 580));

        pack();
    }

    private void tpassActionPerformed(ActionEvent evt) {

    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        String username = tname.getText();
        // getPassword returns a char array, which is turned into a String so it can be compared
        // with the stored text.
        String password = new String(tpass.getPassword());

        // The account is read from login.properties in the working folder, so it can be changed
        // without rebuilding.
        Properties akun = new Properties();
        // The path is relative to the working directory and the file is reloaded on every click,
        // so edits take effect at the next attempt; try-with-resources closes the reader even when
        // load fails.
        try (FileReader in = new FileReader("login.properties")) {
            akun.load(in);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(getRootPane(), "Cannot read login.properties: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            // Returning here stops the check, so a missing or unreadable file rejects the attempt
            // without comparing anything.
            return;
        }
        // getProperty returns null for an absent key and String.equals(null) is false, so if
        // either entry is missing no login can succeed. The match is exact and case-sensitive:
        // admin does not match Admin, and surrounding spaces count.
        if(username.equals(akun.getProperty("username")) && password.equals(akun.getProperty("password"))) {
            JOptionPane.showMessageDialog(getRootPane(), "Login Successful as Master", "Success", JOptionPane.INFORMATION_MESSAGE);
            // The login frame is hidden, not disposed, before the menu window is created and
            // shown.
            setVisible(false);
            new menu().setVisible(true);
        } else {
            JOptionPane.showMessageDialog(getRootPane(), "Invalid username or password!", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // Ends the JVM, closing every open window at once.
        System.exit(0);
    }

    private void tnameKeyPressed(KeyEvent evt) {
        // Memeriksa apakah tombol yang ditekan adalah ENTER
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Memindahkan fokus ke komponen tpass (password field)
            tpass.requestFocus();
        }
    }

    private void tpassKeyPressed(KeyEvent evt) {
        // Memeriksa apakah tombol yang ditekan adalah ENTER
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Melakukan klik pada tombol
            jButton2.doClick();
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Picks Nimbus if it is installed and otherwise keeps the default look and feel; each
            // of the four failures is only logged and startup carries on.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(logiin.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(logiin.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(logiin.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(logiin.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Building the frame inside invokeLater keeps all Swing work on the event dispatch
            // thread.
            public void run() {
                new logiin().setVisible(true);
            }
        });
    }

}
