/*
 * Reads the closing message for the ticket from the first row of parametro.
 */
package Util;

import Model.ParametroVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import jdbc.Conexion;

/**
 * Ticket settings.
 */
public class ImprimirTicket {

    /**
     * The ticket parameters: the closing message.
     */
    public static ParametroVO buscaPar() {
        ParametroVO par = new ParametroVO();
        // Starts empty so that an empty table or a failed query still gives an object with a
        // non-null message.
        par.setMessa("");
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement("SELECT par_messa FROM parametro"); ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                par.setMessa(rs.getString("par_messa"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return par;
    }
}
