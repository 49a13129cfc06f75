/*
 * Builds a small window with a heading panel across the top and one button below it, and sizes and
 * centres it on the screen. Pressing the button creates a new Update_lectures frame, shows it and
 * hides this one. The components exist only after initComponents has run from the constructor, and
 * the caller must still make the window visible.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The screen from which the lectures screen is reached, and to which its "< Go backe" button
 * returns.
 */
public class Update_ins extends JFrame {

    public Update_ins() {
        // Builds, styles and lays out every component but leaves the window hidden, so the caller
        // decides when to show it.
        initComponents();
    }

    private void initComponents() {

        // All three components are created first because the styling and the layout below refer to
        // them.
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jButton1 = new JButton();

        // Closing this window ends the whole application, as on the lectures screen.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        // The panel background and the button's text use the same colour values, so the button
        // matches the heading.
        jPanel1.setBackground(new Color(25, 118, 211));

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 36));
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setText(" Update");

        jButton1.setBackground(new Color(255, 255, 255));
        jButton1.setFont(new Font("Segoe UI", Font.BOLD, 13));
        jButton1.setForeground(new Color(25, 118, 211));
        jButton1.setText("Lectures");
        // The listener only forwards the event, so the button's behaviour lives in
        // jButton1ActionPerformed.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // The label sits 30 px from the panel's left and top edges. The trailing gaps may grow up
        // to Short.MAX_VALUE, so the label stays at the top left when the panel is stretched.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(30, 30, 30)
                    .addComponent(jLabel1)
                    .addContainerGap(30, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(30, 30, 30)
                    .addComponent(jLabel1)
                    .addContainerGap(33, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel spans the full content width. The button has a fixed width of 155 and sits 30
        // px in from the left, with at least 30 px on its right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addGap(30, 30, 30)
                    .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(30, Short.MAX_VALUE))
        );
        // From top to bottom: the panel at its preferred height, a 40 px gap, the 42 px high
        // button, then at least 40 px below.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(40, 40, 40)
                    .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(40, Short.MAX_VALUE))
        );

        // pack fixes the window size from the layout's preferred sizes. It must run before
        // setLocationRelativeTo so that centring uses the final size, and null centres on the
        // screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Opens the lectures screen and hides this one, as "< Go backe" does the other way.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        // A fresh lectures frame is built on each press. This window is hidden rather than
        // disposed, so it stays in the window hierarchy.
        new Update_lectures().setVisible(true);
        setVisible(false);
    }

    /**
     * Assigned only in initComponents and read by the layout and the handler.
     */
    private JButton jButton1;
    private JLabel jLabel1;
    private JPanel jPanel1;
}
