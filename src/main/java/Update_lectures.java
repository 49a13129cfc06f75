/*
 * A Swing window that shows every row of the lectures table from a local PostgreSQL database, lets
 * the user insert or update one lecture through eight text fields, and can save the shown table as
 * an .xls sheet with Apache POI. The constructor builds the widgets and then calls ubdatetable,
 * which opens the shared connection con and loads the query result into the JTable. Add and Update
 * read the fields, bind them to prepared statements on that same connection, and on success reload
 * the table and empty the fields. Clicking a row copies its eight cells back into the fields by
 * column position. The back button hides this frame, shows Update_ins and closes the connection.
 */
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import net.proteanit.sql.DbUtils;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * A JFrame whose three JDBC fields are shared by the refresh, insert and update handlers, so the
 * handlers depend on ubdatetable having run first.
 */
public class Update_lectures extends JFrame {

    /**
     * Holds the one open database connection; ubdatetable replaces it on every refresh, and Add
     * and Update borrow whatever it currently holds.
     */
    Connection con;
    /**
     * Overwritten by each method that runs SQL, so it only ever refers to the most recent
     * statement.
     */
    PreparedStatement pst;
    /**
     * Result of the latest select; the table model is built from it and it is not read again
     * afterwards.
     */
    ResultSet rs;
    
    /**
     * initComponents must come first, because ubdatetable calls setModel on table, which stays
     * null until initComponents creates it.
     */
    public Update_lectures() {
        initComponents();
        ubdatetable();
    }

