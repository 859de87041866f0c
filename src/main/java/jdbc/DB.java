package jdbc;

import java.sql.Connection;
import java.sql.ResultSet;

/**
 * One shared connection to the remote database for plain queries: conecta, executeSQLQuery fills
 * resultset, desconecta releases it all.
 */
public class DB {

    public static ResultSet resultset;
    private static Connection conexion;

    public static void conecta() throws Exception {
        conexion = ConexionRemoto.conectar();
    }

    public static void executeSQLQuery(String sql) throws Exception {
        resultset = conexion.createStatement().executeQuery(sql);
    }

    public static void desconecta() {
        try {
            if (conexion != null) {
                conexion.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        conexion = null;
        resultset = null;
    }
}
