/*
 * Finds the highest cuota number in vencuota. It also hosts the package-private ultimo helper that
 * DAOVentacred uses.
 */
package Controler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import jdbc.Conexion;

/**
 * Cuotas of the credits (vencuota).
 */
public class DAOVentacuota {

    /**
     * The highest cuota number; 0 when there is none.
     */
    public static int ultimoCod() {
        return ultimo("SELECT coalesce(max(vcta_nro), 0) FROM vencuota");
    }

    /**
     * Runs a single-value query and returns its first column as an int, or 0 on any error.
     */
    static int ultimo(String sql) {
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            // next() is not checked, because the aggregate queries passed in always yield exactly
            // one row.
            rs.next();
            return rs.getInt(1);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
