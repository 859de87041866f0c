/*
 * Fetches one text column by integer key from the empresa and apodo tables. Both go through the
 * shared texto helper, which opens its own connection and falls back to an empty string.
 */
package Controler;

import Model.EmpresaVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import jdbc.Conexion;

/**
 * Companies (empresa) and the apodos of the company's own sales (apodo).
 */
public class DAOEmpresa {

    /**
     * The returned EmpresaVO always exists; only emp_empresa is filled, and it is "" when no
     * company has that codigo.
     */
    public static EmpresaVO buscaEmpresa(int codigo) {
        EmpresaVO empresa = new EmpresaVO();
        empresa.setEmp_empresa(texto("SELECT emp_empresa FROM empresa WHERE emp_codigo = ?", codigo));
        return empresa;
    }

    /**
     * ap_descripcion of apodo id; "" when there is none.
     */
    public static String buscaApodo(int id) {
        return texto("SELECT ap_descripcion FROM apodo WHERE ap_id = ?", id);
    }

    /**
     * Returns the first column of the first row. It gives "" when there is no row or the query
     * fails, and null when the column holds SQL NULL.
     */
    private static String texto(String sql, int codigo) {
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, codigo);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return rs.getString(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
