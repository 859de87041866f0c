package formularios.Repuestos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import jdbc.Conexion;

/**
 * The spare-part sale; the listing uses only its look-up of the seller's name.
 */
public class FormVentaRepuesto {

    /**
     * "NAME SURNAME" of employee id (empleado); "" when there is none.
     */
    public static String RecuperarNombre(int id) {
        String sql = "SELECT trim(emp_nombre) || ' ' || trim(emp_apelli) FROM empleado WHERE emp_nro = ?";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, id);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return rs.getString(1).trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
