/*
 * Reads and soft-deletes spare-part sale headers in ventarepuesto_cab. buscaVentarepuesto_cab
 * copies every column of one header into a Ventarepuesto_cabVO. delete writes back only the five
 * borrado fields of such an object, keyed by ver_codigo. Each call uses its own connection, and
 * errors are printed rather than thrown.
 */
package Controler;

import Model.Ventarepuesto_cabVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import jdbc.Conexion;

/**
 * Headers of the spare-part sales (ventarepuesto_cab).
 */
public class DAOVentarepuesto_cab {

    /**
     * The header of sale codigo; an empty header when there is none.
     */
    public static Ventarepuesto_cabVO buscaVentarepuesto_cab(int codigo) {
        // A missing sale or a failed query returns this object untouched. ver_codigo 0 and null
        // texts then show that nothing was found.
        Ventarepuesto_cabVO cab = new Ventarepuesto_cabVO();
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement("SELECT * FROM ventarepuesto_cab WHERE ver_codigo = ?")) {
            ps.setInt(1, codigo);
            try (ResultSet rs = ps.executeQuery()) {
                // Only the first matching row is read.
                if (rs.next()) {
                    cab.setVer_codigo(rs.getInt("ver_codigo"));
                    cab.setVer_cedula(rs.getString("ver_cedula"));
                    cab.setVer_chasis(rs.getString("ver_chasis"));
                    cab.setVer_chasisdetalle(rs.getString("ver_chasisdetalle"));
                    cab.setVer_fecha(rs.getString("ver_fecha"));
                    cab.setVer_observacion(rs.getString("ver_observacion"));
                    cab.setVer_factura(rs.getString("ver_factura"));
                    cab.setVer_comisionempleado(rs.getInt("ver_comisionempleado"));
                    cab.setVer_empresa(rs.getInt("ver_empresa"));
                    cab.setVer_idapodo(rs.getInt("ver_idapodo"));
                    cab.setVer_moneda(rs.getInt("ver_moneda"));
                    cab.setVer_tipo(rs.getInt("ver_tipo"));
                    cab.setVer_total(rs.getDouble("ver_total"));
                    cab.setVer_borrado(rs.getInt("ver_borrado"));
                    cab.setVer_usuarioborrado(rs.getInt("ver_usuarioborrado"));
                    cab.setVer_pcborrado(rs.getString("ver_pcborrado"));
                    cab.setVer_fechasctborrado(rs.getString("ver_fechasctborrado"));
                    cab.setVer_motivoborrado(rs.getString("ver_motivoborrado"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cab;
    }

    /**
     * Marks the sale deleted, with the user, the PC, the date and the motive.
     */
    public static void delete(Ventarepuesto_cabVO cab) {
        // The row stays in the table and only its deletion columns change. buscaVentarepuesto_cab
        // still returns it afterwards, with ver_borrado set.
        String sql = "UPDATE ventarepuesto_cab SET ver_borrado = ?, ver_usuarioborrado = ?, ver_pcborrado = ?, ver_fechasctborrado = ?, ver_motivoborrado = ? WHERE ver_codigo = ?";
        // Every value comes from cab, so the caller must set ver_borrado, the user, the PC, the
        // date text and the motive first. Unset fields are written as 0 or NULL. An unknown
        // ver_codigo updates nothing and raises no error.
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, cab.getVer_borrado());
            ps.setInt(2, cab.getVer_usuarioborrado());
            ps.setString(3, cab.getVer_pcborrado());
            ps.setString(4, cab.getVer_fechasctborrado());
            ps.setString(5, cab.getVer_motivoborrado());
            ps.setInt(6, cab.getVer_codigo());
            ps.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
