/*
 * Stand-in for DbUtils of the rs2xml library, which Maven Central does not serve. It holds only
 * the member that Update_lectures calls.
 */
package net.proteanit.sql;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class DbUtils {

    /**
     * Reads every remaining row of rs into a new model. Its columns are the result set's column
     * labels, and each cell holds the value of getObject, so dates and times stay
     * java.sql.Date and java.sql.Time.
     */
    public static DefaultTableModel resultSetToTableModel(ResultSet rs) throws SQLException {
        ResultSetMetaData meta = rs.getMetaData();
        int count = meta.getColumnCount();
        Vector<String> columns = new Vector<>();
        for (int i = 1; i <= count; i++) {
            columns.add(meta.getColumnLabel(i));
        }
        Vector<Vector<Object>> rows = new Vector<>();
        while (rs.next()) {
            Vector<Object> row = new Vector<>();
            for (int i = 1; i <= count; i++) {
                row.add(rs.getObject(i));
            }
            rows.add(row);
        }
        return new DefaultTableModel(rows, columns);
    }
}
