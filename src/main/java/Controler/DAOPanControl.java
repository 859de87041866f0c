/*
 * Reads the ticket printer name from the pancontrol table for FImprimirTicket.
 */
package Controler;

import Model.PanControlVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import jdbc.Conexion;

/**
 * The control panel (pancontrol): one row naming the ticket printer.
 */
public class DAOPanControl {

    public static PanControlVO busca() {
        PanControlVO pan = new PanControlVO();
        // Preset to "" so an empty table or a failed query still gives callers a string they can
        // trim.
        pan.setPc_implegalRecibo("");
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement("SELECT pc_implegalrecibo FROM pancontrol"); ResultSet rs = ps.executeQuery()) {
            // Only the first row is read, and the query has no ORDER BY.
            if (rs.next()) {
                pan.setPc_implegalRecibo(rs.getString("pc_implegalrecibo"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pan;
    }
}
