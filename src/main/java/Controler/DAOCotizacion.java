/*
 * Reads the cotizacion row with the highest cot_codigo and publishes its four sale-side rates in
 * the shared static utGen.cotizacion field.
 */
package Controler;

import Model.CotizacionVO;
import Util.utGen;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import jdbc.Conexion;

/**
 * Exchange rates (cotizacion).
 */
public class DAOCotizacion {

    /**
     * Loads the day's rates, the last ones registered, into utGen.
     */
    public static void consultar() {
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement("SELECT * FROM cotizacion ORDER BY cot_codigo DESC LIMIT 1"); ResultSet rs = ps.executeQuery()) {
            // If the table is empty or the query fails, utGen.cotizacion keeps whatever it held
            // before. Callers may then see older rates.
            if (rs.next()) {
                CotizacionVO cot = new CotizacionVO();
                cot.setDolarventa(rs.getDouble("cot_dolarventa"));
                cot.setRealventa(rs.getDouble("cot_realventa"));
                cot.setPesoventa(rs.getDouble("cot_pesoventa"));
                cot.setEuroventa(rs.getDouble("cot_euroventa"));
                utGen.cotizacion = cot;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
