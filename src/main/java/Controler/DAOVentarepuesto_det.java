/*
 * Reads the lines of one spare-part sale from ventarepuesto_det and adds quantities to the stock
 * in productos_repuesto. listar maps every line of a sale in vrd_codigo order. aumentaStock
 * applies one product's change as a single UPDATE. The two methods share no state, and each opens
 * its own connection.
 */
package Controler;

import Model.Productos_repuestoVO;
import Model.Ventarepuesto_detVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import jdbc.Conexion;

/**
 * Lines of the spare-part sales (ventarepuesto_det) and the stock they move.
 */
public class DAOVentarepuesto_det {

    /**
     * Returns an empty list for a sale with no lines or on a query error. A failure mid-way keeps
     * the lines already read.
     */
    public static List<Ventarepuesto_detVO> listar(int venta) {
        List<Ventarepuesto_detVO> lista = new ArrayList<Ventarepuesto_detVO>();
        // Sorting by vrd_codigo gives a fixed line order, which the ticket prints as it comes.
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement("SELECT * FROM ventarepuesto_det WHERE vrd_venta = ? ORDER BY vrd_codigo")) {
            ps.setInt(1, venta);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    Ventarepuesto_detVO det = new Ventarepuesto_detVO();
                    det.setVrd_codigo(rs.getInt("vrd_codigo"));
                    det.setVrd_id_pro(rs.getInt("vrd_id_pro"));
                    det.setVrd_chasis(rs.getString("vrd_chasis"));
                    det.setVrd_codigopro(rs.getString("vrd_codigopro"));
                    det.setVrd_detallepro(rs.getString("vrd_detallepro"));
                    det.setVrd_moneda(rs.getString("vrd_moneda"));
                    det.setVrd_cantidad(rs.getDouble("vrd_cantidad"));
                    det.setVrd_compra(rs.getDouble("vrd_compra"));
                    det.setVrd_precio(rs.getDouble("vrd_precio"));
                    det.setVrd_monto(rs.getDouble("vrd_monto"));
                    lista.add(det);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Adds prr_stock to the stock of product prr_codigo.
     */
    public static void aumentaStock(Productos_repuestoVO producto) {
        // The sum is done in the database, so the current stock is never read first. prr_stock is
        // a delta: stock 5 with prr_stock 2 becomes 7, and with -2 becomes 3. An unknown
        // prr_codigo updates no row and raises no error.
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement("UPDATE productos_repuesto SET prr_stock = prr_stock + ? WHERE prr_codigo = ?")) {
            ps.setDouble(1, producto.getPrr_stock());
            ps.setString(2, producto.getPrr_codigo());
            ps.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
