/*
 * Reads the interest rate from the interes table into an InteresVO.
 */
package Controler;

import Model.InteresVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import jdbc.Conexion;

/**
 * The interest rate (interes).
 */
public class DAOInteres {

    /**
     * The query has no ORDER BY, so only the first row the database happens to return is read. An
     * empty table or an error leaves interes at 0.
     */
    public static InteresVO buscaInt() {
        InteresVO in = new InteresVO();
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement("SELECT int_interes FROM interes"); ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                in.setInteres(rs.getDouble("int_interes"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return in;
    }
}
