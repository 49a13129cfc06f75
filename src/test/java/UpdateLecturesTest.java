/*
 * Checks the lectures frame end to end against a real PostgreSQL database. Before each test the
 * table is emptied and refilled over JDBC, and a new frame is opened through an AssertJ Swing
 * robot. Helpers locate the eight form fields by their vertical position, press buttons by queuing
 * clicks on the event thread, and read and dismiss the dialogs that the handlers open. Each test
 * presses a button, then calls closeDialog to wait for the handler to finish, then compares the
 * database, the table and the form against ROWS.
 */
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.finder.JFileChooserFinder.findFileChooser;
import static org.assertj.swing.finder.JOptionPaneFinder.findOptionPane;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.core.TypeMatcher;
import org.assertj.swing.core.matcher.JButtonMatcher;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JFileChooserFixture;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the real lectures frame under a display against the local database that db/start.sh
 * starts. Each test begins with two known rows in the lectures table.
 */
public class UpdateLecturesTest {

    /**
     * The setup and the checks open their own connections to this URL, separate from the
     * connection the frame holds.
     */
    private static final String URL = "jdbc:postgresql://localhost:5432/project2";
    /**
     * The order of these names matches the insert's placeholders, the table's column order and the
     * index-based reads in database().
     */
    private static final String[] COLUMNS = {
        "lect_id", "course_id", "sec_id", "lect_date", "lect_time", "lect_hall", "lect_title", "lect_description"
    };
    /**
     * The dates and times use the text forms that Date.valueOf and Time.valueOf accept. The same
     * arrays are compared with the table cells and with getString results, so those must render in
     * this form too.
     */
    private static final String[][] ROWS = {
        {"L1", "C1", "S1", "2024-03-05", "09:30:00", "H1", "Intro", "First"},
        {"L2", "C2", "S2", "2024-03-06", "10:00:00", "H2", "Loops", "Second"}
    };

    /**
     * Gives the export test a fresh directory, which is deleted after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Robot robot;
    private FrameFixture window;

    @Before
    public void setUp() throws Exception {
        try (Connection con = DriverManager.getConnection(URL, "postgres", "")) {
            // Deleting everything first means each test sees exactly these two rows, whatever
            // earlier tests left behind.
            con.createStatement().executeUpdate("DELETE FROM lectures");
            PreparedStatement insert = con.prepareStatement("INSERT INTO lectures VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
            for (String[] r : ROWS) {
                for (int i = 0; i < r.length; i++) {
                    // Index 3 becomes a java.sql.Date and index 4 a java.sql.Time, so "2024-03-05"
                    // and "09:30:00" are sent as typed values. The other values go in as strings.
                    insert.setObject(i + 1, i == 3 ? Date.valueOf(r[i]) : i == 4 ? Time.valueOf(r[i]) : r[i]);
                }
                insert.executeUpdate();
            }
        }
        // A new AWT hierarchy means the finders see only windows created from here on, not frames
        // from earlier tests.
        robot = BasicRobot.robotWithNewAwtHierarchy();
        // Opened as main opens it, centred on the screen.
        window = new FrameFixture(robot, GuiActionRunner.execute(() -> {
            Update_lectures frame = new Update_lectures();
            frame.setVisible(true);
            return frame;
        }));
    }

    @After
    public void tearDown() {
        // Disposes the windows of this hierarchy, including any Update_ins or second lectures
        // frame a test opened.
        robot.cleanUp();
    }

    /** The form's fields from top to bottom: id, course, section, date, time, hall, title, description. */
    private List<JTextField> fields() {
        List<JTextField> list = new ArrayList<>();
        // The finder's order is not defined, so the fields are sorted by y to get top-to-bottom
        // order. This relies on each field sitting at its own height.
        robot.finder().findAll(window.target(), new TypeMatcher(JTextField.class)).forEach(c -> list.add((JTextField) c));
        list.sort(Comparator.comparingInt(JTextField::getY));
        return list;
    }

    private List<String> fieldTexts() {
        List<JTextField> list = fields();
        // getText is read on the event thread.
        return GuiActionRunner.execute(() -> list.stream().map(JTextField::getText).collect(Collectors.toList()));
    }

    private void fill(String... values) {
        List<JTextField> list = fields();
        GuiActionRunner.execute(() -> {
            // Sets only the first values.length fields and leaves the rest as they are. More than
            // eight values would throw an IndexOutOfBoundsException.
            for (int i = 0; i < values.length; i++) {
                list.get(i).setText(values[i]);
            }
        });
    }

