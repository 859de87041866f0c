/*
 * Shows, in a dialog, the totals of expenses that are not deleted, one row per expense type and
 * currency. pasarGastos builds the query, binds the optional date range and refills the table each
 * time it is called.
 */
package View;

import Util.TableModel;
import Util.utGen;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import jdbc.Conexion;

/**
 * Expenses (gasto, not deleted) summed by type and currency within a date range.
 */
public class FormCongastoXTipoGasto extends JDialog {

    private final utGen ut = new utGen();
    private final TableModel modelo = new TableModel();
    private final JTable tabla = new JTable(modelo);

    public FormCongastoXTipoGasto(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("GASTOS POR TIPO");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        modelo.setColumnIdentifiers(new String[]{"TIPO", "DESCRIPCION", "MONEDA", "TOTAL"});
        getContentPane().add(new JScrollPane(tabla));
        setSize(600, 400);
        setLocationRelativeTo(null);
    }

    /**
     * Lists the sums from desde to hasta; with either date null, no date limit.
     */
    public void pasarGastos(Date desde, Date hasta) {
        // LEFT JOIN keeps expenses whose type has no tip_gasto row; their description comes back
        // null.
        String sql = "SELECT g_tipgasto, trim(tg_descripcion) AS tg_descripcion, g_moneda, sum(g_monto) AS total FROM gasto "
                + "LEFT JOIN tip_gasto ON tg_codigo = g_tipgasto WHERE g_borrado = 0";
        // Both dates are needed; with only one of them, no date limit is applied at all.
        if (desde != null && hasta != null) {
            // g_fecha is stored as dd/MM/yyyy text, so both sides go through to_date to compare as
            // dates, not as strings.
            sql += " AND to_date(g_fecha, 'dd/MM/yyyy') BETWEEN to_date(?, 'dd/MM/yyyy') AND to_date(?, 'dd/MM/yyyy')";
        }
        sql += " GROUP BY g_tipgasto, tg_descripcion, g_moneda ORDER BY g_tipgasto, g_moneda";
        // Cleared before the query, so a failed query leaves an empty table rather than the old
        // totals.
        modelo.setRowCount(0);
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            if (desde != null && hasta != null) {
                ps.setString(1, ut.dataString(desde));
                ps.setString(2, ut.dataString(hasta));
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    // g_moneda 1 shows as GUARANIES and any other value as DOLARES; a total of
                    // 1500000 shows as "1.500.000,00".
                    modelo.addRow(new Object[]{rs.getString("g_tipgasto"), rs.getString("tg_descripcion"),
                        rs.getInt("g_moneda") == 1 ? "GUARANIES" : "DOLARES", ut.cambDecimal(rs.getDouble("total"))});
                }
            }
        } catch (Exception e) {
            // Errors are only printed; the table keeps the rows added before the failure.
            e.printStackTrace();
        }
    }
}
