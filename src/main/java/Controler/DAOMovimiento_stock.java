package Controler;

import Util.utGen;
import java.sql.Connection;
import java.sql.PreparedStatement;
import jdbc.Conexion;

/**
 * Stock movements of each location (movimiento_stock).
 */
public class DAOMovimiento_stock {

    /**
     * Records that cantidad of product idProducto moved into the stock of location ubicacion today.
     */
    public static void modify(int ubicacion, int idProducto, double cantidad) {
        String sql = "INSERT INTO movimiento_stock (ms_ubicacion, ms_producto, ms_cantidad, ms_fecha) VALUES (?, ?, ?, ?)";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, ubicacion);
            ps.setInt(2, idProducto);
            ps.setDouble(3, cantidad);
            ps.setString(4, new utGen().fechaActual());
            ps.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