    /**
     * Presses a button as a click does, through its own listeners. The press is queued on the
     * event thread, so a modal dialog that it opens does not hold up the test.
     */
    private void press(JButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    private void press(String text) {
        // The lookup fails if no button, or more than one, shows this exact text.
        press(window.button(JButtonMatcher.withText(text)).target());
    }

    /** Clicks the first cell of a table row: the press, release and click that the mouse sends. */
    private void clickRow(int row) {
        JTable table = window.table().target();
        GuiActionRunner.execute(() -> {
            // The point 5 px in from the cell's top-left corner falls inside the first cell of the
            // row.
            Rectangle cell = table.getCellRect(row, 0, true);
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                // Only the press carries BUTTON1_DOWN_MASK, as a real mouse reports no button held
                // on release and click.
                int down = id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0;
                table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), down,
                    cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    /**
     * Reads the message of the open dialog and presses its OK button. Returns once the dialog is
     * gone and the handler that opened it has finished.
     */
    private Object closeDialog() {
        // The finder waits until an option pane appears, and fails if none shows within its
        // timeout.
        JOptionPaneFixture pane = findOptionPane().using(robot);
        Object message = GuiActionRunner.execute(() -> pane.target().getMessage());
        press(pane.okButton().target());
        // execute queues behind the pending doClick. It runs after the dialog has closed and the
        // interrupted handler has returned, so isShowing must be false.
        assertThat(GuiActionRunner.execute(() -> pane.target().isShowing())).isFalse();
        return message;
    }

    /** The connection the lectures frame holds. */
    private Connection connection() {
        // Reads the frame's own con field on the event thread, so the test can see which
        // connection is current.
        return GuiActionRunner.execute(() -> ((Update_lectures) window.target()).con);
    }

    /** The rows of the lectures table as the database holds them, in any order. */
    private List<String[]> database() throws Exception {
        List<String[]> rows = new ArrayList<>();
        // A separate connection sees what has been committed, whatever state the frame's
        // connection is in.
        try (Connection con = DriverManager.getConnection(URL, "postgres", "");
             ResultSet rs = con.createStatement().executeQuery("SELECT * FROM lectures")) {
            while (rs.next()) {
                String[] r = new String[COLUMNS.length];
                for (int i = 0; i < r.length; i++) {
                    // getString must return dates and times in the same text as ROWS for the
                    // comparisons to hold.
                    r[i] = rs.getString(i + 1);
                }
                rows.add(r);
            }
        }
        return rows;
    }

    /** The rows the table shows. select * has no order, so they may come in any order. */
    private List<String[]> tableRows() {
        return List.of(window.table().contents());
    }

    @Test
    public void startShowsTheRowsUnderTheDatabaseColumnNames() {
        // The rows are compared in any order because the frame's query sets none.
        assertThat(tableRows()).containsExactlyInAnyOrder(ROWS);
        for (int i = 0; i < COLUMNS.length; i++) {
            assertThat(window.table().target().getColumnName(i)).isEqualTo(COLUMNS[i]);
        }
    }

    @Test
    public void addInsertsTheRowReloadsTheTableAndClearsTheForm() throws Exception {
        String[] added = {"L3", "C3", "S3", "2024-04-01", "11:15:00", "H3", "Arrays", "Third"};
        fill(added);
        // Captured before the press because the refresh replaces the frame's connection.
        Connection before = connection();
        press("Add");

        // closeDialog returns only after the handler has finished, so the checks below see its
        // full effect.
        assertThat(closeDialog()).isEqualTo("lectures Added successfully!");
        assertThat(database()).containsExactlyInAnyOrder(ROWS[0], ROWS[1], added);
        assertThat(tableRows()).containsExactlyInAnyOrder(ROWS[0], ROWS[1], added);
        assertThat(fieldTexts()).containsOnly("");
        // The refresh's new connection replaces the one the frame opened, which must be closed.
        assertThat(before.isClosed()).isTrue();
        assertThat(connection().isClosed()).isFalse();
    }

    @Test
    public void addWithAnotherDateFormatShowsTheErrorAndKeepsTheForm() throws Exception {
        // "05/03/2024" is not in the yyyy-mm-dd form of ROWS. The test expects the dialog's
        // message to be the exception object itself, and no insert.
        String[] bad = {"L3", "C3", "S3", "05/03/2024", "11:15:00", "H3", "Arrays", "Third"};
        fill(bad);
        press("Add");

        assertThat(closeDialog()).isInstanceOf(IllegalArgumentException.class);
        assertThat(database()).containsExactlyInAnyOrder(ROWS);
        assertThat(tableRows()).containsExactlyInAnyOrder(ROWS);
        // containsExactly checks the field order too, so the form must be untouched.
        assertThat(fieldTexts()).containsExactly(bad);
    }

    @Test
    public void rowClickFillsTheFormAndUpdateRewritesThatRow() throws Exception {
        // The table order is not fixed, so the row showing L2 is found first. Clicking it must
        // fill the form with ROWS[1].
        int index = window.table().contents()[0][0].equals("L2") ? 0 : 1;
        clickRow(index);
        assertThat(fieldTexts()).containsExactly(ROWS[1]);

        // Positions 0 and 6 in top-to-bottom order are the id and the title.
        JTextField id = fields().get(0);
        JTextField title = fields().get(6);
        GuiActionRunner.execute(() -> id.setText("L9"));
        GuiActionRunner.execute(() -> title.setText("Loops and arrays"));
        press("Update");
        // No row has lect_id L9: an error, nothing changed, and the form kept for correction.
        assertThat(closeDialog()).isInstanceOf(SQLException.class);
        assertThat(database()).containsExactlyInAnyOrder(ROWS);
        assertThat(fieldTexts().get(6)).isEqualTo("Loops and arrays");

        GuiActionRunner.execute(() -> id.setText("L2"));
        press("Update");

        // With the id set back to L2, only the title differs from ROWS[1].
        assertThat(closeDialog()).isEqualTo("lect updated successfully!");
        // Cloned so that ROWS stays unchanged for the other comparisons.
        String[] updated = ROWS[1].clone();
        updated[6] = "Loops and arrays";
        assertThat(database()).containsExactlyInAnyOrder(ROWS[0], updated);
        assertThat(tableRows()).containsExactlyInAnyOrder(ROWS[0], updated);
        assertThat(fieldTexts()).containsOnly("");
    }

    @Test
    public void resetEmptiesEveryField() throws Exception {
        // Clicking a row first fills the form, so the reset has text to clear.
        clickRow(0);
        press("Reset");

        // hasSize(8) makes sure all eight fields were found and checked.
        assertThat(fieldTexts()).hasSize(8).containsOnly("");
        assertThat(database()).containsExactlyInAnyOrder(ROWS);
    }

    @Test
    public void exportWritesTheTableAsAnXlsSheet() throws Exception {
        File dir = folder.newFolder();
        // Captured before the export so the sheet can be compared with the table in the order it
        // is shown.
        String[][] shown = window.table().contents();
        // The button text is matched exactly as the frame spells it.
        press("Export Exel");
        JFileChooserFixture chooser = findFileChooser().using(robot);
        GuiActionRunner.execute(() -> chooser.target().setCurrentDirectory(dir));
        // The name is given without an extension, and the file is later expected as list.xls.
        chooser.fileNameTextBox().setText("list");
        press(chooser.approveButton().target());

        assertThat(closeDialog()).isEqualTo("SuccessfulY loaded");
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(new File(dir, "list.xls")))) {
            HSSFSheet sheet = book.getSheetAt(0);
            // getLastRowNum is zero-based. A header at row 0 plus two data rows gives 2, which
            // equals shown.length.
            assertThat(sheet.getLastRowNum()).isEqualTo(shown.length);
            for (int j = 0; j < COLUMNS.length; j++) {
                // Every cell, dates and times included, is expected as a string cell holding the
                // text the table shows.
                assertThat(sheet.getRow(0).getCell(j).getStringCellValue()).isEqualTo(COLUMNS[j]);
                for (int i = 0; i < shown.length; i++) {
                    assertThat(sheet.getRow(i + 1).getCell(j).getStringCellValue()).isEqualTo(shown[i][j]);
                }
            }
        }
    }

    @Test
    public void goBackOpensUpdateInsWhoseButtonOpensTheLecturesAgain() throws Exception {
        press("< Go backe");
        // The finder waits until an Update_ins frame is showing.
        FrameFixture ins = WindowFinder.findFrame(Update_ins.class).using(robot);
        window.requireNotVisible();
        // The lectures frame must close its connection when it is left.
        assertThat(connection().isClosed()).isTrue();

        // button() with no matcher works because Update_ins has exactly one button.
        press(ins.button().target());
        // The old lectures frame is only hidden and still in the hierarchy, so matching on
        // isShowing picks the newly opened frame.
        FrameFixture lectures = WindowFinder.findFrame(new GenericTypeMatcher<Update_lectures>(Update_lectures.class) {
            protected boolean isMatching(Update_lectures frame) {
                return frame.isShowing();
            }
        }).using(robot);
        ins.requireNotVisible();
        assertThat(lectures.target()).isNotSameAs(window.target());
        // The new frame loads the same two rows from the database.
        assertThat(List.of(lectures.table().contents())).containsExactlyInAnyOrder(ROWS);
    }
}
