/*
 * Looks up clients in the clientes table and turns rows into ClienteVO objects.
 * buscarClienteReducido and buscarClientes pass placeholder SQL to the private listar, which binds
 * the values in order and maps each row. buscarClienteSQL runs a statement built by the caller and
 * copies only three columns. Each method opens and closes its own connection and prints and
 * swallows SQL errors, so callers get an empty list or a partly filled object instead of an
 * exception.
 */
package Controler;

import Model.ClienteVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import jdbc.Conexion;

/**
 * Clients (clientes).
 */
public class DAOCliente {

    /**
     * The client whose cedula is cliente's; codigo stays 0 when there is none.
     */
    public static ClienteVO buscarClienteReducido(ClienteVO cliente) {
        // Both sides are trimmed in SQL, so a cedula stored with padding still matches: '123 '
        // equals ' 123'.
        List<ClienteVO> lista = listar("SELECT cli_codigo, cli_cedula, cli_nombre, cli_apelli, cli_ruc FROM clientes WHERE trim(cli_cedula) = trim(?)", cliente.getCedula());
        // With no match, or on a query error, the argument itself comes back unchanged. With
        // several matches, the first row returned wins.
        return lista.isEmpty() ? cliente : lista.get(0);
    }

    /**
     * Runs the given query and fills nombre, apellido and ruc from its first row.
     */
    public static ClienteVO buscarClienteSQL(String sql) {
        ClienteVO cliente = new ClienteVO();
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                cliente.setNombre(rs.getString("cli_nombre"));
                cliente.setApellido(rs.getString("cli_apelli"));
                cliente.setRuc(rs.getString("cli_ruc"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cliente;
    }

    /**
     * The clients whose name, surname or cedula contains texto, ignoring case.
     */
    public static List<ClienteVO> buscarClientes(String texto) {
        // Each name is tried as "nombre apellido" and as "apellido nombre", so "perez juan" and
        // "juan perez" find the same client. A blank texto becomes "%%", which returns up to 200
        // clients.
        return listar("SELECT cli_codigo, cli_cedula, cli_nombre, cli_apelli, cli_ruc FROM clientes WHERE cli_nombre || ' ' || cli_apelli ILIKE ? OR cli_apelli || ' ' || cli_nombre ILIKE ? OR cli_cedula ILIKE ? ORDER BY cli_apelli, cli_nombre LIMIT 200",
                "%" + texto.trim() + "%", "%" + texto.trim() + "%", "%" + texto.trim() + "%");
    }

    /**
     * A failure part way through keeps the rows already read.
     */
    private static List<ClienteVO> listar(String sql, String... valores) {
        List<ClienteVO> lista = new ArrayList<ClienteVO>();
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                // JDBC numbers parameters from 1, hence i + 1.
                ps.setString(i + 1, valores[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    ClienteVO cliente = new ClienteVO();
                    cliente.setCodigo(rs.getInt("cli_codigo"));
                    cliente.setCedula(rs.getString("cli_cedula").trim());
                    cliente.setNombre(rs.getString("cli_nombre"));
                    cliente.setApellido(rs.getString("cli_apelli"));
                    cliente.setRuc(rs.getString("cli_ruc"));
                    lista.add(cliente);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }
}
