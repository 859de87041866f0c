package jdbc;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Connection to the remote database: vehicles, their expenses and the HVN expenses.
 */
public class ConexionRemoto {

    public static Connection conectar() throws SQLException {
        return Conexion.conectar("remoto");
    }
}