    /**
     * Reloads the whole table from the database, replacing the eight-column placeholder model, so
     * the column names and count shown come from the lectures table itself. Any failure, from a
     * missing driver to a refused connection or a bad query, is shown in a dialog, and the model
     * already on screen stays in place.
     */
    public void ubdatetable() {
        String sql1 = "select * from  lectures";
        try {
            // Loading the driver class by name throws ClassNotFoundException when the PostgreSQL
            // jar is not on the classpath; that lands in the catch below.
            Class.forName("org.postgresql.Driver");
            // The connection stays in con and is reused by Add and Update, so both work only after
            // this refresh has connected at least once. Closing the previous one also closes its
            // statements and result sets.
            if (con != null) con.close();
            con = DriverManager.getConnection("jdbc:postgresql://localhost:5432/project2", "postgres", "<db-password>");
            pst = con.prepareStatement(sql1);
            rs = pst.executeQuery();
            // DbUtils copies every row of rs into a new model whose headers are the database
            // column names, so the row click handler's fixed indices 0 to 7 follow the column
            // order that select * returns.
            table.setModel(DbUtils.resultSetToTableModel(rs));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e);
        }
    }
    
    /**
     * Empties all eight fields after a successful Add or Update; Reset does the same with empty
     * strings, and a field set to null reads back as empty text.
     */
    private void clearField() {
        txtid.setText(null);
        txtcours.setText(null);
        txtsec.setText(null);
        txtdate.setText(null);
        txttime.setText(null);
        txthall.setText(null);
        txttit.setText(null);
        txtdesc.setText(null);
    }
    
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel3 = new JPanel();
        jButton1 = new JButton();
        jLabel1 = new JLabel();
        jPanel4 = new JPanel();
        txtcours = new JTextField();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        txtid = new JTextField();
        txthall = new JTextField();
        jLabel9 = new JLabel();
        jButton4 = new JButton();
        jLabel10 = new JLabel();
        txtdate = new JTextField();
        jLabel11 = new JLabel();
        txttime = new JTextField();
        jLabel12 = new JLabel();
        txttit = new JTextField();
        jButton5 = new JButton();
        jButton6 = new JButton();
        jLabel13 = new JLabel();
        txtdesc = new JTextField();
        txtsec = new JTextField();
        jLabel14 = new JLabel();
        jScrollPane1 = new JScrollPane();
        table = new JTable();
        jButton8 = new JButton();

        // Closing this window ends the whole JVM, including any other frame of the program that is
        // still open.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jPanel3.setBackground(new Color(25, 118, 211));

        jButton1.setBackground(new Color(255, 204, 204));
        jButton1.setFont(new Font("Tahoma", Font.BOLD, 13));
        jButton1.setText("< Go backe");
        // The back button; its handler swaps this frame for Update_ins.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 36));
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setText(" Lectures Registraion");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jButton1)
                    .addGap(251, 251, 251)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 402, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(378, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addGap(30, 30, 30)
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel1)
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(33, Short.MAX_VALUE))
        );

        jPanel4.setBorder(new SoftBevelBorder(BevelBorder.RAISED));

        txtcours.setFont(new Font("Tahoma", Font.PLAIN, 14));

        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 18));
        jLabel7.setText("course_id");
 

        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 18));
        jLabel8.setText("lect_id ");

        txtid.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // Fires when Enter is pressed in the lect_id field; the handler it calls has an empty
        // body.
        txtid.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtidActionPerformed(evt);
            }
        });

        txthall.setFont(new Font("Tahoma", Font.PLAIN, 14));

        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 18));
        jLabel9.setText("lect_hall ");

        jButton4.setBackground(new Color(255, 255, 255));
        jButton4.setFont(new Font("Segoe UI", Font.BOLD, 13)); // NOI18N
        jButton4.setForeground(new Color(25, 118, 211));
        jButton4.setText("Reset");
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jLabel10.setFont(new Font("Tahoma", Font.PLAIN, 18));
        jLabel10.setText("lect_date");

        txtdate.setFont(new Font("Tahoma", Font.PLAIN, 14));

        jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 18));
        jLabel11.setText("lect_time");

        txttime.setFont(new Font("Tahoma", Font.PLAIN, 14));

        jLabel12.setFont(new Font("Tahoma", Font.PLAIN, 18));
        jLabel12.setText("lect_title  ");

        txttit.setFont(new Font("Tahoma", Font.PLAIN, 14));

        jButton5.setBackground(new Color(255, 255, 255));
        jButton5.setFont(new Font("Segoe UI", Font.BOLD, 13));
        jButton5.setForeground(new Color(25, 118, 211));
        jButton5.setText("Add");
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jButton6.setBackground(new Color(255, 255, 255));
        jButton6.setFont(new Font("Segoe UI", Font.BOLD, 13));
        jButton6.setForeground(new Color(25, 118, 211));
        jButton6.setText("Update");
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jLabel13.setFont(new Font("Tahoma", Font.PLAIN, 18));
        jLabel13.setText("lect_description");

        txtdesc.setFont(new Font("Tahoma", Font.PLAIN, 14));

        txtsec.setFont(new Font("Tahoma", Font.PLAIN, 14));

        jLabel14.setFont(new Font("Tahoma", Font.PLAIN, 18));
        jLabel14.setText("sec_id");

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // Horizontally the panel has two stacked parts: the Reset, Add and Update buttons in one
        // row, and the label and field column, where every field is fixed at 155 pixels wide and
        // stretchable gaps push the fields to the right edge.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                    .addGap(57, 57, 57)
                    .addComponent(jButton4)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jButton5, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jButton6)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(jPanel4Layout.createSequentialGroup()
                    .addContainerGap(32, Short.MAX_VALUE)
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(txtsec, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING, false)
                            .addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                                .addComponent(jLabel13)
                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(txtdesc, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE))
                            .addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                                .addComponent(jLabel12)
                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(txttit, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE))
                            .addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                                .addComponent(jLabel9)
                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(txthall, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE))
                            .addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                                .addComponent(jLabel10)
                                .addGap(77, 77, 77)
                                .addComponent(txtdate, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel4Layout.createSequentialGroup()
                                .addComponent(jLabel11)
                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(txttime, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel14)
                            .addGroup(jPanel4Layout.createParallelGroup(Alignment.TRAILING, false)
                                .addGroup(Alignment.LEADING, jPanel4Layout.createSequentialGroup()
                                    .addComponent(jLabel8)
                                    .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(txtid, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE))
                                .addGroup(Alignment.LEADING, jPanel4Layout.createSequentialGroup()
                                    .addComponent(jLabel7)
                                    .addPreferredGap(ComponentPlacement.RELATED, 73, Short.MAX_VALUE)
                                    .addComponent(txtcours, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)))))
                    .addContainerGap(47, Short.MAX_VALUE))
        );
        // Vertically each label sits on the same baseline as its field, stacked as id, course,
        // section, date, time, hall, title, description, and the button row follows below a gap
        // that can grow.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                    .addGap(22, 22, 22)
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel8)
                        .addComponent(txtid, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel7)
                        .addComponent(txtcours, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel14)
                        .addComponent(txtsec, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(11, 11, 11)
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel10)
                        .addComponent(txtdate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel11)
                        .addComponent(txttime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel9)
                        .addComponent(txthall, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel12)
                        .addComponent(txttit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel13)
                        .addComponent(txtdesc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED, 30, Short.MAX_VALUE)
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jButton4)
                        .addComponent(jButton5)
                        .addComponent(jButton6))
                    .addGap(33, 33, 33))
        );

        // Placeholder model with eight empty String columns; it is visible only until ubdatetable
        // succeeds, and it stays on screen if the first refresh fails.
        table.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "lect_id","course_id", "sec_id", "lect_date", "lect_time", " lect_hall", "lect_title", "lect_description"
            }
        ) {
            // getColumnClass returns an entry of this array by column index, and every entry is
            // String, so each cell is rendered as plain text.
            Class[] types = new Class [] {
                String.class, String.class, String.class, String.class, String.class, String.class, String.class,String.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // A mouse click on any row copies that row into the form through tableMouseClicked.
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tableMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(table);
 
        jButton8.setBackground(new Color(255, 255, 255));
        jButton8.setFont(new Font("Segoe UI", Font.BOLD, 13)); //NOI18N
        jButton8.setForeground(new Color(25, 118, 211));
        // Opens a save dialog and writes the current table contents to an .xls file.
        jButton8.setText("Export Exel");
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the header panel spans the full width, while the form panel and export
        // button share a left column and the scroll pane is fixed at 723 pixels to its right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButton8))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 723, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE))
        );
        // Vertically the form starts 81 pixels below the header and the table 36 pixels below it,
        // so the two columns begin at different heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(81, 81, 81)
                            .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(jButton8, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                            .addGap(36, 36, 36)
                            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 493, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap(44, Short.MAX_VALUE))
        );

        // pack sizes the frame to the preferred sizes set above, and passing null to
        // setLocationRelativeTo centres it on the screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Reset only empties the fields; it sends nothing to the database and does not reload the
     * table.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {                                         
        txtcours.setText("");
        txtid.setText("");
        txtsec.setText("");
        txthall.setText("");
        txtdate.setText("");
        txttime.setText("");
        txttit.setText("");
        txtdesc.setText("");
        
    }                                        

    /**
     * Inserts one lecture built from all eight fields. The date and time texts are converted
     * before any SQL runs, so a value such as 10:30, which lacks seconds, or an empty field makes
     * Time.valueOf or Date.valueOf throw IllegalArgumentException. The catch below then shows it
     * and no row is inserted.
     */
    private void jButton5ActionPerformed(ActionEvent evt) { 
    	 String lectID = txtid.getText();
    	    String courseID = txtcours.getText();
    	    String secID = txtsec.getText();
    	    String lectDate = txtdate.getText();
    	    String lectTime = txttime.getText();
    	    String lectHall = txthall.getText();
    	    String lectTitle = txttit.getText();
    	    String lectDescription = txtdesc.getText();

    	    try {
    	        String sql = "INSERT INTO  lectures(lect_id, course_id,  sec_id ,lect_date, lect_time, lect_hall, lect_title, lect_description) VALUES(?,?,?,?,?,?,?,?)";
    	        // Uses the connection opened by the last refresh; if no refresh has ever
    	        // connected, con is null and the resulting NullPointerException is shown by the
    	        // catch below.
    	        pst = con.prepareStatement(sql);

    	        pst.setString(1, lectID);
    	        pst.setString(2, courseID);
    	        pst.setString(3, secID);
    	        pst.setDate(4, Date.valueOf(lectDate));  // Assuming lectDate is in the format "yyyy-mm-dd"
    	        pst.setTime(5, Time.valueOf(lectTime));  // Assuming lectTime is in the format "hh:mm:ss"
    	        pst.setString(6, lectHall);
    	        pst.setString(7, lectTitle);
    	        pst.setString(8, lectDescription);

    	        // The success dialog, the reload and the field clearing below run only when this
    	        // call returns without throwing; any database rejection skips all three.
    	        pst.executeUpdate();

    	        JOptionPane.showMessageDialog(null, "lectures Added successfully!");
    	        // The refresh closes and reopens con, which also closes the insert statement, and
    	        // the new row then appears in the table.
    	        ubdatetable();
    	        clearField();
    	    } catch (Exception e) {
    	        JOptionPane.showMessageDialog(this, e);
    	    }
    } 

    /**
     * Overwrites every column of the row whose lect_id equals the lect_id field, using the other
     * seven fields as they stand, so an empty title or description is stored as empty text. The
     * lect_id itself cannot be changed here: editing that field points the update at a different
     * row.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {                                         
        // Get the values from the text fields
        String lectID = txtid.getText();
        String courseID = txtcours.getText();
        String secID = txtsec.getText();
        String lectDate = txtdate.getText();
        String lectTime = txttime.getText();
        String lectHall = txthall.getText();
        String lectTitle = txttit.getText();
        String lectDescription = txtdesc.getText();

        try {
            // Prepare the SQL UPDATE query
            String sql = "UPDATE lectures SET course_id = ?, sec_id = ? , lect_date = ?, lect_time = ?, lect_hall = ?, lect_title = ?, lect_description = ? WHERE lect_id = ?";
            pst = con.prepareStatement(sql);

            // Set the values in the PreparedStatement
            
            pst.setString(1, courseID);
            pst.setString(2, secID);
            pst.setDate(3, Date.valueOf(lectDate)); // Assuming lectDate is in the format "yyyy-mm-dd"
            pst.setTime(4, Time.valueOf(lectTime)); // Assuming lectTime is in the format "hh:mm:ss"
            pst.setString(5, lectHall);
            pst.setString(6, lectTitle);
            pst.setString(7, lectDescription);
            // lect_id is bound last because its placeholder is the final one, the one in the WHERE
            // clause, and not because of its place in the form.
            pst.setString(8, lectID); // Set the lectID value for the WHERE clause

            // Execute the update query. It changes no row when no lecture has this lect_id, and
            // that goes to the catch below like any other failure.
            if (pst.executeUpdate() == 0) throw new SQLException("No lecture has lect_id " + lectID);

            // Display a success message
            JOptionPane.showMessageDialog(null, "lect updated successfully!");

            // Update the table data
            ubdatetable();

            // Clear the text fields
            clearField();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e);
        }
        }                                        

    /**
     * Enter in the lect_id field deliberately does nothing here.
     */
    private void txtidActionPerformed(ActionEvent evt) {                                      
    }                                     

    /**
     * The current frame is hidden, not disposed, so its state remains in memory. Its connection is
     * closed, since Update_ins opens a new frame with its own.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {                                         
        // The next frame is created and shown before this one is hidden, and the connection is
        // closed only after the swap.
        Update_ins Ui=new Update_ins();
        Ui.setVisible(true);
        setVisible(false);
        try {
            if (con != null) con.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e);
        }
    }                                        

    /**
     * Copies the clicked row into the form so it can be edited and sent back with Update. The
     * table has no sorter, so the view row index from getSelectedRow can be used directly on the
     * model. Each cell is converted with toString, so all eight cells of the row must be non-null
     * for this to complete.
     */
    private void tableMouseClicked(MouseEvent evt) {  
        DefaultTableModel model = (DefaultTableModel) table.getModel();
    	// Get the selected row index
        int selectedIndex = table.getSelectedRow();

        // Check if a row is selected
        if (selectedIndex != -1) {
            // Get the values from the selected row
        	txtid.setText(model.getValueAt(selectedIndex, 0).toString());
            txtcours.setText(model.getValueAt(selectedIndex, 1).toString());
            txtsec.setText(model.getValueAt(selectedIndex, 2).toString());
            // When the column holds a java.sql.Date or java.sql.Time, toString gives yyyy-mm-dd or
            // hh:mm:ss, the same forms that Date.valueOf and Time.valueOf parse, so a clicked row
            // can be resubmitted without retyping.
            txtdate.setText(model.getValueAt(selectedIndex, 3).toString());
            txttime.setText(model.getValueAt(selectedIndex, 4).toString());
            txthall.setText(model.getValueAt(selectedIndex, 5).toString());
            txttit.setText(model.getValueAt(selectedIndex, 6).toString());
            txtdesc.setText(model.getValueAt(selectedIndex, 7).toString());
        }
    }                                     

    /**
     * On approval the file name is rebuilt from the chosen folder plus the chosen name with .xls
     * appended, so a name such as report becomes report.xls in that folder, while report.xls
     * becomes report.xls.xls. Cancelling or closing the dialog writes nothing.
     */
    private void jButton8ActionPerformed(ActionEvent evt) {                                         
        JFileChooser fchooser=new JFileChooser();
    int option = fchooser.showSaveDialog(this);
    if(option ==JFileChooser.APPROVE_OPTION){
        String name=fchooser.getSelectedFile().getName();
        String path=fchooser.getSelectedFile().getParentFile().getPath();
        
        String file =Paths.get(path, name+".xls").toString();
        Export(table, new File(file));
    }
    }                                        
     /**
      * Writes the table as one sheet in the older binary .xls format: row 0 holds the model's
      * column names, and table row i goes to sheet row i + 1, so table row 0 lands in sheet row 1.
      * Every cell is stored as text, and a null cell becomes a single space. Only IOException is
      * caught, and its message is shown in a dialog.
      */
     public void Export(JTable table,File file){
    try{
        HSSFWorkbook fworkbook=new HSSFWorkbook();
        HSSFSheet fSheet=fworkbook.createSheet();
        HSSFRow rowhead=fSheet.createRow(0);
        TableModel m =table.getModel();
        for (int i=0;i<m.getColumnCount();i++){
            rowhead.createCell(i).setCellValue(m.getColumnName(i));
        }
        for (int i=0;i<table.getRowCount();i++){
           // The cast applies to i alone, and adding 1 widens the result back to int, so the row
           // number passed is simply i + 1.
           HSSFRow row=fSheet.createRow((short)i+1);
           for(int j=0;j<m.getColumnCount();j++)
           {
               // Values come from the table's view through getValueAt and are turned into strings
               // by concatenating them with an empty string.
               row.createCell(j).setCellValue((table.getValueAt(i,j)==null ?" ": table.getValueAt(i,j)+""));
           }
        }
        // FileOutputStream creates the file or truncates an existing one, so re-exporting to the
        // same name replaces its previous contents.
        FileOutputStream fileout=new FileOutputStream(file);
        fworkbook.write(fileout);
        fileout.close();
        // Reached only after the workbook has been written and the stream closed without an
        // IOException.
        JOptionPane.showMessageDialog(null, "SuccessfulY loaded");
    }     catch(IOException  ex) {
        JOptionPane.showMessageDialog(null, ex.toString());
    }
    }
    /**
     * Switches to the Metal look and feel when it is installed. Each failure is only logged, and
     * startup then continues with the default look, before the frame is created on the Swing event
     * thread.
     */
    public static void main(String args[]) {
        
        try {
            // The loop stops at the first look and feel named Metal; if none matches, nothing is
            // changed.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Metal".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Update_lectures.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(Update_lectures.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Update_lectures.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Update_lectures.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // invokeLater runs the constructor, and with it the widget creation and the first database
        // load, on the event dispatch thread rather than on the main thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Update_lectures().setVisible(true);
            }
        });
    }

    
    /**
     * The widget fields are assigned in initComponents, so every handler above relies on that
     * method having run in the constructor.
     */
    private JButton jButton1;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton8;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    /**
     * Shows the placeholder model first, then the model built from the database by each refresh;
     * export and row clicks both read from it.
     */
    private JTable table;
    /**
     * The eight text fields below are read by Add and Update, filled by a row click, and emptied
     * by clearField and Reset.
     */
    private JTextField txtcours;
    private JTextField txtdate;
    private JTextField txtdesc;
    private JTextField txthall;
    private JTextField txtid;
    private JTextField txtsec;
    private JTextField txttime;
    private JTextField txttit;
   
}
