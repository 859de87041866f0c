package jdbc;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Connection to the local database: sales, clients and expenses. URL, user and password come from
 * conexion.properties.
 */
public class Conexion {

    public static Connection conectar() throws SQLException {
        return conectar("local");
    }

    /**
     * Opens a connection to the server whose settings start with servidor ("local" or "remoto").
     */
    static Connection conectar(String servidor) throws SQLException {
        Properties p = new Properties();
        try (InputStream in = Conexion.class.getResourceAsStream("/conexion.properties")) {
            p.load(in);
        } catch (Exception e) {
            throw new SQLException("No se pudo leer conexion.properties", e);
        }
        return DriverManager.getConnection(p.getProperty(servidor + ".url"), p.getProperty(servidor + ".usuario"), p.getProperty(servidor + ".clave"));
    }
}
