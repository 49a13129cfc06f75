import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.data.TableCell.row;
import static org.assertj.swing.finder.JFileChooserFinder.findFileChooser;
import static org.assertj.swing.finder.JOptionPaneFinder.findOptionPane;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JTextField;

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
import org.assertj.swing.fixture.JTextComponentFixture;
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

    private static final String URL = "jdbc:postgresql://localhost:5432/project2";
    private static final String[] COLUMNS = {
        "lect_id", "course_id", "sec_id", "lect_date", "lect_time", "lect_hall", "lect_title", "lect_description"
    };
    private static final String[][] ROWS = {
        {"L1", "C1", "S1", "2024-03-05", "09:30:00", "H1", "Intro", "First"},
        {"L2", "C2", "S2", "2024-03-06", "10:00:00", "H2", "Loops", "Second"}
    };

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Robot robot;
    private FrameFixture window;

    @Before
    public void setUp() throws Exception {
        try (Connection con = DriverManager.getConnection(URL, "postgres", "")) {
            con.createStatement().executeUpdate("DELETE FROM lectures");
            PreparedStatement insert = con.prepareStatement("INSERT INTO lectures VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
            for (String[] r : ROWS) {
                for (int i = 0; i < r.length; i++) {
                    insert.setObject(i + 1, i == 3 ? Date.valueOf(r[i]) : i == 4 ? Time.valueOf(r[i]) : r[i]);
                }
                insert.executeUpdate();
            }
        }
        robot = BasicRobot.robotWithNewAwtHierarchy();
        window = new FrameFixture(robot, GuiActionRunner.execute(() -> new Update_lectures()));
        window.show();
    }

    @After
    public void tearDown() {
        robot.cleanUp();
    }

    /** The form's fields from top to bottom: id, course, section, date, time, hall, title, description. */
    private List<JTextField> fields() {
        List<JTextField> list = new ArrayList<>();
        robot.finder().findAll(window.target(), new TypeMatcher(JTextField.class)).forEach(c -> list.add((JTextField) c));
        list.sort(Comparator.comparingInt(JTextField::getY));
        return list;
    }

    private List<String> fieldTexts() {
        List<JTextField> list = fields();
        return GuiActionRunner.execute(() -> list.stream().map(JTextField::getText).collect(Collectors.toList()));
    }

    private void fill(String... values) {
        List<JTextField> list = fields();
        GuiActionRunner.execute(() -> {
            for (int i = 0; i < values.length; i++) {
                list.get(i).setText(values[i]);
            }
        });
    }

    /** Reads the message of the dialog that is open and closes it with OK. */
    private Object closeDialog() {
        JOptionPaneFixture pane = findOptionPane().using(robot);
        Object message = GuiActionRunner.execute(() -> pane.target().getMessage());
        pane.okButton().click();
        return message;
    }

    private List<List<String>> database() throws Exception {
        List<List<String>> rows = new ArrayList<>();
        try (Connection con = DriverManager.getConnection(URL, "postgres", "");
             ResultSet rs = con.createStatement().executeQuery("SELECT * FROM lectures ORDER BY lect_id")) {
            while (rs.next()) {
                List<String> r = new ArrayList<>();
                for (int i = 1; i <= COLUMNS.length; i++) {
                    r.add(rs.getString(i));
                }
                rows.add(r);
            }
        }
        return rows;
    }

    @Test
    public void startShowsTheRowsUnderTheDatabaseColumnNames() {
        assertThat(window.table().contents()).isEqualTo(ROWS);
        for (int i = 0; i < COLUMNS.length; i++) {
            assertThat(window.table().target().getColumnName(i)).isEqualTo(COLUMNS[i]);
        }
    }

    @Test
    public void addInsertsTheRowReloadsTheTableAndClearsTheForm() throws Exception {
        String[] added = {"L3", "C3", "S3", "2024-04-01", "11:15:00", "H3", "Arrays", "Third"};
        fill(added);
        press("Add");

        assertThat(closeDialog()).isEqualTo("lectures Added successfully!");
        assertThat(database()).contains(List.of(added));
        assertThat(window.table().contents()).isEqualTo(new String[][] {ROWS[0], ROWS[1], added});
        assertThat(fieldTexts()).containsOnly("");
    }

    @Test
    public void addWithAnotherDateFormatShowsTheErrorAndKeepsTheForm() throws Exception {
        String[] bad = {"L3", "C3", "S3", "05/03/2024", "11:15:00", "H3", "Arrays", "Third"};
        fill(bad);
        press("Add");

        assertThat(closeDialog()).isInstanceOf(IllegalArgumentException.class);
        assertThat(database()).hasSize(2);
        assertThat(window.table().contents()).isEqualTo(ROWS);
        assertThat(fieldTexts()).containsExactly(bad);
    }

    @Test
    public void rowClickFillsTheFormAndUpdateRewritesThatRow() throws Exception {
        window.table().cell(row(1).column(0)).click();
        assertThat(fieldTexts()).containsExactly(ROWS[1]);

        new JTextComponentFixture(robot, fields().get(6)).deleteText().enterText("Loops and arrays");
        press("Update");

        assertThat(closeDialog()).isEqualTo("lect updated successfully!");
        assertThat(database()).containsExactly(List.of(ROWS[0]),
            List.of("L2", "C2", "S2", "2024-03-06", "10:00:00", "H2", "Loops and arrays", "Second"));
        assertThat(window.table().valueAt(row(1).column(6))).isEqualTo("Loops and arrays");
        assertThat(fieldTexts()).containsOnly("");
    }

    @Test
    public void resetEmptiesEveryField() throws Exception {
        window.table().cell(row(0).column(0)).click();
        press("Reset");

        assertThat(fieldTexts()).hasSize(8).containsOnly("");
        assertThat(database()).hasSize(2);
    }

    @Test
    public void exportWritesTheTableAsAnXlsSheet() throws Exception {
        File dir = folder.newFolder();
        press("Export Exel");
        JFileChooserFixture chooser = findFileChooser().using(robot);
        chooser.setCurrentDirectory(dir);
        chooser.fileNameTextBox().setText("list");
        chooser.approve();

        assertThat(closeDialog()).isEqualTo("SuccessfulY loaded");
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(new File(dir, "list.xls")))) {
            HSSFSheet sheet = book.getSheetAt(0);
            assertThat(sheet.getLastRowNum()).isEqualTo(ROWS.length);
            for (int j = 0; j < COLUMNS.length; j++) {
                assertThat(sheet.getRow(0).getCell(j).getStringCellValue()).isEqualTo(COLUMNS[j]);
                for (int i = 0; i < ROWS.length; i++) {
                    assertThat(sheet.getRow(i + 1).getCell(j).getStringCellValue()).isEqualTo(ROWS[i][j]);
                }
            }
        }
    }

    @Test
    public void goBackOpensUpdateInsWhoseButtonOpensTheLecturesAgain() {
        press("< Go backe");
        FrameFixture ins = WindowFinder.findFrame(Update_ins.class).using(robot);
        window.requireNotVisible();

        ins.button().click();
        FrameFixture lectures = WindowFinder.findFrame(new GenericTypeMatcher<Update_lectures>(Update_lectures.class) {
            protected boolean isMatching(Update_lectures frame) {
                return frame.isShowing();
            }
        }).using(robot);
        ins.requireNotVisible();
        assertThat(lectures.target()).isNotSameAs(window.target());
        assertThat(lectures.table().contents()).isEqualTo(ROWS);
    }

    private void press(String text) {
        window.button(JButtonMatcher.withText(text)).click();
    }
}
