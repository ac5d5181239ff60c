/*
 * Shows a one-button window that passes control to the customer form. Clicking PELANGGAN opens a
 * new pelanggan frame and disposes of this one, so only one of the two is ever showing. The
 * constructor builds and packs the components to a 400 by 200 content area, then centres the
 * frame.
 */
package pakaian;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Main menu, opened after login and by KEMBALI on the customer form.
 */
public class menu extends JFrame {

    private JButton jButton1;

    public menu() {
        initComponents();
        tengah();
    }

    /**
     * Centres the frame on the screen. It reads the current size, so it must run after pack().
     */
    public void tengah() {
        Dimension dimmax = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dimframe = getSize();
        // Example: a 400 by 200 frame on a 1920 by 1080 screen gets its corner at (1920-400)/2 =
        // 760 and (1080-200)/2 = 440.
        setLocation((dimmax.width - dimframe.width) / 2, (dimmax.height - dimframe.height) / 2);
    }

    private void initComponents() {

        jButton1 = new JButton();

        // Closing the menu ends the whole program, not just this window.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        getContentPane().setLayout(new AbsoluteLayout());

        jButton1.setFont(new Font("Times New Roman", Font.BOLD, 14));
        jButton1.setText("PELANGGAN");
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new AbsoluteConstraints(100, 80, 200, 40));

        getContentPane().setPreferredSize(new Dimension(400, 200));
        pack();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        new pelanggan().setVisible(true);
        // Disposing of this frame leaves the new form as the only window showing.
        dispose();
    }

}
